/*
 * Runs a thermostat weekly program editor whose slot count switches between four and six,
 * depending on how many comma-separated fields the device reports. onProgramReceived keeps a reply
 * only when field 3 matches currentWeek and field 2 matches switchState. It then stores the reply
 * and picks the layout with applyProgramState. selectSlotArrays points the inherited hourValues,
 * minuteValues, temperatureValues, times and temperatures fields at the matching arrays, and only
 * after that does the base class parse and display the slots. Day buttons, the week popup and the
 * heat/cold clicks change currentWeek, switchState and multiWeekValue, which the next
 * model.loadProgram request and the reply filter both use.
 */
package com.talvefen.saswell.all.program.schedule.ui.editor;

import android.util.Log;

import com.orhanobut.logger.Logger;
import com.saswell.thermostat.R;
import com.talvefen.saswell.all.contract.device.thermostat.program.ThermostatWeekScheduleContract;
import com.talvefen.saswell.all.device.panel.SimpleContract;
import com.talvefen.saswell.all.model.control.device.program.ProgramModelProvider;
import com.talvefen.saswell.all.model.domain.ProgramWeekSelectItemInfo;

import java.util.ArrayList;
import java.util.List;

import util.ResourceUtil;
import util.StringUtils;

public class MixedSlotProgramPresenter extends ThermostatWeekScheduleContract.BasePresenter {
    /**
     * Starts false and is written only by applyProgramState; selectSlotArrays reads it straight
     * afterwards in the same reply.
     */
    private boolean fourSlotLayout; // true: four-slot arrays, false: six-slot arrays

    /**
     * These arrays are handed to the inherited fields by reference, so anything the base class
     * writes through times or temperatures lands here and is still present when this layout is
     * selected again.
     */
    private String[] fourSlotTimes = {"", "", "", ""};
    private String[] fourSlotTemperatures = {"", "", "", ""};

    /**
     * Default start times and temperatures, one entry per slot: 08:00 at 21, 12:00 at 16, 18:00 at
     * 21, 22:00 at 16.
     */
    private String[] fourSlotHours = {"08", "12", "18", "22"};
    private String[] fourSlotMinutes = {"00", "00", "00", "00"};
    private String[] fourSlotTemperatureValues = {"21", "16", "21", "16"};

    private String[] sixSlotTimes = {"", "", "", "", "", ""};
    private String[] sixSlotTemperatures = {"", "", "", "", "", ""};

    /**
     * The six-slot defaults add 06:00 and 14:00 to the four-slot set, and temperatures alternate
     * 21 and 16 in the same way.
     */
    private String[] sixSlotHours = {"06", "08", "12", "14", "18", "22"};
    private String[] sixSlotMinutes = {"00", "00", "00", "00", "00", "00"};
    private String[] sixSlotTemperatureValues = {"21", "16", "21", "16", "21", "16"};

    /**
     * Indexed by day number minus one, so getWeekItems maps day "1" to the Monday string and day
     * "7" to the Sunday string.
     */
    private int[] dayNameResIds = {R.string.monday, R.string.tuesday, R.string.wednesday, R.string.thursday, R.string.friday, R.string.saturday, R.string.sunday};

    public static MixedSlotProgramPresenter create() {
        return new MixedSlotProgramPresenter();
    }

    /**
     * Must follow applyProgramState, because the layout flag it reads is set there from the field
     * count of the same reply.
     */
    private void selectSlotArrays() {
        if (fourSlotLayout) {
            useFourSlots();
        } else
            useSixSlots();
    }

    /**
     * Swaps all five inherited references together, so hours, minutes, temperatures and their
     * display strings always have the same length.
     */
    private void useFourSlots() {
        this.hourValues = fourSlotHours;
        this.minuteValues = fourSlotMinutes;
        this.temperatureValues = fourSlotTemperatureValues;
        this.times = fourSlotTimes;
        this.temperatures = fourSlotTemperatures;
    }

    private void useSixSlots() {
        this.hourValues = sixSlotHours;
        this.minuteValues = sixSlotMinutes;
        this.temperatureValues = sixSlotTemperatureValues;
        this.times = sixSlotTimes;
        this.temperatures = sixSlotTemperatures;
    }


    private void applyProgramState(String[] states) {
        // 16 fields select the six-slot layout and 12 the four-slot one. Any other count,
        // including the 13 that onProgramReceived accepts, leaves fourSlotLayout unchanged.
        if (states.length == 16) {
            fourSlotLayout = false;
            view.showSixPeriods();
        } else if (states.length == 12) {
            fourSlotLayout = true;
            view.showFourPeriods();
        } else {
            Logger.d("编程状态值错误");
        }

    }

