/*
 * Forwards a command built by the caller, with explicit token, device id, code, content and
 * network mode, to the ControlRequester singleton, which its constructor initializes with the
 * context from ResourceUtil.
 */
package com.talvefen.saswell.all.model.control.device;

import manager.ControlRequester;

import com.talvefen.saswell.all.model.control.device.base.ControlBase;

import manager.device.control.ControlManager;

import util.ResourceUtil;

public class SimpleControl extends ControlBase {

    protected ControlRequester deviceManager;

    public SimpleControl() {
        deviceManager = ControlRequester.getInstance();
        deviceManager.init(ResourceUtil.getContext());
    }


    /**
     * Goes through this class's own deviceManager, not the inherited deviceControl.
     */
    public void sendCommand(String token, String deviceId, String code, String content, ControlManager.NetworkMode networkMode) {
        deviceManager.sendCommand(token, deviceId, code, content, networkMode);
    }
}
