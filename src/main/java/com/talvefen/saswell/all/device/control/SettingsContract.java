package com.talvefen.saswell.all.device.control;

import com.talvefen.saswell.all.base.BasePresenter;
import com.talvefen.saswell.all.connect.ConnectContract;
import com.talvefen.saswell.all.model.impl.SettingCallbacks;

/**
 * The model and view extend the ConnectContract MVP types. The presenter, as in ControlContract,
 * derives from BasePresenter directly.
 */
public interface SettingsContract {

    interface SettingsModel extends ConnectContract.MvpModel {

        /**
         * The router's SSID and password, as in onWifiSelected, and the device's own network from
         * the view's getSsid2.
         */
        void connectWifi(String token, String ssid, String password, String deviceSsid, SettingCallbacks.SettingCallback settingCallback);

        void saveWifi(String ssid, String password);

        String fetchValue(String tag);
    }

    interface SettingsView extends ConnectContract.MvpView {

        String getDeviceId();

        void showStatus(String status);

        void showPasswordInput();

        void dismissDialog();

        void showWifiList();

        void showConnecting();

        void setDeviceName(String deviceName);

        void setSignalStrength(int signalStrength);

        void showConnectFailed();

        void showConnected();

        String getSsid2();
    }

    abstract class SettingsPresenter extends BasePresenter<SettingsModel, SettingsView> {

        public abstract void setSwitch(boolean isChecked);

        public abstract void onWifiSelected(String ssid, String ssid2);

        public abstract void start();

        public abstract void stop();
    }
}
