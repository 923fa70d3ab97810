/*
 * Drives the rows that DeviceListTestBase builds and checks that each row control changes the
 * device records: the villa's ventilation mode and away, a receiver's switch, the thermostat's
 * away, and the office gateway's clock and copied program. A second test builds its own list of
 * two type-6 gateways to check the mode label on each gateway row. A third marks devices offline
 * and checks that every action is refused with the offline message while the list stays on top.
 */
package com.talvefen.saswell.all.devicelist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.NumberPicker;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.ui.fragment.devicelist.DeviceListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GatewayRowTest extends DeviceListTestBase {

    /**
     * The tests tap the surrounding frame fl_cb_away but read the CheckBox cb_away inside it.
     */
    boolean checked(int row, int id) {
        return ((CheckBox) row(row).findViewById(id)).isChecked();
    }

    @Test
    public void rowActionsReachTheDevices() throws Exception {
        openList();
        clickIn(ROW_VILLA, R.id.ven_mode);
        clickInPopup("Cool");
        // groups index 4 is the villa's fifth group; picking Cool changes its fourth field from 1
        // to 2, so "4-4-1-1-..." becomes "4-4-1-2-".
        await(() -> villa.groups.get(4).startsWith("4-4-1-2-"));

        clickIn(ROW_VILLA, R.id.fl_cb_away);
        // Away on a gateway is awaited in two places: values key "04" becomes 1, and the seventh
        // field of group 1 turns from 0 to 1.
        await(() -> "1".equals(villa.values.get("04")) && villa.groups.get(1).startsWith("1-2-1-40-1-0-1-"));
        await(() -> checked(ROW_VILLA, R.id.cb_away));

        clickIn(ROW_RECEIVER, R.id.tv_reciver_status);
        await(() -> "Off".equals(rowText(ROW_RECEIVER, R.id.tv_reciver_status)));

        clickIn(ROW_THERMOSTAT, R.id.fl_cb_away);
        await(() -> "1".equals(thermostat.status[4]) && checked(ROW_THERMOSTAT, R.id.cb_away));

        // The panel is opened again by a long press before each of the following office actions.
        panel(ROW_OFFICE, R.id.ll_gateway_title);
        clickIn(ROW_OFFICE, R.id.tv_setting_time);
        // The pickers are found through the first NumberPicker's parent and then set by child
        // order; the await reads them back under key 2C, zero-padded and comma-joined.
        ViewGroup pickers = (ViewGroup) ((NumberPicker) find(popup().getContentView(), NumberPicker.class)).getParent();
        int[] time = {2024, 5, 6, 12, 30};
        for (int i = 0; i < time.length; i++) {
            ((NumberPicker) pickers.getChildAt(i)).setValue(time[i]);
        }
        clickInPopup("OK");
        await(() -> "2024,05,06,12,30".equals(office.values.get("2C")));
        panel(ROW_OFFICE, R.id.ll_gateway_title);
        clickIn(ROW_OFFICE, R.id.tv_look_time);
        await(() -> dialogText().contains("Device time: 2024-05-06 12:30"));

        // Seeds a program for thermostat 11, so the copy has something to send to thermostat 12.
        office.values.put("program 11 1,1", "06:00,21,08:00,16,18:00,21,22:00,16");
        panel(ROW_OFFICE, R.id.ll_gateway_title);
        clickIn(ROW_OFFICE, R.id.tv_program_copy);
        View content = popup().getContentView();
        RecyclerView thermostats = (RecyclerView) content.findViewById(R.id.rv_multi_program_device);
        // Laid out before each tap so that the tapped view has been measured.
        layOut(content);
        // Child 1 is the second thermostat of the copy list; checking it makes 12 the copy's
        // target.
        tap(thermostats.getChildAt(1).findViewById(R.id.fl_multi_program_check));
        layOut(content);
        tap(content.findViewById(R.id.btn_confirm));
        await(() -> "06:00,21,08:00,16,18:00,21,22:00,16".equals(office.values.get("program 12 1,1")));
        // Read without waiting, right after the copied program was seen under its key.
        assertEquals("11,12", office.values.get("2D"));
    }

    @Test
    public void typeSixRowsShowTheGatewaysMode() throws Exception {
        // one gateway with only a ventilator, one with a room that cools
        devices.addGateway("101500000061", 6, "Hall", "19-1-1-0-0-400-20-30-0-1-0-0-22.5-45-50-60").owner = USER;
        // Four rows follow, each gateway with its one child, so Flat's gateway row sits at
        // position 2.
        Devices.Device flat = devices.addGateway("101500000062", 6, "Flat", "1-2-1-0-2-0-20.0-21.0-0-5-35-45-60-50");
        flat.owner = USER;
        logIn();
        awaitRows(4);
        assertEquals("通风", rowText(0, R.id.ven_mode));
        assertEquals("制冷", rowText(2, R.id.ven_mode));
        clickIn(2, R.id.ven_mode);
        clickInPopup("Heat");
        // Picking Heat in the popup is awaited through the row's label, which is compared in the
        // app's own language.
        await(() -> "制热".equals(rowText(2, R.id.ven_mode)));
    }

    @Test
    public void offlineDevicesRefuseTheirActions() throws Exception {
        // Devices are added and marked offline before logIn, instead of calling openList, so the
        // list shows them offline from the start.
        addDevices();
        thermostat.online = false;
        office.online = false;
        logIn();
        awaitRows(ROWS);
        tap(row(ROW_THERMOSTAT));
        assertTrue(dialogText().contains("Device is offline"));
        // Dismissed so that the next check reads a newly shown dialog.
        ShadowDialog.getLatestDialog().dismiss();
        tap(row(ROW_OFFICE_ROOM));
        assertTrue(dialogText().contains("Device is offline"));

        clickIn(ROW_THERMOSTAT, R.id.fl_cb_away);
        assertEquals("Device is offline", ShadowToast.getTextOfLatestToast());
        // Reset so that the second toast check cannot pass on the first toast's text.
        ShadowToast.reset();
        // an offline gateway hides its time setting
        assertFalse(row(ROW_OFFICE).findViewById(R.id.tv_setting_time).isShown());
        clickIn(ROW_OFFICE, R.id.fl_cb_away);
        assertEquals("Device is offline", ShadowToast.getTextOfLatestToast());
        // The list is still on top, so the refused actions opened no screen.
        assertEquals(DeviceListFragment.class, top().getClass());
        assertFalse(checked(ROW_OFFICE, R.id.cb_away));
    }
}