    /**
     * Parses field 0, so a non-numeric value throws NumberFormatException. The stored deviceType
     * is later read by handleOperatingFlag, which makes this call order matter. Values other than
     * 1, 2 or 3 are stored without changing the layout.
     */
    private void handleDeviceType(String state) {
        deviceType = Integer.parseInt(state);
        switch (deviceType) {
            case 1:
                view.showMode52Layout();
                break;
            case 2:
                view.showMode511Layout();
                break;
            case 3:
                view.showMode7Layout();
                // For device kind 9 the group is hidden right after the mode-7 layout is shown, so
                // that kind never sees it.
                if (view.getDeviceKind() == 9)
                    view.hideMode7Group();
                break;
        }
    }


    /**
     * Only "1" and "0" are acted on; any other string leaves both switchState and the selected tab
     * as they were.
     */
    private void handleSwitchState(String state) {
        if (state.equals("1")) {
            view.selectHeatTab();
            switchState = 1;
        } else if (state.equals("0")) {
            view.selectColdTab();
            switchState = 0;
        } else {
            return;
        }

    }

    /**
     * The parsed number does not affect the outcome; only deviceType does. A deviceType outside
     * 1–3 leaves the program-mode control as it was, and a non-numeric state still throws on the
     * parse.
     */
    private void handleOperatingFlag(String state) {
        int operatingFlag = Integer.parseInt(state);

        switch (deviceType) {
            case 1:
            case 2:
                // do not enable slot when deviceType is 1 or 2
                view.setProgramModeEnabled(false);
                break;
            // Type 3 enables program mode except for device kind 9, which matches the group that
            // handleDeviceType hides for that kind.
            case 3:
                Log.e("设备类型", String.valueOf(view.getDeviceKind()));
                if(view.getDeviceKind() == 9 ) {
                    view.setProgramModeEnabled(false);
                }else {
                    view.setProgramModeEnabled(true);
                }
                break;
        }
    }


    /**
     * Every call returns the shared ProgramModelProvider instance rather than a per-presenter
     * model.
     */
    public SimpleContract.SimpleModel getModel() {
        return ProgramModelProvider.getInstance();
    }


    @Override
    public void onDayButtonChecked(int checkedId) {
        // Any custom day set from the week popup is discarded, because a button choice replaces
        // it.
        multiWeekValue = "";
        switch (checkedId) {
            // The grouped-day modes only set currentWeek and leave the day checks untouched.
            case R.id.rb_5_1_1_5_mode:
                currentWeek = 1;
                break;

            case R.id.rb_5_1_1_6_mode:
                currentWeek = 6;
                break;

            case R.id.rb_5_1_1_7_mode:
                currentWeek = 7;
                break;

            case R.id.rb_5_2_5_mode:
                currentWeek = 1;
                break;

            case R.id.rb_5_2_2_mode:
                currentWeek = 7;
                break;
            // Each rb_7_x button selects day x and clears the other six day checks, so exactly one
            // day stays checked.
            case R.id.rb_7_1_mode:
                currentWeek = 1;
                view.setDay1Checked(true);
                view.setDay2Checked(false);
                view.setDay3Checked(false);
                view.setDay4Checked(false);
                view.setDay5Checked(false);
                view.setDay6Checked(false);
                view.setDay7Checked(false);
                break;
            case R.id.rb_7_2_mode:
                currentWeek = 2;
                view.setDay1Checked(false);
                view.setDay2Checked(true);
                view.setDay3Checked(false);
                view.setDay4Checked(false);
                view.setDay5Checked(false);
                view.setDay6Checked(false);
                view.setDay7Checked(false);
                break;
            case R.id.rb_7_3_mode:
                currentWeek = 3;
                view.setDay1Checked(false);
                view.setDay2Checked(false);
                view.setDay3Checked(true);
                view.setDay4Checked(false);
                view.setDay5Checked(false);
                view.setDay6Checked(false);
                view.setDay7Checked(false);
                break;
            case R.id.rb_7_4_mode:
                currentWeek = 4;
                view.setDay1Checked(false);
                view.setDay2Checked(false);
                view.setDay3Checked(false);
                view.setDay4Checked(true);
                view.setDay5Checked(false);
                view.setDay6Checked(false);
                view.setDay7Checked(false);
                break;
            case R.id.rb_7_5_mode:
                currentWeek = 5;
                view.setDay1Checked(false);
                view.setDay2Checked(false);
                view.setDay3Checked(false);
                view.setDay4Checked(false);
                view.setDay5Checked(true);
                view.setDay6Checked(false);
                view.setDay7Checked(false);
                break;
            case R.id.rb_7_6_mode:
                currentWeek = 6;
                view.setDay1Checked(false);
                view.setDay2Checked(false);
                view.setDay3Checked(false);
                view.setDay4Checked(false);
                view.setDay5Checked(false);
                view.setDay6Checked(true);
                view.setDay7Checked(false);
                break;
            case R.id.rb_7_7_mode:
                currentWeek = 7;
                view.setDay1Checked(false);
                view.setDay2Checked(false);
                view.setDay3Checked(false);
                view.setDay4Checked(false);
                view.setDay5Checked(false);
                view.setDay6Checked(false);
                view.setDay7Checked(true);
                break;
            // An unknown id keeps the previous currentWeek but still falls through to the reload
            // below.
            default:
                break;
        }
        view.initWeekPopup();
        if (view != null) {
            if (model != null) {
                // currentWeek has to be set before the request, since onProgramReceived drops any
                // reply whose day field differs from it.
                loadProgram(view.getDeviceId(), currentWeek);
                lastWeek = currentWeek;
                model.loadProgram(currentWeek, switchState);

                if (view.isSubmitShown()) {
                    view.hideSubmit();
                }
                // saved is left false after the request in this presenter.
                saved = false;
            }
        }
    }


