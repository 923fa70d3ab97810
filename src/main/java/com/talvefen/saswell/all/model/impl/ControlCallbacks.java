/*
 * Pairs a thermostat or receiver with a gateway in one of two ways. The first sends the PAIR code
 * with payload "1" through deviceControl and waits for nothing. The second goes through
 * DeviceWifiConfigurator and turns its outcome into a callback with a display string. The single
 * shared instance holds no state of its own.
 */
package com.talvefen.saswell.all.model.impl;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.connect.ConnectPresenter;
import com.talvefen.saswell.all.device.control.ControlContract;

import manager.ControlRequester;
import manager.device.control.ControlManager;
import manager.device.wifi.DeviceWifiConfigurator;
import manager.device.wifi.ProgressListener;
import util.ResourceUtil;

/**
 * Adds a thermostat or a receiver to a gateway: the gateway's pairing command (4C) and its answer,
 * "/<gatewayId>/S4C/1/OK" or "NO".
 */
public class ControlCallbacks extends ConnectPresenter implements ControlContract.ControlModel {

    private static final ControlCallbacks instance = new ControlCallbacks();

    public static ControlCallbacks getInstance() {
        return instance;
    }

    public interface ControlCallback {
        void onSuccess();

        void onError(String msg);
    }

    /** token: the session token, which addresses the cloud's reply channel (null in direct mode). */
    @Override
    public void sendCommand(String deviceId, String token, ControlManager.NetworkMode networkMode) {
        deviceControl.sendCommand(token, deviceId, ControlRequester.PAIR, "1", networkMode);
    }

    /** DeviceWifiConfigurator.connectDevice sends the 4C and reports its answer (1000: no network). */
    @Override
    public void sendCommandWithCallback(String deviceId, String token, ControlManager.NetworkMode networkMode,
                                        final ControlCallback callback) {
        // The listener is set before connectDevice so that the result has somewhere to go.
        DeviceWifiConfigurator.getInstance().setProgressListener(new ProgressListener() {
            // Progress is ignored; only the final outcome reaches the callback.
            @Override
            public void onProgress(int percent) {
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onFailed(int errorCode) {
                // Code 1000 shows the network-error text; any other code shows the add-failed
                // text.
                callback.onError(ResourceUtil.getString(errorCode == 1000 ? R.string.network_error : R.string.room_add_failed_msg));
            }
        });
        DeviceWifiConfigurator.getInstance().connectDevice(token, deviceId, networkMode);
    }
}
