/*
 * Checks the factory settings of a type-6 gateway with one ventilator child. Five taps on the
 * gateway's title open a password popup, whose refusals are checked through toasts. The
 * FactorySettingFragment is then started from the list with the list's token and network mode. Its
 * module list expands each module into parameter rows. params and switchIcon reach into those
 * nested RecyclerViews by child index, so they work only once the module is expanded and laid out.
 * Switch changes are read back from the gateway record's values under "params <id>" keys.
 */
package com.talvefen.saswell.all.gateway;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.saswell.thermostat.R;
import com.talvefen.saswell.all.model.domain.GatewayInfo;
import com.talvefen.saswell.all.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.control.gateway.FactorySettingFragment;
import com.talvefen.saswell.all.ui.fragment.devicelist.DeviceListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import util.ResourceUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FactorySettingTest extends GatewayTestBase {

    /** The parameter rows of the module row. */
    ViewGroup params(int module) {
        // modeRecycler holds one row per module; the titleRecycler inside each row holds that
        // module's parameters.
        return (ViewGroup) ((ViewGroup) view(R.id.modeRecycler)).getChildAt(module).findViewById(R.id.titleRecycler);
    }

    int switchIcon(int module, int param) {
        ImageView icon = params(module).getChildAt(param).findViewById(R.id.img_switch);
        // getCreatedFromResId gives the resource the drawable was made from, so a switch's image
        // can be compared with R.mipmap ids.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void factorySettings() throws Exception {
        // One group, so the list holds the gateway's row and one child row.
        RecyclerView rows = openList(6, "19-1-1-0-0-400-20-30-0-1-0-0-22.5-45-50-60-0-0");
        DeviceListFragment list = (DeviceListFragment) top();

        // five taps on the gateway's title ask for the factory password; an empty or a wrong one is refused
        View title = rows.getChildAt(0).findViewById(R.id.ll_gateway_title);
        for (int i = 0; i < 5; i++) {
            tap(title);
        }
        ViewGroup dialog = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Child 1 of the popup content is the password field, and child 1 of content child 2 is
        // the button tapped to confirm.
        tap(((ViewGroup) dialog.getChildAt(2)).getChildAt(1));
        idle();
        assertEquals(ResourceUtil.getString(R.string.user_password_can_not_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.getChildAt(1)).setText("0000");
        tap(((ViewGroup) dialog.getChildAt(2)).getChildAt(1));
        idle();
        assertEquals(ResourceUtil.getString(R.string.user_password_error), ShadowToast.getTextOfLatestToast());
        // Still on the list: neither refused password opened anything.
        assertTrue(top() instanceof DeviceListFragment);

        // what the title's check starts on a right password (the code hides them): the screen with
        // the gateway's ventilators, opened from the list
        GatewayInfo gatewayInfo = (GatewayInfo) ((BaseQuickAdapter) rows.getAdapter()).getData().get(0);
        ArrayList<GatewayThermostatInfo> thermostats = new ArrayList<>();
        for (GatewayThermostatInfo thermostat : gatewayInfo.gatewayThermostatInfos) {
            if (thermostat.thermostatType.equals("1")) {
                thermostats.add(thermostat);
            }
        }
        FactorySettingFragment factory = FactorySettingFragment.newInstance(thermostats, "0");
        // newInstance takes neither the gateway id nor the network mode, so both are copied from
        // the list before start.
        factory.gatewayId = list.getToken();
        factory.networkMode = list.getNetworkMode();
        list.start(factory);
        awaitScreen(FactorySettingFragment.class);
        assertEquals(3, ((ViewGroup) view(R.id.modeRecycler)).getChildCount());

        tap(((ViewGroup) view(R.id.modeRecycler)).getChildAt(0));
        // The wait covers both the two parameter rows being filled and the list being shown.
        await(() -> params(0).getChildCount() == 2 && params(0).getVisibility() == View.VISIBLE);
        assertEquals(R.mipmap.ic_open, switchIcon(0, 0));
        tap(params(0).getChildAt(0).findViewById(R.id.img_switch));
        // getOrDefault keeps the condition false, instead of throwing, until the key exists.
        await(() -> gateway.values.getOrDefault("params 0", "").startsWith("1:0:Buzzer:0"));
        // a parameter above the permission has no key, and is not sent
        tap(params(0).getChildAt(1).findViewById(R.id.img_switch));
        // Nothing is awaited here; the exact check of params 0 below shows that this second switch
        // sent nothing.
        idle();

        tap(((ViewGroup) view(R.id.modeRecycler)).getChildAt(2));
        await(() -> params(2).getChildCount() == 2);
        tap(params(2).getChildAt(0).findViewById(R.id.img_switch));
        // Module 2 stores under params 19, and its string holds both of its parameters, the first
        // one switched to 0.
        await(() -> "5:0:Valve:0;6:0:Offset:0::-1/0/1".equals(gateway.values.get("params 19")));
        assertEquals("1:0:Buzzer:0;2:1:Service mode:0", gateway.values.get("params 0"));

        // an opened value row is still open, its arrow turned, when its module is opened again
        View offset = params(2).getChildAt(1);
        // Opens the offset row's values, then closes and reopens module 2, which binds new row
        // views; the != offset check proves they are new.
        tap(offset.findViewById(R.id.rl_params));
        tap(((ViewGroup) view(R.id.modeRecycler)).getChildAt(2));
        tap(((ViewGroup) view(R.id.modeRecycler)).getChildAt(2));
        await(() -> params(2).getChildCount() == 2 && params(2).getChildAt(1) != offset);
        assertTrue(params(2).getChildAt(1).findViewById(R.id.ll_params).isShown());
        // A delta of 0 demands exactly 270 degrees.
        assertEquals(270f, params(2).getChildAt(1).findViewById(R.id.img_jt).getRotation(), 0f);
    }
}
