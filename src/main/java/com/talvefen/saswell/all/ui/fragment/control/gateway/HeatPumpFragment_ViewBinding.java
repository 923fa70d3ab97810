/*
 * Binds HeatPumpFragment's sixteen view fields and eight click handlers to views found in the
 * inflated layout. It implements Unbinder directly, so nothing is bound or released by a
 * superclass. The constructor assigns every field by id and then wires each clickable view to a
 * debounced listener that calls target.onClick, so a single method on the fragment handles all
 * eight clicks and must tell them apart by view id. unbind clears every field, removes every
 * listener and drops the target, and it can run only once.
 */
package com.talvefen.saswell.all.ui.fragment.control.gateway;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.saswell.thermostat.R;

public class HeatPumpFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment between construction and unbind; null afterwards, which the guard in
     * unbind checks.
     */
    private HeatPumpFragment target;

    /**
     * The eight clickable views are stored only so unbind can remove their listeners. None of them
     * is assigned to a field on the fragment.
     */
    private View titleBackView;

    private View cancelSettingView;

    private View confirmSettingView;

    private View closeView;

    private View openView;

    private View heatView;

    private View coolView;

    private View heatCoolView;

    /**
     * Every view is required. A missing id or a wrong type makes ButterKnife throw during
     * construction, before any listener is set.
     */
    public HeatPumpFragment_ViewBinding(final HeatPumpFragment target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llSubTitle = Utils.findRequiredViewAsType(source, R.id.ll_sub_title, "field 'llSubTitle'", LinearLayout.class);
        target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_heat_pump_list, "field 'rvListView'", RecyclerView.class);
        // Despite its name, rvSetting holds the RelativeLayout with id rl_heat_pump_setting, not a
        // RecyclerView.
        target.rvSetting = Utils.findRequiredViewAsType(source, R.id.rl_heat_pump_setting, "field 'rvSetting'", RelativeLayout.class);
        target.llBarSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting_bar_style, "field 'llBarSetting'", LinearLayout.class);
        target.llHeatAndCool = Utils.findRequiredViewAsType(source, R.id.ll_heat_and_cool, "field 'llHeatAndCool'", LinearLayout.class);
        target.llSwitchSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting_swtich_style, "field 'llSwitchSetting'", LinearLayout.class);
        target.llModeSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting_mode_style, "field 'llModeSetting'", LinearLayout.class);
        // The seek bar and tvBarValue are bound together, so the fragment can show the bar's value
        // in the text view next to it.
        target.barSetValue = Utils.findRequiredViewAsType(source, R.id.bar_set_value, "field 'barSetValue'", SeekBar.class);
        target.tvBarValue = Utils.findRequiredViewAsType(source, R.id.tv_bar_value, "field 'tvBarValue'", TextView.class);
        // The open, close, heat, cool and heat-and-cool image views are display-only here. The
        // matching clickable views are the separate tv_* ids wired further down.
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivOpen'", ImageView.class);
        target.ivHeatAndCool = Utils.findRequiredViewAsType(source, R.id.iv_heat_cool_open, "field 'ivHeatAndCool'", ImageView.class);
        target.ivHeat = Utils.findRequiredViewAsType(source, R.id.iv_heat, "field 'ivHeat'", ImageView.class);
        target.ivCool = Utils.findRequiredViewAsType(source, R.id.iv_cool, "field 'ivCool'", ImageView.class);
        target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_heat_pump_setting_title, "field 'tvSetting'", TextView.class);
        // The back arrow in the title shares the fragment's onClick with all the other buttons.
        titleBackView = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
        titleBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The cancel and confirm buttons get separate listeners, but both call the same onClick,
        // which must branch on the view id.
        cancelSettingView = Utils.findRequiredView(source, R.id.btn_cancel_setting, "method 'onClick'");
        cancelSettingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        confirmSettingView = Utils.findRequiredView(source, R.id.btn_confirm_setting, "method 'onClick'");
        confirmSettingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The close and open labels are wired separately from the ivClose and ivOpen images, so
        // only taps on the labels reach onClick.
        closeView = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        openView = Utils.findRequiredView(source, R.id.tv_open, "method 'onClick'");
        openView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The heat, cool and heat-cool labels each call onClick, and the debounce makes a quick
        // second tap on any of them be ignored.
        heatView = Utils.findRequiredView(source, R.id.tv_heat, "method 'onClick'");
        heatView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        coolView = Utils.findRequiredView(source, R.id.tv_cool, "method 'onClick'");
        coolView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        heatCoolView = Utils.findRequiredView(source, R.id.tv_heat_cool, "method 'onClick'");
        heatCoolView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading and clearing the target before touching any view makes a second unbind throw
        // without changing anything.
        HeatPumpFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are set to null in the same order they were assigned, so the fragment holds
        // no views after unbind.
        target.tvTitle = null;
        target.llSubTitle = null;
        target.rvListView = null;
        target.rvSetting = null;
        target.llBarSetting = null;
        target.llHeatAndCool = null;
        target.llSwitchSetting = null;
        target.llModeSetting = null;
        target.barSetValue = null;
        target.tvBarValue = null;
        target.ivClose = null;
        target.ivOpen = null;
        target.ivHeatAndCool = null;
        target.ivHeat = null;
        target.ivCool = null;
        target.tvSetting = null;

        // Each listener is removed before its field is cleared, because the field is the only
        // reference this class has to the view.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        cancelSettingView.setOnClickListener(null);
        cancelSettingView = null;
        confirmSettingView.setOnClickListener(null);
        confirmSettingView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        openView.setOnClickListener(null);
        openView = null;
        heatView.setOnClickListener(null);
        heatView = null;
        coolView.setOnClickListener(null);
        coolView = null;
        heatCoolView.setOnClickListener(null);
        // Unlike the ventilator binding, there is no superclass here, so unbind ends after
        // clearing its own references.
        heatCoolView = null;
    }
}
