/*
 * Binds LoginFragment to its layout. The constructor fills the fragment's two text fields,
 * checkbox and version label, points five clickable views at the fragment's single onClick and the
 * root layout at onTouch, and unbind undoes all of it. Each clickable view is kept in its own
 * field only so unbind can remove its listener. Unlike the find-password bindings, this class
 * implements Unbinder directly and has no base binding to call.
 */
package com.talvefen.saswell.all.ui.fragment.login;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.saswell.thermostat.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View registerView;

  private View forgetView;

  private View loginButtonView;

  private View directView;

  private View rememberView;

  private View loginLayout;

  /**
   * Every lookup is required, so a layout lacking any of these ids throws here rather than leaving
   * a null field to fail later.
   */
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.cbLogin = Utils.findRequiredViewAsType(source, R.id.cb_login, "field 'cbLogin'", CheckBox.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_register, "method 'onClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onClick'");
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    loginButtonView = view;
    // Debouncing here and WifiUtil.isFastClick in the fragment both filter repeated taps on the
    // login button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_direct, "method 'onClick'");
    directView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remember, "method 'onClick'");
    rememberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_login, "method 'onTouch'");
    loginLayout = view;
    // The value returned by target.onTouch decides whether the event is consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of clearing the fields twice.
    this.target = null;

    target.etUserName = null;
    target.etPassword = null;
    target.cbLogin = null;
    // The fragment's view fields are null from here on, so any fragment method that touches them
    // after unbind would throw NullPointerException.
    target.tvVersion = null;

    registerView.setOnClickListener(null);
    registerView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    directView.setOnClickListener(null);
    directView = null;
    rememberView.setOnClickListener(null);
    rememberView = null;
    loginLayout.setOnTouchListener(null);
    loginLayout = null;
  }
}
