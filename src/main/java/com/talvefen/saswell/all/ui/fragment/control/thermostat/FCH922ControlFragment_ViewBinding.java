/*
 * Connects FCH922ControlFragment to its inflated views with ButterKnife. It fills eight view
 * fields, one of which is the more row that also serves as a click target. It attaches debounced
 * click listeners to the more, mode and fan rows, and each listener calls the fragment's onClick.
 * unbind clears the fields and listeners, then runs the base cleanup, and it throws if called a
 * second time.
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

public class FCH922ControlFragment_ViewBinding extends BaseControlFragment_ViewBinding {
    private FCH922ControlFragment target;

    private View moreView;
    private View modeView;
    private View fanView;

    public FCH922ControlFragment_ViewBinding(final FCH922ControlFragment target, View source) {
        // The base binding is built first. Every lookup below is required, so a missing id or
        // wrong view type throws IllegalStateException quoting its description string.
        super(target, source);

        this.target = target;

        target.llSubSetting922FCH = Utils.findRequiredViewAsType(source, R.id.ll_sub_setting_922_fch, "field 'llSubSetting922FCH'", LinearLayout.class);
        target.ivMore922FCH = Utils.findRequiredViewAsType(source, R.id.iv_more_922_fch, "field 'ivMore922FCH'", ImageView.class);
        target.tvMore922FCH = Utils.findRequiredViewAsType(source, R.id.tv_more_922_fch, "field 'tvMore922FCH'", TextView.class);
        target.ivMode922FCH = Utils.findRequiredViewAsType(source, R.id.iv_mode_922_fch, "field 'ivMode922FCH'", ImageView.class);
        target.tvMode922FCH = Utils.findRequiredViewAsType(source, R.id.tv_mode_922_fch, "field 'tvMode922FCH'", TextView.class);
        target.ivFan922FCH = Utils.findRequiredViewAsType(source, R.id.iv_fan_mode_922_fch, "field 'ivFan922FCH'", ImageView.class);
        target.tvFan922FCH = Utils.findRequiredViewAsType(source, R.id.tv_fan_mode_922_fch, "field 'tvFan922FCH'", TextView.class);

        // One lookup serves both the llMore922FCH field and the click listener. castView throws if
        // the view is not a LinearLayout. The same object is kept in moreView so that unbind can
        // still detach its listener after the field is nulled.
        View view = Utils.findRequiredView(source, R.id.ll_more_922_fch, "field 'llMore922FCH' and method 'onClick'");
        target.llMore922FCH = Utils.castView(view, R.id.ll_more_922_fch, "field 'llMore922FCH'", LinearLayout.class);
        moreView = view;
        moreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The mode and fan rows are kept only for unbind. Their DebouncingOnClickListener drops
        // taps that arrive before it re-enables after the previous one.
        modeView = Utils.findRequiredView(source, R.id.ll_mode_922_fch, "method 'onClick'");
        modeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        fanView = Utils.findRequiredView(source, R.id.ll_fan_922_fch, "method 'onClick'");
        fanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling the target before any clearing makes a repeated unbind throw instead of touching
        // the nulled views.
        FCH922ControlFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llSubSetting922FCH = null;
        target.ivMore922FCH = null;
        target.tvMore922FCH = null;
        target.ivMode922FCH = null;
        target.tvMode922FCH = null;
        target.ivFan922FCH = null;
        target.tvFan922FCH = null;
        target.llMore922FCH = null;

        moreView.setOnClickListener(null);
        moreView = null;

        modeView.setOnClickListener(null);
        modeView = null;

        fanView.setOnClickListener(null);
        fanView = null;

        // The base cleanup runs after this class's own fields and listeners are released.
        super.unbind();
    }
}
