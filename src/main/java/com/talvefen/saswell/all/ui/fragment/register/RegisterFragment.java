/*
 * Drives the account registration screen. It collects an email, a password and a repeated
 * password, and hands every user action to the presenter from createPresenter. That presenter
 * reads the input back through the getters and switches masking through the show/hide methods.
 * RegisterFragment_ViewBinding fills the eight view fields and nulls them again on unbind.
 * onViewCreated dereferences the text fields without null checks, so binding must already have
 * happened when it runs.
 */
package com.talvefen.saswell.all.ui.fragment.register;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.base.BasePresenter;
import com.talvefen.saswell.all.contract.account.AccountContract;
import com.talvefen.saswell.all.presenter.register.RegisterPresenter;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment;
import util.ResourceUtil;

public class RegisterFragment extends BaseStatusBarFragment<AccountContract.Presenter> implements AccountContract.View2 {

    /**
     * Package-private rather than private because RegisterFragment_ViewBinding, in the same
     * package, assigns and clears these fields directly.
     */
    EditText etEmail;
    EditText etPassword;
    EditText etVerifyPssword;
    ImageView ivShowEnterPassword;
    ImageView ivShowVerifyPassword;
    ImageView ivEnterEmail;
    ImageView ivEnterPassword;
    ImageView ivVerifyPassword;

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    public BasePresenter createPresenter() {
        return RegisterPresenter.newInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected String getTitleText() {
        return ResourceUtil.getString(R.string.register_title);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The typeface is reset before masking is applied, so the password fields keep the default
        // font while their characters are hidden.
        etPassword.setTypeface(Typeface.DEFAULT);
        etPassword.setTransformationMethod(new PasswordTransformationMethod());
        etVerifyPssword.setTypeface(Typeface.DEFAULT);
        etVerifyPssword.setTransformationMethod(new PasswordTransformationMethod());

        // Each focus listener checks its icon for null because unbind sets the icon fields to
        // null, and a focus change arriving after that would otherwise throw.
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (ivEnterPassword != null) {
                    ivEnterPassword.setSelected(hasFocus);
                }
            }
        });

        etVerifyPssword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (ivVerifyPassword != null) {
                    ivVerifyPassword.setSelected(hasFocus);
                }
            }
        });

        etEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (ivEnterEmail != null) {
                    ivEnterEmail.setSelected(hasFocus);
                }
            }
        });

    }

    @Override
    public String getEmail() {
        return etEmail.getText().toString().trim();
    }

    @Override
    public String getEmailText() {
        return etEmail.getText().toString().trim();
    }

    /**
     * Trimmed like the email, so spaces typed at either end of a password never reach the
     * presenter; " abc " is returned as "abc".
     */
    @Override
    public String getPassword() {
        return etPassword.getText().toString().trim();
    }

    @Override
    public String getVerifyPassword() {
        return etVerifyPssword.getText().toString().trim();
    }

    /**
     * HideReturnsTransformationMethod shows the characters in clear. The hide methods restore
     * masking with the shared PasswordTransformationMethod instance, unlike the fresh instances
     * created in onViewCreated.
     */
    @Override
    public void showPassword() {
        etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }

    @Override
    public void hidePassword() {
        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    public void showVerifyPassword() {
        etVerifyPssword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }

    @Override
    public void hideVerifyPassword() {
        etVerifyPssword.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /**
     * Called through the binding's click listeners. Ids outside these four cases fall through to
     * the default branch and do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                presenter.onBackClick();
                break;
            case R.id.btn_register:
                presenter.onSubmit();
                break;
            case R.id.iv_show_enter_password:
                // The icon is toggled before its state is read, so the presenter gets the new
                // value: an unselected icon becomes selected and onShowPasswordChange(true) is
                // called.
                ivShowEnterPassword.setSelected(!ivShowEnterPassword.isSelected());
                presenter.onShowPasswordChange(ivShowEnterPassword.isSelected());
                break;
            case R.id.iv_show_verify_password:
                ivShowVerifyPassword.setSelected(!ivShowVerifyPassword.isSelected());
                presenter.onShowVerifyPasswordChange(ivShowVerifyPassword.isSelected());
                break;
            default:
                break;
        }
    }


    /**
     * Bound to the ll_register layout. While any view in the activity holds focus, the touch only
     * hides the keyboard and is consumed by returning true. Otherwise the event goes to the
     * activity's own onTouchEvent, and its result is returned.
     */
    public boolean onTouch(View view, MotionEvent event) {
        if (getActivity().getCurrentFocus() != null) {
            hideSoftInput();
            return true;
        } else {
            return getActivity().onTouchEvent(event);
        }
    }
}
