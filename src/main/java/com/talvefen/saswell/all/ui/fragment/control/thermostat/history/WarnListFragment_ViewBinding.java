/*
 * View binding for WarnListFragment. It fills ivTitleBack, tvTitle and llSubTitle from the
 * inflated view and sends back-view clicks to onClick through a debouncing listener. unbind nulls
 * those fields and removes the listener.
 */
package com.talvefen.saswell.all.ui.fragment.control.thermostat.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.saswell.thermostat.R;

public class WarnListFragment_ViewBinding implements Unbinder {
  private WarnListFragment target;

  private View titleBackView;

  public WarnListFragment_ViewBinding(final WarnListFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the ivTitleBack field and the click source, and castView checks that
    // the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llSubTitle = Utils.findRequiredViewAsType(source, R.id.ll_sub_title, "field 'llSubTitle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WarnListFragment target = this.target;
    // Unbinding twice throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBack = null;
    target.tvTitle = null;
    target.llSubTitle = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
