package com.talvefen.saswell.all.model.control.device.base;

import android.util.Log;

import com.talvefen.saswell.all.connect.ConnectPresenter;

import com.talvefen.saswell.all.device.panel.TemperatureContract;

import com.talvefen.saswell.all.model.control.ControlCallback;

import manager.device.control.ControlListener;
import manager.device.control.ControlManager;

/**
 * Caches device identity through setters. Every command reads these fields, so sendValue,
 * requestData, setDeviceMac and setNetworkMode must run first, or null values are sent.
 */
public class ControlBase extends ConnectPresenter implements TemperatureContract.TemperatureModel {

    private ControlCallback callback;

    protected String deviceId;
    protected String productKey;
    protected String deviceMac;
    protected ControlManager.NetworkMode networkMode;

    private ControlListener listener = new ControlListener() {
        @Override
        public void onSuccess() {
            if (callback != null) {
                callback.onSuccess();
            }
        }

        @Override
        public void onError(int code) {
            // The error code is discarded; callers only see onFailure.
            if (callback != null) {
                callback.onFailure();
            }
        }
    };

    @Override
    public void bindDevice(ControlCallback callback) {
        this.callback = callback;
        // Binding stores the callback and also registers this instance's listener on
        // deviceControl.
        deviceControl.setControlListener(listener);
    }

    @Override
    public void sendValue(String deviceId) {
        // Only stores the device id; nothing is sent.
        this.deviceId = deviceId;
    }

    @Override
    public void setNetworkMode(ControlManager.NetworkMode networkMode) {
        this.networkMode = networkMode;
    }

    @Override
    public void setPower(boolean onOff) {
        Log.e("离家setAway2 ", String.valueOf(onOff));
        deviceControl.setAway(deviceId, productKey, deviceMac, onOff, networkMode);
    }

    @Override
    public void requestData(String productKey) {
        // Only stores the product key; no request is made here.
        this.productKey = productKey;
    }

    @Override
    public void setMode(String mode) {
        deviceControl.setTargetTemperature(deviceId, productKey, deviceMac, mode, networkMode);
    }

    @Override
    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }


    @Override
    public void onAttach() {
        // Attach, detach and release all use the cached fields, so set them before the lifecycle
        // calls.
        deviceControl.powerOn(deviceId, productKey, deviceMac, networkMode);
    }

    @Override
    public void onDetach() {
        deviceControl.powerOff(deviceId, productKey, deviceMac, networkMode);
    }

    @Override
    public void onRelease() {
        deviceControl.requestStatus(deviceId, productKey, deviceMac, networkMode);
    }
}
