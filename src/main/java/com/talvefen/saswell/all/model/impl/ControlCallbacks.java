package com.talvefen.saswell.all.model.impl;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.connect.ConnectPresenter;
import com.talvefen.saswell.all.device.control.ControlContract;
import com.talvefen.saswell.all.model.listener.CommandResponseListener;

import manager.ControlRequester;
import manager.device.control.ControlManager;
import util.ResourceUtil;

/**
 * Adds a thermostat or a receiver to a gateway: sends the gateway's pairing command (4C) and
 * reports its answer, "/<gatewayId>/S4C/1/OK" or "NO".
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

    @Override
    public void sendCommandWithCallback(final String deviceId, String token, ControlManager.NetworkMode networkMode,
                                        final ControlCallback callback) {
        observeStatus(new CommandResponseListener() {
            @Override
            public void onResponse(String response) {
                if (response.contains("/" + deviceId + "/S4C/1/OK")) {
                    disconnect();
                    callback.onSuccess();
                } else if (response.contains("/" + deviceId + "/S4C/1/NO")) {
                    disconnect();
                    callback.onError(ResourceUtil.getString(R.string.room_add_failed_msg));
                }
            }
        });
        deviceControl.setControlListener(new manager.device.control.ControlCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int errorCode) {
                disconnect();
                callback.onError(ResourceUtil.getString(R.string.network_error));
            }
        });
        sendCommand(deviceId, token, networkMode);
    }
}
