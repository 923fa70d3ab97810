/*
 * Binds the list and the more button of the device list screen, and sends taps on that button and
 * on the back arrow to the fragment's onClick. The back arrow is bound only for its click, so the
 * fragment gets no field for it. Both clicked views are kept here so unbind can detach their
 * listeners after clearing the two fields. unbind may run only once per binding, and it clears the
 * base binding last.
 */
package com.talvefen.saswell.all.ui.fragment.devicelist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment_ViewBinding;

public class DeviceListFragment_ViewBinding extends BaseStatusBarFragment_ViewBinding {
  private DeviceListFragment target;

  private View ivTitleMoreView;
  private View ivTitleBackView;

  public DeviceListFragment_ViewBinding(final DeviceListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_device_list, "field 'rvDeviceList'", RecyclerView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_more, "field 'ivTitleMore' and method 'onClick'");
    target.ivTitleMore = Utils.castView(view, R.id.iv_title_more, "field 'ivTitleMore'", ImageView.class);
    ivTitleMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The description names only the method, since no field is set for this view.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
    ivTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDeviceList = null;
    target.ivTitleMore = null;

    ivTitleMoreView.setOnClickListener(null);
    ivTitleMoreView = null;
    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;

    super.unbind();
  }
}
