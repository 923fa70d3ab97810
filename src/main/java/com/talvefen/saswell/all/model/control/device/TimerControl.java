package com.talvefen.saswell.all.model.control.device;

import com.talvefen.saswell.all.device.widget.GroupWidget;

import com.talvefen.saswell.all.model.control.device.base.ControlBase;

import manager.ControlRequester;
import manager.device.control.ControlManager;

public class TimerControl extends ControlBase implements GroupWidget.GroupModel {

    public static TimerControl create() {
        return new TimerControl();
    }

    @Override
    public void readSettings(String token, String deviceId, String thermostatId, ControlManager.NetworkMode networkMode) {
        // The read fixes the third argument to "1A" and moves thermostatId to the fourth.
        deviceControl.sendCommand(token, deviceId, ControlRequester.READ_SETTINGS, thermostatId, networkMode);
    }

    @Override
    public void sendCommand(String token, String deviceId, String code, String content, ControlManager.NetworkMode networkMode) {
        // The command puts code in the third argument, where the read puts "1A".
        deviceControl.sendCommand(token, deviceId, code, content, networkMode);
    }
}
