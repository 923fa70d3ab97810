package com.talvefen.saswell.all.model.control.device.alarm;

import com.talvefen.saswell.all.connect.ConnectPresenter;

import com.talvefen.saswell.all.contract.device.gateway.setting.GatewaySettingContract;

import com.talvefen.saswell.all.model.control.ControlCallback;

import manager.device.control.ControlListener;
import manager.device.control.ControlManager;

/**
 * Gateway settings presenter. Like ControlBase, it caches device identity, which must be set
 * before sendCode.
 */
public class AlarmControl extends ConnectPresenter implements GatewaySettingContract.Presenter {

    private ControlCallback callback;

    private String deviceId;
    private String productKey;
    private String deviceMac;
    private ControlManager.NetworkMode networkMode;

    public static AlarmControl create() {
        return new AlarmControl();
    }

    private ControlListener listener = new ControlListener() {
        @Override
        public void onSuccess() {
            if (callback != null) {
                callback.onSuccess();
            }
        }

        @Override
        public void onError(int code) {
            // The numeric error code is not passed on to the callback.
            if (callback != null) {
                callback.onFailure();
            }
        }
    };

    @Override
    public void sendCode(int code) {
        // Uses the cached ids; any that are not yet set are sent as null.
        deviceControl.sendCode(deviceId, productKey, deviceMac, code, networkMode);
    }

    @Override
    public void setCallback(ControlCallback callback) {
        this.callback = callback;
        // Installing the callback also registers this listener on deviceControl.
        deviceControl.setControlListener(listener);
    }

    @Override
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public void setNetworkMode(ControlManager.NetworkMode networkMode) {
        this.networkMode = networkMode;
    }

    @Override
    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    @Override
    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }
}
