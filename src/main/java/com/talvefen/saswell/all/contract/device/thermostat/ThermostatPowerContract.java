package com.talvefen.saswell.all.contract.device.thermostat;

public interface ThermostatPowerContract {
    /**
     * Same base and interfaces as ThermostatCommandContract, plus the more menu and the history
     * screen.
     */
    abstract class BasePresenter extends com.talvefen.saswell.all.presenter.control.ThermostatControlPresenter<Model, View2> {
        public abstract void toggleMenu();

        public abstract void openHistory();
    }

    interface Model extends com.talvefen.saswell.all.contract.device.thermostat.base.ThermostatTimeContract.Presenter {
    }

    interface View2 extends com.talvefen.saswell.all.contract.device.thermostat.base.ThermostatTimeContract.View2 {

        /**
         * Whether the more menu is open; showMorePopup opens it and hideMorePopup closes it.
         */
        boolean isMorePopupShowing();

        void showMorePopup();

        void hideMorePopup();

        /**
         * Which extra heat the mode popup offers: emergency, or aux.
         */
        void showEmergencyHeatOption();

        void showAuxHeatOption();
    }
}
