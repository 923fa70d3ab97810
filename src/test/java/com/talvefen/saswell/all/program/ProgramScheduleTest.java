/*
 * Tests the thermostat program screens: fixed six-slot schedules, free schedules of four or six
 * periods, the heat and cool programs, and the program switch. openWithProgram stores a Monday
 * heat program under "program 1,1" and opens the control screen. A test then opens the program
 * screen and waits for its S06 replies. It edits a slot with the picker wheels and temperature
 * buttons, submits, and waits for the device's stored program to match. drag makes the touch
 * gestures the wheels take, and the last tests push frames through the cloud that the screen must
 * ignore.
 */
package com.talvefen.saswell.all.program;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.AmStk1000ControlFragment;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.program.ThermostatProgramFixFragment;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.program.ThermostatProgramFreeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Devices;
import api.PushClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProgramScheduleTest extends ProgramTestBase {

    /** A thermostat of the type, program mode on or off, its Monday heat program set; its control screen open. */
    private Devices.Device openWithProgram(int type, String program, String programOn) throws Exception {
        Devices.Device device = openControl(type, programOn);
        // The key is day then program: 1 for heat here, while the cool test stores the same day
        // under "program 1,0".
        device.values.put("program 1,1", program);
        return device;
    }

    /**
     * Program mode on ("1") unless a test passes otherwise.
     */
    private Devices.Device openWithProgram(int type, String program) throws Exception {
        return openWithProgram(type, program, "1");
    }

    /** Drags a picker wheel by whole rows: up (positive) moves to the next item. */
    private void drag(int id, int rows) {
        View picker = view(id);
        // One row is taken as a fifth of the picker's height, and the gesture starts at its
        // centre.
        float row = picker.getHeight() / 5f, x = picker.getWidth() / 2f, y = picker.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= Math.abs(rows); i++) {
            // One move event per row, stepping against the sign: a positive count moves up and a
            // negative count moves down, and a count of 0 sends only the down and up events.
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y - i * Math.signum(rows) * row, 0));
        }
        // The release lands where the last move did, rows whole rows from the start.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y - rows * row, 0));
        idle();
    }

    @Test
    public void fixedScheduleIsReadChangedAndSent() throws Exception {
        Devices.Device device = openWithProgram(3, "05:00,20,08:15,15,12:00,21,14:00,16,18:00,21,22:30,17");
        click(R.id.ll_program_t13);
        awaitScreen(ThermostatProgramFixFragment.class);
        await(() -> count("S06") >= 2);
        // Slot 2 is the second time/temperature pair of the stored program.
        assertEquals("08:15", text(R.id.tv_time_2));
        assertEquals("15", text(R.id.tv_temp_2));
        assertEquals("22:30", text(R.id.tv_time_6));

        click(R.id.ll_program_2);
        assertEquals("15", text(R.id.tv_temperature));
        drag(R.id.pv_hour, 1);
        click(R.id.iv_temperature_add);
        // One row up on the hour wheel turns 08:15 into 09:15, and the add button turns 15 into
        // 16; the submitted program differs only in its second pair.
        assertEquals("09:15", text(R.id.tv_time_2));
        click(R.id.tv_submit);
        await(() -> device.values.get("program 1,1").equals("05:00,20,09:15,16,12:00,21,14:00,16,18:00,21,22:30,17"));
    }

    @Test
    public void fixedScheduleIsSentToTheDaysTicked() throws Exception {
        Devices.Device device = openWithProgram(3, "06:00,21,08:00,16,12:00,21,14:00,16,18:00,21,22:00,16");
        click(R.id.ll_program_t13);
        awaitScreen(ThermostatProgramFixFragment.class);
        await(() -> count("S06") >= 2);

        click(R.id.tv_program_mode);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup days = popup.getContentView().findViewById(R.id.rv_program_week_select);
        // Child i stands for day i + 1, so ticking children 2 and 4 adds Wednesday and Friday to
        // Monday.
        tap(days.getChildAt(2));
        tap(days.getChildAt(4));
        tap(popup.getContentView().findViewById(R.id.btn_confirm));
        idle();
        // The lowered temperature lands in slot 1, 21 becoming 20 in the sent program.
        click(R.id.iv_temperature_min);
        click(R.id.tv_submit);
        String sent = "06:00,20,08:00,16,12:00,21,14:00,16,18:00,21,22:00,16";
        await(() -> sent.equals(device.values.get("program 1,1")) && sent.equals(device.values.get("program 3,1"))
                && sent.equals(device.values.get("program 5,1")));
        // Tuesday was not ticked, so no program is stored for it.
        assertEquals(null, device.values.get("program 2,1"));
    }

    @Test
    public void fixedSlotMovedPastItsLatestTimeStopsThere() throws Exception {
        openWithProgram(3, "22:00,20,22:15,15,22:30,21,22:45,16,23:00,21,23:15,17");
        click(R.id.ll_program_t13);
        awaitScreen(ThermostatProgramFixFragment.class);
        await(() -> text(R.id.tv_time_1).equals("22:00"));
        click(R.id.ll_program_1);
        drag(R.id.pv_hour, 1);
        // Slots are 15 minutes apart from 22:00. One hour up would make 22:00 into 23:00, but the
        // slot stops at 22:30.
        assertEquals("22:30", text(R.id.tv_time_1));
    }

    @Test
    public void freeScheduleOfFourPeriodsIsShownChangedAndSent() throws Exception {
        // Type 9 shows four periods, so the fifth row is hidden.
        Devices.Device device = openWithProgram(9, "07:00,22,11:30,17,17:45,23,23:00,15");
        click(R.id.ll_program_pst50);
        awaitScreen(ThermostatProgramFreeFragment.class);
        await(() -> count("S06") >= 2);
        assertEquals("23:00", text(R.id.tv_time_4));
        assertEquals("15", text(R.id.tv_temp_4));
        assertEquals(View.GONE, view(R.id.ll_program_5).getVisibility());

        click(R.id.ll_program_3);
        drag(R.id.pv_min, -1);
        click(R.id.iv_temperature_add);
        click(R.id.tv_submit);
        // One row down on the minute wheel takes 17:45 to 17:30, and the add button raises 23 to
        // 24.
        await(() -> device.values.get("program 1,1").equals("07:00,22,11:30,17,17:30,24,23:00,15"));
    }

    @Test
    public void freeScheduleOfSixPeriodsIsShownChangedAndSent() throws Exception {
        // Type 6 shows all six periods; one row down on the hour wheel takes slot 6 from 22:00 to
        // 21:00.
        Devices.Device device = openWithProgram(6, "06:00,21,08:00,16,12:00,21,14:00,16,18:00,21,22:00,16");
        click(R.id.ll_program);
        awaitScreen(ThermostatProgramFreeFragment.class);
        await(() -> count("S06") >= 2);
        assertEquals("22:00", text(R.id.tv_time_6));
        assertEquals(View.VISIBLE, view(R.id.ll_program_6).getVisibility());

        click(R.id.ll_program_6);
        drag(R.id.pv_hour, -1);
        click(R.id.tv_submit);
        await(() -> device.values.get("program 1,1").equals("06:00,21,08:00,16,12:00,21,14:00,16,18:00,21,21:00,16"));
    }

    @Test
    public void coolProgramAndProgramSwitch() throws Exception {
        Devices.Device device = openWithProgram(2, "06:00,21,08:00,16,12:00,21,14:00,16,18:00,21,22:00,16");
        device.values.put("program 1,0", "06:00,26,08:00,29,12:00,26,14:00,29,18:00,26,22:00,27");
        click(R.id.ll_program_am_1000);
        awaitScreen(ThermostatProgramFreeFragment.class);
        await(() -> count("S06") >= 2);

        click(R.id.tv_program_cold);
        // Switching to the cool program asks for it again, so the test waits for two more replies.
        await(() -> count("S06") >= 4);
        assertEquals("27", text(R.id.tv_temp_6));
        click(R.id.iv_temperature_min);
        click(R.id.tv_submit);
        await(() -> device.values.get("program 1,0").startsWith("06:00,25,") && count("S06") >= 6);
        // Lowering slot 1 of the cool program from 26 to 25 leaves the heat program untouched.
        assertEquals("06:00,21,08:00,16,12:00,21,14:00,16,18:00,21,22:00,16", device.values.get("program 1,1"));

        click(R.id.rl_program_switch);
        // Field 5 of the device status is program mode; the switch turns it to "0" and the closed
        // notice shows.
        await(() -> device.status[5].equals("0"));
        assertEquals(View.VISIBLE, view(R.id.tv_program_is_close).getVisibility());
        // the switch takes one tap per 1.5 s
        click(R.id.rl_program_switch);
        assertEquals("Please try again in a second", ShadowToast.getTextOfLatestToast());
        // Real time is waited, because the 1.5 s limit is on elapsed time.
        Thread.sleep(1500);
        click(R.id.rl_program_switch);
        await(() -> device.status[5].equals("1"));
        assertEquals(View.VISIBLE, view(R.id.ll_program_content).getVisibility());
    }

    @Test
    public void framesForOtherDaysProgramsOrDevicesAndAnEmptyDayChoiceAreRefused() throws Exception {
        openWithProgram(2, "06:00,21,08:00,16,12:00,21,14:00,16,18:00,21,22:00,16");
        click(R.id.ll_program_am_1000);
        awaitScreen(ThermostatProgramFreeFragment.class);
        String topic = PushClient.getTopic();
        // This short frame is counted as the third reply before the four frames below are pushed.
        cloud.push(topic, "/" + ID + "/S06/1/3,1");
        await(() -> count("S06") >= 3);
        // Each of these four differs from an accepted frame in one way the test names: another
        // day, another program, another device or too few fields. They raise the count from 3 to 7
        // while slots 1 and 6 keep the values loaded at the start.
        cloud.push(topic, "/" + ID + "/S06/1/3,1,1,2,01:00,10,02:00,11,03:00,12,04:00,13,05:00,14,06:00,15");
        cloud.push(topic, "/" + ID + "/S06/1/3,1,0,1,01:00,10,02:00,11,03:00,12,04:00,13,05:00,14,06:00,15");
        cloud.push(topic, "/103800000008/S06/1/3,1,1,1,01:00,10,02:00,11,03:00,12,04:00,13,05:00,14,06:00,15");
        cloud.push(topic, "/" + ID + "/S06/1/3,1,1,1,01:00,10,02:00");
        await(() -> count("S06") >= 7);
        assertEquals("06:00", text(R.id.tv_time_1));
        assertEquals("16", text(R.id.tv_temp_6));

        click(R.id.tv_program_mode);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup days = popup.getContentView().findViewById(R.id.rv_program_week_select);
        // Monday is the only day ticked, so this tap leaves none; the confirm is refused with a
        // toast and the popup stays open.
        tap(days.getChildAt(0));
        tap(popup.getContentView().findViewById(R.id.btn_confirm));
        idle();
        assertEquals("Choose at least one day", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());
    }

    @Test
    public void programScreenOpensOnlyWithProgramModeOn() throws Exception {
        // Program mode off ("0"): the first S00 reply is awaited, so the tap on the program row is
        // judged on the received status.
        openWithProgram(2, "06:00,21,08:00,16,12:00,21,14:00,16,18:00,21,22:00,16", "0");
        awaitScreen(AmStk1000ControlFragment.class);
        await(() -> count("S00") >= 1);
        click(R.id.ll_program_am_1000);
        assertTrue(top() instanceof AmStk1000ControlFragment);
    }
}
