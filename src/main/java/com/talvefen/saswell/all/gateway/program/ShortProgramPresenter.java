/*
 * Presents a weekly thermostat program with four or six periods per day. Device replies reach
 * onProgramReceived, which keeps only replies for currentWeek and passes each to saveProgram,
 * keyed by device id plus thermostat id and the week. It then chooses the four- or six-period
 * arrays from the field count, fills them and updates the pickers, the mode and the heat or cold
 * tab. The inherited fields hourValues, minuteValues, temperatureValues, times and temperatures
 * point at one of two array sets owned here, so the layout must be chosen before parsing. Mode
 * radio buttons set currentWeek and reload the program, and setPrograms records a multi-week
 * choice such as "1-3-5".
 */
package com.talvefen.saswell.all.gateway.program;

import android.util.Log;

import com.orhanobut.logger.Logger;
import com.saswell.thermostat.R;
import com.talvefen.saswell.all.device.panel.TimeRangeContract;
import com.talvefen.saswell.all.contract.device.gateway.program.ProgramWeekSettingContract;
import com.talvefen.saswell.all.model.control.device.program.ProgramModelProvider;
import com.talvefen.saswell.all.model.domain.ProgramWeekSelectItemInfo;

import java.util.ArrayList;
import java.util.List;

import util.ResourceUtil;
import util.StringUtils;

public class ShortProgramPresenter extends ProgramWeekSettingContract.BasePresenter {

    /**
     * Four-period set: times and temperatures start empty, while the hours, minutes and
     * temperature values hold the defaults 08:00, 12:00, 18:00 and 22:00, with the values 21 and
     * 16 alternating. useShortSchedule points the inherited fields at these arrays.
     */
    private String[] shortTimes = {"", "", "", ""};
    private String[] shortTemperatures = {"", "", "", ""};
    private String[] shortHours = {"08", "12", "18", "22"};
    private String[] shortMinutes = {"00", "00", "00", "00"};
    private String[] shortTemperatureValues = {"21", "16", "21", "16"};

    /**
     * Six-period set with the same roles as the four-period arrays, with defaults at 06, 08, 12,
     * 14, 18 and 22 o'clock.
     */
    private String[] longTimes = {"", "", "", "", "", ""};
    private String[] longTemperatures = {"", "", "", "", "", ""};
    private String[] longHours = {"06", "08", "12", "14", "18", "22"};
    private String[] longMinutes = {"00", "00", "00", "00", "00", "00"};
    private String[] longTemperatureValues = {"21", "16", "21", "16", "21", "16"};

    /**
     * Set only by applyStatusFields and read by chooseSchedule. It starts false, so the six-period
     * arrays are used until a 13-field reply arrives.
     */
    private boolean isShortFormat;

    /**
     * Day labels in week order, from the monday resource at index 0 to the sunday resource at
     * index 6. getWeekItems reads entry week - 1.
     */
    private int[] weekNameIds = new int[]{
            R.string.monday, R.string.tuesday, R.string.wednesday,
            R.string.thursday, R.string.friday, R.string.saturday, R.string.sunday};

    /**
     * Returns a new instance with the default arrays. Setup that needs the view happens in
     * initialize.
     */
    public static ShortProgramPresenter newInstance() {
        return new ShortProgramPresenter();
    }

    /**
     * Arrays are assigned by reference; edits through temperatureValues change
     * shortTemperatureValues or longTemperatureValues directly.
     */
    private void chooseSchedule() {
        if (isShortFormat) {
            useShortSchedule();
        } else {
            useLongSchedule();
        }
    }

    private void useShortSchedule() {
        hourValues = shortHours;
        minuteValues = shortMinutes;
        temperatureValues = shortTemperatureValues;
        times = shortTimes;
        temperatures = shortTemperatures;
    }

    private void useLongSchedule() {
        hourValues = longHours;
        minuteValues = longMinutes;
        temperatureValues = longTemperatureValues;
        times = longTimes;
        temperatures = longTemperatures;
    }

    /**
     * Returns what ProgramModelProvider.getInstance yields; getModel delegates here.
     */
    public TimeRangeContract.TimeRangeModel createModel() {
        return ProgramModelProvider.getInstance();
    }

    @Override
    public Object getModel() {
        return createModel();
    }

