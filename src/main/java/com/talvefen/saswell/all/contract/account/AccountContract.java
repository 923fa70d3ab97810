package com.talvefen.saswell.all.contract.account;

import com.talvefen.saswell.all.base.BasePresenter;
import com.talvefen.saswell.all.base.BaseView;
import com.talvefen.saswell.all.model.register.RegisterModel;

public interface AccountContract {

    /**
     * The view hands raw form fields to the presenter and reports the outcome through
     * onRegisterSuccess or onRegisterFailed.
     */
    interface View2 extends BaseView {
        String getPassword();

        void onRegisterSuccess();

        void onRegisterFailed();

        String getUsername();

        String getEmail();

        void showPassword();

        void hidePassword();

        String getConfirmPassword();
    }

    interface Model {
        /**
         * register takes only username and password, so the view's email is not passed here.
         */
        void register(String username, String password, RegisterModel.RegisterCallback callback);
    }

    abstract class Presenter extends BasePresenter<Model, View2> {
        public abstract void register();

        public abstract void back();

        /**
         * Password and confirm-password visibility are toggled independently.
         */
        public abstract void showPassword(boolean isShow);

        public abstract void showConfirmPassword(boolean isShow);
    }
}
