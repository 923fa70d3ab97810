/*
 * ColorWidget model that adds humidity commands on top of ControlBase. The two target setters
 * build the comma-separated payload for command "43" themselves. Status and humidifier mode
 * requests are passed straight to deviceControl. Unlike the inherited temperature commands, every
 * method here takes token, device id and network mode as arguments instead of reading the fields
 * cached by the setters.
 */
package com.talvefen.saswell.all.model.control.device;

import com.talvefen.saswell.all.device.widget.ColorWidget;

import com.talvefen.saswell.all.model.control.device.base.ControlBase;

import manager.device.control.ControlManager;

public class ModeControl extends ControlBase implements ColorWidget.ColorModel {

    public static ModeControl create() {
        return new ModeControl();
    }

    // Command "43" carries the flag 1 or 0 between the two values
    @Override
    public void setDehumidifierTarget(String token, String deviceId, String thermostatId, String value, ControlManager.NetworkMode networkMode) {
        // For example, thermostatId "A" and value "B" give the payload "A,1,B".
        deviceControl.sendCommand(token, deviceId, "43", thermostatId + ",1," + value, networkMode);
    }

    /**
     * Uses the thermostatId passed in, not the one stored by setThermostatId.
     */
    @Override
    public void requestThermostatStatus(String token, String deviceId, String thermostatId, ControlManager.NetworkMode networkMode) {
        deviceControl.requestThermostatStatus(token, deviceId, thermostatId, networkMode);
    }

    @Override
    public void setHumidifierTarget(String token, String deviceId, String thermostatId, String value, ControlManager.NetworkMode networkMode) {
        // Same "43" command as setDehumidifierTarget, but with flag 0, giving "A,0,B".
        deviceControl.sendCommand(token, deviceId, "43", thermostatId + ",0," + value, networkMode);
    }

    /**
     * content is forwarded unchanged, and no thermostat id is part of this call, so the mode is
     * addressed to the device as a whole.
     */
    @Override
    public void setHumidifierMode(String token, String deviceId, String content, ControlManager.NetworkMode networkMode) {
        deviceControl.setHumidifierMode(token, deviceId, content, networkMode);
    }

    @Override
    public void sendCommand(String token, String deviceId, String code, String content, ControlManager.NetworkMode networkMode) {
        deviceControl.sendCommand(token, deviceId, code, content, networkMode);
    }
}
