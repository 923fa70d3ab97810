/*
 * Connects IntelligentGatewayThermostatControlFragment to its layout. Each field is looked up by
 * id and assigned, and every id in CLICKS gets a listener that forwards the tapped view to the
 * fragment's onClick. The binding keeps the target and the listened-to views, so unbind can undo
 * exactly what the constructor did. It clears its own part before the base binding clears its
 * part.
 */
package com.talvefen.saswell.all.ui.fragment.control.gateway;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.ui.fragment.control.base.BaseControlFragment_ViewBinding;
import com.talvefen.saswell.all.ui.view.CirqueProgressControlView;

/**
 * Binds IntelligentGatewayThermostatControlFragment's own views and clicks. super binds the base
 * fields before these.
 */
public class IntelligentGatewayThermostatControlFragment_ViewBinding extends BaseControlFragment_ViewBinding {
    /**
     * A view listed here is found again by id in the loop even when a field already holds it, as
     * with antifreeze or ll_program, so that view carries both.
     */
    private static final int[] CLICKS = {R.id.ll_program, R.id.ll_temp, R.id.ll_setting, R.id.ll_histroy,
            R.id.antifreeze, R.id.waterproof_Scale, R.id.temp_calibration, R.id.temp_limits, R.id.backlight_set,
            R.id.humidifier_calibration, R.id.ll_thermostat_humidifier};

    /**
     * Non-null from construction until unbind, which uses null to detect a second unbind.
     */
    private IntelligentGatewayThermostatControlFragment target;

    /**
     * Indexed like CLICKS, so clickViews[i] is the view for CLICKS[i].
     */
    private final View[] clickViews = new View[CLICKS.length];

