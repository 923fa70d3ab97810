/*
 * Binds BaseStatusBarFragment's sub-title layout and title text from the view source and clears
 * them in unbind; a second unbind throws IllegalStateException.
 */
package com.talvefen.saswell.all.ui.fragment.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.saswell.thermostat.R;

public class BaseStatusBarFragment_ViewBinding implements Unbinder {
  private BaseStatusBarFragment target;

  public BaseStatusBarFragment_ViewBinding(BaseStatusBarFragment target, View source) {
    this.target = target;

    // Both views are required: if an id is missing or its view has another type, ButterKnife
    // throws here while the fragment's view is being bound.
    target.llSubTitle = Utils.findRequiredViewAsType(source, R.id.ll_sub_title, "field 'llSubTitle'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseStatusBarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSubTitle = null;
    target.tvTitle = null;
  }
}
