/*
 * Connects FindPasswordFragment to its inflated layout. The constructor looks up the email field
 * and icon, wires the back and submit views to the fragment's onClick and the outer layout to its
 * onTouch, and unbind reverses this. The three view fields keep the views that have listeners so
 * unbind can detach them. Each lookup is a required one, so a missing id fails during construction
 * instead of later.
 */
package com.talvefen.saswell.all.ui.fragment.findpassword;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment_ViewBinding;

public class FindPasswordFragment_ViewBinding extends BaseStatusBarFragment_ViewBinding {
  private FindPasswordFragment target;

  private View titleBackView;

  private View findPasswordEmailView;

  private View findPasswordLayout;

  public FindPasswordFragment_ViewBinding(final FindPasswordFragment target, View source) {
    // The base binding runs first, so its views are set before this fragment's own lookups.
    super(target, source);

    this.target = target;

    View view;
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.ivEnterEmail = Utils.findRequiredViewAsType(source, R.id.iv_enter_email, "field 'ivEnterEmail'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
    titleBackView = view;
    // DebouncingOnClickListener filters out repeated clicks delivered in quick succession, so a
    // double tap on back does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_find_passwd_email, "method 'onClick'");
    findPasswordEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_find_password, "method 'onTouch'");
    findPasswordLayout = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
  }

  @Override
  public void unbind() {
    FindPasswordFragment target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.ivEnterEmail = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    findPasswordEmailView.setOnClickListener(null);
    findPasswordEmailView = null;
    findPasswordLayout.setOnTouchListener(null);
    findPasswordLayout = null;

    // The base unbind runs last, after this class has released its own views and listeners.
    super.unbind();
  }
}
