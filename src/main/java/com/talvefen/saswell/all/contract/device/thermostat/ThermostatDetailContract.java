package com.talvefen.saswell.all.contract.device.thermostat;

public interface ThermostatDetailContract {
    /**
     * Inherits ThermostatSettingContract's mode choices and adds one more abstract method.
     */
    abstract class BasePresenter extends com.talvefen.saswell.all.contract.device.thermostat.base.ThermostatSettingContract.BasePresenter<Model, View2> {
        public abstract void selectEmergencyMode();
    }

    interface Model extends com.talvefen.saswell.all.contract.device.thermostat.base.ThermostatSettingContract.Presenter {
    }

    interface View2 extends com.talvefen.saswell.all.contract.device.thermostat.base.ThermostatSettingContract.View2 {

        /**
         * setModeEmergency shows emergency mode; the other four choose which modes the mode popup lists.
         */
        void setModeEmergency();

        void showAllModes();

        void showModesWithAuto();

        void showBasicModes();

        void showModesWithEmergency();

    }
}
