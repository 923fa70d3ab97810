/*
 * Binds BaseControlFragment's views from an inflated layout and connects its clickable views to
 * the fragment's onClick. The constructor first lets the superclass bind its own fields, then
 * looks up each required view by id, checks its type and assigns it to the fragment's
 * package-private field. Four views also get a debouncing click listener that forwards to
 * target.onClick. unbind reverses this by clearing the fragment's fields and the listeners, and it
 * can run only once per binding.
 */
package com.talvefen.saswell.all.ui.fragment.control.base;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment_ViewBinding;
import com.talvefen.saswell.all.ui.view.CirqueProgressControlView;
import com.talvefen.saswell.all.ui.view.SlideSwitchView;

public class BaseControlFragment_ViewBinding extends BaseStatusBarFragment_ViewBinding {
    /**
     * Held only until unbind; a null value marks the binding as already cleared.
     */
    private BaseControlFragment target;

    /**
     * Kept, like the other three view fields, so that unbind can remove the click listener from
     * this view.
     */
    private View addView;

    private View minusView;

    private View awayView;

    private View backView;

    public BaseControlFragment_ViewBinding(final BaseControlFragment target, View source) {
        // The superclass binds its own views first, before this class fills the control fields.
        super(target, source);

        this.target = target;

        // Each lookup fails with an exception naming the field from the description string if the
        // layout lacks the id or the view has another type. Every layout used with this fragment
        // must therefore contain all these views.
        target.llHumidifierLayout = Utils.findRequiredViewAsType(source, R.id.ll_humidifier_state, "field 'llHumidifierLayout'", LinearLayout.class);
        target.cbAway = Utils.findRequiredViewAsType(source, R.id.cb_away, "field 'cbAway'", CheckBox.class);
        target.ivAwayMode = Utils.findRequiredViewAsType(source, R.id.iv_away_mode, "field 'ivAwayMode'", ImageView.class);
        target.ivCurrentTempUnit = Utils.findRequiredViewAsType(source, R.id.iv_current_temp_unit, "field 'ivCurrentTempUnit'", ImageView.class);
        target.ivTemperatureUnit = Utils.findRequiredViewAsType(source, R.id.iv_temperature_unit, "field 'ivTemperatureUnit'", ImageView.class);
        target.tvCurrentTemperatureTag = Utils.findRequiredViewAsType(source, R.id.tv_current_temperature_tag, "field 'tvCurrentTemperatureTag'", TextView.class);
        target.tvCurrentTemperature = Utils.findRequiredViewAsType(source, R.id.tv_current_temperature, "field 'tvCurrentTemperature'", TextView.class);
        target.tvTargetTemperatureTag = Utils.findRequiredViewAsType(source, R.id.tv_target_temperature_tag, "field 'tvTargetTemperatureTag'", TextView.class);
        target.tvTargetTemperature = Utils.findRequiredViewAsType(source, R.id.tv_target_temperature, "field 'tvTargetTemperature'", TextView.class);
        View view;
        // For clickable fields the view is found once, cast for the field and then given the
        // listener, so the field and the click source are the same object.
        view = Utils.findRequiredView(source, R.id.iv_temperature_add, "field 'ivTempAdd' and method 'onClick'");
        target.ivTempAdd = Utils.castView(view, R.id.iv_temperature_add, "field 'ivTempAdd'", ImageView.class);
        addView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous debounced click
        // has been re-enabled on the main thread, which filters near-simultaneous taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_temperature_minus, "field 'ivTempMin' and method 'onClick'");
        target.ivTempMin = Utils.castView(view, R.id.iv_temperature_minus, "field 'ivTempMin'", ImageView.class);
        minusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llControl = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'llControl'", LinearLayout.class);
        target.llTempState = Utils.findRequiredViewAsType(source, R.id.ll_temp_state, "field 'llTempState'", LinearLayout.class);
        target.slideSwitchView = Utils.findRequiredViewAsType(source, R.id.slide_switch_view, "field 'slideSwitchView'", SlideSwitchView.class);
        view = Utils.findRequiredView(source, R.id.ll_away, "field 'llAway' and method 'onClick'");
        target.llAway = Utils.castView(view, R.id.ll_away, "field 'llAway'", LinearLayout.class);
        awayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ccv = Utils.findRequiredViewAsType(source, R.id.ccv, "field 'ccv'", CirqueProgressControlView.class);
        target.waterproofScaleText = Utils.findRequiredViewAsType(source, R.id.waterproof_Scale_text, "field 'waterproofScaleText'", TextView.class);
        target.antifreezeText = Utils.findRequiredViewAsType(source, R.id.antifreeze_text, "field 'antifreezeText'", TextView.class);
        target.backlightSetText = Utils.findRequiredViewAsType(source, R.id.backlight_set_text, "field 'backlightSetText'", TextView.class);
        target.tempCalibrationText = Utils.findRequiredViewAsType(source, R.id.temp_calibration_text, "field 'tempCalibrationText'", TextView.class);
        target.tvHumidifierCalibrationText = Utils.findRequiredViewAsType(source, R.id.humidifier_calibration_text, "field 'tvHumidifierCalibrationText'", TextView.class);
        target.tempLimitsText = Utils.findRequiredViewAsType(source, R.id.temp_limits_text, "field 'tempLimitsText'", TextView.class);
        target.waterproofScale = Utils.findRequiredViewAsType(source, R.id.waterproof_Scale, "field 'waterproofScale'", LinearLayout.class);
        target.antifreeze = Utils.findRequiredViewAsType(source, R.id.antifreeze, "field 'antifreeze'", LinearLayout.class);
        target.backlightSet = Utils.findRequiredViewAsType(source, R.id.backlight_set, "field 'backlightSet'", LinearLayout.class);
        target.tempCalibration = Utils.findRequiredViewAsType(source, R.id.temp_calibration, "field 'tempCalibration'", LinearLayout.class);
        target.tempLimits = Utils.findRequiredViewAsType(source, R.id.temp_limits, "field 'tempLimits'", LinearLayout.class);
        // The back button has no field on the fragment; only its click is bound, and
        // BaseControlFragment.onClick passes it to presenter.goBack.
        view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        BaseControlFragment target = this.target;
        // A second unbind fails here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these fields are cleared, the fragment must not touch them, or it gets a
        // NullPointerException.
        target.llHumidifierLayout = null;
        target.cbAway = null;
        target.ivAwayMode = null;
        target.ivCurrentTempUnit = null;
        target.ivTemperatureUnit = null;
        target.tvCurrentTemperatureTag = null;
        target.tvCurrentTemperature = null;
        target.tvTargetTemperatureTag = null;
        target.tvTargetTemperature = null;
        target.ivTempAdd = null;
        target.ivTempMin = null;
        target.llControl = null;
        target.llTempState = null;
        target.slideSwitchView = null;
        target.llAway = null;
        target.ccv = null;
        target.waterproofScaleText = null;
        target.antifreezeText = null;
        target.backlightSetText = null;
        target.tempCalibrationText = null;
        target.tvHumidifierCalibrationText = null;
        target.tempLimitsText = null;
        target.waterproofScale = null;
        target.antifreeze = null;
        target.backlightSet = null;
        target.tempCalibration = null;
        target.tempLimits = null;

        // Removing the listeners stops the views from reaching the fragment through target.
        addView.setOnClickListener(null);
        addView = null;
        minusView.setOnClickListener(null);
        minusView = null;
        awayView.setOnClickListener(null);
        awayView = null;
        backView.setOnClickListener(null);
        backView = null;

        // The superclass clears its own bindings last, the reverse of the constructor order.
        super.unbind();
    }
}
