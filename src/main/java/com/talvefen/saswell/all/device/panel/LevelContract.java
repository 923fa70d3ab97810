/*
 * Declares the contract for a device's history chart. The model is first given its network mode,
 * device id, token and callback through setters. It is then asked for history with an int period.
 * The view receives chart data as a String together with a period, and exposes an Activity and a
 * device id. The presenter is generic, so subclasses can narrow the model and view types.
 */
package com.talvefen.saswell.all.device.panel;

import android.app.Activity;

import com.talvefen.saswell.all.connect.ConnectContract;
import com.talvefen.saswell.all.model.control.ControlCallback;

import manager.device.control.ControlManager;

/**
 * define level methods
 */
public interface LevelContract {

    /**
     * As in TemperatureModel, the network mode is set on the model and commands carry no device
     * id. Only setDeviceId names the device.
     */
    interface LevelModel extends ConnectContract.MvpModel {

        void setNetworkMode(ControlManager.NetworkMode networkMode);

        void setDeviceId(String deviceId);

        void setToken(String token);

        /**
         * The ControlCallback here comes from the model.control package, not the ControlCallbacks
         * holder used by ControlModel.
         */
        void setControlCallback(ControlCallback controlCallback);

        /**
         * Passes only the period; the device, token and network mode come from the setters called
         * beforehand.
         */
        void requestHistory(int period);
    }

    interface LevelView extends ConnectContract.MvpView {

        String getDeviceId();

        void showChartData(String data, int period);

        Activity getActivity();

        void showMessage(String item);
    }

    /**
     * The bounds let a subclass take a richer model or view while keeping the LevelModel and
     * LevelView methods.
     */
    abstract class LevelPresenter<M extends LevelModel, V extends LevelView> extends ConnectContract.MvpPresenter<M, V> {

        public abstract void start();

        public abstract void stop();

        public abstract void selectMonth();

        public abstract void selectYear();

        public abstract void selectDay();

        public abstract void selectWeek();

        public abstract void onChartLaidOut();

        public abstract void showSavedHistory();
    }
}
