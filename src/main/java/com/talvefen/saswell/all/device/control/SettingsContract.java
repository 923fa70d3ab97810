/*
 * Declares the contract for setting up a device's Wi-Fi. The model connects the device to a router
 * network and stores SSID and password pairs. The view supplies the router and device SSIDs, shows
 * progress, success and failure, and switches the password field between shown and hidden. The
 * presenter reacts to a chosen network and to the visibility toggle.
 */
package com.talvefen.saswell.all.device.control;

import com.talvefen.saswell.all.base.BasePresenter;
import com.talvefen.saswell.all.connect.ConnectContract;
import com.talvefen.saswell.all.model.impl.SettingCallbacks;

public interface SettingsContract {

    interface SettingsModel extends ConnectContract.MvpModel {

        /**
         * The router's SSID and password, as in onWifiSelected, and the device's own network from
         * the view's getDeviceSsid.
         */
        void connectWifi(String token, String ssid, String password, String deviceSsid, SettingCallbacks.SettingCallback settingCallback);

        /**
         * Takes the SSID and password as a pair; getSavedPassword takes only the SSID.
         */
        void saveWifi(String ssid, String password);

        /**
         * Returns a String; the contract does not say what comes back for an SSID that was never
         * saved.
         */
        String getSavedPassword(String ssid);
    }

    interface SettingsView extends ConnectContract.MvpView {

        String getRouterSsid();

        void setWifiPassword(String password);

        void showProgressDialog();

        void hidePassword();

        void dismissProgressDialog();

        void showConnectSuccessful();

        void setWifiSsid(String ssid);

        /**
         * Takes the same kind of plain int progress as ControlView's setProgress.
         */
        void setProgress(int progress);

        void showPassword();

        void showConnectFailed();

        String getDeviceSsid();
    }

    /**
     * Uses BasePresenter, as ControlPresenter does, although the model and view extend
     * ConnectContract's MVP types.
     */
    abstract class SettingsPresenter extends BasePresenter<SettingsModel, SettingsView> {

        public abstract void setPasswordVisible(boolean visible);

        public abstract void onWifiSelected(String ssid, String password);

        public abstract void backToDeviceList();

        public abstract void showSavedWifi();
    }
}
