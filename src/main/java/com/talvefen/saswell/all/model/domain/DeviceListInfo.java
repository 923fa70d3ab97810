/*
 * Serializable device list, together with the token and channel needed to act on it.
 */
package com.talvefen.saswell.all.model.domain;

import java.io.Serializable;
import java.util.List;

import manager.device.control.ControlManager;

public class DeviceListInfo implements Serializable {

    public String token;
    public ControlManager.NetworkMode networkMode;
    public List<DeviceInfo> deviceInfos;
}