    // 17 fields carry six periods, 13 fields carry four
    private void applyStatusFields(String[] results) {
            // Example: five header fields plus four time and temperature pairs make 13, and plus
            // six pairs make 17. Any other count, such as 12, is only logged and keeps the
            // previous isShortFormat and layout.
            if (results.length == 17) {
                isShortFormat = false;
                view.showSixPeriods();
            } else if (results.length == 13) {
                isShortFormat = true;
                view.showFourPeriods();
            } else {
                Logger.d("编程状态值错误");
            }
    }

    /**
     * Maps the chosen mode radio button to currentWeek, then reloads the program for that week.
     * The 7-x buttons also check exactly one day box, while the 5-x buttons change only
     * currentWeek. multiWeekValue is cleared first, which drops any earlier multi-week choice from
     * setPrograms.
     */
    @Override
    public void onDayButtonChecked(int weekValue) {
        multiWeekValue = "";

        switch (weekValue) {
            // Example: rb_5_1_1_6_mode gives week 6, rb_5_2_2_mode gives 7 and rb_5_2_5_mode gives
            // 1. An id not listed keeps currentWeek as it is but still reloads.
            case R.id.rb_5_1_1_6_mode:
                currentWeek = 6;
                break;
            case R.id.rb_5_1_1_7_mode:
            case R.id.rb_5_2_2_mode:
                currentWeek = 7;
                break;
            case R.id.rb_5_1_1_5_mode:
            case R.id.rb_5_2_5_mode:
                currentWeek = 1;
                break;
            case R.id.rb_7_1_mode:
                currentWeek = 1;
                view.setMondayChecked(true);
                view.setTuesdayChecked(false);
                view.setWednesdayChecked(false);
                view.setThursdayChecked(false);
                view.setFridayChecked(false);
                view.setSaturdayChecked(false);
                view.setSundayChecked(false);

                break;
            case R.id.rb_7_2_mode:
                currentWeek = 2;
                view.setMondayChecked(false);
                view.setTuesdayChecked(true);
                view.setWednesdayChecked(false);
                view.setThursdayChecked(false);
                view.setFridayChecked(false);
                view.setSaturdayChecked(false);
                view.setSundayChecked(false);
                break;
            case R.id.rb_7_3_mode:
                currentWeek = 3;
                view.setMondayChecked(false);
                view.setTuesdayChecked(false);
                view.setWednesdayChecked(true);
                view.setThursdayChecked(false);
                view.setFridayChecked(false);
                view.setSaturdayChecked(false);
                view.setSundayChecked(false);

                break;
            case R.id.rb_7_4_mode:
                currentWeek = 4;
                view.setMondayChecked(false);
                view.setTuesdayChecked(false);
                view.setWednesdayChecked(false);
                view.setThursdayChecked(true);
                view.setFridayChecked(false);
                view.setSaturdayChecked(false);
                view.setSundayChecked(false);

                break;
            case R.id.rb_7_5_mode:
                currentWeek = 5;
                view.setMondayChecked(false);
                view.setTuesdayChecked(false);
                view.setWednesdayChecked(false);
                view.setThursdayChecked(false);
                view.setFridayChecked(true);
                view.setSaturdayChecked(false);
                view.setSundayChecked(false);
                break;
            case R.id.rb_7_6_mode:
                currentWeek = 6;
                view.setMondayChecked(false);
                view.setTuesdayChecked(false);
                view.setWednesdayChecked(false);
                view.setThursdayChecked(false);
                view.setFridayChecked(false);
                view.setSaturdayChecked(true);
                view.setSundayChecked(false);

                break;
            case R.id.rb_7_7_mode:
                currentWeek = 7;
                view.setMondayChecked(false);
                view.setTuesdayChecked(false);
                view.setWednesdayChecked(false);
                view.setThursdayChecked(false);
                view.setFridayChecked(false);
                view.setSaturdayChecked(false);
                view.setSundayChecked(true);
                break;

        }

        view.initWeekPopup();
        if ((view != null) && (model != null)) {
            // The stored copy, keyed by device id plus thermostat id and the week, is loaded
            // first. Then the model is asked for the same week under the current heat or cold
            // state.
            loadProgram(view.getDeviceId() + view.getThermostatId(), currentWeek);

            // lastWeek keeps the week just loaded. Hiding submit and setting saved = true mark the
            // reloaded program as having no pending edits.
            lastWeek = currentWeek;
            model.loadProgram(currentWeek, this.switchState);
            if (view.isSubmitShown())
                view.hideSubmit();
            saved = true;
        }
    }

    @Override
    public void onModeClick() {
        view.showWeekSelectPopup();
    }

