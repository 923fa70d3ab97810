/*
 * Serializable bundle for adding a device: the session token, the target device id, the channel
 * mode and the kind of device.
 */
package com.talvefen.saswell.all.model.domain;

import java.io.Serializable;

import manager.device.control.ControlManager;

public class AddInfo implements Serializable {

    public String token;
    public String deviceId;
    public ControlManager.NetworkMode networkMode;
    // true adds a receiver, false a thermostat
    public boolean isReiver;
}
