package com.talvefen.saswell.all.contract.device.thermostat.base;

public interface ThermostatTimeContract {
    /**
     * Shares ProgramControlPresenter with ThermostatSettingContract but declares no abstract
     * hooks.
     */
    abstract class BasePresenter<M extends Presenter, V extends View2> extends com.talvefen.saswell.all.presenter.control.ProgramControlPresenter<M, V> {
    }

    interface Presenter extends ThermostatInfoContract.Presenter {
    }

    interface View2 extends ThermostatInfoContract.View2 {

        void hideHourPicker();

        void hideMinutePicker();

        void hideRepeat();

        void hideTime();

        void showHourPicker();

        void showMinutePicker();

        /**
         * showProgress and showSetting are also declared in ThermostatSettingContract.View2. The
         * two views share only ThermostatInfoContract.View2, so neither stands in for the other.
         */
        void showProgress();

        void showRepeat();

        void showTime();

        void showSetting();
    }
}
