/*
 * Sends raw or fixed-code commands through the ControlRequester singleton, which the constructor
 * initializes with the context from ResourceUtil. It also holds a ControlCallback and a
 * ControlListener that forwards results to it. Callers pass full addressing (token, device id,
 * network mode) on every call.
 */
package com.talvefen.saswell.all.model.control.device;

import manager.ControlRequester;

import com.talvefen.saswell.all.connect.ConnectPresenter;

import com.talvefen.saswell.all.model.control.ControlCallback;

import manager.device.control.ControlListener;
import manager.device.control.ControlManager;

import util.ResourceUtil;

public class ParamControl extends ConnectPresenter {

    protected ControlRequester deviceManager;
    private ControlCallback callback;

    /**
     * The shared requester is initialized here, so every instance re-runs init on the same
     * singleton before sending.
     */
    public ParamControl() {
        deviceManager = ControlRequester.getInstance();
        deviceManager.init(ResourceUtil.getContext());
    }


    /**
     * Maps the listener's outcomes onto the callback: success goes to onSuccess, and any error
     * code goes to onFailure without the code. While callback is null, results are ignored.
     */
    private ControlListener listener = new ControlListener() {
        @Override
        public void onSuccess() {
            if(callback != null) {
                callback.onSuccess();
            }
        }

        @Override
        public void onError(int code) {
            if(callback != null) {
                callback.onFailure();
            }
        }
    };


    public void sendCommand(String token, String deviceId, String code, String content, ControlManager.NetworkMode networkMode) {
        deviceManager.sendCommand(token, deviceId, code, content, networkMode);
    }

    public void sendCommandWithCode(String token, String deviceId, String content, ControlManager.NetworkMode networkMode) {
        // The fixed code "2A" is passed third, ahead of content.
        deviceManager.sendCommand(token, deviceId, "2A", content, networkMode);
    }
}
