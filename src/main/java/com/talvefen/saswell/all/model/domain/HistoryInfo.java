/*
 * Serializable history request data: the device, the token and the channel.
 */
package com.talvefen.saswell.all.model.domain;

import java.io.Serializable;

import manager.device.control.ControlManager;

public class HistoryInfo implements Serializable {

    public String deviceId;
    public String token;
    public ControlManager.NetworkMode networkMode;
}
