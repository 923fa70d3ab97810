/*
 * Connects FCH810ControlFragment to its inflated views with ButterKnife. The constructor looks up
 * seven views by id and writes them into the fragment's package-private fields. It also attaches
 * debounced click listeners to the mode, fan and program rows, and each listener calls the
 * fragment's onClick. unbind reverses this before running the base binding's cleanup, and it may
 * run only once.
 */
package com.talvefen.saswell.all.ui.fragment.control.thermostat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.ui.fragment.control.base.BaseControlFragment_ViewBinding;

public class FCH810ControlFragment_ViewBinding extends BaseControlFragment_ViewBinding {
    private FCH810ControlFragment target;

    private View modeView;
    private View fanView;
    private View programView;

    public FCH810ControlFragment_ViewBinding(final FCH810ControlFragment target, View source) {
        // The base binding is built first, so its views are bound before these.
        // findRequiredViewAsType throws IllegalStateException quoting the description string if an
        // id is missing or has the wrong type, so the layout must contain every id below.
        super(target, source);

        this.target = target;

        target.llSubSetting810FCH = Utils.findRequiredViewAsType(source, R.id.ll_sub_setting_810_fch, "field 'llSubSetting810FCH'", LinearLayout.class);
        target.ivProgram810FCH = Utils.findRequiredViewAsType(source, R.id.iv_program_810_fch, "field 'ivProgram810FCH'", ImageView.class);
        target.tvProgram810FCH = Utils.findRequiredViewAsType(source, R.id.tv_program_810_fch, "field 'tvProgram810FCH'", TextView.class);
        target.ivMode810FCH = Utils.findRequiredViewAsType(source, R.id.iv_mode_810_fch, "field 'ivMode810FCH'", ImageView.class);
        target.tvMode810FCH = Utils.findRequiredViewAsType(source, R.id.tv_mode_810_fch, "field 'tvMode810FCH'", TextView.class);
        target.ivFan810FCH = Utils.findRequiredViewAsType(source, R.id.iv_fan_mode_810_fch, "field 'ivFan810FCH'", ImageView.class);
        target.tvFan810FCH = Utils.findRequiredViewAsType(source, R.id.tv_fan_mode_810_fch, "field 'tvFan810FCH'", TextView.class);

        // The row views are kept in fields only so unbind can remove their listeners.
        // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables
        // it after the previous click, so a fast double tap gives one onClick.
        modeView = Utils.findRequiredView(source, R.id.ll_mode_810_fch, "method 'onClick'");
        modeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        fanView = Utils.findRequiredView(source, R.id.ll_fan_810_fch, "method 'onClick'");
        fanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        programView = Utils.findRequiredView(source, R.id.ll_program_810_fch, "method 'onClick'");
        programView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field nulled first, so a second unbind throws
        // "Bindings already cleared." instead of clearing twice.
        FCH810ControlFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llSubSetting810FCH = null;
        target.ivProgram810FCH = null;
        target.tvProgram810FCH = null;
        target.ivMode810FCH = null;
        target.tvMode810FCH = null;
        target.ivFan810FCH = null;
        target.tvFan810FCH = null;

        modeView.setOnClickListener(null);
        modeView = null;

        fanView.setOnClickListener(null);
        fanView = null;

        programView.setOnClickListener(null);
        programView = null;

        // The base cleanup runs last, after this class's fields and listeners are released.
        super.unbind();
    }
}
