/*
 * Presents the seven-day weekly program editor. Device replies arrive in onProgramReceived, which
 * keeps only replies for currentWeek and stores each one by device, thermostat and week. It then
 * chooses the four- or six-period arrays from the field count and fills the pickers. Day buttons
 * and setPrograms decide which week or weeks are edited, and the temperature buttons change the
 * selected period's entry in the active array. submit turns the active arrays into a list of time
 * and temperature pairs and sends it for one week or for each week in multiWeekValue. Layout
 * choice must happen before parsing and before submit.
 */
package com.talvefen.saswell.all.gateway.program;

import android.util.Log;

import com.orhanobut.logger.Logger;
import com.saswell.thermostat.R;
import com.talvefen.saswell.all.device.panel.TimeRangeContract;
import com.talvefen.saswell.all.contract.device.gateway.program.ProgramWeekContract;
import com.talvefen.saswell.all.model.control.device.program.ProgramModelProvider;
import com.talvefen.saswell.all.model.domain.ProgramWeekSelectItemInfo;

import java.util.ArrayList;
import java.util.List;

import util.ResourceUtil;
import util.StringUtils;

public class WeekProgramPresenter extends ProgramWeekContract.BasePresenter {

    /**
     * Four-period set with default times 08:00, 12:00, 18:00 and 22:00 and the values 21 and 16
     * alternating. useShortSchedule points the inherited fields at these arrays.
     */
    private String[] shortTimes = {"", "", "", ""};
    private String[] shortTemperatures = {"", "", "", ""};
    private String[] shortHours = {"08", "12", "18", "22"};
    private String[] shortMinutes = {"00", "00", "00", "00"};
    private String[] shortTemperatureValues = {"21", "16", "21", "16"};

    /**
     * Six-period set with defaults at 06, 08, 12, 14, 18 and 22 o'clock, used by useLongSchedule.
     */
    private String[] longTimes = {"", "", "", "", "", ""};
    private String[] longTemperatures = {"", "", "", "", "", ""};
    private String[] longHours = {"06", "08", "12", "14", "18", "22"};
    private String[] longMinutes = {"00", "00", "00", "00", "00", "00"};
    private String[] longTemperatureValues = {"21", "16", "21", "16", "21", "16"};

    private boolean isShortFormat = true;

    /**
     * Week used by the single-week path of submit, both inside the stored status text and as the
     * storage key. onDayButtonChecked copies currentWeek into it, and it starts at 1.
     */
    int weekValue = 1;

    /**
     * Lets the first fetchDeviceStatus ask the model for the program directly. It is cleared on
     * that call, so later calls use the inherited fetch.
     */
    private boolean firstSubmit = true;

    /**
     * Null until initialize, onDayButtonChecked or setPrograms sets it. submit calls equals on it,
     * so one of these must run first. An empty value or "1" takes the single-week path.
     */
    private String multiWeekValue;//多个星期程序的模式值例如1-2-5

    private int[] weekNameIds = new int[]{
            R.string.monday, R.string.tuesday, R.string.wednesday,
            R.string.thursday, R.string.friday, R.string.saturday, R.string.sunday};

    /**
     * The schedule arrays are assigned by reference. Edits through temperatureValues write into
     * shortTemperatureValues or longTemperatureValues and survive switching between layouts.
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

    // 17 fields carry six periods, 13 fields carry four
    private void applyStatusFields(String[] results) {
        // Example: five header fields plus six time and temperature pairs make 17, and plus four
        // pairs make 13.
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
     * Returns false, so both temperature buttons take the half-step branch unless a subclass
     * overrides this.
     */
    protected boolean isTimeInputEnabled() {
        return false;
    }

    /**
     * Returns what ProgramModelProvider.getInstance yields; getModel delegates here.
     */
    public TimeRangeContract.TimeRangeModel createModel() {
        return ProgramModelProvider.getInstance();
    }

