package com.talvefen.saswell.all.contract.device.thermostat.network;

import manager.device.control.ControlManager;

/**
 * The energy screen: a thermostat's energy use by day, week or month.
 */
public interface ThermostatNetworkContract {
    /**
     * Built on ConnectContract's presenter, not on any device-control presenter used by the other
     * thermostat contracts.
     */
    abstract class BasePresenter extends com.talvefen.saswell.all.connect.ConnectContract.MvpPresenter<Presenter, View2> {
        public abstract void start();

        public abstract void stop();

        public abstract void selectDay();

        public abstract void selectWeek();

        public abstract void selectMonth();

        /** A bar of the chart was tapped; data is its value. */
        public abstract void selectEnergyData(String data);
    }

    interface Presenter extends com.talvefen.saswell.all.connect.ConnectContract.MvpModel {

        /**
         * The period is 0 day, 1 week or 2 month.
         */
        void requestEnergy(String token, String deviceId, int period, ControlManager.NetworkMode networkMode);

    }

    interface View2 extends com.talvefen.saswell.all.connect.ConnectContract.MvpView {

        /** The thermostat's id. */
        String getAddress();

        void showEnergyData(String energyData);

        /** The values joined by commas, one bar each. */
        void showEnergyChart(String energyChart);

        void showXUnitDay();

        void showXUnitWeek();

        void showXUnitMonth();

    }
}
