package com.talvefen.saswell.all.contract.device.thermostat;

public interface ThermostatDetailContract {
    /**
     * Inherits ThermostatSettingContract's lifecycle hooks and adds one more abstract method.
     */
    abstract class BasePresenter extends com.talvefen.saswell.all.contract.device.thermostat.base.ThermostatSettingContract.BasePresenter<Presenter, View2> {
        /**
         * Returns void despite its name, so it yields no result to test.
         */
        public abstract void isClickAllowed();
    }

    interface Presenter extends com.talvefen.saswell.all.contract.device.thermostat.base.ThermostatSettingContract.Presenter {
    }

    interface View2 extends com.talvefen.saswell.all.contract.device.thermostat.base.ThermostatSettingContract.View2 {

        void hideDetailLoading();

        void refresh2();

        void showDetail();

        void showDetailLoading();

        void showOffline();

    }
}
