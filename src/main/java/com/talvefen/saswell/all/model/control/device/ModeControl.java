package com.talvefen.saswell.all.model.control.device;

import com.talvefen.saswell.all.device.widget.ColorWidget;

import com.talvefen.saswell.all.model.control.device.base.ControlBase;

import manager.device.control.ControlManager;

/**
 * Schedule requests for ColorWidget, sent through the inherited deviceControl.
 */
public class ModeControl extends ControlBase implements ColorWidget.ColorModel {

    public static ModeControl create() {
        return new ModeControl();
    }

    // Command "43" carries the flag 1 or 0 between the two values
    @Override
    public void sendScheduleCommand(String deviceId, String category, String productKey, String devicestatus, ControlManager.NetworkMode networkMode) {
        // For example, productKey "A" and status "B" give the payload "A,1,B".
        deviceControl.sendCommand(deviceId, category, "43", productKey + ",1," + devicestatus, networkMode);
    }

    @Override
    public void sendScheduleQuery(String deviceId, String category, String productKey, ControlManager.NetworkMode networkMode) {
        deviceControl.requestThermostatStatus(deviceId, category, productKey, networkMode);
    }

    @Override
    public void sendScheduleUpdate(String deviceId, String category, String productKey, String devicestatus, ControlManager.NetworkMode networkMode) {
        // Same "43" command as sendScheduleCommand, but with flag 0, giving "A,0,B".
        deviceControl.sendCommand(deviceId, category, "43", productKey + ",0," + devicestatus, networkMode);
    }

    @Override
    public void sendScheduleRefresh(String deviceId, String category, String productKey, ControlManager.NetworkMode networkMode) {
        deviceControl.setHumidifierMode(deviceId, category, productKey, networkMode);
    }

    @Override
    public void sendScheduleDelete(String deviceId, String category, String productKey, String devicestatus, ControlManager.NetworkMode networkMode) {
        // Unlike the other writes, no "43" code or flag is added, and the arguments pass through
        // unchanged.
        deviceControl.sendCommand(deviceId, category, productKey, devicestatus, networkMode);
    }
}
