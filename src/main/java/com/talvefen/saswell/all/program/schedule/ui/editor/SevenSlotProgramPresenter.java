/*
 * Runs a six-slot daily thermostat program editor that keeps integer copies of each slot's start
 * time next to the inherited string hourValues and minuteValues. A model reply is accepted only
 * when its day field matches currentWeek and it has exactly 16 fields; the base class parses it
 * and the times are copied into slotHours and slotMinutes. Each hour or minute edit writes the
 * selected slot, then fixOverlaps, rebalanceSlots and showSlots push later slots at least 15
 * minutes past their predecessor, clamp slots that run past their end time, and redraw all six.
 * The minute picker offers only the quarter-hours that getMinuteLimits allows for the selected
 * slot.
 */
package com.talvefen.saswell.all.program.schedule.ui.editor;

import android.util.Log;

import com.orhanobut.logger.Logger;
import com.saswell.thermostat.R;
import com.talvefen.saswell.all.contract.device.thermostat.program.ThermostatScheduleContract;
import com.talvefen.saswell.all.device.panel.SimpleContract;
import com.talvefen.saswell.all.model.control.device.program.ProgramModelProvider;
import com.talvefen.saswell.all.model.domain.ProgramWeekSelectItemInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.ResourceUtil;
import util.StringUtils;

public class SevenSlotProgramPresenter extends ThermostatScheduleContract.BasePresenter {
    /**
     * Integer mirrors of the slot start times; each accepted reply overwrites them from hourValues
     * and minuteValues.
     */
    private int[] slotHours = {6, 8, 12, 14, 18, 22};
    private int[] slotMinutes = {0, 0, 0, 0, 0, 0};

    /**
     * Per-slot upper limits: resetOverdueSlots compares against endTotalMinutes and writes the
     * same time, as endHours/endMinutes, back into the slot.
     */
    private int[] endHours = {22, 22, 23, 23, 23, 23};
    private int[] endMinutes = {30, 45, 0, 15, 30, 45};
    /**
     * Each entry equals endHours*60+endMinutes, for example 22*60+30 = 1350. The caps rise by
     * exactly 15 minutes from one slot to the next.
     */
    private int[] endTotalMinutes = {1350, 1365, 1380, 1395, 1410, 1425};
    private int[] dayNameResIds = {R.string.monday, R.string.tuesday, R.string.wednesday, R.string.thursday, R.string.friday, R.string.saturday, R.string.sunday};

    // Minute range offered by the picker for the selected slot, in steps of 15
    private Map<String,Integer> getMinuteLimits() {
        Map<String,Integer> limits = new HashMap<>();
        int minMinute;
        int maxMinute;
        // Used only in the branch that follows a previous slot already at or past its cap.
        int selectedStartTime = slotHours[selectedIndex] * 60 + slotMinutes[selectedIndex];
        // In heat state the range is 0–45, except in the cap hour, where it stops at the cap
        // minute. For example, slot 0 at hour 22 gets 0–30, which offers 00, 15 and 30.
        if (switchState == 1) {
            minMinute = 0;
            if (slotHours[selectedIndex] == endHours[selectedIndex])
                maxMinute = endMinutes[selectedIndex];
            else
                maxMinute = 45;
        } else {
            // When the previous slot is still under its cap and shares the selected hour, minutes
            // at or below the previous slot's minute are excluded, e.g. previous at 08:15 gives a
            // minimum of 30.
            if ((slotHours[previousIndex] * 60 + slotMinutes[previousIndex]) < endTotalMinutes[previousIndex]) {
                if (slotHours[selectedIndex] == slotHours[previousIndex]) {
                    minMinute = slotMinutes[previousIndex] + 15;
                    if (slotHours[selectedIndex] == endHours[selectedIndex])
                        maxMinute = endMinutes[selectedIndex];
                    else
                        maxMinute = 45;
                } else {
                    minMinute = 0;
                    if (slotHours[selectedIndex] == endHours[selectedIndex])
                        maxMinute = endMinutes[selectedIndex];
                    else
                        maxMinute = 45;
                }
            } else {
                // If the previous slot is at or past its cap and the selected slot sits exactly on
                // its own cap, the range shrinks to that single minute.
                if (selectedStartTime == endTotalMinutes[selectedIndex]) {
                    minMinute = endMinutes[selectedIndex];
                    maxMinute = endMinutes[selectedIndex];
                } else {
                    minMinute = 0;
                    maxMinute = 45;
                }
            }
        }
        // showMinutePicker reads these two keys back and builds options from minMin to maxMin in
        // steps of 15.
        limits.put("minMin",minMinute);
        limits.put("maxMin",maxMinute);
        return limits;
    }

