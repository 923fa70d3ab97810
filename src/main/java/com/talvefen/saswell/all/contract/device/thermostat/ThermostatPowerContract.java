package com.talvefen.saswell.all.contract.device.thermostat;

public interface ThermostatPowerContract {
    /**
     * Same base and interfaces as ThermostatCommandContract, plus power-specific hooks.
     */
    abstract class BasePresenter extends com.talvefen.saswell.all.presenter.control.ThermostatControlPresenter<Presenter, View2> {
        public abstract void onPowerToggle();

        public abstract void onResume();
    }

    interface Presenter extends com.talvefen.saswell.all.contract.device.thermostat.base.ThermostatTimeContract.Presenter {
    }

    interface View2 extends com.talvefen.saswell.all.contract.device.thermostat.base.ThermostatTimeContract.View2 {

        void hidePowerLoading();

        /**
         * The power state is read from the view, not the presenter.
         */
        boolean isPowerOn();

        void refreshPowerView();

        void showPowerLoading();

        void showPower();
    }
}
