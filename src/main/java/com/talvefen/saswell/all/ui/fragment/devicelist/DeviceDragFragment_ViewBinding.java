/*
 * Binds the back arrow, title, app bar and list of the drag screen onto the fragment's fields, and
 * sends back-arrow taps to the fragment's onClick. The back arrow's view is also kept here so
 * unbind can detach its listener after clearing the fields. unbind may run only once and clears
 * the base binding last.
 */
package com.talvefen.saswell.all.ui.fragment.devicelist;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment_ViewBinding;

public class DeviceDragFragment_ViewBinding extends BaseStatusBarFragment_ViewBinding {
  private DeviceDragFragment target;

  private View ivTitleBackView;

  public DeviceDragFragment_ViewBinding(final DeviceDragFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description names both the field and the handler, and it appears in the error if the id
    // is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    ivTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceDragFragment target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBack = null;
    target.tvTitle = null;
    target.appbar = null;
    target.recycler = null;

    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;

    super.unbind();
  }
}
