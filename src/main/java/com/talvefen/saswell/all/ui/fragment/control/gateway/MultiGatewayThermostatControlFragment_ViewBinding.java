/*
 * Connects MultiGatewayThermostatControlFragment to its settings panel and bottom dialog. The
 * constructor finds and assigns each view field, then sets a debounced listener on every id in
 * CLICKS that hands the tapped view to the fragment's onClick. unbind clears the same fields and
 * listeners and then lets the base binding clear its own. A binding therefore serves one bind and
 * unbind cycle only.
 */
package com.talvefen.saswell.all.ui.fragment.control.gateway;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.ui.fragment.control.base.BaseControlFragment_ViewBinding;

/**
 * Binds MultiGatewayThermostatControlFragment's settings panel, its bottom dialog and their
 * clicks. super binds the base fields before these.
 */
public class MultiGatewayThermostatControlFragment_ViewBinding extends BaseControlFragment_ViewBinding {
    /**
     * Ids that are also fields, such as iv_title_setting or ll_enable_cal, are looked up a second
     * time in the loop; one view then carries both a field and a listener.
     */
    private static final int[] CLICKS = {R.id.iv_title_setting, R.id.btn_confirm_setting, R.id.btn_cancel_setting,
            R.id.antifreeze, R.id.waterproof_Scale, R.id.humidifier_calibration, R.id.temp_calibration,
            R.id.temp_limits, R.id.tv_set_open, R.id.tv_set_close, R.id.ll_enable_cal, R.id.ll_enable_cal_value,
            R.id.iv_value_add, R.id.iv_value_less};

    /**
     * Set by the constructor and nulled by unbind; null marks a binding already cleared.
     */
    private MultiGatewayThermostatControlFragment target;

    /**
     * Same length and order as CLICKS, so unbind can remove each listener it set.
     */
    private final View[] clickViews = new View[CLICKS.length];

