/*
 * Attaches ForgetPasswordFragment's onClick to the back and email views of its layout, keeping
 * each view so unbind can remove its listener later. No fields of the fragment are assigned, so
 * unbind only detaches listeners before deferring to the base class.
 */
package com.talvefen.saswell.all.ui.fragment.findpassword;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment_ViewBinding;

public class ForgetPasswordFragment_ViewBinding extends BaseStatusBarFragment_ViewBinding {
  private ForgetPasswordFragment target;

  private View titleBackView;

  private View findPasswordEmailView;

  public ForgetPasswordFragment_ViewBinding(final ForgetPasswordFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_find_passwd_email, "method 'onClick'");
    findPasswordEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    findPasswordEmailView.setOnClickListener(null);
    findPasswordEmailView = null;

    // The base unbind runs after the local listeners are cleared.
    super.unbind();
  }
}
