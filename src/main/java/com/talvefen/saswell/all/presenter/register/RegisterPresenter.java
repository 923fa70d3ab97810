/*
 * Validates the registration form and submits it. onSubmit reads the user name, password,
 * confirmation and an email field from the view, then runs a chain of checks that either shows one
 * message and returns or falls through to model.register. On success the name and password go back
 * as a RESULT_OK bundle to the page that opened this one, and then the page closes. The two toggle
 * handlers only switch password visibility for their own field.
 */
package com.talvefen.saswell.all.presenter.register;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.contract.account.AccountContract;
import com.talvefen.saswell.all.model.register.RegisterModel;

import util.EmailValidator;
import util.ResourceUtil;

public class RegisterPresenter extends AccountContract.Presenter {

    public static RegisterPresenter newInstance() {
        return new RegisterPresenter();
    }

    @Override
    public Object getModel() {
        return createModel();
    }

    @Override
    public void onShowPasswordChange(boolean isShow) {
        if (isShow) {
            view.showPassword();
        } else {
            view.hidePassword();
        }
    }

    @Override
    public void onShowVerifyPasswordChange(boolean isShow) {
        if (isShow) {
            view.showVerifyPassword();
        } else {
            view.hideVerifyPassword();
        }
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onSubmit() {
        // The account name comes from getEmail, while the email that is validated separately comes
        // from getEmailText.
        final String userName = view.getEmail();
        final String password = view.getPassword();
        String verifyPassword = view.getVerifyPassword();

        String email = view.getEmailText();
        // Only the first two branches can fall through to the submit step, and both need a
        // non-empty password and confirmation; every later branch returns after showing a message.
        if ((!TextUtils.isEmpty(password) && !TextUtils.isEmpty(verifyPassword)) && TextUtils.isEmpty(email)) {
            // Length must be 6 to 16 characters inclusive: a 5-character or 17-character password
            // is rejected here, while one of 6 characters passes.
            if ((password.length() < 6 || password.length() > 16)) {
                view.showMessage(ResourceUtil.getString(R.string.password_length_must_not_be_less_than_6_16));
                return;
            }

            if (!password.equals(verifyPassword)) {
                view.showMessage(ResourceUtil.getString(R.string.two_password_not_match));
                return;
            }
        } else if ((!TextUtils.isEmpty(password) && !TextUtils.isEmpty(verifyPassword)) && !TextUtils.isEmpty(email)) {
            if ((password.length() < 6 || password.length() > 16)) {
                view.showMessage(ResourceUtil.getString(R.string.password_length_must_not_be_less_than_6_16));
                return;
            }
            if (!password.equals(verifyPassword)) {
                view.showMessage(ResourceUtil.getString(R.string.two_password_not_match));
                return;
            }
            // When an email is entered, it must also pass EmailValidator before the form is
            // submitted.
            if (!EmailValidator.isValidEmail(email)) {
                view.showMessage(ResourceUtil.getString(R.string.register_failed_email_format_error));
                return;
            }
        } else if (TextUtils.isEmpty(password) && TextUtils.isEmpty(email)) {
            // A blank password with a blank email stops here, whatever the confirmation field
            // holds.
            view.showMessage(ResourceUtil.getString(R.string.password_can_not_null));
            return;
        } else if (!TextUtils.isEmpty(password) && TextUtils.isEmpty(verifyPassword) && TextUtils.isEmpty(email)) {
            // A password without its confirmation asks for the confirmation, whether or not an
            // email is entered.
            view.showMessage(ResourceUtil.getString(R.string.please_enter_verify_password));
            return;
        } else if (!TextUtils.isEmpty(password) && TextUtils.isEmpty(verifyPassword) && !TextUtils.isEmpty(email)) {
            view.showMessage(ResourceUtil.getString(R.string.please_enter_verify_password));
            return;
        } else if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(verifyPassword) && TextUtils.isEmpty(email)) {
            if (!password.equals(verifyPassword)) {
                view.showMessage(ResourceUtil.getString(R.string.two_password_not_match));
                return;
            } else {
                view.showMessage(ResourceUtil.getString(R.string.password_can_not_null));
                return;
            }
        } else if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(verifyPassword) && !TextUtils.isEmpty(email)) {
            if (!password.equals(verifyPassword)) {
                view.showMessage(ResourceUtil.getString(R.string.two_password_not_match));
                return;
            } else {
                view.showMessage(ResourceUtil.getString(R.string.password_can_not_null));
                return;
            }
        } else if (TextUtils.isEmpty(password) && !TextUtils.isEmpty(email)) {
            // A blank password with an email present checks the email format first, so a malformed
            // address reports that error instead of the missing password.
            if (!EmailValidator.isValidEmail(email)) {
                view.showMessage(ResourceUtil.getString(R.string.register_failed_email_format_error));
                return;
            } else {
                view.showMessage(ResourceUtil.getString(R.string.password_can_not_null));
                return;
            }
        }

        // Both register callbacks call hideLoading when the request ends, whichever way it ends.
        view.showMessage(ResourceUtil.getString(R.string.content_submit_register));
        view.hideKeyboard();
        // userName and password are final so that the success callback can put them into the
        // result bundle.
        model.register(userName, password, new RegisterModel.RegisterCallback() {
            @Override
            public void onError(String error) {
                if (view != null) {
                    view.hideLoading();
                    view.showMessage(error);
                }
            }

            @Override
            public void onSuccess(String accessToken, String refreshToken) {
                if (view != null) {
                    view.hideLoading();
                    Bundle bundle = new Bundle();
                    // LoginPresenter.onActivityResult reads these same keys, so renaming them here
                    // stops the login form from being filled in.
                    bundle.putString("intent_user_name", userName);
                    bundle.putString("intent_user_password", password);
                    // The result is set before finish so the opening page receives it.
                    view.setResult(Activity.RESULT_OK, bundle);
                    view.showMessage(ResourceUtil.getString(R.string.register_success));
                    view.finish();
                }
            }
        });
    }

    @Override
    public void onBackClick() {
        view.hideKeyboard();
        view.finish();
    }

    public AccountContract.Model createModel() {
        return RegisterModel.create();
    }

}
