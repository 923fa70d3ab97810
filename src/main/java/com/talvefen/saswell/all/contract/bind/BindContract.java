package com.talvefen.saswell.all.contract.bind;

import android.os.Bundle;

import com.talvefen.saswell.all.connect.ConnectContract;
import com.talvefen.saswell.all.model.account.AccountModel;
import com.talvefen.saswell.all.model.domain.DeviceInfo;

import manager.device.control.ControlManager;

public interface BindContract {
    /**
     * The login screen: the credentials, the remember box, the version label and the update
     * dialog with its download progress.
     */
    interface View2 extends ConnectContract.MvpView {
        void setUserName(String userName);
        void setPassword(String password);
        void setRemembered(boolean remember);
        boolean isRemembered();
        void setVersion(String version);
        void showUpdateDialog(String msg);
        void showProgressDialog();
        void onDownloadFinished();
        void onDownloadCancelled();
        void onUpdateFailed();
        void onUpdateError();

        String getUserName();
        String getPassword();

        void setProgress(int progress);
    }

    /**
     * Account calls and the direct connection report through AccountModel callbacks. fetchDevice
     * and connectDevice take the NetworkMode explicitly, not from the view.
     */
    interface Model extends ConnectContract.MvpModel {
        DeviceInfo parseDeviceInfo(String data, int deviceType, int status);
        void login(String account, String pwd, AccountModel.LoginCallback callback);
        void downloadApk(AccountModel.UpdateCallback callback);
        void checkVersion(AccountModel.VersionCallback callback);
        void fetchDevice(String deviceId, ControlManager.NetworkMode mode, AccountModel.ValueCallback callback);
        void connectDevice(String deviceId, ControlManager.NetworkMode mode, AccountModel.ValueCallback callback);
        /**
         * remember tells saveValue whether the password is kept.
         */
        void saveValue(String userName, String password, boolean remember);
        void cancelDownload();
    }

    /**
     * connectDirect receives the Wi-Fi name of the device. onActivityResult gets a Bundle instead
     * of an Intent.
     */
    abstract class Presenter extends ConnectContract.MvpPresenter<Model, View2> {
        public abstract void onLoginClick();
        public abstract void onRegisterClick();
        public abstract void onForgetClick();
        public abstract void cancelDownload();
        public abstract void onUpdateClick();
        public abstract void onActivityResult(int requestCode, int resultCode, Bundle data);
        public abstract void connectDirect(String deviceSsid);
    }
}
