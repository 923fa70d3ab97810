/*
 * Checks login against the cloud server. With the remember box ticked, the account's devices
 * appear in WIFI_MODE and a fresh launch refills both fields. Refused logins each show their own
 * message.
 */
package com.talvefen.saswell.all.account;

import android.support.v7.widget.RecyclerView;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.AppTestBase;
import com.talvefen.saswell.all.ui.fragment.devicelist.DeviceListFragment;
import com.talvefen.saswell.all.ui.fragment.login.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import manager.device.control.ControlManager;
import util.ResourceUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestBase {

    @Test
    public void logInOpensTheAccountsDevicesAndRemembersTheAccount() throws Exception {
        // Only this thermostat belongs to USER, so the list should end up with one row.
        devices.addThermostat("103800000009", 1, "Hall").owner = USER;
        launch();
        type(R.id.et_user_name, USER);
        type(R.id.et_password, PASSWORD);
        click(R.id.cb_login);
        click(R.id.btn_login);
        DeviceListFragment list = awaitScreen(DeviceListFragment.class);
        assertEquals(ControlManager.NetworkMode.WIFI_MODE, list.getNetworkMode());
        RecyclerView rows = (RecyclerView) view(R.id.rv_device_list);
        await(() -> rows.getChildCount() == 1);

        // A new Activity; the filled fields can only come from what the first login kept.
        launch();
        assertEquals(USER, text(R.id.et_user_name));
        assertEquals(PASSWORD, text(R.id.et_password));
    }

    @Test
    public void aRefusedLoginSaysWhy() throws Exception {
        cloud.addOldAccount("old@example.com");
        launch();
        // An empty password, a wrong one, and a user name the server does not accept.
        tryLogIn(USER, "", R.string.user_password_can_not_null);
        tryLogIn(USER, "wrong", R.string.user_name_or_password_error);
        tryLogIn("bob", PASSWORD, R.string.user_name_invalid);
        // an account of the older service: the app registers it for the next try
        tryLogIn("old@example.com", PASSWORD, R.string.user_name_invalid);
        // After the refusal the app registers the older account with the cloud server, which this
        // waits for.
        await(() -> cloud.hasAccount("old@example.com"));
        assertTrue(top() instanceof LoginFragment);
    }

    private void tryLogIn(String user, String password, int message) throws Exception {
        type(R.id.et_user_name, user);
        type(R.id.et_password, password);
        // Successive tries come within 2 s of each other.
        forgetLastTap();
        click(R.id.btn_login);
        await(() -> dialogText().contains(ResourceUtil.getString(message)));
    }
}