    public IntelligentGatewayThermostatControlFragment_ViewBinding(final IntelligentGatewayThermostatControlFragment target, View source) {
        // The base binding assigns its fields first, and throws before any of these if one of its
        // views is missing.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the field through the given
        // text, when the id is absent or its view is of another type. The field plumbing holds the
        // ll_hide_setting view.
        target.plumbing = Utils.findRequiredViewAsType(source, R.id.ll_hide_setting, "field 'plumbing'", LinearLayout.class);
        target.antifreeze = Utils.findRequiredViewAsType(source, R.id.antifreeze, "field 'antifreeze'", LinearLayout.class);
        target.waterproofScale = Utils.findRequiredViewAsType(source, R.id.waterproof_Scale, "field 'waterproofScale'", LinearLayout.class);
        target.antifreezeText = Utils.findRequiredViewAsType(source, R.id.antifreeze_text, "field 'antifreezeText'", TextView.class);
        target.waterproofScaleText = Utils.findRequiredViewAsType(source, R.id.waterproof_Scale_text, "field 'waterproofScaleText'", TextView.class);
        target.tempCalibration = Utils.findRequiredViewAsType(source, R.id.temp_calibration, "field 'tempCalibration'", LinearLayout.class);
        target.tempCalibrationText = Utils.findRequiredViewAsType(source, R.id.temp_calibration_text, "field 'tempCalibrationText'", TextView.class);
        target.tempLimits = Utils.findRequiredViewAsType(source, R.id.temp_limits, "field 'tempLimits'", LinearLayout.class);
        target.tvTempLimitText = Utils.findRequiredViewAsType(source, R.id.temp_limits_text, "field 'tvTempLimitText'", TextView.class);
        target.backlightSet = Utils.findRequiredViewAsType(source, R.id.backlight_set, "field 'backlightSet'", LinearLayout.class);
        target.backlightSetText = Utils.findRequiredViewAsType(source, R.id.backlight_set_text, "field 'backlightSetText'", TextView.class);
        target.llProgram = Utils.findRequiredViewAsType(source, R.id.ll_program, "field 'llProgram'", LinearLayout.class);
        target.llTemp = Utils.findRequiredViewAsType(source, R.id.ll_temp, "field 'llTemp'", LinearLayout.class);
        target.llSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
        // The field llHistory takes the id ll_histroy as it is spelled in R.
        target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_histroy, "field 'llHistory'", LinearLayout.class);
        target.ccv = Utils.findRequiredViewAsType(source, R.id.ccv, "field 'ccv'", CirqueProgressControlView.class);
        target.flSlideSwitch = Utils.findRequiredViewAsType(source, R.id.fl_slide_switch, "field 'flSlideSwitch'", FrameLayout.class);
        target.settingTv = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'settingTv'", TextView.class);
        target.ivLowPowerWarning = Utils.findRequiredViewAsType(source, R.id.iv_low_power_warning, "field 'ivLowPowerWarning'", ImageView.class);
        target.llSubSettingHeating = Utils.findRequiredViewAsType(source, R.id.ll_sub_setting_heating, "field 'llSubSettingHeating'", LinearLayout.class);
        target.llHumidifierCalibration = Utils.findRequiredViewAsType(source, R.id.humidifier_calibration, "field 'llHumidifierCalibration'", LinearLayout.class);
        target.tvHumidifierCalibrationText = Utils.findRequiredViewAsType(source, R.id.humidifier_calibration_text, "field 'tvHumidifierCalibrationText'", TextView.class);
        target.tvCurrentHumidifier = Utils.findRequiredViewAsType(source, R.id.tv_current_humidifier, "field 'tvCurrentHumidifier'", TextView.class);
        target.tvTargetTemperature = Utils.findRequiredViewAsType(source, R.id.tv_target_temperature, "field 'tvTargetTemperature'", TextView.class);
        target.ivTargetUnit = Utils.findRequiredViewAsType(source, R.id.iv_temperature_unit, "field 'ivTargetUnit'", ImageView.class);
        target.llHumidifier = Utils.findRequiredViewAsType(source, R.id.ll_thermostat_humidifier, "field 'llHumidifier'", LinearLayout.class);
        target.ivHumidifierStatus = Utils.findRequiredViewAsType(source, R.id.iv_humidifier_status, "field 'ivHumidifierStatus'", ImageView.class);
        target.tvHumidifierStatus = Utils.findRequiredViewAsType(source, R.id.tv_humidifier_status, "field 'tvHumidifierStatus'", TextView.class);
        target.llHumidifierLayout = Utils.findRequiredViewAsType(source, R.id.ll_humidifier_state, "field 'llHumidifierLayout'", LinearLayout.class);
        // Every id in CLICKS must be in the layout; a missing one throws before the later
        // listeners are set.
        for (int i = 0; i < CLICKS.length; i++) {
            clickViews[i] = Utils.findRequiredView(source, CLICKS[i], "method 'onClick'");
            // DebouncingOnClickListener lets one click through and drops further clicks until the
            // main thread re-enables it, so a fast double tap reaches onClick once.
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // target here is the final constructor parameter, not the field, so the
                    // listener keeps calling the fragment until unbind removes it.
                    target.onClick(v);
                }
            });
        }
    }

    @Override
    public void unbind() {
        IntelligentGatewayThermostatControlFragment target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment outlive its views without holding on to them.
        target.plumbing = null;
        target.antifreeze = null;
        target.waterproofScale = null;
        target.antifreezeText = null;
        target.waterproofScaleText = null;
        target.tempCalibration = null;
        target.tempCalibrationText = null;
        target.tempLimits = null;
        target.tvTempLimitText = null;
        target.backlightSet = null;
        target.backlightSetText = null;
        target.llProgram = null;
        target.llTemp = null;
        target.llSetting = null;
        target.llHistory = null;
        target.ccv = null;
        target.flSlideSwitch = null;
        target.settingTv = null;
        target.ivLowPowerWarning = null;
        target.llSubSettingHeating = null;
        target.llHumidifierCalibration = null;
        target.tvHumidifierCalibrationText = null;
        target.tvCurrentHumidifier = null;
        target.tvTargetTemperature = null;
        target.ivTargetUnit = null;
        target.llHumidifier = null;
        target.ivHumidifierStatus = null;
        target.tvHumidifierStatus = null;
        target.llHumidifierLayout = null;
        for (int i = 0; i < clickViews.length; i++) {
            // Removing the listener drops the view's reference to this anonymous listener, and
            // through it to the fragment.
            clickViews[i].setOnClickListener(null);
            clickViews[i] = null;
        }

        // The base fields are cleared last, reversing the constructor's order.
        super.unbind();
    }
}
