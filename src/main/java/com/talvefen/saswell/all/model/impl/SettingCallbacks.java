/*
 * Configures a device's Wi-Fi and remembers router passwords. connectWifi hands the router's
 * network and the token to DeviceWifiConfigurator and relays its progress and result. saveWifi and
 * getSavedPassword use the private "config" preferences, where each password is stored with its
 * router's SSID as the key.
 */
package com.talvefen.saswell.all.model.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.talvefen.saswell.all.connect.ConnectPresenter;
import com.talvefen.saswell.all.device.control.SettingsContract;

import manager.device.wifi.DeviceWifiConfigurator;
import manager.device.wifi.ProgressListener;
import util.ResourceUtil;

/**
 * The Wi-Fi set-up of a device: the router's network goes to the device on its own network, and
 * the router's password is kept in the "config" preferences under its SSID ("routerSsid" holds
 * the last router used).
 */
public class SettingCallbacks extends ConnectPresenter implements SettingsContract.SettingsModel {

    private static final SettingCallbacks instance = new SettingCallbacks();

    /**
     * Progress is posted through this main-looper handler, so onProgress always runs on the main
     * thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public static SettingCallbacks getInstance() {
        return instance;
    }

    public interface SettingCallback {
        void onSuccess();

        /** The set-up's progress, 0-100. */
        void onProgress(int progress);

        void onFailed();
    }

    private static SharedPreferences config() {
        return ResourceUtil.getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /** The phone is on the device's network deviceSsid; the device joins ssid and the token's account. */
    @Override
    public void connectWifi(String token, String ssid, String password, String deviceSsid,
                            final SettingCallback callback) {
        DeviceWifiConfigurator configurator = DeviceWifiConfigurator.getInstance();
        // The listener is set before startConfig, so progress from the first step is caught.
        configurator.setProgressListener(new ProgressListener() {
            @Override
            public void onProgress(final int percent) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onProgress(percent);
                    }
                });
            }

            @Override
            public void onSuccess() {
                // Unlike progress, success and failure are called on whatever thread the
                // configurator reports on.
                callback.onSuccess();
            }

            @Override
            public void onFailed(int errorCode) {
                // The error code is dropped; the callback learns only that set-up failed.
                callback.onFailed();
            }
        });
        configurator.startConfig(ResourceUtil.getContext(), token, deviceSsid, ssid, password);
    }

    @Override
    public void saveWifi(String ssid, String password) {
        // Both keys are written in a single edit, and apply saves in the background.
        config().edit().putString("routerSsid", ssid).putString(ssid, password).apply();
    }

    /** The saved password of the router ssid, or "". */
    @Override
    public String getSavedPassword(String ssid) {
        return config().getString(ssid, "");
    }
}
