/*
 * Builds one of two four-row lists by type and routes each tap to the matching method of the
 * listener registered for that type; other types build no rows here. Listeners go through the base
 * setCallback overloads, so a mode listener lands in modeCallback and a fan listener in
 * fanCallback, and both may be set at once. Taps never dismiss the popup or move the highlight;
 * the caller does that through the highlight methods.
 */
package com.talvefen.saswell.all.ui.popup;

import android.app.Activity;
import android.widget.TextView;

import com.saswell.thermostat.R;

import util.ResourceUtil;

/**
 * Drop-down list: type 1 lists the modes heat, cool, fan only and auto; type 2 the fan speeds
 * low, medium, high and auto. A tap calls the listener of the popup's type; the highlight methods
 * move the highlight.
 */
public class OptionPopup extends BasePopup<OptionPopup.ModeOptionListener, OptionPopup.FanOptionListener> {

    /**
     * Protected so MultiOptionPopup can fill it with its own list. It is assigned from initViews
     * during the base constructor, hence no initializer.
     */
    protected TextView[] rows;

    public OptionPopup(Activity context, int type, int w, int h) {
        super(context, type, w, h);
    }

    @Override
    protected void initViews() {
        if (type == 1) {
            rows = buildRows(ResourceUtil.getString(R.string.popup_mode_heat), ResourceUtil.getString(R.string.popup_mode_cool),
                    ResourceUtil.getString(R.string.popup_mode_fan_only), ResourceUtil.getString(R.string.popup_mode_auto));
        } else if (type == 2) {
            rows = buildRows(ResourceUtil.getString(R.string.popup_fan_low), ResourceUtil.getString(R.string.popup_fan_medium),
                    ResourceUtil.getString(R.string.popup_fan_high), ResourceUtil.getString(R.string.popup_fan_auto));
        }
    }

    /**
     * The parameter type picks the setCallback overload; this one fills modeCallback and listener.
     */
    public void setOptionListener(ModeOptionListener listener) {
        setCallback(listener);
    }

    /**
     * This one fills fanCallback only.
     */
    public void setOptionListener(FanOptionListener listener) {
        setCallback(listener);
    }

    @Override
    protected void onRowClick(int index) {
        // Both the type and the matching listener must hold, so a mode list with only a fan
        // listener set ignores taps.
        if (type == 1 && modeCallback != null) {
            switch (index) {
                case 0:
                    modeCallback.onHeatSelected();
                    break;
                case 1:
                    modeCallback.onCoolSelected();
                    break;
                case 2:
                    modeCallback.onFanOnlySelected();
                    break;
                case 3:
                    modeCallback.onAutoSelected();
                    break;
            }
        } else if (type == 2 && fanCallback != null) {
            // Example: row 2 on the fan list calls onHighSelected, and row 3 calls the fan
            // listener's onAutoSelected, not the mode one.
            switch (index) {
                case 0:
                    fanCallback.onLowSelected();
                    break;
                case 1:
                    fanCallback.onMediumSelected();
                    break;
                case 2:
                    fanCallback.onHighSelected();
                    break;
                case 3:
                    fanCallback.onAutoSelected();
                    break;
            }
        }
    }

    public void highlightHeat() {
        selectRow(rows, 0);
    }

    public void highlightCool() {
        selectRow(rows, 1);
    }

    /**
     * The third mode row (fan only).
     */
    public void highlightFanOnly() {
        selectRow(rows, 2);
    }

    public void highlightAuto() {
        selectRow(rows, 3);
    }

    /**
     * Fan highlights share indexes with the mode ones and are not checked against type; on the
     * mode list this highlights heat.
     */
    public void highlightFanLow() {
        selectRow(rows, 0);
    }

    public void highlightFanMedium() {
        selectRow(rows, 1);
    }

    public void highlightFanHigh() {
        selectRow(rows, 2);
    }

    public void highlightFanAuto() {
        selectRow(rows, 3);
    }

    public interface ModeOptionListener extends BasePopup.BaseModeListener {
        void onHeatSelected();

        void onCoolSelected();

        void onFanOnlySelected();

        void onAutoSelected();
    }

    public interface FanOptionListener extends BasePopup.PopupCallback {
        void onLowSelected();

        void onMediumSelected();

        void onHighSelected();

        void onAutoSelected();
    }
}
