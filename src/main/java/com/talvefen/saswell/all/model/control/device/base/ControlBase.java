/*
 * Temperature-panel model shared by the control subclasses. Callers configure it through setters.
 * Each command (power, away, target temperature, status) then passes the four cached fields to the
 * inherited deviceControl. Results return through the listener, which forwards them to the
 * ControlCallback once setControlCallback has registered it. Subclasses can read the protected
 * fields directly.
 */
package com.talvefen.saswell.all.model.control.device.base;

import android.util.Log;

import com.talvefen.saswell.all.connect.ConnectPresenter;

import com.talvefen.saswell.all.device.panel.TemperatureContract;

import com.talvefen.saswell.all.model.control.ControlCallback;

import manager.device.control.ControlListener;
import manager.device.control.ControlManager;

/**
 * Caches device identity through setters. Every command reads these fields, so setToken,
 * setDeviceId, setThermostatId and setNetworkMode must run first, or null values are sent.
 */
public class ControlBase extends ConnectPresenter implements TemperatureContract.TemperatureModel {

    private ControlCallback callback;

    protected String token;
    protected String deviceId;
    protected String thermostatId;
    protected ControlManager.NetworkMode networkMode;

    /**
     * Every error becomes onFailure with no detail, and with no callback set, results are dropped.
     */
    private ControlListener listener = new ControlListener() {
        @Override
        public void onSuccess() {
            if (callback != null) {
                callback.onSuccess();
            }
        }

        @Override
        public void onError(int code) {
            if (callback != null) {
                callback.onFailure();
            }
        }
    };

    @Override
    public void setControlCallback(ControlCallback callback) {
        this.callback = callback;
        // Within this class, the listener is registered with deviceControl only here, so results
        // are delivered only after this has been called.
        deviceControl.setControlListener(listener);
    }

    @Override
    public void setToken(String token) {
        // Only stores the token; nothing is sent.
        this.token = token;
    }

    @Override
    public void setNetworkMode(ControlManager.NetworkMode networkMode) {
        this.networkMode = networkMode;
    }

    @Override
    public void setAway(boolean away) {
        // Logs the flag at error level on every call, before the request is sent.
        Log.e("离家setAway2 ", String.valueOf(away));
        deviceControl.setAway(token, deviceId, thermostatId, away, networkMode);
    }

    @Override
    public void setDeviceId(String deviceId) {
        // Only stores the device id; no request is made here.
        this.deviceId = deviceId;
    }

    @Override
    public void setTargetTemperature(String temperature) {
        // The temperature string is passed on without parsing or range checks here.
        deviceControl.setTargetTemperature(token, deviceId, thermostatId, temperature, networkMode);
    }

    @Override
    public void setThermostatId(String thermostatId) {
        // Every later command reads this field, so changing it redirects the next command to
        // another thermostat.
        this.thermostatId = thermostatId;
    }


    @Override
    public void powerOn() {
        deviceControl.powerOn(token, deviceId, thermostatId, networkMode);
    }

    @Override
    public void powerOff() {
        deviceControl.powerOff(token, deviceId, thermostatId, networkMode);
    }

    @Override
    public void requestStatus() {
        // Sends only the cached identity; the reply arrives through the registered listener, if
        // any.
        deviceControl.requestStatus(token, deviceId, thermostatId, networkMode);
    }
}