    /**
     * The options are always 00–23. The selected index is the first i below 24 where hourLabels[i]
     * equals hour; if nothing matches, no index is set. A non-numeric hour throws before any
     * check.
     */
    @Override
    public void showHourPicker(String hour) {
        List<String> hourValues = new ArrayList<String>();
        int h = Integer.parseInt(hour);
        if (h < 0 || h > 24) {
            throw new IllegalArgumentException("picker view hour data error.");
        }
        for (int i = 0; i < 24; i++) {
            hourValues.add(formatTwoDigits(i));
        }
        view.setHourOptions(hourValues);

        // This reads hourLabels[0] to hourLabels[23], so that array needs at least 24 entries.
        for (int i = 0; i < 24; i++) {
            if (hourLabels[i].equals(hour)) {
                view.setHourIndex(i);
                break;
            }
        }
    }


    /**
     * Joins the chosen day numbers with "-", so days 1, 3 and 5 give "1-3-5". An empty list gives
     * "", which splits to a single empty token, checks no day and stores an empty multiWeekValue.
     */
    @Override
    public void onDaysSelected(List<ProgramWeekSelectItemInfo> days) {
        String weekValue = "";
        for (int i = 0; i < days.size(); i++) {
            Log.e("list", days.get(i).toString());
            weekValue += i < (days.size() - 1) ? (days.get(i).week + "-") : days.get(i).week;
        }

        // All mode buttons are cleared because a custom day set no longer matches any preset
        // grouping.
        view.setMode1Checked(false);
        view.setMode2Checked(false);
        view.setMode3Checked(false);
        view.setMode4Checked(false);
        view.setMode5Checked(false);
        view.setMode6Checked(false);
        view.setMode7Checked(false);
        view.setDay1Checked(false);
        view.setDay2Checked(false);
        view.setDay3Checked(false);
        view.setDay4Checked(false);
        view.setDay5Checked(false);
        view.setDay6Checked(false);
        view.setDay7Checked(false);
        String[] weeks = weekValue.split("-");
        for (int i = 0; i < weeks.length; i++) {
            if (weeks[i].equals("1")) {
                view.setDay1Checked(true);
            } else if (weeks[i].equals("2")) {
                view.setDay2Checked(true);
            } else if (weeks[i].equals("3")) {
                view.setDay3Checked(true);
            } else if (weeks[i].equals("4")) {
                view.setDay4Checked(true);
            } else if (weeks[i].equals("5")) {
                view.setDay5Checked(true);
            } else if (weeks[i].equals("6")) {
                view.setDay6Checked(true);
            } else if (weeks[i].equals("7")) {
                view.setDay7Checked(true);
            }
        }

        // Only multiWeekValue changes; currentWeek stays the same and no program request is sent.
        multiWeekValue = weekValue;
        Logger.d("mMultiWeekValue = " + multiWeekValue);
        view.initWeekPopup();

    }

    /**
     * Offers the four quarter-hours 00, 15, 30 and 45, and looks for min only in minuteOptions[0]
     * to [3]. If none matches, the minute index is left unchanged.
     */
    @Override
    public void showMinutePicker(String min) {
        List<String> minuteValues = new ArrayList<String>();
        int m = Integer.parseInt(min);
        if (m < 0 || m > 60) {
            throw new IllegalArgumentException("picker view min data error.");
        }

        for (int i = 0; i < 60; i += 15) {
            minuteValues.add(formatTwoDigits(i));
        }

        view.setMinuteOptions(minuteValues);

        for (int i = 0; i < 4; i++) {
            if (minuteOptions[i].equals(min)) {
                view.setMinuteIndex(i);
                break;
            }
        }
    }


