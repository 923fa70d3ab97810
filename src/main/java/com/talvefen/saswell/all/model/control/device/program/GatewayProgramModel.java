/*
 * Reads and writes a gateway ventilator's fan program through deviceControl, always with the
 * FAN_PROGRAM code and with the thermostat named in the payload.
 */
package com.talvefen.saswell.all.model.control.device.program;

import com.talvefen.saswell.all.connect.ConnectPresenter;

import manager.ControlRequester;
import manager.device.control.ControlManager;

/**
 * The fan program of a gateway's ventilator, code 16: read with the thermostat's id, written with
 * "<thermostatId>,<program>". The gateway answers both with S06 "<thermostatId>,<program>".
 */
public class GatewayProgramModel extends ConnectPresenter {

    public void sendControl(String token, String gatewayId, String thermostatId, String program, ControlManager.NetworkMode mode) {
        // Thermostat "3" with program "1" gives the payload "3,1".
        deviceControl.sendCommand(token, gatewayId, ControlRequester.FAN_PROGRAM, thermostatId + "," + program, mode);
    }

    public void sendCommand(String token, String gatewayId, String thermostatId, ControlManager.NetworkMode mode) {
        // The payload holds only the thermostat id, which makes this the read form.
        deviceControl.sendCommand(token, gatewayId, ControlRequester.FAN_PROGRAM, thermostatId, mode);
    }
}
