package com.talvefen.saswell.all.model.control.device;

import com.talvefen.saswell.all.device.widget.GroupWidget;

import com.talvefen.saswell.all.model.control.device.base.ControlBase;

import manager.device.control.ControlManager;

public class TimerControl extends ControlBase implements GroupWidget.GroupModel {

    public static TimerControl create() {
        return new TimerControl();
    }

    @Override
    public void sendShortCommand(String deviceId, String productKey, String category, ControlManager.NetworkMode networkMode) {
        // The short form fixes the third argument to "1A" and moves category to the fourth.
        deviceControl.sendCommand(deviceId, productKey, "1A", category, networkMode);
    }

    @Override
    public void sendLongCommand(String deviceId, String productKey, String category, String devicestatus, ControlManager.NetworkMode networkMode) {
        // The long form puts category in the third argument, where the short form puts "1A".
        deviceControl.sendCommand(deviceId, productKey, category, devicestatus, networkMode);
    }
}