    @Override
    public void onDayButtonChecked(int value) {
        multiWeekValue = "";

        switch (value) {
            case R.id.rb_7_1_mode:
                currentWeek = 1;
                view.setMondaySelected(true);
                view.setTuesdaySelected(false);
                view.setWednesdaySelected(false);
                view.setThursdaySelected(false);
                view.setFridaySelected(false);
                view.setSaturdaySelected(false);
                view.setSundaySelected(false);

                break;
            case R.id.rb_7_2_mode:
                currentWeek = 2;
                view.setMondaySelected(false);
                view.setTuesdaySelected(true);
                view.setWednesdaySelected(false);
                view.setThursdaySelected(false);
                view.setFridaySelected(false);
                view.setSaturdaySelected(false);
                view.setSundaySelected(false);
                break;
            case R.id.rb_7_3_mode:
                currentWeek = 3;

                view.setMondaySelected(false);
                view.setTuesdaySelected(false);
                view.setWednesdaySelected(true);
                view.setThursdaySelected(false);
                view.setFridaySelected(false);
                view.setSaturdaySelected(false);
                view.setSundaySelected(false);
                break;
            case R.id.rb_7_4_mode:
                currentWeek = 4;


                view.setMondaySelected(false);
                view.setTuesdaySelected(false);
                view.setWednesdaySelected(false);
                view.setThursdaySelected(true);
                view.setFridaySelected(false);
                view.setSaturdaySelected(false);
                view.setSundaySelected(false);

                break;
            case R.id.rb_7_5_mode:
                currentWeek = 5;

                view.setMondaySelected(false);
                view.setTuesdaySelected(false);
                view.setWednesdaySelected(false);
                view.setThursdaySelected(false);
                view.setFridaySelected(true);
                view.setSaturdaySelected(false);
                view.setSundaySelected(false);
                break;
            case R.id.rb_7_6_mode:
                currentWeek = 6;

                view.setMondaySelected(false);
                view.setTuesdaySelected(false);
                view.setWednesdaySelected(false);
                view.setThursdaySelected(false);
                view.setFridaySelected(false);
                view.setSaturdaySelected(true);
                view.setSundaySelected(false);
                break;
            case R.id.rb_7_7_mode:
                currentWeek = 7;

                view.setMondaySelected(false);
                view.setTuesdaySelected(false);
                view.setWednesdaySelected(false);
                view.setThursdaySelected(false);
                view.setFridaySelected(false);
                view.setSaturdaySelected(false);
                view.setSundaySelected(true);
                break;

        }
        view.initWeekPopup();
        if ((view != null) && (model != null)) {
            Log.e("显示的mWeekValue", "" + currentWeek);
            // The stored copy is looked up by device id plus thermostat id and the week. Then
            // weekValue takes the new week for submit, the model is asked for that week under the
            // current switchState, and submit is hidden with saved = true.
            loadProgram(view.getDeviceId() + view.getThermostatId(), currentWeek);
            weekValue = currentWeek;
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



    @Override
    public void initialize() {
        super.initialize();
        model.setThermostatId(view.getThermostatId());

        loadProgram(view.getDeviceId() + view.getThermostatId(), currentWeek);
        switchState = 1;

        multiWeekValue = String.valueOf(currentWeek);

        view.showSixPeriods();
        initPeriods();
        resetSwitchState(String.valueOf(switchState));
    }

    @Override
    public List<ProgramWeekSelectItemInfo> getWeekItems() {
        List<ProgramWeekSelectItemInfo> weekValues = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            weekValues.add(new ProgramWeekSelectItemInfo(String.valueOf(i), ResourceUtil.getString(weekNameIds[i - 1]), currentWeek == i));
        }
        return weekValues;
    }

    @Override
    public void decreaseTemperature() {
        view.prepareTemperatureChange();
        if (isTimeInputEnabled()) {
            // Whole-degree branch: the text must parse as an integer, and a result below 10 gets a
            // leading zero, so 9 becomes "09".
            temperature = Integer.valueOf(view.getTemperatureText());
            temperature--;
            if (temperature < view.getMinTemperature())
                temperature = view.getMinTemperature();

            String temp = String.valueOf(temperature);
            if (temperature < 10) {
                temp = "0" + temp;
            }

            view.showTemperature(temp);
            temperatureValues[selectedIndex] = temp;

            updateTempView(temp);
        } else {
            float tempNumber = Float.valueOf(view.getTemperatureText());
            tempNumber -= 0.5;
            // Clamping example: with a minimum of 5, "5.0" stays at 5.0 and is shown as "05.0".
            if (tempNumber < view.getMinTemperature())
                tempNumber = view.getMinTemperature();
            String temp = String.valueOf(tempNumber);
            if (tempNumber < 10) {
                temp = "0" + temp;
            }
            view.showTemperature(temp);
            temperatureValues[selectedIndex] = temp;

            updateTempView(temp);
        }
        refreshSelection();
    }

    @Override
    public void increaseTemperature() {
        view.prepareTemperatureChange();
        if (isTimeInputEnabled()) {
            temperature = Integer.valueOf(view.getTemperatureText());
            temperature++;
            if (temperature > view.getMaxTemperature())
                temperature = view.getMaxTemperature();
            String temp = String.valueOf(temperature);
            if (temperature < 10) {
                temp = "0" + temp;
            }
            view.showTemperature(temp);
            temperatureValues[selectedIndex] = temp;

            updateTempView(temp);
        } else {
            float tempNumber = Float.valueOf(view.getTemperatureText());
            tempNumber += 0.5;
            if (tempNumber > view.getMaxTemperature())
                tempNumber = view.getMaxTemperature();
            String temp = String.valueOf(tempNumber);
            if (tempNumber < 10) {
                temp = "0" + temp;
            }
            view.showTemperature(temp);
            temperatureValues[selectedIndex] = temp;

            updateTempView(temp);
        }
        refreshSelection();
    }


    @Override
    protected void onProgramReceived(String states) {
        Logger.d("program states = " + states);
        if (!StringUtils.isEmpty(states)) {
            String[] results = states.split(",");

            if (results.length < 5 || !results[4].equals(String.valueOf(currentWeek))) {
                return;
            }
            // newStates is the reply without field 0, so parsing starts at the mode field.
            String newStates = joinStatesFromIndex1(states);
            Logger.d("program states = " + newStates);
            Logger.d("program states 长度 = " + results.length);
            if (results.length == 13 || results.length == 17) {
                lastStatus = states;
                saveProgram(view.getDeviceId() + view.getThermostatId(), currentWeek, states);
                Log.e("mWeekValue数据", "" + currentWeek);
                Log.e("results[4]数据", "" + results[4]);
                applyStatusFields(results);

                // chooseSchedule uses the isShortFormat just set, so the parse calls below run
                // with the arrays that match this reply.
                chooseSchedule();

                parseTimes(newStates);
                parseTemperatures(newStates);

                restoreFromTimes();
                saveSnapshot();
                // Field 2 goes to setPowerState and field 3 to resetSwitchState.
                // locateCurrentPeriod then sets selectedIndex for the pickers.
                setPowerState(results[2]);
                resetSwitchState(results[3]);
                locateCurrentPeriod();

                // Runs after locateCurrentPeriod so the pickers show the period that selectedIndex
                // now points at.
                showHourPicker(hourValues[selectedIndex]);
                showMinutePicker(minuteValues[selectedIndex]);
                refreshSelection();
            }
        }
    }

    private void resetSwitchState(String string) {
        switchState = 1;
    }

    /**
     * Removes field 0 and rejoins the rest. Example: "C,3,1,1,4,06:00,21" gives
     * "3,1,1,4,06:00,21". One field or an empty string gives "".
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

    @Override
    public void fetchDeviceStatus() {
        pending = true;
        if (model != null && view != null) {

            if (firstSubmit) {
                firstSubmit = false;
                model.requestProgram(view.getThermostatCode(), currentWeek, switchState);
            } else {
                super.fetchDeviceStatus();
            }
        }
    }

    @Override
    public Object getModel() {
        return createModel();
    }

    @Override
    public void submit() {
        Log.e("submitClicked: ", "提交1");
        // Each schedule's time, temperature, hour, minute and temperature value arrays must share
        // one length. The count comes from times and the separator check from temperatures.
        int size = times.length;
        pending = false;
        programData = "";
        String items = "";
        for (int i = 0; i < size; i++) {
            String timeStr = hourValues[i];
            String minuteStr = minuteValues[i];

            String temp = temperatureValues[i];

            String time = timeStr + ":" + minuteStr;

            items += (time + "," + temp);
            // No comma follows the last pair. The check uses temperatures.length, which equals
            // times.length in both array sets owned here.
            if (i < temperatures.length - 1)
                items += ",";
        }

        programData = items;

        // Single-week path: the model saves for currentWeek, while the local copy is stored under
        // weekValue. The status is code,3,1,switchState,week,programData, which for four periods
        // has 13 fields, as onProgramReceived expects.
        if (multiWeekValue.equals("1") || multiWeekValue.length() < 1) {
            String status = view.getThermostatCode() + ",3,1," + switchState + "," + weekValue + "," + programData;
            Log.e("status222", status);
            model.saveProgram(currentWeek, switchState, programData);

            saveProgram(view.getDeviceId() + view.getThermostatId(), weekValue, status);
        } else {
            // Multi-week path: one model call covers the whole dash list, then each week gets its
            // own local copy. Example: "1-3-5" stores three statuses, for weeks 1, 3 and 5.
            model.saveProgramForWeeks(multiWeekValue, switchState, programData);
            String[] weeksValue = multiWeekValue.split("-");
            for (int i = 0; i < weeksValue.length; i++) {
                String status = view.getThermostatCode() + ",3,1," + switchState + "," + weeksValue[i] + "," + programData;

                Log.e("status333", status);
                // Integer.parseInt throws if a list entry is not a number.
                saveProgram(view.getDeviceId() + view.getThermostatId(), Integer.parseInt(weeksValue[i]), status);
                try {
                    // Sleeps 300 ms after each local save on the calling thread, so three weeks
                    // block for about 900 ms. An interrupt is only printed, and the loop goes on.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void setPrograms(List<ProgramWeekSelectItemInfo> mProgramValues) {
        String weeks = "";
        for (int i = 0; i < mProgramValues.size(); i++) {
            if (i < mProgramValues.size() - 1) {
                weeks += mProgramValues.get(i).week + "-";
            } else {
                weeks += mProgramValues.get(i).week;
            }
        }
        view.setMode1Checked(false);
        view.setMode2Checked(false);
        view.setMode3Checked(false);
        view.setMode4Checked(false);
        view.setMode5Checked(false);
        view.setMode6Checked(false);
        view.setMode7Checked(false);

        view.setMondaySelected(false);
        view.setTuesdaySelected(false);
        view.setWednesdaySelected(false);
        view.setThursdaySelected(false);
        view.setFridaySelected(false);
        view.setSaturdaySelected(false);
        view.setSundaySelected(false);
        String[] ms = weeks.split("-");

        for (int i = 0; i < ms.length; i++) {
            if (ms[i].equals("1")) {
                view.setMondaySelected(true);
            } else if (ms[i].equals("2")) {
                view.setTuesdaySelected(true);
            } else if (ms[i].equals("3")) {
                view.setWednesdaySelected(true);
            } else if (ms[i].equals("4")) {
                view.setThursdaySelected(true);
            } else if (ms[i].equals("5")) {
                view.setFridaySelected(true);
            } else if (ms[i].equals("6")) {
                view.setSaturdaySelected(true);
            } else if (ms[i].equals("7")) {
                view.setSundaySelected(true);
            }
        }
        multiWeekValue = weeks;
        view.initWeekPopup();

        Logger.e("mMultiWeekValue = " + multiWeekValue);
    }

    /**
     * Returns a new instance with the default arrays. Setup that needs the view happens in
     * initialize.
     */
    public static WeekProgramPresenter newInstance() {
        return new WeekProgramPresenter();
    }
}
