/*
 * Handles Wi-Fi credential entry for a device. onWifiSelected passes the SSID, password, token and
 * device SSID to the model, and its callback reports progress and the outcome to the view. On
 * success the credentials are saved, so showSavedWifi can later fill in the password stored for
 * the router SSID.
 */
package com.talvefen.saswell.all.devicesetup;

import com.talvefen.saswell.all.device.control.SettingsContract;
import com.talvefen.saswell.all.model.impl.SettingCallbacks;
import com.talvefen.saswell.all.ui.fragment.devicelist.DeviceListFragment;

public class RoomEditPresenter extends SettingsContract.SettingsPresenter {

    public static RoomEditPresenter newInstance() {
        return new RoomEditPresenter();
    }

    @Override
    public Object getModel() {
        return createModel();
    }

    @Override
    public void onWifiSelected(final String ssid, final String password) {
        // The progress dialog stays up until one of the callbacks below closes it.
        view.hideKeyboard();
        view.showProgressDialog();
        model.connectWifi(view.getToken(), ssid, password, view.getDeviceSsid(), new SettingCallbacks.SettingCallback() {

            @Override
            public void onSuccess() {
                if (view == null || model == null) {
                    return;
                }
                // Credentials are saved only after a successful connect, so only ones that worked
                // are stored.
                model.saveWifi(ssid, password);
                view.showConnectSuccessful();
                view.dismissProgressDialog();
            }

            @Override
            public void onProgress(final int progress) {
                if (view == null) {
                    return;
                }
                view.setProgress(progress);
            }

            @Override
            public void onFailed() {
                if (view == null) {
                    return;
                }
                // On failure nothing is saved, and the dialog is closed after the failure is
                // shown.
                view.showConnectFailed();
                view.dismissProgressDialog();
            }
        });
    }

    @Override
    public void setPasswordVisible(boolean isOn) {
        if (isOn) {
            view.showPassword();
        } else {
            view.hidePassword();
        }
    }

    public void onStart() {
    }

    @Override
    public void backToDeviceList() {
        // Does nothing unless both model and view are present.
        if (model != null && view != null)
            view.popToFragment(DeviceListFragment.class, false);
    }

    @Override
    public void showSavedWifi() {
        if (view != null) {
            view.setWifiSsid(view.getRouterSsid());
            // The password is looked up under the router SSID that the view reports.
            view.setWifiPassword(model.getSavedPassword(view.getRouterSsid()));
        }

    }

    public SettingsContract.SettingsModel createModel() {
        return SettingCallbacks.getInstance();
    }
}
