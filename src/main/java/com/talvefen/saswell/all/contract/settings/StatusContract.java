package com.talvefen.saswell.all.contract.settings;

import com.talvefen.saswell.all.base.BasePresenter;
import com.talvefen.saswell.all.base.BaseView;

/**
 * Neither the view nor the model adds any members. The presenter only goes on or goes back.
 */
public interface StatusContract {
    interface View2 extends BaseView {
    }

    interface Model {
    }

    abstract class Presenter extends BasePresenter<Model, View2> {
        public abstract void onEmailClick();
        public abstract void onBackClick();
    }
}