    /**
     * Acts only when the previous slot's hour is larger. Same-hour overlaps such as 08:30 followed
     * by 08:15 are left to rebalanceSlots. The pass runs left to right, so each slot is compared
     * with its already adjusted predecessor and a push can cascade.
     */
    private void fixOverlaps() {
        for (int i = 1; i < slotHours.length; i++) {
            int previousTime = slotHours[i - 1] * 60 + slotMinutes[i - 1];
            int slotTime = slotHours[i] * 60 + slotMinutes[i];
            if (slotHours[i-1] > slotHours[i]) {
                keepAfterPrevious(previousTime, slotTime, i);
                hourValues[i] = formatTwoDigits(slotHours[i]);
            }

        }
    }

    /**
     * Any slot past its cap is set back to the cap; for example, slot 2 at 23:15 (1395) is above
     * 1380 and becomes 23:00. Both the integer and string copies are updated.
     */
    private void resetOverdueSlots() {
        for (int i = 0; i < 6; i++)
            if ((slotHours[i] * 60 + slotMinutes[i]) > endTotalMinutes[i]) {
                slotHours[i] = endHours[i];
                slotMinutes[i] = endMinutes[i];
                hourValues[i] = formatTwoDigits(slotHours[i]);
                minuteValues[i] = formatTwoDigits(slotMinutes[i]);
                showMinutePicker(minuteValues[i]);
            }
    }

    /**
     * Clamps first and then pushes each slot from 1 to 5 forward past its predecessor. Because
     * each predecessor is at most its cap and caps are 15 apart, a push lands at most on the
     * slot's own cap; for example, 1350 + 15 = 1365.
     */
    private void rebalanceSlots() {
        resetOverdueSlots();
        for (int i = 1; i < 6; i++) {
            int previousTime = slotHours[i - 1] * 60 + slotMinutes[i - 1];
            int slotTime = slotHours[i] * 60 + slotMinutes[i];
            // A slot sitting exactly on its cap is never moved, even if its predecessor is later.
            if (slotHours[i] != endHours[i] || endTotalMinutes[i] != slotTime)
                keepAfterPrevious(previousTime, slotTime, i);
            // The selected slot may have shifted, so its minute picker is rebuilt from the
            // adjusted minute.
            if (selectedIndex == i)
                showMinutePicker(formatTwoDigits(slotMinutes[selectedIndex]));
        }
    }

    /**
     * Writes each slot as "HH:mm" from the string arrays, so those arrays need at least six
     * entries.
     */
    private void showSlots() {
        for (int i = 0; i < 6; i++) {
            switch (i) {
                case 0:
                    view.setPeriodTime1(hourValues[i] + ":" + minuteValues[i]);
                    break;
                case 1:
                    view.setPeriodTime2(hourValues[i] + ":" + minuteValues[i]);
                    break;
                case 2:
                    view.setPeriodTime3(hourValues[i] + ":" + minuteValues[i]);
                    break;
                case 3:
                    view.setPeriodTime4(hourValues[i] + ":" + minuteValues[i]);
                    break;
                case 4:
                    view.setPeriodTime5(hourValues[i] + ":" + minuteValues[i]);
                    break;
                case 5:
                    view.setPeriodTime6(hourValues[i] + ":" + minuteValues[i]);
                    break;
            }
        }

    }

    /**
     * Moves slot index to 15 minutes after previousTime only when it does not already start
     * later. Example: 1425 gives 1440, stored as hour 24, minute 0.
     */
    private void keepAfterPrevious(int previousTime, int slotTime, int index) {
        if (previousTime >= slotTime) {
            int end = (previousTime + 15);
            // For example, a previous slot at 08:15 is 495 minutes; adding 15 gives 510, which is
            // stored as hour 8, minute 30.
            slotHours[index] = end / 60;
            slotMinutes[index] = end % 60;
            hourValues[index] = formatTwoDigits(slotHours[index]);
            minuteValues[index] = formatTwoDigits(slotMinutes[index]);
        }
    }

    public static SevenSlotProgramPresenter newInstance() {
        return new SevenSlotProgramPresenter();
    }

    @Override
    public void onDayButtonChecked(int checkedId) {
        multiWeekValue = "";
        // Each rb_7_x button selects day x and clears the other day checks. Any other id keeps
        // currentWeek but still reloads below.
        switch (checkedId) {
            case R.id.rb_7_1_mode:
                Log.e("周一", "jinalil..........");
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
            default:
                break;
        }
        view.initWeekPopup();
        if (view != null) {
            if (model != null) {
                loadProgram(view.getDeviceId(), currentWeek);
                // lastWeek and the requested program both follow the newly chosen day; saved lets
                // the reply be shown.
                lastWeek = currentWeek;
                model.loadProgram(currentWeek, switchState);

                if (view.isSubmitShown()) {
                    view.hideSubmit();
                }
                saved = true;
            }
        }
    }


