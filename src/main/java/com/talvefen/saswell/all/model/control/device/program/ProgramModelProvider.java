/*
 * Sends a thermostat's week-program commands through deviceControl, using the token, device id,
 * optional thermostat id and channel held in one shared instance. Callers set these fields before
 * loading, saving or switching. setDeviceId must come before setThermostatId, because it clears
 * the thermostat id. Results come back through the listener set by setControlCallback.
 */
package com.talvefen.saswell.all.model.control.device.program;

import com.talvefen.saswell.all.connect.ConnectPresenter;
import com.talvefen.saswell.all.device.panel.SimpleContract;
import com.talvefen.saswell.all.device.panel.TimeRangeContract;
import com.talvefen.saswell.all.model.control.ControlCallback;

import manager.device.control.ControlListener;
import manager.device.control.ControlManager;

/**
 * The week program of a thermostat, or of a gateway's thermostat once setThermostatId names it
 * (codes in manager.ControlRequester). One instance serves the program screen on show, so a new
 * screen's reply listener replaces the last one.
 */
public class ProgramModelProvider extends ConnectPresenter
        implements TimeRangeContract.TimeRangeModel, SimpleContract.SimpleModel {

    /**
     * Eager singleton: every screen shares these fields, so the latest setter call wins.
     */
    private static final ProgramModelProvider instance = new ProgramModelProvider();

    private String token;
    private String deviceId;
    private String thermostatId;
    private ControlManager.NetworkMode networkMode;

    public static ProgramModelProvider getInstance() {
        return instance;
    }

    @Override
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * A new device: a standalone thermostat until setThermostatId names a gateway's thermostat.
     */
    @Override
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        thermostatId = null;
    }

    @Override
    public void setThermostatId(String thermostatId) {
        this.thermostatId = thermostatId;
    }

    @Override
    public void setNetworkMode(ControlManager.NetworkMode networkMode) {
        this.networkMode = networkMode;
    }

    @Override
    public void setControlCallback(final ControlCallback callback) {
        // The error code is dropped, so the callback learns only that the command failed.
        deviceControl.setControlListener(new ControlListener() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode) {
                callback.onFailure();
            }
        });
    }

    @Override
    public void loadProgram(int day, int heatOrCold) {
        // Passes the stored thermostatId, which is null after setDeviceId alone.
        deviceControl.readProgram(token, deviceId, thermostatId, String.valueOf(day), heatOrCold, networkMode);
    }

    @Override
    public void requestProgram(String thermostatId, int day, int heatOrCold) {
        // Uses the thermostatId passed in rather than the stored one, while the device id and
        // channel still come from the fields.
        deviceControl.readProgram(token, deviceId, thermostatId, String.valueOf(day), heatOrCold, networkMode);
    }

    @Override
    public void saveProgram(int day, int heatOrCold, String program) {
        // A single day is sent as a one-day list: day 3 becomes "3".
        saveProgramForWeeks(String.valueOf(day), heatOrCold, program);
    }

    @Override
    public void saveProgramForWeeks(String days, int heatOrCold, String program) {
        deviceControl.writeProgram(token, deviceId, thermostatId, days, heatOrCold, program, networkMode);
    }

    /** Program mode on. */
    @Override
    public void switchProgramOn() {
        deviceControl.switchProgram(token, deviceId, thermostatId, true, networkMode);
    }

    /** Program mode off. */
    @Override
    public void switchProgramOff() {
        deviceControl.switchProgram(token, deviceId, thermostatId, false, networkMode);
    }

    /** Program mode off for a device of program mode 2, which leaves it by the same command. */
    @Override
    public void switchProgramOffMode2() {
        switchProgramOff();
    }
}
