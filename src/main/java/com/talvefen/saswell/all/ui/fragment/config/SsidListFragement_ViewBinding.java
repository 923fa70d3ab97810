/*
 * Binds SsidListFragement's pull-to-refresh list field and sends back-arrow clicks to it through a
 * debouncing listener. unbind clears the list field and the listener, throws if it is called
 * twice, and then unbinds the base class.
 */
package com.talvefen.saswell.all.ui.fragment.config;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment_ViewBinding;
import com.talvefen.saswell.all.ui.view.PullToRefeshListView;

public class SsidListFragement_ViewBinding extends BaseStatusBarFragment_ViewBinding {
    private SsidListFragement target;

    private View viewTitleBack;

    public SsidListFragement_ViewBinding(final SsidListFragement target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The cast is checked, so if prlv_device_list is not a PullToRefeshListView in the layout,
        // binding fails right away.
        target.prlvDeviceList = Utils.findRequiredViewAsType(source, R.id.prlv_device_list, "field 'prlvDeviceList'", PullToRefeshListView.class);
        view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
        viewTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The back arrow calls the no-argument onClick, which asks the presenter to
                // end the refresh.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        SsidListFragement target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // After this the fragment's list field is null, so no code that touches prlvDeviceList may
        // run after unbind.
        target.prlvDeviceList = null;
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
        super.unbind();
    }
}
