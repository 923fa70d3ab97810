/*
 * Five number pickers hold the year from 2000 to 2099, the month from 1 to 12, the day, the hour
 * from 0 to 23 and the minute from 0 to 59. A change to year or month recomputes the month's
 * length and caps the day picker. showAtLocation reloads all five pickers from the current time
 * and fixes the day range before it sets the day. Cancel closes without a callback; OK builds the
 * ProgramTime from the five picker values, with the month counted from 1.
 */
package com.talvefen.saswell.all.ui.popup;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.saswell.thermostat.R;

import java.util.Calendar;

import timer.ProgramTime;
import util.ResourceUtil;

/**
 * Picks a date and a time (year, month, day, hour, minute), starting from the phone's clock each
 * time it is shown. OK hands them to the listener as a ProgramTime and closes the popup.
 */
public class TimeSettingPopup extends BasePopup<BasePopup.BaseModeListener, Object> {

    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;
    private TimeSettingListener timeListener;

    public TimeSettingPopup(Activity context, int w, int h) {
        super(context, 0, w, h);
    }

    @Override
    protected void initViews() {
        int pad = ResourceUtil.dpToPx(16.0F);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        container.setPadding(pad, pad, pad, pad);
        contentView = container;

        TextView titleView = new TextView(context);
        titleView.setText(ResourceUtil.getString(R.string.popup_time_title));
        titleView.setTextColor(0xFF333333);
        titleView.setTextSize(18);
        container.addView(titleView);

        // A LinearLayout is horizontal by default, so the five pickers sit side by side in the
        // order year, month, day, hour, minute.
        LinearLayout pickers = new LinearLayout(context);
        yearPicker = addPicker(pickers, 2000, 2099);
        monthPicker = addPicker(pickers, 1, 12);
        dayPicker = addPicker(pickers, 1, 31);
        hourPicker = addPicker(pickers, 0, 23);
        minutePicker = addPicker(pickers, 0, 59);
        container.addView(pickers);
        NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar calendar = Calendar.getInstance();
                // Calendar months count from 0, hence the minus one. The day is set to 1 so that a
                // current day such as 31 cannot roll the date into the next month before the
                // maximum is read.
                calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
                // Example: year 2024 with month 2 gives 29, and 2023 gives 28. NumberPicker lowers
                // a current value that is above the new maximum down to it.
                dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        // Only year and month affect the day count, so the day, hour and minute pickers get no
        // listener.
        yearPicker.setOnValueChangedListener(monthLength);
        monthPicker.setOnValueChangedListener(monthLength);

        Button[] cancelOk = addCancelOk(container);
        Button cancelButton = cancelOk[0];
        Button okButton = cancelOk[1];

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The month goes out as shown, from 1 to 12, and the popup closes whether or not a
                // listener is set.
                if (timeListener != null) {
                    timeListener.onTimeSet(new ProgramTime(yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue(),
                            hourPicker.getValue(), minutePicker.getValue()));
                }
                dismiss();
            }
        });
    }

    private NumberPicker addPicker(LinearLayout parent, int min, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        parent.addView(picker);
        return picker;
    }

    public void setListener(TimeSettingListener listener) {
        timeListener = listener;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        Calendar now = Calendar.getInstance();
        yearPicker.setValue(now.get(Calendar.YEAR));
        // Calendar's 0-based month becomes the picker's 1-based one.
        monthPicker.setValue(now.get(Calendar.MONTH) + 1);
        // The maximum is fixed first because setValue does not fire the change listener, and a day
        // such as 31 must fit the range before it is set.
        dayPicker.setMaxValue(now.getActualMaximum(Calendar.DAY_OF_MONTH));
        dayPicker.setValue(now.get(Calendar.DAY_OF_MONTH));
        hourPicker.setValue(now.get(Calendar.HOUR_OF_DAY));
        minutePicker.setValue(now.get(Calendar.MINUTE));
        // The pickers are loaded before the window shows, so it never opens on values from an
        // earlier showing.
        super.showAtLocation(parent, gravity, x, y);
    }

    public interface TimeSettingListener {
        void onTimeSet(ProgramTime programTime);
    }
}