    @Override
    public void onHeatClick() {
        // Example: on cold (0), a tap sets switchState to 1 and asks the model for currentWeek
        // with state 1. A tap while already on 1 returns at once and sends nothing.
        if (switchState == 1) return;
        applyOnOff("1");
        model.loadProgram(currentWeek, switchState);
    }

    @Override
    public void onColdClick() {
        // Same as onHeatClick for state 0: it returns early if already on cold, otherwise it
        // switches and reloads.
        if (switchState == 0) return;
        applyOnOff("0");
        model.loadProgram(currentWeek, switchState);
    }

    /**
     * Offers the hours 0 to 23, then selects the first of the first 24 hourLabels equal to value.
     * value must parse as an integer from 0 to 24, or an exception is thrown. A value with no
     * matching label leaves the selected index unchanged.
     */
    @Override
    public void showHourPicker(String value) {
        //时
        List<String> data = new ArrayList<>();
        int hour = Integer.parseInt(value);
        if (hour < 0 || hour > 24)
            throw new IllegalArgumentException("picker view hour data error.");
        for (int i = 0; i < 24; i++) {
            data.add(formatTwoDigits(i));
        }
        view.setHourOptions(data);
        for (int i = 0; i < 24; i++) {

            if (hourLabels[i].equals(value)) {
                view.setHourIndex(i);

                break;

            }
        }
    }

    /**
     * Offers four minute choices, built for i = 0, 15, 30 and 45, and selects the first of the
     * first four minuteOptions equal to value. value must parse as an integer from 0 to 60, or an
     * exception is thrown. A value with no match keeps the previous index.
     */
    @Override
    public void showMinutePicker(String value) {

        //分
        List<String> data = new ArrayList<>();
        int min = Integer.parseInt(value);
        if (min < 0 || min > 60)
            throw new IllegalArgumentException("picker view min data error.");
        for (int i = 0; i < 60; i += 15) {
            data.add(formatTwoDigits(i));
        }
        view.setMinuteOptions(data);
        for (int i = 0; i < 4; i++) {
            if (minuteOptions[i].equals(value)) {

                view.setMinuteIndex(i);

                break;
            }
        }
    }


    /**
     * super.initialize runs first. Then Monday is checked, the thermostat id goes to the model and
     * the stored program for currentWeek is loaded. multiWeekValue starts as that single week.
     * switchState is read from the view, and then the heat tab and the six-period layout are shown
     * until onProgramReceived applies a reply.
     */
    @Override
    public void initialize() {
        super.initialize();

        view.setMondayChecked(true);
        model.setThermostatId(view.getThermostatId());

        loadProgram(view.getDeviceId() + view.getThermostatId(), currentWeek);
        multiWeekValue = String.valueOf(currentWeek);

        switchState = view.getHeatOrCold();
        view.selectHeatTab();
        view.showSixPeriods();
    }

