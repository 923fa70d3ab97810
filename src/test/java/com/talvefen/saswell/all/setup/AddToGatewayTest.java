/*
 * Tests adding a thermostat or a receiver to a gateway from its menu in the device list. add logs
 * in, long-presses the gateway's title to show its menu, taps the chosen item and waits for
 * AddGatewayThermostatFragment. confirm accepts the dialog that the add button shows. A paired
 * thermostat brings the app back to the list with a new row. A gateway that refuses, or one gone
 * offline, leaves the add screen on top with the failure toast.
 */
package com.talvefen.saswell.all.setup;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.AppTestBase;
import com.talvefen.saswell.all.ui.fragment.config.AddGatewayThermostatFragment;
import com.talvefen.saswell.all.ui.fragment.devicelist.DeviceListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A thermostat or a receiver added to a gateway from its menu in the device list. */
@RunWith(RobolectricTestRunner.class)
public class AddToGatewayTest extends AppTestBase {

    static final String GATEWAY = "101500000001";

    /** From the gateway's menu to the add screen, confirmed. */
    void add(int menuItem) throws Exception {
        logIn();
        RecyclerView list = (RecyclerView) view(R.id.rv_device_list);
        await(() -> list.getChildCount() > 0);
        // The menu items are looked up in the same row after the long press, so they must be part
        // of that row's layout.
        list.getChildAt(0).findViewById(R.id.ll_gateway_title).performLongClick();
        tap(list.getChildAt(0).findViewById(menuItem));
        awaitScreen(AddGatewayThermostatFragment.class);
    }

    static void confirm() {
        // Takes the latest dialog the shadow recorded, so this must follow the click that showed
        // it.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void aPairedThermostatJoinsTheGatewayInTheList() throws Exception {
        // a gateway of type 4 with a thermostat and no receiver
        Devices.Device gateway = devices.addGateway(GATEWAY, 4, "Home", "1-1-0-0-1-0-21-20-5-35-4");
        gateway.owner = USER;
        // With pairing set, the add succeeds and the list grows to three rows; the new thermostat
        // is the third, named "room2".
        gateway.pairing = "2-1-0-0-1-0-21-20-5-35-1";
        add(R.id.tv_add_thermostat);
        // The add button's label follows the menu item chosen: add_thermostat here, add_reciver in
        // the receiver test.
        assertEquals(activity.getString(R.string.add_thermostat), text(R.id.btn_add_thermostat));
        click(R.id.btn_add_thermostat);
        confirm();
        awaitScreen(DeviceListFragment.class);
        RecyclerView list = (RecyclerView) view(R.id.rv_device_list);
        await(() -> list.getChildCount() == 3);
        assertEquals("room2", ((TextView) list.getChildAt(2).findViewById(R.id.tv_thermostat_name)).getText().toString());
    }

    @Test
    public void aReceiverTheGatewayRefusesShowsTheFailure() throws Exception {
        Devices.Device gateway = devices.addGateway(GATEWAY, 3, "Home");
        gateway.owner = USER;
        // With accept false, the gateway refuses the receiver and the button shows
        // room_add_failed.
        gateway.accept = false;
        add(R.id.tv_add_reciver);
        assertEquals(activity.getString(R.string.add_reciver), text(R.id.btn_add_thermostat));
        click(R.id.btn_add_thermostat);
        confirm();
        await(() -> text(R.id.btn_add_thermostat).equals(activity.getString(R.string.room_add_failed)));
        assertEquals(activity.getString(R.string.room_add_failed_msg), ShadowToast.getTextOfLatestToast());
        assertTrue(top() instanceof AddGatewayThermostatFragment);

        // gone offline, the cloud refuses the command: the add failed as well, the network did not
        gateway.online = false;
        click(R.id.btn_add_thermostat);
        confirm();
        // One toast for each failed add, both showing the same room_add_failed_msg text.
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(activity.getString(R.string.room_add_failed_msg), ShadowToast.getTextOfLatestToast());
    }
}
