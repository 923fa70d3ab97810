package com.talvefen.saswell.all.contract.device.thermostat.network;

import android.app.Activity;

import com.talvefen.saswell.all.model.control.ControlCallback;

import manager.device.control.ControlManager;

public interface ThermostatNetworkContract {
    /**
     * Built on ConnectContract's presenter, not on any device-control presenter used by the other
     * thermostat contracts.
     */
    abstract class BasePresenter extends com.talvefen.saswell.all.connect.ConnectContract.MvpPresenter<Presenter, View2> {
        public abstract void onCancel();

        public abstract void onConnect();

        public abstract void onDestroy();

        public abstract void onPause();

        public abstract void onResume();

        /**
         * The address is set on the presenter here and read back from the view through getAddress.
         */
        public abstract void setAddress(String address);
    }

    interface Presenter extends com.talvefen.saswell.all.connect.ConnectContract.MvpModel {

        /**
         * Results of control calls go through this callback.
         */
        void setCallback(ControlCallback callback);

        /**
         * Encryption is passed as an int and the mode as ControlManager.NetworkMode.
         */
        void connectNetwork(String ssid, String psw, int encryptType, ControlManager.NetworkMode networkMode);

    }

    interface View2 extends com.talvefen.saswell.all.connect.ConnectContract.MvpView {

        /**
         * Exposes the Android Activity to the presenter.
         */
        Activity getActivity();

        String getAddress();

        void hideLoading();

        void showConnected();

        /**
         * Takes a message, unlike the no-argument showError in the thermostat setting view.
         */
        void showError(String message);

        void showLoading();

        void showStatus(String message);

    }
}
