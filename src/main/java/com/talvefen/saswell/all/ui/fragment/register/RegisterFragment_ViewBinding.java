/*
 * Connects RegisterFragment to its inflated layout and undoes that connection in unbind. The
 * constructor looks up each id with Utils.findRequiredView or findRequiredViewAsType, which throw
 * if a view is missing or has the wrong type, and assigns the fragment's fields. It also keeps its
 * own reference to every view that receives a listener. The back arrow, the register button and
 * both eye icons route to RegisterFragment.onClick, and the ll_register layout routes touches to
 * RegisterFragment.onTouch.
 */
package com.talvefen.saswell.all.ui.fragment.register;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment_ViewBinding;

public class RegisterFragment_ViewBinding extends BaseStatusBarFragment_ViewBinding {
  /**
   * Set in the constructor and nulled first in unbind; a null value marks the binding as already
   * cleared.
   */
  private RegisterFragment target;

  /**
   * These view references exist only so unbind can detach the listeners it attached.
   */
  private View viewShowEnterPassword;

  private View viewShowVerifyPassword;

  private View viewTitleBack;

  private View viewRegister;

  private View viewRegisterLayout;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    // The base binding sets up its own views before this class binds the register-specific ones.
    super(target, source);

    this.target = target;

    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etVerifyPssword = Utils.findRequiredViewAsType(source, R.id.et_verify_pssword, "field 'etVerifyPssword'", EditText.class);
    View view;
    // One lookup serves both the field and the click listener; castView then checks that the view
    // really is an ImageView before assigning it.
    view = Utils.findRequiredView(source, R.id.iv_show_enter_password, "field 'ivShowEnterPassword' and method 'onClick'");
    target.ivShowEnterPassword = Utils.castView(view, R.id.iv_show_enter_password, "field 'ivShowEnterPassword'", ImageView.class);
    viewShowEnterPassword = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      

      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_show_verify_password, "field 'ivShowVerifyPassword' and method 'onClick'");
    target.ivShowVerifyPassword = Utils.castView(view, R.id.iv_show_verify_password, "field 'ivShowVerifyPassword'", ImageView.class);
    viewShowVerifyPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      

      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.ivEnterEmail = Utils.findRequiredViewAsType(source, R.id.iv_enter_email, "field 'ivEnterEmail'", ImageView.class);
    target.ivEnterPassword = Utils.findRequiredViewAsType(source, R.id.iv_enter_password, "field 'ivEnterPassword'", ImageView.class);
    target.ivVerifyPassword = Utils.findRequiredViewAsType(source, R.id.iv_verify_password, "field 'ivVerifyPassword'", ImageView.class);
    // The back arrow and the register button need only a listener, so they get no fragment field.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      

      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      

      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_register, "method 'onTouch'");
    viewRegisterLayout = view;
    // The value returned by RegisterFragment.onTouch decides whether the layout consumes the
    // touch.
    view.setOnTouchListener(new View.OnTouchListener() {
      

      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
  }

  /**
   * Calling unbind a second time throws IllegalStateException, because target is already null. The
   * fragment fields are cleared first, then the listeners are detached, and super.unbind runs
   * last.
   */
  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.etPassword = null;
    target.etVerifyPssword = null;
    target.ivShowEnterPassword = null;
    target.ivShowVerifyPassword = null;
    target.ivEnterEmail = null;
    target.ivEnterPassword = null;
    target.ivVerifyPassword = null;

    viewShowEnterPassword.setOnClickListener(null);
    viewShowEnterPassword = null;
    viewShowVerifyPassword.setOnClickListener(null);
    viewShowVerifyPassword = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewRegisterLayout.setOnTouchListener(null);
    viewRegisterLayout = null;

    super.unbind();
  }
}
