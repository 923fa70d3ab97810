/*
 * Extends ThermostatInfoContract with mode setters for auto, cool, heat and fan-only, and with fan
 * setters for low, medium, high, auto, off and on. BasePresenter runs over
 * ProgramControlPresenter. ThermostatCommandContract and ThermostatPowerContract reuse this
 * Presenter and View2.
 */
package com.talvefen.saswell.all.contract.device.thermostat.base;

public interface ThermostatTimeContract {
    abstract class BasePresenter<M extends Presenter, V extends View2> extends com.talvefen.saswell.all.presenter.control.ProgramControlPresenter<M, V> {
    }

    interface Presenter extends ThermostatInfoContract.Presenter {
    }

    interface View2 extends ThermostatInfoContract.View2 {

        void setModeAuto();

        void selectFanLow();

        void selectFanMedium();

        void selectFanHigh();

        void selectFanAuto();

        void setFanOff();

        void setFanOn();

        void setModeCool();

        void setModeHeat();

        /**
         * Fan only: the heat icon, with the popup's third option highlighted.
         */
        void setModeFanOnly();
    }
}
