/*
 * What the program screen needs about a thermostat: its id, token, type and channel, its
 * temperature unit and range, and the heat-or-cool choice.
 */
package com.talvefen.saswell.all.model.domain;

import java.io.Serializable;

import manager.device.control.ControlManager;

public class ThermostatProgramInfo implements Serializable {

    public String deviceId;
    public String token;
    public int deviceType;
    public ControlManager.NetworkMode mNetworkMode;
    public boolean isTempC;
    public float minTemp;
    public float maxTemp;
    public int heatOrCold;
}
