/*
 * Binds FactorySettingFragment's title text, status-bar container and module list, and forwards
 * back-button clicks to its onClick(View); ButterKnife.bind in that fragment creates this class.
 * unbind nulls those fields and the listener, and a second call throws IllegalStateException.
 */
package com.talvefen.saswell.all.ui.fragment.control.gateway;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.saswell.thermostat.R;

public class FactorySettingFragment_ViewBinding implements Unbinder {
  private FactorySettingFragment fragment;

  private View titleBackView;

  public FactorySettingFragment_ViewBinding(final FactorySettingFragment fragment, View source) {
    this.fragment = fragment;

    fragment.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    fragment.llSubTitle = Utils.findRequiredViewAsType(source, R.id.ll_sub_title, "field 'llSubTitle'", LinearLayout.class);
    // rvListView takes the modeRecycler view, the same one that onCreateView fills with the module
    // adapter.
    fragment.rvListView = Utils.findRequiredViewAsType(source, R.id.modeRecycler, "field 'rvListView'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    FactorySettingFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.tvTitle = null;
    fragment.llSubTitle = null;
    fragment.rvListView = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
