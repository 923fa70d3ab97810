/*
 * Drives a gateway's heat-pump screen through its list row, password popup and parameter rows.
 * openList shows the device list with one device, and the row's child 1 asks for a password; only
 * "1234" reaches HeatPumpFragment. Each parameter is one RecyclerView row. A test taps a row,
 * picks a choice or moves a SeekBar in the panel it opens, confirms, and then waits for the row
 * text or a sent field to change. password, row and value are the helpers both tests share.
 */
package com.talvefen.saswell.all.gateway;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.ui.fragment.control.gateway.HeatPumpFragment;
import com.talvefen.saswell.all.ui.fragment.devicelist.DeviceListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HeatPumpTest extends GatewayTestBase {

    /** Types the password into the dialog the row opened, and confirms. */
    static void password(String password) {
        // The dialog is the latest popup window recorded by the application shadow, so this must
        // run right after the tap that opened it. Child 1 is the password field, and the second
        // child of child 2 is the confirm button.
        ViewGroup dialog = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) dialog.getChildAt(1)).setText(password);
        tap(((ViewGroup) dialog.getChildAt(2)).getChildAt(1));
        // Lets the confirm's work run before the caller looks at which screen is on top.
        idle();
    }

    View row(int position) {
        // getChildAt counts laid-out children, not adapter positions, so an index reaches a row
        // only while that row is on screen.
        return ((RecyclerView) view(R.id.rv_heat_pump_list)).getChildAt(position);
    }

    String value(int position) {
        return ((TextView) row(position).findViewById(R.id.txt_params)).getText().toString();
    }

    @Test
    public void heatPump() throws Exception {
        tap(openList(7, "5-3-1-1-0-0-0-0").getChildAt(1));
        password("1234");
        awaitScreen(HeatPumpFragment.class);
        // Rows fill in as replies arrive, so the test waits for two of them before it reads row 8
        // directly.
        await(() -> value(2).equals("45.0°") && value(9).equals("40.0°"));
        assertEquals("12", value(8));

        tap(row(0));
        click(R.id.tv_close);
        click(R.id.btn_confirm_setting);
        // The panel's close choice is sent on confirm, and row 0 shows "关闭" once the reply has
        // been taken in.
        await(() -> value(0).equals("关闭"));

        tap(row(2));
        ((SeekBar) view(R.id.bar_set_value)).setProgress(300);
        // a row without a panel leaves the open one in effect
        tap(row(4));
        // This confirm follows a tap on row 4, yet it still sends row 2's seek bar setting, so row
        // 2 goes from "45.0°" to "40.0°".
        click(R.id.btn_confirm_setting);
        await(() -> value(2).equals("40.0°"));
        tap(row(1));
        click(R.id.tv_cool);
        click(R.id.btn_confirm_setting);
        await(() -> value(1).equals("制冷"));
    }

    @Test
    public void mixedWater() throws Exception {
        // A wrong password, "0000", must leave the device list on top; the same popup is then used
        // again with "1234".
        tap(openList(7, "6-4-1-1-0-1-20.0-25.0-30.0-28.0-50").getChildAt(1));
        password("0000");
        idle();
        assertTrue(top() instanceof DeviceListFragment);
        password("1234");
        awaitScreen(HeatPumpFragment.class);
        assertEquals("25.0°", value(4));
        tap(row(2));
        click(R.id.tv_open);
        click(R.id.btn_confirm_setting);
        // From here each change is checked in a field of the sent command: row 2 open sets field 4
        // to "1", and cooling sets field 3 to "2".
        awaitField(0, 4, "1");
        tap(row(1));
        click(R.id.tv_cool);
        click(R.id.btn_confirm_setting);
        awaitField(0, 3, "2");
        tap(row(4));
        ((SeekBar) view(R.id.bar_set_value)).setProgress(100);
        click(R.id.btn_confirm_setting);
        awaitField(0, 7, "20.0");
        // the rows are built from the list's record of the device when the screen opens
        reopen();
        password("1234");
        awaitScreen(HeatPumpFragment.class);
        // After reopening, rows 1, 2 and 4 show the three values sent above.
        assertEquals("制冷 开启 20.0°", value(1) + " " + value(2) + " " + value(4));
    }
}
