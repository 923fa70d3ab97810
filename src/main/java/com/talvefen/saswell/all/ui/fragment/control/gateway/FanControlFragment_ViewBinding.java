/*
 * Binds FanControlFragment's view fields to views in its inflated layout by id and routes clicks
 * on ten views to its onClick. ButterKnife.bind in onViewCreated runs the constructor. The
 * constructor looks up each view and assigns it to the matching fragment field; for a clickable
 * view it also stores the view here and attaches a debouncing listener. unbind, called from
 * onDestroyView, reverses this: it nulls the fragment's fields, detaches each listener and drops
 * the stored views. After that the object is spent, and a second unbind throws.
 */
package com.talvefen.saswell.all.ui.fragment.control.gateway;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.ui.view.SlideSwitchView;

public class FanControlFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind nulls it first so a repeated call is detected.
     */
    private FanControlFragment target;

    /**
     * Views that carry click listeners, kept only so unbind can remove those listeners; plain
     * display views are not stored here.
     */
    private View viewCbFanAuto;
    private View viewIvTitleBack;
    private View viewIvChangeFanStatus;
    private View viewLlSettingOne;
    private View viewLlSettingTwo;
    private View viewBtnCancelSetting;
    private View viewBtnConfirmSetting;
    private View viewLlFanSetting;
    private View viewLlSettingOptimal;
    private View viewLlFanProgram;

    /**
     * Each required lookup throws if the id is missing from source or the view has another type,
     * quoting the field or method text in the message, so layout and fields must agree before the
     * fragment can show.
     */
    public FanControlFragment_ViewBinding(final FanControlFragment target, View source) {
        this.target = target;

        View view;
        // The field llFanSetting is the hidden panel under ll_fan_hide_setting; the clickable
        // toggle row uses the separate id ll_fan_setting further down.
        target.llFanSetting = Utils.findRequiredViewAsType(source, R.id.ll_fan_hide_setting, "field 'llFanSetting'", LinearLayout.class);
        target.llSubTitle = Utils.findRequiredViewAsType(source, R.id.ll_sub_title, "field 'llSubTitle'", LinearLayout.class);
        target.ivStatusOne = Utils.findRequiredViewAsType(source, R.id.fan_status_one, "field 'ivStatusOne'", ImageView.class);
        target.ivStatusTwo = Utils.findRequiredViewAsType(source, R.id.fan_status_two, "field 'ivStatusTwo'", ImageView.class);
        target.ivStatusThree = Utils.findRequiredViewAsType(source, R.id.fan_status_three, "field 'ivStatusThree'", ImageView.class);
        target.ivStatusFour = Utils.findRequiredViewAsType(source, R.id.fan_status_four, "field 'ivStatusFour'", ImageView.class);
        target.ivStatusFive = Utils.findRequiredViewAsType(source, R.id.fan_status_five, "field 'ivStatusFive'", ImageView.class);
        target.ivStatusSix = Utils.findRequiredViewAsType(source, R.id.fan_status_six, "field 'ivStatusSix'", ImageView.class);
        target.rlSetting = Utils.findRequiredViewAsType(source, R.id.rl_fan_setting, "field 'rlSetting'", RelativeLayout.class);
        target.barFanSetBar = Utils.findRequiredViewAsType(source, R.id.bar_set_fan_value, "field 'barFanSetBar'", SeekBar.class);
        target.llSubSetting = Utils.findRequiredViewAsType(source, R.id.ll_sub_setting_991_rch, "field 'llSubSetting'", LinearLayout.class);
        target.tvSettingTitle = Utils.findRequiredViewAsType(source, R.id.tv_fan_setting_title, "field 'tvSettingTitle'", TextView.class);
        target.tvOptimalValue = Utils.findRequiredViewAsType(source, R.id.tv_optimal_value, "field 'tvOptimalValue'", TextView.class);
        target.tvOneSpeedValue = Utils.findRequiredViewAsType(source, R.id.tv_one_speed_value, "field 'tvOneSpeedValue'", TextView.class);
        target.tvTwoSpeedValue = Utils.findRequiredViewAsType(source, R.id.tv_two_speed_value, "field 'tvTwoSpeedValue'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSetting = Utils.findRequiredViewAsType(source, R.id.sub_setting_tv, "field 'tvSetting'", TextView.class);
        target.slideSwitchView = Utils.findRequiredViewAsType(source, R.id.slide_switch_view, "field 'slideSwitchView'", SlideSwitchView.class);
        // cbAway is both a field and a click source, so the view is found once, cast for the field
        // and also kept for its listener.
        view = Utils.findRequiredView(source, R.id.cb_fan_auto, "field 'cbAway' and method 'onClick'");
        target.cbAway = Utils.castView(view, R.id.cb_fan_auto, "field 'cbAway'", CheckBox.class);
        viewCbFanAuto = view;
        // Each listener forwards to target.onClick, which dispatches on the view id; the
        // debouncing base class drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvAway = Utils.findRequiredViewAsType(source, R.id.tv_away, "field 'tvAway'", TextView.class);
        // The back icon and the clickable rows below have no field in the fragment; they exist
        // here only as click sources.
        view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
        viewIvTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_change_fan_status, "method 'onClick'");
        viewIvChangeFanStatus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting_one, "method 'onClick'");
        viewLlSettingOne = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting_two, "method 'onClick'");
        viewLlSettingTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel_setting, "method 'onClick'");
        viewBtnCancelSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm_setting, "method 'onClick'");
        viewBtnConfirmSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fan_setting, "method 'onClick'");
        viewLlFanSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting_optimal, "method 'onClick'");
        viewLlSettingOptimal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Last click source. Adding a clickable view needs a stored field here, a listener here
        // and a matching reset in unbind.
        view = Utils.findRequiredView(source, R.id.ll_fan_program, "method 'onClick'");
        viewLlFanProgram = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Called once from onDestroyView, so the fragment holds no views once its layout is gone.
     */
    @Override
    public void unbind() {
        FanControlFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so the guard above fires on any later call.
        this.target = null;

        // After this every view field in the fragment is null, so fragment code that updates views
        // must not run after onDestroyView.
        target.llFanSetting = null;
        target.llSubTitle = null;
        target.ivStatusOne = null;
        target.ivStatusTwo = null;
        target.ivStatusThree = null;
        target.ivStatusFour = null;
        target.ivStatusFive = null;
        target.ivStatusSix = null;
        target.rlSetting = null;
        target.barFanSetBar = null;
        target.llSubSetting = null;
        target.tvSettingTitle = null;
        target.tvOptimalValue = null;
        target.tvOneSpeedValue = null;
        target.tvTwoSpeedValue = null;
        target.tvTitle = null;
        target.tvSetting = null;
        target.slideSwitchView = null;
        target.cbAway = null;
        target.tvAway = null;

        // The anonymous listeners capture target, so removing them stops the views from keeping
        // the fragment reachable.
        viewCbFanAuto.setOnClickListener(null);
        viewCbFanAuto = null;
        viewIvTitleBack.setOnClickListener(null);
        viewIvTitleBack = null;
        viewIvChangeFanStatus.setOnClickListener(null);
        viewIvChangeFanStatus = null;
        viewLlSettingOne.setOnClickListener(null);
        viewLlSettingOne = null;
        viewLlSettingTwo.setOnClickListener(null);
        viewLlSettingTwo = null;
        viewBtnCancelSetting.setOnClickListener(null);
        viewBtnCancelSetting = null;
        viewBtnConfirmSetting.setOnClickListener(null);
        viewBtnConfirmSetting = null;
        viewLlFanSetting.setOnClickListener(null);
        viewLlFanSetting = null;
        viewLlSettingOptimal.setOnClickListener(null);
        viewLlSettingOptimal = null;
        viewLlFanProgram.setOnClickListener(null);
        viewLlFanProgram = null;
    }
}
