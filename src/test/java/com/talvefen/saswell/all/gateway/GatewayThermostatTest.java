/*
 * Checks the gateway thermostat screens: intelligent for types 6 and 5, multi for type 7 and
 * simple for type 2, each opened from the list's first child row. It also checks their settings
 * popups, week and free programs, history and the clock offer. State is pushed with cloud.push on
 * the app's topic, and results are read from the gateway record through field or values keys such
 * as settings 1, program 1 1,1 and 2C.
 */
package com.talvefen.saswell.all.gateway;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.ui.fragment.control.gateway.IntelligentGatewayThermostatControlFragment;
import com.talvefen.saswell.all.ui.fragment.control.gateway.MultiGatewayThermostatControlFragment;
import com.talvefen.saswell.all.ui.fragment.control.gateway.SimpleGatewayThermostatControlFragment;
import com.talvefen.saswell.all.ui.fragment.control.gateway.history.GatewayHistoryFragment;
import com.talvefen.saswell.all.ui.fragment.control.gateway.program.GatewayMultiProgramFragment;
import com.talvefen.saswell.all.ui.fragment.control.gateway.program.GatewayProgramFreeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import api.PushClient;
import util.DeviceStorage;
import util.ResourceUtil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GatewayThermostatTest extends GatewayTestBase {

    /** Taps a view of the popup shown last. */
    static void popupClick(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(id));
        idle();
    }

    @Test
    public void intelligentScreen() throws Exception {
        open(IntelligentGatewayThermostatControlFragment.class, 6, "1-2-1-0-1-0-20.0-21.0-0-5-35-45-60-50");
        await(() -> text(R.id.tv_current_humidifier).equals("45%"));
        // the room's target set on the wall comes in the gateway's full state
        cloud.push(PushClient.getTopic(), "/" + GATEWAY + "/S7F/1/1-2-1-0-1-0-20.0-23.5-0-5-35-45-60-50");
        await(() -> text(R.id.tv_target_temperature).equals("23.5"));
        // the gateway's clock is 5 minutes late: the phone's time is offered and sent
        SimpleDateFormat format = new SimpleDateFormat("yyyy,MM,dd,HH,mm");
        // The format keeps minutes only, so the check after sending allows 120000 ms, two minutes,
        // for rounding and test time.
        gateway.values.put("2C", format.format(new Date(System.currentTimeMillis() - 300000)));
        click(R.id.ll_setting);
        await(() -> text(R.id.antifreeze_text).equals(ResourceUtil.getString(R.string.open)));
        // Runs the main looper's clock on one second before waiting for the clock dialog.
        later(1000);
        await(() -> clockDialog() != null);
        tap(clockDialog().findViewById(R.id.cancel_time));
        // Parses 2C back and compares it with now; a ParseException would be thrown from inside
        // the condition.
        await(() -> Math.abs(format.parse(gateway.values.get("2C")).getTime() - System.currentTimeMillis()) < 120000);
        click(R.id.antifreeze);
        popupClick(R.id.disable_plumb);
        await(() -> text(R.id.antifreeze_text).equals(ResourceUtil.getString(R.string.closed)));
        click(R.id.temp_calibration);
        popupClick(R.id.temp_max);
        popupClick(R.id.save_temp);
        await(() -> text(R.id.temp_calibration_text).equals("1℃"));
        click(R.id.temp_limits);
        popupClick(R.id.save_temp);
        // Saving the limits unchanged writes 35.0 into the eleventh field, whose value was 35; the
        // text joins the tenth field and it with a dash.
        awaitField(0, 10, "35.0");
        await(() -> text(R.id.temp_limits_text).equals(field(0, 9) + "-35.0"));

        click(R.id.ll_thermostat_humidifier);
        tap(((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .getChildAt(1));
        await(() -> text(R.id.tv_target_temperature).equals("60%"));
        assertEquals("1", field(0, 8));
        dialRight();
        // dialRight must move the thirteenth field away from 60, and the dial must show the new
        // value.
        await(() -> !field(0, 12).equals("60") && text(R.id.tv_target_temperature).equals(field(0, 12) + "%"));
    }

    @Test
    public void intelligentSettingsOfTypes3To5() throws Exception {
        // types 3-5 send a setting's code with the thermostat's id and its value (5 shows the settings)
        open(IntelligentGatewayThermostatControlFragment.class, 5, "1-1-0-0-1-0-21.0-20.0-5-35-4");
        click(R.id.ll_setting);
        // Disable, then enable, each awaited on the fourth comma value of settings 1, so both
        // values are seen sent.
        for (String state : new String[]{"0", "1"}) {
            click(R.id.antifreeze);
            popupClick(state.equals("0") ? R.id.disable_plumb : R.id.enable_plumb);
            await(() -> gateway.values.containsKey("settings 1")
                    && state.equals(gateway.values.get("settings 1").split(",")[3]));
        }
        await(() -> text(R.id.temp_calibration_text).equals("0℃"));
        click(R.id.temp_calibration);
        // Four taps on temp_min take the calibration from 0℃ to -4℃.
        for (int i = 0; i < 4; i++) {
            popupClick(R.id.temp_min);
        }
        popupClick(R.id.save_temp);
        await(() -> text(R.id.temp_calibration_text).equals("-4℃"));
        click(R.id.temp_limits);
        View limits = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((NumberPicker) limits.findViewById(R.id.picker_min)).setValue(7);
        ((NumberPicker) limits.findViewById(R.id.picker_max)).setValue(29);
        popupClick(R.id.save_temp);
        // For type 5 the limits sit at indexes 8 and 9, where 5 and 35 stood, and are written
        // without decimals.
        awaitField(0, 9, "29");
        assertEquals("7", field(0, 8));
        click(R.id.backlight_set);
        popupClick(R.id.disable_plumb);
        await(() -> text(R.id.backlight_set_text).equals(ResourceUtil.getString(R.string.automatic)));
    }

    @Test
    public void multiScreen() throws Exception {
        open(MultiGatewayThermostatControlFragment.class, 7, "1-2-1-45-1-0-0-20.0-21.0-5-35");
        await(() -> text(R.id.tv_current_temperature).equals("20.0"));
        click(R.id.iv_temperature_add);
        // The add button raises the target at index 8 by 0.5, from 21.0.
        awaitField(0, 8, "21.5");
        click(R.id.iv_title_setting);
        await(() -> text(R.id.antifreeze_text).equals("开启"));
        assertEquals("5°-35°", text(R.id.temp_limits_text));
        click(R.id.antifreeze);
        click(R.id.tv_set_close);
        click(R.id.btn_confirm_setting);
        await(() -> text(R.id.antifreeze_text).equals("关闭"));
        click(R.id.temp_calibration);
        click(R.id.iv_value_less);
        click(R.id.btn_confirm_setting);
        await(() -> text(R.id.temp_calibration_text).equals("-1°"));
        // The second comma value is the new calibration, -1.
        assertEquals("1,-1,0,0,0,1,5", gateway.values.get("settings 1"));
        click(R.id.temp_limits);
        ((NumberPicker) view(R.id.picker_min)).setValue(7);
        ((NumberPicker) view(R.id.picker_max)).setValue(29);
        click(R.id.btn_confirm_setting);
        // For type 7 the upper limit sits at index 10, where 35 stood.
        awaitField(0, 10, "29");
        // the range is the list's record of the thermostat when the screen opens
        reopen();
        awaitScreen(MultiGatewayThermostatControlFragment.class);
        click(R.id.iv_title_setting);
        await(() -> text(R.id.temp_limits_text).equals("7°-29°"));
    }

    @Test
    public void weekProgram() throws Exception {
        open(IntelligentGatewayThermostatControlFragment.class, 5, "1-1-0-0-1-0-21.0-20.0-5-35-4");
        gateway.values.put("program 1 1,1", "06:00,21,08:00,16,12:00,21,14:00,16,18:00,21,22:30,16");
        click(R.id.ll_program);
        awaitScreen(GatewayMultiProgramFragment.class);
        // The sixth time of the seeded program, 22:30, is awaited after this push on S06 for
        // thermostat 1.
        cloud.push(PushClient.getTopic(), "/" + GATEWAY + "/S06/1/1,3");
        await(() -> text(R.id.tv_time_6).equals("22:30"));
        click(R.id.ll_program_2);
        click(R.id.iv_temperature_add);
        click(R.id.tv_submit);
        // Editing entry 2 raises the second temperature by half a degree, from 16 to 16.5.
        await(() -> gateway.values.get("program 1 1,1").startsWith("06:00,21,08:00,16.5,12:00,21,"));
    }

    @Test
    public void simpleScreen() throws Exception {
        open(SimpleGatewayThermostatControlFragment.class, 2, "1-1-0-0-1-0-21.0-20.0");
        await(() -> text(R.id.tv_current_temperature).equals("20.0"));
        click(R.id.iv_temperature_add);
        // The target text changes at once, with no wait, while the record's field is awaited.
        assertEquals("21.5", text(R.id.tv_target_temperature));
        awaitField(0, 6, "21.5");
        click(R.id.ll_away);
        awaitField(0, 5, "1");
        slide();
        awaitField(0, 4, "0");
        await(() -> text(R.id.tv_target_temperature).equals("OFF"));

        click(R.id.ll_histroy);
        awaitScreen(GatewayHistoryFragment.class);
        // History is checked through DeviceStorage keys built from the period, GATEWAY and child
        // id 1.
        String key = "history_data_day" + GATEWAY + "1";
        await(() -> DeviceStorage.getString(ResourceUtil.getContext(), key, "").startsWith("20,21,22,20"));
        click(R.id.rb_week);
        await(() -> DeviceStorage.getString(ResourceUtil.getContext(), "history_data_week" + GATEWAY + "1", "")
                .equals("20,21,22,20,21,22,20-21,22,23,21,22,23,21-45,46,47,45,46,47,45"));
    }

    @Test
    public void freeProgram() throws Exception {
        open(SimpleGatewayThermostatControlFragment.class, 2, "1-1-0-0-1-0-21.0-20.0");
        gateway.values.put("program 1 1,1", "07:00,22,11:30,17,17:45,23,23:00,15");
        click(R.id.ll_program);
        awaitScreen(GatewayProgramFreeFragment.class);
        cloud.push(PushClient.getTopic(), "/" + GATEWAY + "/S06/1/1,3");
        await(() -> text(R.id.tv_time_4).equals("23:00"));
        click(R.id.ll_program_3);
        click(R.id.iv_temperature_add);
        click(R.id.tv_submit);
        // Entry 3's temperature rises by a whole degree, from 23 to 24, unlike the half step of
        // the week program.
        await(() -> "07:00,22,11:30,17,17:45,24,23:00,15".equals(gateway.values.get("program 1 1,1")));
    }
}
