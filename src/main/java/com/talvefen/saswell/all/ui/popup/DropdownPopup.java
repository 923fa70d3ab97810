/*
 * Turns a tap on the list into one callback method, and lets the caller set the highlight from the
 * device's current mode or fan state. Any type other than 1 gets the fan list. A tap neither moves
 * the highlight nor closes the popup; the caller does both.
 */
package com.talvefen.saswell.all.ui.popup;

import android.app.Activity;
import android.widget.TextView;

import com.saswell.thermostat.R;

import util.ResourceUtil;

/**
 * Drop-down list: type 1 lists the modes off, heat, cool and auto; type 2 the fan speeds high and
 * low. A tap calls the callback of the popup's type; the select methods move the highlight.
 */
public class DropdownPopup extends BasePopup<DropdownPopup.ModePopupCallback, DropdownPopup.FanPopupCallback> {

    private TextView[] rows;

    public DropdownPopup(Activity context, int type, int w, int h) {
        super(context, type, w, h);
    }

    @Override
    protected void initViews() {
        if (type == 1) {
            rows = buildRows(ResourceUtil.getString(R.string.popup_mode_off), ResourceUtil.getString(R.string.popup_mode_heat),
                    ResourceUtil.getString(R.string.popup_mode_cool), ResourceUtil.getString(R.string.popup_mode_auto));
        } else {
            rows = buildRows(ResourceUtil.getString(R.string.popup_fan_high), ResourceUtil.getString(R.string.popup_fan_low));
        }
    }

    @Override
    protected void onRowClick(int index) {
        // With no mode listener, a tap on the mode list is ignored. The fan branch below runs only
        // when type is not 1.
        if (type == 1) {
            if (modeCallback == null) return;
            switch (index) {
                case 0:
                    modeCallback.onModeOff();
                    break;
                case 1:
                    modeCallback.onModeHeat();
                    break;
                case 2:
                    modeCallback.onModeCool();
                    break;
                case 3:
                    modeCallback.onModeAuto();
                    break;
            }
        } else if (fanCallback != null) {
            // Row 0 is high; every other index, which means row 1, is low.
            if (index == 0) {
                fanCallback.onFanHigh();
            } else {
                fanCallback.onFanLow();
            }
        }
    }

    /**
     * Highlights the mode of a numeric system-mode code: 0 off, 1 heat, 2 cool, 3 or 4 auto; any
     * other number clears the highlight.
     */
    public void setSelectedValue(String value) {
        // " 2 " trims to 2 and highlights cool. A null value throws NullPointerException and a
        // non-numeric one throws NumberFormatException; in both cases the highlight is left
        // unchanged.
        int code = Integer.parseInt(value.trim());
        selectRow(rows, code == 4 ? 3 : code);
    }

    public void selectModeOff() {
        selectRow(rows, 0);
    }

    public void selectModeHeat() {
        selectRow(rows, 1);
    }

    public void selectModeCool() {
        selectRow(rows, 2);
    }

    public void selectModeAuto() {
        selectRow(rows, 3);
    }

    /**
     * Fan rows reuse indexes 0 and 1, so on the mode list this highlights off, and on the fan list
     * high.
     */
    public void selectFanHigh() {
        selectRow(rows, 0);
    }

    public void selectFanLow() {
        selectRow(rows, 1);
    }

    public interface ModePopupCallback extends BasePopup.BaseModeListener {
        void onModeOff();

        void onModeHeat();

        void onModeCool();

        void onModeAuto();
    }

    public interface FanPopupCallback extends BasePopup.PopupCallback {
        void onFanHigh();

        void onFanLow();
    }
}
