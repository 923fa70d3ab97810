package com.talvefen.saswell.all.contract.control;

import com.talvefen.saswell.all.connect.ConnectContract;

public interface GatewayControlContract {
    interface View2 extends ConnectContract.MvpView {
        void refreshView();
    }

    interface Model extends ConnectContract.MvpModel {

    }

    /**
     * Presenter is tied to this contract's Model and View2; subclasses supply onBackPressed.
     */
    abstract class Presenter extends ConnectContract.MvpPresenter<Model, View2> {
        public abstract void onBackPressed();
    }
}
