/*
 * Checks the fan screen of a type-7 gateway opened from the list's first child row, and that fan's
 * program screen. Each control's effect is read back from the child's group through field and
 * awaitField, or from values keys such as settings 73 and fan program 1. fanIcon compares which
 * drawable resource an ImageView was made from, to see the speed that is selected.
 */
package com.talvefen.saswell.all.gateway;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.ui.fragment.control.gateway.FanControlFragment;
import com.talvefen.saswell.all.ui.fragment.control.gateway.program.GatewayFanProgramFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FanTest extends GatewayTestBase {

    int fanIcon(int id) {
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void fanScreen() throws Exception {
        // the fan's commands name no fan ("1" first): the gateway's fan takes them
        open(FanControlFragment.class, 7, "73-1-1-3-0-400-20-30-0-1-0");
        // The group's fourth field, 3, shows as speed three selected; the change button then moves
        // that field to 4.
        assertEquals(R.drawable.ventilator_fan_select, fanIcon(R.id.fan_status_three));
        click(R.id.iv_change_fan_status);
        awaitField(0, 3, "4");
        assertEquals(R.drawable.ventilator_fan_select, fanIcon(R.id.fan_status_four));

        View slide = view(R.id.slide_switch_view);
        // A drag from (y, y), half the height in from the left, to twice the width, past the right
        // edge, sent with one time stamp; it sets the third field to 0.
        float y = slide.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        slide.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, y, y, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, slide.getWidth() * 2, y, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, slide.getWidth() * 2, y, 0));
        awaitField(0, 2, "0");

        click(R.id.cb_fan_auto);
        await(() -> text(R.id.tv_away).equals("自动"));
        // Auto writes 1 into the eleventh field, which started at 0.
        assertEquals("1", field(0, 10));

        click(R.id.ll_fan_setting);
        await(() -> text(R.id.tv_one_speed_value).equals("60m³/h"));
        click(R.id.ll_setting_one);
        SeekBar bar = (SeekBar) view(R.id.bar_set_fan_value);
        // The bar reads 50 while 60m³/h is shown, and 35 gives 45m³/h, so the bar runs 10 below
        // the shown value.
        assertEquals(50, bar.getProgress());
        bar.setProgress(35);
        click(R.id.btn_confirm_setting);
        await(() -> text(R.id.tv_one_speed_value).equals("45m³/h"));
        click(R.id.ll_setting_optimal);
        assertEquals(20, bar.getProgress());
        click(R.id.btn_confirm_setting);
        // The saved speed 45 follows the fan's id 73 in the comma-joined settings.
        await(() -> gateway.values.get("settings 73").equals("73,45,80,70"));
    }

    @Test
    public void fanProgram() throws Exception {
        open(FanControlFragment.class, 7, "1-1-1-3-0-400-20-30-0-1-0");
        // Seeded after the fan screen opened but before the program screen is entered.
        gateway.values.put("fan program 1", "1,07:00,2,12:30,4,20:00,1");
        click(R.id.ll_fan_program);
        awaitScreen(GatewayFanProgramFragment.class);
        await(() -> text(R.id.tv_time_2).equals("12:30"));
        assertEquals("4", text(R.id.tv_temp_2));
        click(R.id.ll_program_3);
        click(R.id.iv_fan_add);
        click(R.id.rl_program_switch);
        click(R.id.tv_submit);
        // Two entries change: the leading 1 becomes 0, and the last value 1 becomes 2.
        await(() -> "0,07:00,2,12:30,4,20:00,2".equals(gateway.values.get("fan program 1")));
    }
}
