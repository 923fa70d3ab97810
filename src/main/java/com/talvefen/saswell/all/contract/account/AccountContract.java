/*
 * Defines how the registration screen's view, model and presenter connect. The view supplies raw
 * password, verify-password and email fields and shows or masks each password. The model's
 * register takes a username and password and reports through a RegisterModel.RegisterCallback. The
 * presenter is bound to both through BasePresenter and handles submit, back and the two
 * show-password toggles.
 */
package com.talvefen.saswell.all.contract.account;

import com.talvefen.saswell.all.base.BasePresenter;
import com.talvefen.saswell.all.base.BaseView;
import com.talvefen.saswell.all.model.register.RegisterModel;

public interface AccountContract {

    /**
     * The view hands raw form fields to the presenter and shows or masks either password.
     */
    interface View2 extends BaseView {
        String getPassword();

        String getVerifyPassword();

        String getEmailText();

        String getEmail();

        void showPassword();

        void hidePassword();

        void showVerifyPassword();

        void hideVerifyPassword();
    }

    interface Model {
        void register(String username, String password, RegisterModel.RegisterCallback callback);
    }

    abstract class Presenter extends BasePresenter<Model, View2> {
        public abstract void onSubmit();

        public abstract void onBackClick();

        public abstract void onShowPasswordChange(boolean isShow);

        public abstract void onShowVerifyPasswordChange(boolean isShow);
    }
}
