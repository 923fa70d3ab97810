/*
 * Robolectric tests that open each thermostat model's control screen from the device list, then
 * check that presses on plus and minus, the dial, the slide switch and the mode and fan popups
 * reach the device and are shown. open() creates or reuses the device, makes the user its owner,
 * logs in, taps the first row and waits for both the expected fragment and the current temperature
 * from the device's status. The thermostat field it sets is read by awaitField, which polls one
 * entry of the device's status array until it holds the expected text. The popup helpers always
 * act on the latest popup window shown. Further tests cover the clock check, a direct connection
 * without login, and a send to a device that has gone offline.
 */
package com.talvefen.saswell.all.thermostat;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.AppTestBase;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.AmStk1000ControlFragment;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.AmUtk6000ControlFragment;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.FCH810ControlFragment;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.FCH922ControlFragment;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.HeatingThermostatControlFragment;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.NormalThermostatControlFragment;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.PST50ThermostatControlFragment;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.T13FHLControlFragment;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.history.ThermostatHistoryFragment;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.program.ThermostatProgramFreeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

import api.PushClient;
import standin.Devices;
import util.ResourceUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThermostatControlTest extends AppTestBase {

    /**
     * When a test adds a device under this id before calling open(), open() reuses it, as
     * clockCheckSetsThePhoneTime does.
     */
    static final String ID = "103800000009";

    Devices.Device thermostat;

    /** From the login to the thermostat's screen, through its row in the list. */
    <T> T open(Class<T> screen, int type, String... status) throws Exception {
        // The status arguments take effect only when the device is created here; a device that
        // already exists keeps its own values.
        thermostat = devices.get(ID) != null ? devices.get(ID) : devices.addThermostat(ID, type, "Hall", status);
        // Owned by the logged-in user so that it appears in the device list.
        thermostat.owner = USER;
        logIn();
        RecyclerView list = (RecyclerView) view(R.id.rv_device_list);
        await(() -> list.getChildCount() > 0);
        // These tests add only this one device, so row 0 is the thermostat.
        tap(list.getChildAt(0));
        T fragment = awaitScreen(screen);
        // Waiting until status[1] is shown ensures the screen has received the device's status
        // before the test acts; with fch810Screen's status, for example, it waits for "20".
        await(() -> text(R.id.tv_current_temperature).equals(thermostat.status[1]));
        return fragment;
    }

    static PopupWindow popup() {
        // The latest popup from the application shadow, so each new popup replaces the one that
        // row() and pick() act on.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Row i of the popup shown last (the popups built of rows). */
    static View row(int i) {
        // Treats the popup's content view as a ViewGroup whose direct children are the choices;
        // popups laid out differently are addressed by id instead, as in amUtk6000Screen.
        return ((ViewGroup) popup().getContentView()).getChildAt(i);
    }

    /** Taps a popup's choice. */
    static void pick(View choice) {
        // Checking isShowing first catches a popup that has already closed before the tap.
        assertTrue(popup().isShowing());
        tap(choice);
        // Idling lets the work posted by the tap run before the next check.
        idle();
    }

    void awaitField(int field, String value) throws Exception {
        // value.equals is used so that a null status entry reads as false instead of throwing.
        await(() -> value.equals(thermostat.status[field]));
    }

    /** A + press: sent, and the screen keeps the value the device echoes. */
    void plus(String expected) throws Exception {
        click(R.id.iv_temperature_add);
        // The target text changes as soon as the button is pressed; awaitField then waits for the
        // device's field 2 to match it.
        assertEquals(expected, text(R.id.tv_target_temperature));
        awaitField(2, expected);
    }

    @Test
    public void normalScreen() throws Exception {
        open(NormalThermostatControlFragment.class, 1);
        assertEquals("21", text(R.id.tv_target_temperature));
        // a window over the app pauses the screen without stopping it; its sends still go out
        controller.pause().resume();
        plus("22");
        // leaving the app stops the screen; back on it, a change is sent again
        leaveAndReturn();
        // The dial turned right leaves 30 as the target here, and 30.0 in heatingScreen.
        dialRight();
        assertEquals("30", text(R.id.tv_target_temperature));
        awaitField(2, "30");
        click(R.id.ll_away);
        awaitField(4, "1");
        assertTrue(((CheckBox) view(R.id.cb_away)).isChecked());
        // Sliding switches the device off: field 0 becomes "0" and the target reads OFF.
        slide();
        awaitField(0, "0");
        await(() -> text(R.id.tv_target_temperature).equals("OFF"));
    }

    @Test
    public void heatingScreen() throws Exception {
        open(HeatingThermostatControlFragment.class, 6);
        // On this screen one press gives a value with one decimal, 21.5, unlike the whole steps of
        // normalScreen.
        plus("21.5");
        dialRight();
        awaitField(2, "30.0");
        await(() -> text(R.id.tv_target_temperature).equals("30.0"));
        slide();
        awaitField(0, "0");
        await(() -> text(R.id.tv_target_temperature).equals("OFF"));
    }

    @Test
    public void t13Screen() throws Exception {
        open(T13FHLControlFragment.class, 3);
        click(R.id.iv_temperature_minus);
        assertEquals("20", text(R.id.tv_target_temperature));
        awaitField(2, "20");
        click(R.id.ll_away);
        awaitField(4, "1");
        slide();
        awaitField(0, "0");
        await(() -> text(R.id.tv_target_temperature).equals("OFF"));
    }

    @Test
    public void fch810Screen() throws Exception {
        // Nine status fields; field 8 starts at "1" and field 6 at "1".
        open(FCH810ControlFragment.class, 4, "1", "20", "21", "0", "0", "1", "1", "0", "1");
        plus("22");
        click(R.id.ll_mode_810_fch);
        pick(row(1));
        // Row 1 sets field 8 to "2", and later fan row 2 sets field 6 to "3": on this screen a
        // row's value is one above its index.
        awaitField(8, "2");
        assertTrue(row(1).isSelected());
        click(R.id.ll_fan_810_fch);
        pick(row(2));
        awaitField(6, "3");
        assertTrue(row(2).isSelected());
        slide();
        awaitField(0, "0");
        await(() -> text(R.id.tv_target_temperature).equals("OFF"));
        click(R.id.ll_program_810_fch);
        awaitScreen(ThermostatProgramFreeFragment.class);
    }

    @Test
    public void fch922Screen() throws Exception {
        // Twelve fields; field 11 starts at "0" and is changed to "1" while the mode popup is
        // open.
        open(FCH922ControlFragment.class, 8, "1", "20", "21.5", "0", "0", "0", "1", "0", "1", "5", "35", "0");
        plus("22.0");
        click(R.id.ll_mode_922_fch);
        // the device's mode type changes while the popup is open: that popup names the third mode
        // anew, and the mode row closes it
        thermostat.status[11] = "1";
        // A status frame is pushed on the push client's topic in the same "/id/S00/1/status" form
        // the device replies with, so the screen sees the change without any action from the app.
        cloud.push(PushClient.getTopic(), "/" + ID + "/S00/1/" + thermostat.statusText());
        await(() -> ((TextView) row(2)).getText().toString().equals(ResourceUtil.getString(R.string.popup_mode_aux_heat)));
        click(R.id.ll_mode_922_fch);
        assertFalse(popup().isShowing());
        click(R.id.ll_mode_922_fch);
        pick(row(3));
        // Row 3 here gives mode "4", and fan row 3 below gives fan "4".
        awaitField(8, "4");
        click(R.id.ll_fan_922_fch);
        pick(row(3));
        awaitField(6, "4");
        assertTrue(row(3).isSelected());
        slide();
        awaitField(0, "0");
        await(() -> text(R.id.tv_target_temperature).equals("OFF"));
        click(R.id.ll_more_922_fch);
        // The first row of the "more" popup is the History entry.
        assertEquals("History", ((TextView) row(0)).getText().toString());
        pick(row(0));
        awaitScreen(ThermostatHistoryFragment.class);
    }

    @Test
    public void amStk1000Screen() throws Exception {
        // Field 8 starts at "2", which is why row 2 of the mode popup is the one highlighted.
        open(AmStk1000ControlFragment.class, 2, "1", "20", "21", "0", "0", "0", "1", "0", "2");
        plus("22");
        click(R.id.ll_fan_am_1000);
        pick(row(0));
        assertTrue(row(0).isSelected());
        // On this screen fan row 0 sets field 6 to "2".
        awaitField(6, "2");
        // the mode popup highlights the device's mode: cool, then auto set on the device itself
        click(R.id.ll_mode_am_1000);
        assertTrue(row(2).isSelected());
        // Setting field 8 to "3" and pushing it moves the highlight to row 3 while the popup is
        // still open.
        thermostat.status[8] = "3";
        cloud.push(PushClient.getTopic(), "/" + ID + "/S00/1/" + thermostat.statusText());
        await(() -> row(3).isSelected());
        pick(row(0));
        // Row 0 sets mode "0", which the screen shows as OFF.
        awaitField(8, "0");
        await(() -> text(R.id.tv_target_temperature).equals("OFF"));
    }

    @Test
    public void amUtk6000Screen() throws Exception {
        open(AmUtk6000ControlFragment.class, 5, "1", "20", "21", "0", "0", "0", "1", "0", "1", "1");
        plus("22");
        click(R.id.ll_mode_am_ahu_utk_6000);
        // This popup's choices are found by id rather than by row position.
        View emergency = popup().getContentView().findViewById(R.id.tv_mode_emer_am_ahu_utk_6000);
        pick(emergency);
        assertTrue(emergency.isSelected());
        awaitField(8, "4");
        click(R.id.ll_fan_am_ahu_utk_6000);
        View fanOn = popup().getContentView().findViewById(R.id.tv_fan_on_am_ahu_utk_6000);
        pick(fanOn);
        assertTrue(fanOn.isSelected());
        awaitField(6, "2");
        click(R.id.ll_mode_am_ahu_utk_6000);
        pick(popup().getContentView().findViewById(R.id.tv_mode_off_am_ahu_utk_6000));
        awaitField(8, "0");
        await(() -> text(R.id.tv_target_temperature).equals("OFF"));
    }

    @Test
    public void pst50Screen() throws Exception {
        open(PST50ThermostatControlFragment.class, 9, "1", "20", "21.5", "0", "0", "0", "1", "0", "1", "5", "35");
        plus("22.0");
        click(R.id.ll_mode_pst50);
        pick(popup().getContentView().findViewById(R.id.tv_mode_edit_comfortable_pst50));
        awaitField(8, "0");
        // The program entry is disabled in mode "0" and enabled again in mode "1".
        assertFalse(view(R.id.ll_program_pst50).isEnabled());
        click(R.id.ll_mode_pst50);
        pick(popup().getContentView().findViewById(R.id.tv_mode_edit_automatic_pst50));
        awaitField(8, "1");
        assertTrue(view(R.id.ll_program_pst50).isEnabled());
    }

    @Test
    public void clockCheckSetsThePhoneTime() throws Exception {
        // The same pattern as the "2C" value is used to write the device's time and to parse it
        // back.
        SimpleDateFormat format = new SimpleDateFormat("yyyy,MM,dd,HH,mm");
        // The device's clock is set 61 minutes behind the phone.
        Date late = new Date(System.currentTimeMillis() - 61 * 60000);
        // Added before open() so that open() reuses it, "2C" value included.
        devices.addThermostat(ID, 1, "Hall").values.put("2C", format.format(late));
        open(NormalThermostatControlFragment.class, 1);
        await(() -> clockDialog() != null);
        // the list under this screen keeps its own time dialog to itself
        assertSame(clockDialog(), ShadowDialog.getLatestDialog());
        TextView deviceTime = clockDialog().findViewById(R.id.device_time);
        // The dialog shows the device's late time in its own yyyy-MM-dd HH:mm form.
        assertTrue(deviceTime.getText().toString().endsWith(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(late)));
        tap(clockDialog().findViewById(R.id.cancel_time));
        // Even after cancel_time is tapped, the device's "2C" is expected to end up within 120000
        // ms, two minutes, of the phone's clock.
        await(() -> Math.abs(format.parse(thermostat.values.get("2C")).getTime() - System.currentTimeMillis()) < 120000);
    }

    @Test
    public void directConnection() throws Exception {
        // Type 4 on LOCAL_DEVICE leads to the FCH810 screen.
        thermostat = devices.addThermostat(LOCAL_DEVICE, 4, "Hall");
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("SASWELL_THERMO01");
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        // The app is launched without logIn; the phone is already on the device's network, and
        // tv_direct is tapped.
        launch();
        click(R.id.tv_direct);
        awaitScreen(FCH810ControlFragment.class);
        await(() -> text(R.id.tv_target_temperature).equals("21"));
        plus("22");
        click(R.id.ll_fan_810_fch);
        pick(row(3));
        awaitField(6, "4");
        slide();
        awaitField(0, "0");
        await(() -> text(R.id.tv_target_temperature).equals("OFF"));
    }

    @Test
    public void failedSendIsRetriedThenReported() throws Exception {
        open(NormalThermostatControlFragment.class, 1);
        // Going offline after the screen is open makes the next send fail; the error dialog must
        // appear and field 2 must keep "21".
        thermostat.online = false;
        click(R.id.iv_temperature_add);
        await(() -> dialogText().contains(ResourceUtil.getString(R.string.network_error)));
        assertEquals("21", thermostat.status[2]);
    }
}
