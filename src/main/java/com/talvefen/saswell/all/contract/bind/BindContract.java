package com.talvefen.saswell.all.contract.bind;

import android.os.Bundle;

import com.talvefen.saswell.all.connect.ConnectContract;
import com.talvefen.saswell.all.model.account.AccountModel;
import com.talvefen.saswell.all.model.domain.DeviceInfo;

import manager.device.control.ControlManager;

public interface BindContract {
    /**
     * The view steps through the searching, connecting, binding and completed states. showTip and
     * onBindFailed carry text meant for the user.
     */
    interface View2 extends ConnectContract.MvpView {
        void showSearching();
        void showConnecting();
        void showBinding();
        void showCompleted();

        void showTip(String message);
        void onBindFailed(String reason);
        void onThermostatFound(String thermostatId);
        void setSsid(String ssid);
        boolean isBinding();
        void onBindSuccess();

        void showProgress(boolean isShow);

        String getPassword();
        String getSsid();

        void setProgress(int progress);
    }

    /**
     * Account calls and bind or unbind report through AccountModel callbacks. Bind and unbind take
     * the NetworkMode explicitly, not from the view.
     */
    interface Model extends ConnectContract.MvpModel {
        DeviceInfo createDevice(String cId, int type, int ha);
        void login(String account, String pwd, AccountModel.LoginCallback callback);
        void checkUpdate(AccountModel.UpdateCallback callback);
        void getVersion(AccountModel.VersionCallback callback);
        void bind(String ssid, ControlManager.NetworkMode mode, AccountModel.ValueCallback callback);
        void unbind(String ssid, ControlManager.NetworkMode mode, AccountModel.ValueCallback callback);
        /**
         * isBySSID tells saveWifi how key should be read.
         */
        void saveWifi(String key, String pwd, boolean isBySSID);
        void release();
    }

    /**
     * onResponse receives the raw JSON text. onActivityResult gets a Bundle instead of an Intent.
     */
    abstract class Presenter extends ConnectContract.MvpPresenter<Model, View2> {
        public abstract void startBind();
        public abstract void cancelBind();
        public abstract void retryBind();
        public abstract void openWifiSettings();
        public abstract void onActivityResult(int requestCode, int resultCode, Bundle data);
        public abstract void onResponse(String responseJson);
        public abstract void finishBind();
    }
}
