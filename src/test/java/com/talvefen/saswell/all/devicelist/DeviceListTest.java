/*
 * Drives the device list built from the shared devices model through the helpers of
 * DeviceListTestBase. It checks each kind of row and the updates the cloud server pushes. It also
 * checks that tapping a row opens its control screen and that renaming and removing reach the
 * server. Order changes are saved to a file and kept for the next login, and direct mode lists and
 * removes through a gateway. After anything that reloads the list, the tests wait with awaitRows
 * so the row indices point at the expected rows again.
 */
package com.talvefen.saswell.all.devicelist;

import android.content.DialogInterface;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.model.domain.ControlGatewayThermostatInfo;
import com.talvefen.saswell.all.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.control.gateway.FanControlFragment;
import com.talvefen.saswell.all.ui.fragment.control.gateway.HeatPumpFragment;
import com.talvefen.saswell.all.ui.fragment.control.gateway.MultiGatewayThermostatControlFragment;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.NormalThermostatControlFragment;
import com.talvefen.saswell.all.ui.fragment.devicelist.DeviceDragFragment;
import com.talvefen.saswell.all.ui.fragment.devicelist.DeviceListFragment;
import com.talvefen.saswell.all.ui.fragment.login.LoginFragment;
import com.talvefen.saswell.all.ui.fragment.rename.RenameFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import api.ServerConfig;
import manager.bus.ReplyBus;
import manager.device.control.ControlManager;
import standin.DeviceServer;
import standin.Devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceListTest extends DeviceListTestBase {

    @Test
    public void listShowsEveryRowAndFollowsStatusPushes() throws Exception {
        openList();
        assertEquals("Living room", rowText(ROW_THERMOSTAT, R.id.tv_title));
        assertEquals("21°", rowText(ROW_THERMOSTAT, R.id.tv_target_temperature));
        assertEquals("Villa", rowText(ROW_VILLA, R.id.tv_gateway_name));
        assertEquals("room1", rowText(ROW_ROOM, R.id.tv_thermostat_name));
        assertEquals("22°", rowText(ROW_ROOM, R.id.tv_target_temperature));
        assertEquals("300", rowText(ROW_VENTILATOR, R.id.ventilator_co_value));
        ImageView heatPumpMode = (ImageView) row(ROW_HEAT_PUMP).findViewById(R.id.iv_heat_pump_mode);
        assertEquals(R.drawable.mode_heat, shadowOf(heatPumpMode.getDrawable()).getCreatedFromResId());
        assertEquals("35°", rowText(ROW_HEAT_PUMP + 1, R.id.tv_mix_water_thermostat_temp));
        assertEquals("On", rowText(ROW_RECEIVER, R.id.tv_reciver_status));
        assertEquals("Office", rowText(ROW_OFFICE, R.id.tv_gateway_name));
        assertEquals("21°", rowText(ROW_OFFICE_ROOM, R.id.tv_target_temperature));

        // The seventh field, 25, becomes the office room's shown target once the gateway's status
        // is pushed.
        office.groups.set(0, "11-1-0-0-1-0-25-20-5-35-4");
        cloud.pushStatus(OFFICE, "7F", office.statusText());
        await(() -> "25°".equals(rowText(ROW_OFFICE_ROOM, R.id.tv_target_temperature)));

        cloud.pushStatus(VILLA, "09", "3");
        // The pushed value lands in a static hidden view rather than in a row.
        TextView pointMode = (TextView) DeviceListFragment.hiddenView.findViewById(R.id.point_mode);
        await(() -> "3".equals(pointMode.getText().toString()));

        cloud.pushStatus(OFFICE, "11", "20-24-05-06-12-30");
        // The time pushed under this code shows up as the device-time dialog's text.
        await(() -> dialogText().contains("Device time: 2024-05-06 12:30"));
    }

    @Test
    public void tapOpensTheDevicesScreen() throws Exception {
        openList();
        tap(row(ROW_THERMOSTAT));
        awaitScreen(NormalThermostatControlFragment.class);
        assertEquals(THERMOSTAT, ((ControlThermostatInfo) screenInfo()).thermostatInfo.deviceId);
        // Going back reloads the list, and awaitRows(ROWS) waits for it before the next tap.
        back();
        awaitRows(ROWS);

        tap(row(ROW_ROOM));
        awaitScreen(MultiGatewayThermostatControlFragment.class);
        assertEquals("1", ((ControlGatewayThermostatInfo) screenInfo()).gatewayThermostatInfo.thermostatId);
        back();
        awaitRows(ROWS);

        tap(row(ROW_VENTILATOR));
        awaitScreen(FanControlFragment.class);
        assertEquals("2", ((ControlGatewayThermostatInfo) screenInfo()).gatewayThermostatInfo.thermostatId);
        back();
        awaitRows(ROWS);

        // The heat pump first asks for a password in a popup. A wrong one keeps the popup with a
        // message, and the right one closes it and opens the screen.
        tap(row(ROW_HEAT_PUMP));
        idle();
        ((TextView) find(popup().getContentView(), EditText.class)).setText("0000");
        clickInPopup("OK");
        assertTrue(shown("密码错误"));
        ((TextView) find(popup().getContentView(), EditText.class)).setText("1234");
        clickInPopup("OK");
        awaitScreen(HeatPumpFragment.class);
        assertFalse(popup().isShowing());
        assertEquals("3", ((ControlGatewayThermostatInfo) screenInfo()).gatewayThermostatInfo.thermostatId);
    }

    @Test
    public void renameReachesTheCloudAndTheList() throws Exception {
        openList();
        row(ROW_ROOM).performLongClick();
        confirm();
        awaitScreen(RenameFragment.class);
        // A name of only spaces counts as empty.
        type(R.id.et_rename, " ");
        click(R.id.btn_rename);
        assertTrue(dialogText().contains("New name must not be empty"));
        type(R.id.et_rename, "Kitchen");
        click(R.id.btn_rename);
        awaitRows(ROWS);
        await(() -> "Kitchen".equals(rowText(ROW_ROOM, R.id.tv_thermostat_name)));
        // The cloud server keeps the new title under the room's thermostat id, "1".
        assertEquals("Kitchen", villa.titles.get("1"));

        panel(ROW_OFFICE, R.id.ll_gateway_title);
        clickIn(ROW_OFFICE, R.id.tv_rename_gateway);
        awaitScreen(RenameFragment.class);
        type(R.id.et_rename, "Studio");
        click(R.id.btn_rename);
        awaitRows(ROWS);
        await(() -> "Studio".equals(rowText(ROW_OFFICE, R.id.tv_gateway_name)));
        assertEquals("Studio", office.title);
    }

    @Test
    public void removeDevicesAndGatewayChildren() throws Exception {
        openList();
        // The long press goes to the receiver's own layout inside the row.
        row(ROW_RECEIVER).findViewById(R.id.ll_reciver).performLongClick();
        confirm();
        awaitRows(ROWS - 1);
        // With the receiver gone, the next header, Office, moves up into its place.
        assertEquals("Office", rowText(ROW_RECEIVER, R.id.tv_gateway_name));

        row(ROW_ROOM).performLongClick();
        // Removing a gateway child takes the negative button of the first dialog before the
        // confirm.
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        confirm();
        awaitRows(ROWS - 2);
        // The ventilator's group is now the gateway's first.
        assertEquals("2-1-1-2-1-300-20-15-0-1", villa.groups.get(0));

        panel(ROW_THERMOSTAT, R.id.house);
        clickIn(ROW_THERMOSTAT, R.id.tv_remove_thermostat);
        confirm();
        awaitRows(ROWS - 3);
        // Removing the thermostat clears its owner on the server, and Villa becomes the first row.
        assertNull(thermostat.owner);
        assertEquals("Villa", rowText(0, R.id.tv_gateway_name));
    }

    @Test
    public void leavingTheListAsARemovalIsAnswered() throws Exception {
        // back is pressed as the gateway's answer comes in, before the list has loaded again
        ReplyBus.getInstance().addObserver((bus, frame) -> {
            if (String.valueOf(frame).contains("/S4D/")) {
                activity.onBackPressed();
            }
        });
        openList();
        row(ROW_RECEIVER).findViewById(R.id.ll_reciver).performLongClick();
        confirm();
        // The test passes only if the later reload neither brings the list back nor fails.
        awaitScreen(LoginFragment.class);
        Thread.sleep(500);
        idle();
        assertTrue(top() instanceof LoginFragment);
    }

    @Test
    public void removalAnsweredNoKeepsTheRow() throws Exception {
        openList();
        // The gateway now refuses removals, so the row and both of its groups must stay.
        office.accept = false;
        row(ROW_OFFICE_ROOM).performLongClick();
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        confirm();
        // the reload that the reply also brings closes the message
        await(() -> shown("Could not remove the device"));
        assertEquals(2, office.groups.size());
        assertEquals(ROWS, rows().getChildCount());
    }

    @Test
    public void reorderedGroupsKeepTheirOrder() throws Exception {
        openList();
        panel(ROW_THERMOSTAT, R.id.house);
        clickIn(ROW_THERMOSTAT, R.id.tv_group_management);
        awaitScreen(DeviceDragFragment.class);
        RecyclerView groups = (RecyclerView) view(R.id.recycler);
        await(() -> groups.getChildCount() == 3);
        View first = groups.getChildAt(0);
        View handle = first.findViewById(R.id.drag_image);
        // The press starts on the first row's drag handle and moves down one row height.
        float x = handle.getLeft() + handle.getWidth() / 2f;
        float y = first.getTop() + first.getHeight() / 2f;
        touch(groups, MotionEvent.ACTION_DOWN, x, y);
        touch(groups, MotionEvent.ACTION_MOVE, x, y + first.getHeight());
        touch(groups, MotionEvent.ACTION_UP, x, y + first.getHeight());
        idle();
        assertEquals("Villa", ((TextView) groups.getChildAt(0).findViewById(R.id.drag_item)).getText().toString());
        File saved = new File(Environment.getExternalStorageDirectory(), USER + "/drag.txt");
        String order = "{\"name\":\"Villa\"},\r\n{\"name\":\"Living room\"},\r\n{\"name\":\"Office\"},\r\n";
        // Waits until the file holds the new order with CRLF line ends.
        await(() -> saved.exists() && order.equals(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8)));

        // the list, the Groups screen and the next login follow the saved order
        back();
        awaitRows(ROWS);
        assertEquals("Villa", rowText(0, R.id.tv_gateway_name));
        assertEquals("Living room", rowText(ROW_RECEIVER, R.id.tv_title));
        panel(0, R.id.ll_gateway_title);
        clickIn(0, R.id.tv_group_management);
        awaitScreen(DeviceDragFragment.class);
        RecyclerView again = (RecyclerView) view(R.id.recycler);
        await(() -> again.getChildCount() == 3);
        assertEquals("Villa", ((TextView) again.getChildAt(0).findViewById(R.id.drag_item)).getText().toString());
        // The last tap was recent, and logIn starts a new Activity that reads the saved order.
        forgetLastTap();
        logIn();
        awaitRows(ROWS);
        assertEquals("Villa", rowText(0, R.id.tv_gateway_name));
    }

    @Test
    public void directModeListsAndRemovesThroughTheGateway() throws Exception {
        Devices.Device gateway = devices.addGateway("101500000004", 4, "Hall", "1-1-1",
                "21-1-0-0-1-0-21-20-5-35-4", "22-1-0-0-1-0-19-18-5-35-4");
        device.stop();
        // The device server now answers as this type 4 gateway.
        device = new DeviceServer(devices, gateway.id, 0, 0).start();
        ServerConfig.deviceUdpPort = device.getUdpPort();
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("SASWELL-Hall");
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE))
                .setConnectionInfo(wifi);
        launch();
        click(R.id.tv_direct);
        awaitRows(4);
        assertEquals(ControlManager.NetworkMode.DIRECT_MODE, ((DeviceListFragment) top()).getNetworkMode());
        // In direct mode the header shows the Wi-Fi name, not the gateway's "Hall" title.
        assertEquals("SASWELL-Hall", rowText(0, R.id.tv_gateway_name));
        assertEquals("room21", rowText(1, R.id.tv_thermostat_name));
        assertEquals("On", rowText(3, R.id.tv_reciver_status));

        row(1).performLongClick();
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        confirm();
        // Removing room21 leaves room22 in row 1, and the gateway keeps two of its three groups.
        awaitRows(3);
        assertEquals("room22", rowText(1, R.id.tv_thermostat_name));
        assertEquals(2, gateway.groups.size());
    }
}