    /**
     * The options are always 00–23, and the index is the first hourLabels entry equal to hour. A
     * non-numeric hour throws NumberFormatException.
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

        for (int i = 0; i < 24; i++) {
            if (hourLabels[i].equals(hour)) {
                view.setHourIndex(i);
                break;
            }
        }
    }


    /**
     * Joins day numbers with "-", for example "2-4", then clears all mode and day checks and
     * rechecks only the listed days. An empty list leaves nothing checked.
     */
    @Override
    public void onDaysSelected(List<ProgramWeekSelectItemInfo> days) {
        String weekValue = "";
        for (int i = 0; i < days.size(); i++) {
            Log.e("list", days.get(i).toString());
            weekValue += i < (days.size() - 1) ? (days.get(i).week + "-") : days.get(i).week;
        }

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

        multiWeekValue = weekValue;
        Logger.d("mMultiWeekValue = " + multiWeekValue);
        view.initWeekPopup();

    }

    @Override
    public void showMinutePicker(String min) {
        List<String> minuteValues = new ArrayList<String>();
        int m = Integer.parseInt(min);
        if (m < 0 || m > 60) {
            throw new IllegalArgumentException("picker view min data error.");
        }

        Map<String,Integer> limits = getMinuteLimits();
        int minTimeLimit = limits.get("minMin");
        int maxTimeLimit = limits.get("maxMin");
        for (int i = minTimeLimit; i <= maxTimeLimit; i += 15) {
            minuteValues.add(formatTwoDigits(i));
        }

        view.setMinuteOptions(minuteValues);

        // minuteOptions is scanned from position minMin/15, but the view index is relative to the
        // trimmed list. Example: range 15..45 and "30" gives index 1.
        int minMinuteIndex = (minTimeLimit / 15);
        int maxMinuteIndex = (maxTimeLimit / 15);
        for (int i = minMinuteIndex; i <= maxMinuteIndex; i++) {
            if (minuteOptions[i].equals(min)) {
                view.setMinuteIndex((i - minMinuteIndex));
                break;
            }
        }
    }


    /**
     * The editor is heat-only: switchState is fixed at 1 and the heat/cold tabs are hidden, so
     * getMinuteLimits takes its heat branch while the state stays 1.
     */
    @Override
    public void initialize() {
        super.initialize();
        view.setDay1Checked(true);

        view.showSixPeriods();

        loadProgram(view.getDeviceId(), currentWeek);
        this.multiWeekValue = String.valueOf(currentWeek);
        switchState = 1;
        view.selectHeatTab();

        view.hideHeatColdTabs();
    }

    @Override
    public void setHour(String slot) {
        super.setHour(slot);
        slotHours[selectedIndex] = Integer.parseInt(slot);
        showHourPicker(hourValues[selectedIndex]);
        showMinutePicker(formatTwoDigits(slotMinutes[selectedIndex]));
        this.fixOverlaps();
        this.rebalanceSlots();
        this.showSlots();
    }


    @Override
    public List<ProgramWeekSelectItemInfo> getWeekItems() {
        List<ProgramWeekSelectItemInfo> items = new ArrayList<ProgramWeekSelectItemInfo>();
        for (int i = 1; i <= 7; i++) {
            ProgramWeekSelectItemInfo info = new ProgramWeekSelectItemInfo(String.valueOf(i), ResourceUtil.getString(dayNameResIds[i - 1]), (currentWeek == i));
            items.add(info);
        }
        return items;
    }


    @Override
    public void setMinute(String min) {
        // Unlike setHour, this does not refresh the hour picker, because only the minute changed.
        super.setMinute(min);
        slotMinutes[selectedIndex] = Integer.valueOf(min);
        this.fixOverlaps();
        this.rebalanceSlots();
        this.showSlots();
    }


    @Override
    public void onModeClick() {
        view.showWeekSelectPopup();
    }


    public SimpleContract.SimpleModel getModel() {
        return ProgramModelProvider.getInstance();
    }


    @Override
    protected void onProgramReceived(String programState) {
        if (StringUtils.isEmpty(programState)) {
            return;
        }
        String[] states = programState.split(",");
        if (states.length < 4 || !states[3].equals(String.valueOf(currentWeek))) {
            return;
        }

        Logger.d("program states = " + programState);

        if (states.length == 16) {
            programData = programState;
            saveProgram(view.getDeviceId(), currentWeek, programState);
        } else {
            return;
        }

        parseTimes(programState);
        parseTemperatures(programState);
        restoreFromTimes();
        saveSnapshot();
        // hourValues and minuteValues must hold six numeric strings after parsing, or parseInt
        // throws.
        for (int i = 0; i < 6; i++) {
            slotHours[i] = Integer.parseInt(hourValues[i]);
            slotMinutes[i] = Integer.parseInt(minuteValues[i]);
        }
        setPowerState(states[1]);
        showCurrentTemp();

        // Both pickers are rebuilt for the selected slot from the freshly parsed values.
        showHourPicker(hourValues[selectedIndex]);
        showMinutePicker(minuteValues[selectedIndex]);

        refreshSelection();

    }


}
