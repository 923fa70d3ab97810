/*
 * Tests the gateway ventilator screen, opened from an 18-field status string. The target humidity
 * is stepped up and down, and the humidifier mode is switched through a popup. The alarm list is
 * opened from the screen. Each step is checked against the field it writes in the sent frame:
 * field 14 for the humidify target and field 15 for the dehumidify target. dial reads the dial's
 * private progress by reflection, because that value is shown as no text.
 */
package com.talvefen.saswell.all.gateway;

import android.view.ViewGroup;
import android.widget.ListView;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.model.control.device.alarm.FaultAlarm;
import com.talvefen.saswell.all.ui.fragment.control.gateway.GatewayVentilatorControlFragment;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.history.WarnListFragment;
import com.talvefen.saswell.all.ui.view.CirqueProgressControlView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VentilatorTest extends GatewayTestBase {

    @Test
    public void ventilatorScreen() throws Exception {
        open(GatewayVentilatorControlFragment.class, 6, "19-1-1-0-0-400-20-30-0-1-0-0-22.5-45-50-60-0-0");
        // The codes are stored before the one-second alarm query, so its reply carries three
        // alarms.
        gateway.values.put("alarms", "3,11,12");
        await(() -> text(R.id.tv_target_temperature).equals("50%"));
        assertEquals("45%", text(R.id.tv_current_humidifier));
        // a second after the start the alarms are asked for (4A), answered before the replies below
        later(1000);
        click(R.id.iv_temperature_add);
        // The target of 50% plus one step is sent as "51".
        awaitField(0, 14, "51");

        // a pause stops the sending timer, and it starts again on return
        leaveAndReturn();
        click(R.id.iv_temperature_minus);
        // Stepping down from 51 is sent as "50", which shows sending still works after the pause
        // and return.
        awaitField(0, 14, "50");

        click(R.id.ll_humidifier);
        // Child 1 of the mode popup is the dehumidify choice; the shown target then switches to
        // the dehumidify value, 60%.
        tap(((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .getChildAt(1));
        await(() -> text(R.id.tv_humidifier_status).equals("除湿") && text(R.id.tv_target_temperature).equals("60%"));
        click(R.id.iv_temperature_add);
        // Here the step goes to field 15, not 14: 60 plus one is sent as "61".
        awaitField(0, 15, "61");

        click(R.id.ll_warn);
        awaitScreen(WarnListFragment.class);
        ListView list = (ListView) view(R.id.lv_rch_warn_list);
        // One list item for each of the three codes, kept in the order they were given.
        assertEquals(3, list.getCount());
        // the return-air temperature (11) and humidity (12) sensors each have their own text
        assertEquals("回风温度传感器故障", ((FaultAlarm) list.getItemAtPosition(1)).message);
        assertEquals("回风湿度传感器故障", ((FaultAlarm) list.getItemAtPosition(2)).message);
    }

    @Test
    public void dialOpensAtTheDehumidifierTarget() throws Exception {
        // This status differs from the one above only in its eleventh field (1 instead of 0), and
        // that opens the screen in dehumidify mode.
        open(GatewayVentilatorControlFragment.class, 6, "19-1-1-0-0-400-20-30-0-1-1-0-22.5-45-50-60-0-0");
        await(() -> text(R.id.tv_humidifier_status).equals("除湿") && text(R.id.tv_target_temperature).equals("60%"));
        // the dial stands at the shown target less 10
        assertEquals(50f, dial(), 0f);
    }

    private float dial() throws Exception {
        // getDeclaredField looks only at fields declared on CirqueProgressControlView itself, so a
        // renamed or inherited field fails here with NoSuchFieldException.
        Field progress = CirqueProgressControlView.class.getDeclaredField("progress");
        progress.setAccessible(true);
        return progress.getFloat(view(R.id.ccv));
    }
}
