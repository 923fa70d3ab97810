/*
 * Declares a password-recovery form: the view supplies an email, the model's findPassword reports
 * through a FindPasswordModel.FindPasswordCallback, and the presenter, bound to both through
 * BasePresenter, handles submit and back.
 */
package com.talvefen.saswell.all.contract.settings;

import com.talvefen.saswell.all.base.BaseView;
import com.talvefen.saswell.all.base.BasePresenter;
import com.talvefen.saswell.all.model.password.FindPasswordModel;

public interface SettingsContract {
    interface View2 extends BaseView {
        String getEmail();
    }

    interface Model {
        void findPassword(String email, FindPasswordModel.FindPasswordCallback callback);
    }

    abstract class Presenter extends BasePresenter<Model, View2> {
        public abstract void onSubmit();
        public abstract void onBackClick();
    }
}
