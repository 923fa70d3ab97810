package com.talvefen.saswell.all.contract.device.thermostat.base;

public interface ThermostatSettingContract {
    /**
     * Extends ProgramControlPresenter. Subclasses must implement every lifecycle hook declared
     * below.
     */
    abstract class BasePresenter<M extends Presenter, V extends View2> extends com.talvefen.saswell.all.presenter.control.ProgramControlPresenter<M, V> {
        public abstract void onPause();

        public abstract void onReset();

        public abstract void onResume();

        public abstract void onSave();

        public abstract void onStart();

        public abstract void onStop();
    }

    interface Presenter extends ThermostatInfoContract.Presenter {
    }

    /**
     * Adds error, list and setting display to ThermostatInfoContract.View2, which already has
     * refreshView and dismiss.
     */
    interface View2 extends ThermostatInfoContract.View2 {

        void hideError();

        void hideListLoading();

        void hideSetting();

        void showEmpty();

        /**
         * Takes no message, unlike ThermostatNetworkContract.View2.showError(String).
         */
        void showError();

        void showListLoading();

        void showProgress();

        void showSetting();

        void showValue(String value);
    }
}
