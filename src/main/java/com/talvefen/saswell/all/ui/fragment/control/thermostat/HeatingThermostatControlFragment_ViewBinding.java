/*
 * Connects HeatingThermostatControlFragment to its inflated views with ButterKnife. It fills the
 * sub-setting row field and attaches debounced click listeners to the history, program and setting
 * rows, each calling the fragment's onClick. unbind clears the field and listeners and then runs
 * the base cleanup; it may run only once.
 */
package com.talvefen.saswell.all.ui.fragment.control.thermostat;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.ui.fragment.control.base.BaseControlFragment_ViewBinding;

public class HeatingThermostatControlFragment_ViewBinding extends BaseControlFragment_ViewBinding {
    private HeatingThermostatControlFragment target;

    private View historyView;
    private View programView;
    private View settingView;

    public HeatingThermostatControlFragment_ViewBinding(final HeatingThermostatControlFragment target, View source) {
        // The base binding is built first, so its views are bound before this class's views.
        super(target, source);

        this.target = target;

        target.llSubSettingHeating = Utils.findRequiredViewAsType(source, R.id.ll_sub_setting_heating, "field 'llSubSettingHeating'", LinearLayout.class);

        // Each row is required, so a missing id throws IllegalStateException during binding. The
        // references are kept only so unbind can detach the listeners.
        historyView = Utils.findRequiredView(source, R.id.ll_histroy, "method 'onClick'");
        historyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        programView = Utils.findRequiredView(source, R.id.ll_program, "method 'onClick'");
        programView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // This listener also calls target.onClick, which handles only the history and program ids
        // after its base call.
        settingView = Utils.findRequiredView(source, R.id.ll_setting, "method 'onClick'");
        settingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling the target first makes a second unbind throw "Bindings already cleared.".
        HeatingThermostatControlFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llSubSettingHeating = null;

        historyView.setOnClickListener(null);
        historyView = null;

        programView.setOnClickListener(null);
        programView = null;

        settingView.setOnClickListener(null);
        settingView = null;

        // The base cleanup runs last, after this class's row listeners are removed.
        super.unbind();
    }
}