    public MultiGatewayThermostatControlFragment_ViewBinding(final MultiGatewayThermostatControlFragment target, View source) {
        // Base fields are bound before these, so a missing base view throws before this class
        // looks up any of its own.
        super(target, source);

        this.target = target;

        // Each lookup throws IllegalStateException, naming the field, if the id is missing from
        // source or its view is of another class.
        target.rlHideSetting = Utils.findRequiredViewAsType(source, R.id.rl_hide_setting, "field 'rlHideSetting'", RelativeLayout.class);
        target.llHideSetting = Utils.findRequiredViewAsType(source, R.id.ll_hide_setting, "field 'llHideSetting'", LinearLayout.class);
        target.llStyleValue = Utils.findRequiredViewAsType(source, R.id.ll_style_value, "field 'llStyleValue'", LinearLayout.class);
        target.llStyleSwitch = Utils.findRequiredViewAsType(source, R.id.ll_style_switch, "field 'llStyleSwitch'", LinearLayout.class);
        target.llStyleLimit = Utils.findRequiredViewAsType(source, R.id.ll_style_limit, "field 'llStyleLimit'", LinearLayout.class);
        target.llStyleBar = Utils.findRequiredViewAsType(source, R.id.ll_style_bar, "field 'llStyleBar'", LinearLayout.class);
        target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivOpen'", ImageView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.tvCorValue = Utils.findRequiredViewAsType(source, R.id.tv_cor_value, "field 'tvCorValue'", TextView.class);
        target.tvBarValue = Utils.findRequiredViewAsType(source, R.id.tv_bar_value, "field 'tvBarValue'", TextView.class);
        target.sbValue = Utils.findRequiredViewAsType(source, R.id.sb_value, "field 'sbValue'", SeekBar.class);
        // The two pickers are NumberPickerView from the numberpickerview library, not the app's
        // own PickerView.
        target.minPickerView = Utils.findRequiredViewAsType(source, R.id.picker_min, "field 'minPickerView'", NumberPickerView.class);
        target.maxPickerView = Utils.findRequiredViewAsType(source, R.id.picker_max, "field 'maxPickerView'", NumberPickerView.class);
        target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_title_setting, "field 'ivSetting'", ImageView.class);
        target.ivAntifreeze = Utils.findRequiredViewAsType(source, R.id.iv_antifreeze, "field 'ivAntifreeze'", ImageView.class);
        target.ivWaterproof = Utils.findRequiredViewAsType(source, R.id.iv_waterproof, "field 'ivWaterproof'", ImageView.class);
        target.ivHuCalibration = Utils.findRequiredViewAsType(source, R.id.iv_hu_calibration, "field 'ivHuCalibration'", ImageView.class);
        target.ivTempCal = Utils.findRequiredViewAsType(source, R.id.iv_temp_cal, "field 'ivTempCal'", ImageView.class);
        target.ivTempLimits = Utils.findRequiredViewAsType(source, R.id.iv_temp_limits, "field 'ivTempLimits'", ImageView.class);
        // backlight_set is bound as a field only; it is not in CLICKS, so this binding sets no
        // listener on it.
        target.llBacklightSetting = Utils.findRequiredViewAsType(source, R.id.backlight_set, "field 'llBacklightSetting'", LinearLayout.class);
        target.llHumidifierCal = Utils.findRequiredViewAsType(source, R.id.humidifier_calibration, "field 'llHumidifierCal'", LinearLayout.class);
        target.llEnableCal = Utils.findRequiredViewAsType(source, R.id.ll_enable_cal, "field 'llEnableCal'", LinearLayout.class);
        target.llEnableCalValue = Utils.findRequiredViewAsType(source, R.id.ll_enable_cal_value, "field 'llEnableCalValue'", LinearLayout.class);
        target.tvEnableCalValue = Utils.findRequiredViewAsType(source, R.id.tv_enable_cal_value, "field 'tvEnableCalValue'", TextView.class);
        target.tvCalValue = Utils.findRequiredViewAsType(source, R.id.tv_cal_value, "field 'tvCalValue'", TextView.class);
        target.tvAntifreezeValue = Utils.findRequiredViewAsType(source, R.id.antifreeze_text, "field 'tvAntifreezeValue'", TextView.class);
        target.tvScaleValue = Utils.findRequiredViewAsType(source, R.id.waterproof_Scale_text, "field 'tvScaleValue'", TextView.class);
        target.tvHuCalValue = Utils.findRequiredViewAsType(source, R.id.humidifier_calibration_text, "field 'tvHuCalValue'", TextView.class);
        target.tvTempCalValue = Utils.findRequiredViewAsType(source, R.id.temp_calibration_text, "field 'tvTempCalValue'", TextView.class);
        target.tvTempLimitValue = Utils.findRequiredViewAsType(source, R.id.temp_limits_text, "field 'tvTempLimitValue'", TextView.class);
        // findRequiredView returns a plain View, so vTitleBottom is assigned without a type check.
        target.vTitleBottom = Utils.findRequiredView(source, R.id.v_title_bottom, "field 'vTitleBottom'");
        target.llSubContainer = Utils.findRequiredViewAsType(source, R.id.ll_sub_container, "field 'llSubContainer'", LinearLayout.class);
        // Listeners are set only after every field is assigned, so a missing field throws before
        // any click can reach the fragment.
        for (int i = 0; i < CLICKS.length; i++) {
            clickViews[i] = Utils.findRequiredView(source, CLICKS[i], "method 'onClick'");
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // The listener captures the constructor's target parameter, so it keeps
                    // calling the fragment until unbind clears it.
                    target.onClick(v);
                }
            });
        }
    }

    @Override
    public void unbind() {
        MultiGatewayThermostatControlFragment target = this.target;
        // Calling unbind twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views are, so even a failure below leaves the binding
        // marked as cleared.
        this.target = null;

        target.rlHideSetting = null;
        target.llHideSetting = null;
        target.llStyleValue = null;
        target.llStyleSwitch = null;
        target.llStyleLimit = null;
        target.llStyleBar = null;
        target.ivOpen = null;
        target.ivClose = null;
        target.tvCorValue = null;
        target.tvBarValue = null;
        target.sbValue = null;
        target.minPickerView = null;
        target.maxPickerView = null;
        target.ivSetting = null;
        target.ivAntifreeze = null;
        target.ivWaterproof = null;
        target.ivHuCalibration = null;
        target.ivTempCal = null;
        target.ivTempLimits = null;
        target.llBacklightSetting = null;
        target.llHumidifierCal = null;
        target.llEnableCal = null;
        target.llEnableCalValue = null;
        target.tvEnableCalValue = null;
        target.tvCalValue = null;
        target.tvAntifreezeValue = null;
        target.tvScaleValue = null;
        target.tvHuCalValue = null;
        target.tvTempCalValue = null;
        target.tvTempLimitValue = null;
        target.vTitleBottom = null;
        target.llSubContainer = null;
        // Every listener set in the constructor is removed, so no view keeps a reference to the
        // fragment through this binding.
        for (int i = 0; i < clickViews.length; i++) {
            clickViews[i].setOnClickListener(null);
            clickViews[i] = null;
        }

        // The base binding runs its unbind after this class's fields are cleared.
        super.unbind();
    }
}