    /**
     * The base setup runs first; this override then checks day 1, loads the current day's program
     * and records currentWeek as the multi-day value.
     */
    @Override
    public void initialize() {
        super.initialize();
        view.setDay1Checked(true);
        // switchState is taken from view.getHeatOrCold and then mirrored back to the tabs by
        // handleSwitchState.
        switchState = view.getHeatOrCold();
        loadProgram(view.getDeviceId(), currentWeek);

        this.multiWeekValue = String.valueOf(currentWeek);
        // Device kind 9 starts in the four-slot layout before any reply arrives. Kinds 6 and 9
        // also lose the program switch.
        if (view.getDeviceKind() == 9)
            view.showFourPeriods();

        if (view.getDeviceKind() == 6 || view.getDeviceKind() == 9)
            view.hideProgramSwitch();

        this.handleSwitchState(String.valueOf(view.getHeatOrCold()));
    }


    /**
     * Builds seven items whose week field is "1" to "7", each with its localized name, and marks
     * only the one equal to currentWeek as checked.
     */
    @Override
    public List<ProgramWeekSelectItemInfo> getWeekItems() {
        List<ProgramWeekSelectItemInfo> items = new ArrayList<ProgramWeekSelectItemInfo>();
        for (int i = 1; i <= 7; i++) {
            ProgramWeekSelectItemInfo info = new ProgramWeekSelectItemInfo(String.valueOf(i), ResourceUtil.getString(dayNameResIds[i - 1]), (currentWeek == i));
            items.add(info);
        }
        return items;
    }


    /**
     * Only device kinds 2, 4, 5 and 8 respond to heat and cold; for any other kind the click does
     * nothing.
     */
    @Override
    public void onHeatClick() {
        if (view.getDeviceKind() != 4 && view.getDeviceKind() != 8 && view.getDeviceKind() != 2 && view.getDeviceKind() != 5) {
            return;
        }

        // Repeating the current state returns early, so no duplicate request is made.
        if (switchState == 1) {
            return;
        }
        // Sets saved and hides submit before asking the model for the heat program, then syncs the
        // tabs to the new state.
        saved = true;
        if (view.isSubmitShown()) {
            view.hideSubmit();
        }
        // switchState is set before the request because loadProgram receives it.
        switchState = 1;
        model.loadProgram(currentWeek, switchState);
        handleSwitchState(String.valueOf(switchState));
    }

    @Override
    public void onColdClick() {
        // Mirrors onHeatClick with state 0, so repeated cold clicks also return early.
        if (view.getDeviceKind() != 4 && view.getDeviceKind() != 8 && view.getDeviceKind() != 2 && view.getDeviceKind() != 5) {
            return;
        }

        if (switchState == 0) {
            return;
        }
        if (view.isSubmitShown()) {
            view.hideSubmit();
        }
        saved = true;
        switchState = 0;
        model.loadProgram(currentWeek, switchState);
        handleSwitchState(String.valueOf(switchState));
    }

    /**
     * Opens the day picker; the chosen days come back through onDaysSelected.
     */
    @Override
    public void onModeClick() {
        view.showWeekSelectPopup();
    }


    @Override
    protected void onProgramReceived(String mProgramState) {
        Log.e("TAG", "programStateChange: " + mProgramState);

        if (StringUtils.isEmpty(mProgramState)) {
            return;
        }

        String[] states = mProgramState.split(",");
        // The length check comes first so that reading states[3] and states[2] cannot go out of
        // bounds.
        if (states.length < 4 || !states[3].equals(String.valueOf(currentWeek))) {
            return;
        }
        if (!states[2].equals(String.valueOf(switchState))) {
            return;
        }

        Log.e("states", "program states = " + mProgramState);
        // Replies with any other length are dropped before programData or the saved copy change.
        if (states.length == 12 || states.length == 16 || states.length == 13) {
            programData = mProgramState;
            saveProgram(view.getDeviceId(), currentWeek, mProgramState);
        } else {
            return;
        }

        // The layout and slot arrays are chosen before parseTimes and parseTemperatures run.
        applyProgramState(states);
        selectSlotArrays();

        parseTimes(mProgramState);
        parseTemperatures(mProgramState);
        restoreFromTimes();
        saveSnapshot();
        // handleDeviceType runs before handleOperatingFlag, because the latter reads the
        // deviceType stored here.
        handleDeviceType(states[0]);
        setPowerState(states[1]);
        handleSwitchState(String.valueOf(switchState));
        handleOperatingFlag(states[3]);
        showCurrentTemp();

        // selectedIndex must lie inside the active layout, so 0 to 3 when four slots are in use.
        showHourPicker(hourValues[selectedIndex]);
        showMinutePicker(minuteValues[selectedIndex]);

        refreshSelection();

    }

}
