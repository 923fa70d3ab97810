package com.talvefen.saswell.all.contract.device.thermostat.base;

public interface ThermostatSettingContract {
    /**
     * Extends ProgramControlPresenter. Subclasses must implement every mode choice declared
     * below.
     */
    abstract class BasePresenter<M extends Presenter, V extends View2> extends com.talvefen.saswell.all.presenter.control.ProgramControlPresenter<M, V> {
        public abstract void selectOffMode();

        public abstract void selectHeatMode();

        public abstract void selectCoolMode();

        public abstract void selectAutoMode();

        public abstract void selectFanAuto();

        public abstract void selectFanOn();

        /**
         * These thermostats are switched off through the mode popup, so the slide switch goes.
         */
        @Override
        protected void bindDeviceInfo() {
            view.hideSlideSwitch();
            super.bindDeviceInfo();
        }
    }

    interface Presenter extends ThermostatInfoContract.Presenter {
    }

    /**
     * Adds the run mode, the off, heat, cool and auto modes and the two fan modes to
     * ThermostatInfoContract.View2.
     */
    interface View2 extends ThermostatInfoContract.View2 {

        void hideRunMode();

        void hideSlideSwitch();

        void setFanHigh();

        void setFanLow();

        void setModeAuto();

        void setModeCool();

        void setModeHeat();

        void setModeOff();

        void showName(String runMode);
    }
}
