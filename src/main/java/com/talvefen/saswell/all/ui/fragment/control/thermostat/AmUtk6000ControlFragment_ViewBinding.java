/*
 * Wires the second thermostat fragment's view fields and row clicks to its layout, and clears them
 * on unbind. The base binding runs first; then each required view is found by ID and stored in the
 * fragment. The mode, fan and program rows get debounced listeners that call the fragment's
 * onClick. unbind checks it has not already run, nulls the fragment's fields, detaches the
 * listeners and finally lets the base class clear its own bindings.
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

public class AmUtk6000ControlFragment_ViewBinding extends BaseControlFragment_ViewBinding {
    /**
     * Doubles as the bound flag: unbind sets it to null first, so a second call throws.
     */
    private AmUtk6000ControlFragment target;

    /**
     * Kept only so unbind can remove the listeners put on these rows.
     */
    private View modeLayout;
    private View fanLayout;
    private View programLayout;

    public AmUtk6000ControlFragment_ViewBinding(final AmUtk6000ControlFragment target, View source) {
        // The base binding binds its shared views before this class adds its own.
        super(target, source);

        this.target = target;

        // A missing ID or a view of the wrong type makes the lookup throw, with the quoted field
        // or method name in the message.
        target.ivFanAmAhuUtk6000 = Utils.findRequiredViewAsType(source, R.id.iv_fan_am_ahu_utk_6000, "field 'ivFanAmAhuUtk6000'", ImageView.class);
        target.ivModeAmAhuUtk6000 = Utils.findRequiredViewAsType(source, R.id.iv_mode_am_ahu_utk_6000, "field 'ivModeAmAhuUtk6000'", ImageView.class);
        target.ivProgramAmAhuUtk6000 = Utils.findRequiredViewAsType(source, R.id.iv_program_am_ahu_utk_6000, "field 'ivProgramAmAhuUtk6000'", ImageView.class);
        target.tvProgramAmAhuUtk6000 = Utils.findRequiredViewAsType(source, R.id.tv_program_am_ahu_utk_6000, "field 'tvProgramAmAhuUtk6000'", TextView.class);
        target.tvFanAmAhuUtk6000 = Utils.findRequiredViewAsType(source, R.id.tv_fan_am_ahu_utk_6000, "field 'tvFanAmAhuUtk6000'", TextView.class);
        target.tvModeAmAhuUtk6000 = Utils.findRequiredViewAsType(source, R.id.tv_mode_am_ahu_utk_6000, "field 'tvModeAmAhuUtk6000'", TextView.class);
        target.llSubSettingAmUtk6000 = Utils.findRequiredViewAsType(source, R.id.ll_sub_setting_am_utk_6000, "field 'llSubSettingAmUtk6000'", LinearLayout.class);
        target.tvRunMode = Utils.findRequiredViewAsType(source, R.id.tv_run_mode, "field 'tvRunMode'", TextView.class);
        target.flSlideSwitch = Utils.findRequiredViewAsType(source, R.id.fl_slide_switch, "field 'flSlideSwitch'", FrameLayout.class);
        modeLayout = Utils.findRequiredView(source, R.id.ll_mode_am_ahu_utk_6000, "method 'onClick'");
        // Debouncing drops repeated clicks that arrive before the pending one is dispatched, so
        // one quick double tap gives one onClick.
        modeLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        fanLayout = Utils.findRequiredView(source, R.id.ll_fan_am_ahu_utk_6000, "method 'onClick'");
        fanLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        programLayout = Utils.findRequiredView(source, R.id.ll_program_am_ahu_utk_6000, "method 'onClick'");
        programLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AmUtk6000ControlFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With these nulled, any fragment method that touches the views throws until it is bound
        // again.
        target.ivFanAmAhuUtk6000 = null;
        target.ivModeAmAhuUtk6000 = null;
        target.ivProgramAmAhuUtk6000 = null;
        target.tvProgramAmAhuUtk6000 = null;
        target.tvFanAmAhuUtk6000 = null;
        target.tvModeAmAhuUtk6000 = null;
        target.llSubSettingAmUtk6000 = null;
        target.tvRunMode = null;
        target.flSlideSwitch = null;

        // Removing each listener before dropping the row reference stops the old views from
        // reaching the fragment through this binding.
        modeLayout.setOnClickListener(null);
        modeLayout = null;
        fanLayout.setOnClickListener(null);
        fanLayout = null;
        programLayout.setOnClickListener(null);
        programLayout = null;

        super.unbind();
    }
}
