/*
 * Checks the thermostat history chart and the energy screen against per-period values kept on the
 * device record. History for period p is stored under "history p" as three dash-joined series:
 * indoor, set point and outdoor. Energy is stored under "energy p". The tests switch periods with
 * radio buttons and compare what is drawn, reading the chart's private float arrays by reflection.
 * The last two tests push cloud frames for another period or device and use the frame count from
 * ProgramTestBase to know the screen has taken them in before asserting that nothing changed.
 */
package com.talvefen.saswell.all.program;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.HeatingThermostatControlFragment;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.energy.EnergyConsumptionFragment;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.history.ThermostatHistoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.PushClient;
import standin.Devices;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HistoryEnergyTest extends ProgramTestBase {

    /** n values from first up: "first,first+1,..." */
    private static String series(int n, int first) {
        // For example, series(3, 10) gives "10,11,12", and n of 0 gives an empty string.
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) {
            s.append(i > 0 ? "," : "").append(first + i);
        }
        return s.toString();
    }

    /** What the history chart draws: one of indoorValues, setPointValues, outdoorValues. */
    private String chart(String series) throws Exception {
        // The field is looked up on the view's runtime class, so it must be declared on that class
        // itself.
        java.lang.reflect.Field field = view(R.id.history_chart_view).getClass().getDeclaredField(series);
        field.setAccessible(true);
        StringBuilder s = new StringBuilder();
        for (float value : (float[]) field.get(view(R.id.history_chart_view))) {
            // Each value is cast to int, so a fraction would be dropped before the comparison with
            // the integer series.
            s.append(s.length() > 0 ? "," : "").append((int) value);
        }
        return s.toString();
    }

    @Test
    public void historyChartShowsEachPeriodOfTheDevice() throws Exception {
        Devices.Device device = openControl(6, "0");
        // Points per period, in the order day, week, month, year. Each period's series starts p
        // higher so that periods can be told apart: the month's indoor series starts at 12.
        int[] lengths = {24, 7, 30, 12};
        for (int p = 0; p < 4; p++) {
            device.values.put("history " + p, series(lengths[p], 10 + p) + "-" + series(lengths[p], 20 + p) + "-"
                    + series(lengths[p], 30 + p));
        }
        click(R.id.ll_histroy);
        awaitScreen(ThermostatHistoryFragment.class);
        await(() -> chart("indoorValues").equals(series(24, 10)));
        assertEquals(series(24, 20), chart("setPointValues"));
        assertEquals(series(24, 30), chart("outdoorValues"));

        int[] radios = {R.id.rb_week, R.id.rb_month, R.id.rb_year};
        // The day period is shown first without a click, so period p is reached through radios[p -
        // 1].
        for (int p = 1; p < 4; p++) {
            final int period = p;
            click(radios[p - 1]);
            // Waits until the outdoor series has switched, then checks that indoor switched with
            // it.
            await(() -> chart("outdoorValues").equals(series(lengths[period], 30 + period)));
            assertEquals(series(lengths[p], 10 + p), chart("indoorValues"));
        }
    }

    @Test
    public void energyScreenShowsEachPeriodOfTheDevice() throws Exception {
        Devices.Device device = openControl(3, "0");
        device.values.put("energy 0", "1.5,0.5,2");
        device.values.put("energy 1", "3,4,5,6,7,8,9");
        device.values.put("energy 2", series(30, 1));
        click(R.id.ll_energy_t13);
        awaitScreen(EnergyConsumptionFragment.class);
        // The day values 1.5 + 0.5 + 2 give the total "4.0", and the x unit is hours.
        await(() -> text(R.id.tv_energy_data).equals("4.0"));
        assertEquals("Hour", text(R.id.tv_x_unit));

        click(R.id.rb_week);
        // The week values 3 through 9 sum to 42, and the month values 1 through 30 sum to 465.
        await(() -> text(R.id.tv_energy_data).equals("42.0"));
        click(R.id.rb_month);
        await(() -> text(R.id.tv_energy_data).equals("465.0"));

        // a tap on a bar shows its value: the 30th of the month
        View chart = view(R.id.energy_chart_view);
        long t = SystemClock.uptimeMillis();
        // One pixel in from the right edge hits the last bar; series(30, 1) ends at 30.
        float x = chart.getWidth() - 1, y = chart.getHeight() / 2f;
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals("30", text(R.id.tv_energy_data));
    }

    @Test
    public void historyKeepsToItsPeriodAndShowsWhatWasKeptWhileTheDeviceIsAway() throws Exception {
        Devices.Device device = openControl(6, "0");
        device.values.put("history 0", series(24, 10) + "-" + series(24, 20) + "-" + series(24, 30));
        click(R.id.ll_histroy);
        awaitScreen(ThermostatHistoryFragment.class);
        // Waits until the screen's own history replies have been counted, so the pushes below
        // arrive after them.
        await(() -> chart("indoorValues").equals(series(24, 10)) && count("S05") >= 6);

        String topic = PushClient.getTopic();
        for (int s = 0; s < 3; s++) {
            // Three frames for period 1, a day frame with unreadable values and a day frame for
            // device 103800000008: five pushes, which raise the count from at least 6 to at least
            // 11 while the day chart stays as it was.
            cloud.push(topic, "/103800000009/S05/1/103800000009,1," + s + "," + series(7, 50));
        }
        cloud.push(topic, "/103800000009/S05/1/103800000009,0,0,x,y");
        cloud.push(topic, "/103800000008/S05/1/103800000008,0,0," + series(24, 50));
        await(() -> count("S05") >= 11);
        assertEquals(series(24, 10), chart("indoorValues"));

        click(R.id.iv_title_back);
        awaitScreen(HeatingThermostatControlFragment.class);
        // With the device offline, reopening the history screen still shows the day values already
        // received.
        device.online = false;
        click(R.id.ll_histroy);
        awaitScreen(ThermostatHistoryFragment.class);
        await(() -> chart("indoorValues").equals(series(24, 10)));
        assertEquals(series(24, 30), chart("outdoorValues"));
    }

    @Test
    public void energyKeepsToItsPeriodAndDevice() throws Exception {
        Devices.Device device = openControl(3, "0");
        device.values.put("energy 0", "1.5,0.5,2");
        click(R.id.ll_energy_t13);
        awaitScreen(EnergyConsumptionFragment.class);
        await(() -> text(R.id.tv_energy_data).equals("4.0") && count("S0E") >= 2);

        String topic = PushClient.getTopic();
        // A week frame and a frame for another device: two pushes take the count from 2 to 4, and
        // the day total stays "4.0".
        cloud.push(topic, "/103800000009/S0E/1/1,3,4,5,6,7,8,9");
        cloud.push(topic, "/103800000008/S0E/1/0,9,9");
        await(() -> count("S0E") >= 4);
        assertEquals("4.0", text(R.id.tv_energy_data));
    }
}
