/*
 * Presenter for the gateway setting and thermostat lock setting screens, and its only request is
 * history. The setters store the token, device id and network mode; updateSetting stores the
 * thermostat id. requestHistory sends whatever these fields hold at call time. setControlCallback
 * stores the callback and registers the listener with deviceControl, which turns each success or
 * error into onSuccess or onFailure.
 */
package com.talvefen.saswell.all.model.control.device.alarm;

import com.talvefen.saswell.all.connect.ConnectPresenter;

import com.talvefen.saswell.all.contract.device.gateway.setting.GatewaySettingContract;
import com.talvefen.saswell.all.contract.device.thermostat.lock.ThermostatLockSettingContract;

import com.talvefen.saswell.all.model.control.ControlCallback;

import manager.device.control.ControlListener;
import manager.device.control.ControlManager;

/**
 * The history model of a thermostat or a gateway's thermostat. Like ControlBase, it caches device
 * identity, which must be set before requestHistory.
 */
public class AlarmControl extends ConnectPresenter implements GatewaySettingContract.Presenter,
        ThermostatLockSettingContract.Presenter {

    private ControlCallback callback;

    private String token;
    private String deviceId;
    private String thermostatId;
    private ControlManager.NetworkMode networkMode;

    public static AlarmControl create() {
        return new AlarmControl();
    }

    /**
     * Error codes are dropped here: a caller learns only that a request failed, not why.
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

    /** Asks for the history of a period: 0 day, 1 week, 2 month, 3 year. */
    @Override
    public void requestHistory(int period) {
        // period is forwarded unchecked, so a value outside 0 to 3 reaches the device layer as is.
        deviceControl.requestHistory(token, deviceId, thermostatId, period, networkMode);
    }

    @Override
    public void setControlCallback(ControlCallback callback) {
        this.callback = callback;
        // Results reach the callback only after this call; passing null leaves the listener
        // registered but silences it.
        deviceControl.setControlListener(listener);
    }

    @Override
    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void setNetworkMode(ControlManager.NetworkMode networkMode) {
        this.networkMode = networkMode;
    }

    @Override
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public void updateSetting(String thermostatId) {
        // Despite the name, this only records the thermostat id for later history requests;
        // nothing is sent.
        this.thermostatId = thermostatId;
    }
}
