/*
 * Sends commands straight through the ControlRequester singleton, which the constructor fetches
 * and initializes with the context from ResourceUtil. Each method takes token, device id and
 * network mode as arguments and does not read the identity fields cached by ControlBase.
 */
package com.talvefen.saswell.all.model.control.device;

import manager.ControlRequester;

import com.talvefen.saswell.all.model.control.device.base.ControlBase;

import manager.device.control.ControlManager;

import util.ResourceUtil;

public class ExtendedControl extends ControlBase {

    protected ControlRequester deviceManager;

    public ExtendedControl() {
        deviceManager = ControlRequester.getInstance();
        deviceManager.init(ResourceUtil.getContext());
    }

    /**
     * Despite its name, this method takes no code: the fixed READ_SETTINGS code goes third, and
     * thermostatId becomes the content.
     */
    public void sendCommandWithCode(String token, String deviceId, String thermostatId, ControlManager.NetworkMode networkMode) {
        deviceManager.sendCommand(token, deviceId, ControlRequester.READ_SETTINGS, thermostatId, networkMode);
    }

    public void sendCommand(String token, String deviceId, String code, String content, ControlManager.NetworkMode networkMode) {
        deviceManager.sendCommand(token, deviceId, code, content, networkMode);
    }
}