    @Override
    public List<ProgramWeekSelectItemInfo> getWeekItems() {
        // Builds seven items for weeks "1" to "7", each labelled from weekNameIds and marked
        // selected only when it equals currentWeek. A currentWeek outside 1 to 7 selects none.
        List<ProgramWeekSelectItemInfo> weekValues = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            weekValues.add(new ProgramWeekSelectItemInfo(String.valueOf(i), ResourceUtil.getString(weekNameIds[i - 1]), currentWeek == i));
        }
        return weekValues;
    }



    /**
     * Field 1 is the mode, 2 the program state, 3 power on/off and 4 the week. Fewer than five
     * fields are ignored.
     */
    @Override
    protected void onProgramReceived(String states) {
        if (!StringUtils.isEmpty(states)) {
            String[] results = states.split(",");

            // Example: with currentWeek 3, a reply whose field 4 is "3" passes and one whose field
            // 4 is "2" returns here. A reply for another week never replaces the one on screen.
            if (results.length < 5 || !results[4].equals(String.valueOf(currentWeek))) {
                return;
            }
            // newStates drops field 0, so it starts at the mode field. parseTimes and
            // parseTemperatures get this shorter string.
            String newStates = joinStatesFromIndex1(states);
            Logger.d("program states = " + newStates);
            // A 12-field reply is also accepted here. applyStatusFields only logs it, so the
            // layout chosen by an earlier reply stays.
            if (results.length == 13 || results.length == 17 || results.length == 12) {
                lastStatus = states;
                saveProgram(view.getDeviceId() + view.getThermostatId(), currentWeek, states);
                applyStatusFields(results);

                // chooseSchedule reads the isShortFormat just set by applyStatusFields. This makes
                // the inherited arrays match this reply's period count before parsing starts.
                chooseSchedule();

                parseTimes(newStates);
                parseTemperatures(newStates);

                restoreFromTimes();
                saveSnapshot();
                // Field 1 goes to applyMode and field 2 to setPowerState. Field 3 goes to
                // applyOnOff, which selects the heat tab for "1" and the cold tab for "0".
                applyMode(results[1]);
                setPowerState(results[2]);
                applyOnOff(results[3]);
                locateCurrentPeriod();

                // selectedIndex comes from locateCurrentPeriod just above. Indexing hourValues
                // with it relies on chooseSchedule having picked the arrays for this reply.
                showHourPicker(hourValues[selectedIndex]);
                showMinutePicker(minuteValues[selectedIndex]);
                refreshSelection();
            }
        }
    }

    private void applyOnOff(String results) {
        // Only "1" and "0" change anything. Any other text leaves both switchState and the
        // selected tab as they are.
        if (results.equals("1")) {
            view.selectHeatTab();
            switchState = 1;
        } else if (results.equals("0")) {
            view.selectColdTab();
            switchState = 0;
        }
    }

    /**
     * Non-numeric text throws NumberFormatException. A mode outside 1 to 3 is still stored in
     * deviceType but selects no mode.
     */
    private void applyMode(String statusValue) {
        int mode = Integer.parseInt(statusValue);
        deviceType = mode;
        switch (mode) {
            case 1:
                view.showMode52();
                break;
            case 2:
                view.showMode511();
                break;
            case 3:
                view.showMode7();
                break;
        }
    }

    @Override
    public void submit() {
        // Adds nothing to the inherited submit.
        super.submit();
    }

    /**
     * Drops field 0 and rejoins the remaining fields with commas. Example: "A,3,1,1,2" gives
     * "3,1,1,2". A one-field string or an empty string gives an empty string.
     */
    public String joinStatesFromIndex1(String states) {
        String[] result = states.split(",");

        String newStr = "";
        for (int i = 1; i < result.length; i++) {
            if (i != result.length - 1) {
                newStr += result[i] + ",";
            } else {
                newStr += result[i];
            }
        }

        return newStr;
    }

    public void refreshPowerState() {

    }

    @Override
    public void setPrograms(List<ProgramWeekSelectItemInfo> mProgramValues) {
        // Example: items for weeks 1, 3 and 5 give "1-3-5". An empty list gives "", which later
        // splits into one empty entry and checks no day.
        String weeks = "";
        for (int i = 0; i < mProgramValues.size(); i++) {
            Log.e("list", mProgramValues.get(i).toString());
            if (i < mProgramValues.size() - 1) {
                weeks += mProgramValues.get(i).week + "-";
            } else {
                weeks += mProgramValues.get(i).week;
            }
        }
        // All seven mode radios and day boxes are cleared first, so only the days listed in this
        // call end up checked.
        view.setMode71Checked(false);
        view.setMode72Checked(false);
        view.setMode73Checked(false);
        view.setMode74Checked(false);
        view.setMode75Checked(false);
        view.setMode76Checked(false);
        view.setMode77Checked(false);
        view.setMondayChecked(false);
        view.setTuesdayChecked(false);
        view.setWednesdayChecked(false);
        view.setThursdayChecked(false);
        view.setFridayChecked(false);
        view.setSaturdayChecked(false);
        view.setSundayChecked(false);
        String[] ms = weeks.split("-");
        for (int i = 0; i < ms.length; i++) {
            // Entries outside "1" to "7" are skipped without error.
            if (ms[i].equals("1")) {
                view.setMondayChecked(true);
            } else if (ms[i].equals("2")) {
                view.setTuesdayChecked(true);
            } else if (ms[i].equals("3")) {
                view.setWednesdayChecked(true);
            } else if (ms[i].equals("4")) {
                view.setThursdayChecked(true);
            } else if (ms[i].equals("5")) {
                view.setFridayChecked(true);
            } else if (ms[i].equals("6")) {
                view.setSaturdayChecked(true);
            } else if (ms[i].equals("7")) {
                view.setSundayChecked(true);
            }
        }
        // The dash list is kept for submit, replacing the single week set by initialize or the ""
        // set by onDayButtonChecked.
        multiWeekValue = weeks;
        Logger.d("mMultiWeekValue = " + multiWeekValue);
        view.initWeekPopup();
    }

    public ShortProgramPresenter() {
    }
}
