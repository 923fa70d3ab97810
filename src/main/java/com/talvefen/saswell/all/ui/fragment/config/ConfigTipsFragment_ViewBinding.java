/*
 * Attaches debouncing click listeners to ConfigTipsFragment's back arrow and find-device button,
 * and both pass the clicked view to its onClick(View). No view is stored on the fragment. The two
 * views are kept here only so unbind can detach their listeners, and unbind throws if it is called
 * a second time.
 */
package com.talvefen.saswell.all.ui.fragment.config;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment_ViewBinding;

public class ConfigTipsFragment_ViewBinding extends BaseStatusBarFragment_ViewBinding {
    private ConfigTipsFragment target;

    private View viewTitleBack;
    private View viewFindDevice;

    public ConfigTipsFragment_ViewBinding(final ConfigTipsFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // If either id is missing from the layout, findRequiredView throws when the fragment
        // binds.
        view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
        viewTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_find_device, "method 'onClick'");
        viewFindDevice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ConfigTipsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
        viewFindDevice.setOnClickListener(null);
        viewFindDevice = null;
        // The base binding is released after this class's listeners are removed.
        super.unbind();
    }
}
