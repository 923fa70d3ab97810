/*
 * Binds the fragment's view fields and click handling to its inflated layout and tears them down
 * again. The constructor lets the base binding work first, then looks up each required view by ID
 * and assigns it to the fragment's package-visible field. It also puts debounced click listeners
 * on the mode, fan and program rows, all routed to the fragment's onClick. unbind undoes this for
 * this class's part and then hands over to the base class.
 */
package com.talvefen.saswell.all.ui.fragment.control.thermostat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.ui.fragment.control.base.BaseControlFragment_ViewBinding;

public class AmStk1000ControlFragment_ViewBinding extends BaseControlFragment_ViewBinding {
    /**
     * Null once unbound, which is how a repeated unbind is caught.
     */
    private AmStk1000ControlFragment target;

    /**
     * Held only so unbind can detach the listeners set on these rows.
     */
    private View modeLayout;
    private View fanLayout;
    private View programLayout;

    public AmStk1000ControlFragment_ViewBinding(final AmStk1000ControlFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the ID is missing or the view is of another type; the quoted text
        // names the field in that error.
        target.llSubSettingAm1000 = Utils.findRequiredViewAsType(source, R.id.ll_sub_setting_am_1000, "field 'llSubSettingAm1000'", LinearLayout.class);
        target.ivModeAm1000 = Utils.findRequiredViewAsType(source, R.id.iv_mode_am_1000, "field 'ivModeAm1000'", ImageView.class);
        target.ivFanAm1000 = Utils.findRequiredViewAsType(source, R.id.iv_fan_am_1000, "field 'ivFanAm1000'", ImageView.class);
        target.ivProgramAm1000 = Utils.findRequiredViewAsType(source, R.id.iv_program_am_1000, "field 'ivProgramAm1000'", ImageView.class);
        target.tvProgramAm1000 = Utils.findRequiredViewAsType(source, R.id.tv_program_am_1000, "field 'tvProgramAm1000'", TextView.class);
        target.tvFanAm1000 = Utils.findRequiredViewAsType(source, R.id.tv_fan_am_1000, "field 'tvFanAm1000'", TextView.class);
        target.tvModeAm1000 = Utils.findRequiredViewAsType(source, R.id.tv_mode_am_1000, "field 'tvModeAm1000'", TextView.class);
        target.tvRunMode = Utils.findRequiredViewAsType(source, R.id.tv_run_mode, "field 'tvRunMode'", TextView.class);
        target.flSlideSwitch = Utils.findRequiredViewAsType(source, R.id.fl_slide_switch, "field 'flSlideSwitch'", FrameLayout.class);
        modeLayout = Utils.findRequiredView(source, R.id.ll_mode_am_1000, "method 'onClick'");
        // ButterKnife's debouncing listener ignores further clicks until the pending one has been
        // dispatched, so a quick double tap reaches onClick once.
        modeLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // One onClick serves all three rows and tells them apart by view ID.
                target.onClick(v);
            }
        });
        fanLayout = Utils.findRequiredView(source, R.id.ll_fan_am_1000, "method 'onClick'");
        fanLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        programLayout = Utils.findRequiredView(source, R.id.ll_program_am_1000, "method 'onClick'");
        programLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AmStk1000ControlFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, fragment methods that touch these views throw NullPointerException until a
        // new binding is made.
        target.llSubSettingAm1000 = null;
        target.ivModeAm1000 = null;
        target.ivFanAm1000 = null;
        target.ivProgramAm1000 = null;
        target.tvProgramAm1000 = null;
        target.tvFanAm1000 = null;
        target.tvModeAm1000 = null;
        target.tvRunMode = null;
        target.flSlideSwitch = null;

        // Listeners are removed so the detached views no longer reach back to the fragment through
        // this binding.
        modeLayout.setOnClickListener(null);
        modeLayout = null;
        fanLayout.setOnClickListener(null);
        fanLayout = null;
        programLayout.setOnClickListener(null);
        programLayout = null;

        // The base part is cleared last, reversing the constructor's order.
        super.unbind();
    }
}
