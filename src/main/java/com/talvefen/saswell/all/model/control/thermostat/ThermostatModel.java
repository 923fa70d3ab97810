/*
 * Sends thermostat control commands through deviceControl, using the token, device id and channel
 * held by ControlBase. One lazily created instance serves every thermostat screen, so those fields
 * hold whatever was set last.
 */
package com.talvefen.saswell.all.model.control.thermostat;

import com.talvefen.saswell.all.contract.device.thermostat.ThermostatBaseContract;
import com.talvefen.saswell.all.contract.device.thermostat.ThermostatCommandContract;
import com.talvefen.saswell.all.contract.device.thermostat.ThermostatDetailContract;
import com.talvefen.saswell.all.contract.device.thermostat.ThermostatHoldContract;
import com.talvefen.saswell.all.contract.device.thermostat.ThermostatLockContract;
import com.talvefen.saswell.all.contract.device.thermostat.ThermostatModeContract;
import com.talvefen.saswell.all.contract.device.thermostat.ThermostatPowerContract;
import com.talvefen.saswell.all.contract.device.thermostat.ThermostatTimerContract;
import com.talvefen.saswell.all.model.control.device.base.ControlBase;

/**
 * The model of every thermostat control screen: ControlBase's commands plus system and fan mode.
 */
public class ThermostatModel extends ControlBase implements ThermostatBaseContract.Model,
        ThermostatCommandContract.Model, ThermostatDetailContract.Model, ThermostatHoldContract.Model,
        ThermostatLockContract.Model, ThermostatModeContract.Model, ThermostatPowerContract.Model,
        ThermostatTimerContract.Model {

    private static ThermostatModel instance;

    /**
     * Synchronized, so two threads asking at the same moment get the same instance.
     */
    public static synchronized ThermostatModel getInstance() {
        if (instance == null) {
            instance = new ThermostatModel();
        }
        return instance;
    }

    /** Asks for the status, and for the clock the screen checks against the phone's (S11). */
    @Override
    public void requestStatus() {
        // The status query is sent first, then the time query, both on the same channel.
        super.requestStatus();
        deviceControl.queryTime(token, deviceId, networkMode);
    }

    @Override
    public void setSystemMode(int systemMode) {
        // systemMode is passed through as given; this method does not check its value.
        deviceControl.setSystemMode(token, deviceId, systemMode, networkMode);
    }

    @Override
    public void setFanMode(int fanMode) {
        deviceControl.setFanMode(token, deviceId, fanMode, networkMode);
    }
}
