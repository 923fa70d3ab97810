package com.talvefen.saswell.all.model.control.device;

import com.saswell.thermostat.R;

import manager.device.control.ControlManager;

import com.talvefen.saswell.all.device.widget.SceneWidget;

import com.talvefen.saswell.all.model.control.device.base.ControlBase;

import util.ResourceUtil;

/**
 * Scene commands for SceneWidget. Some methods choose the command by comparing name with localized
 * string resources.
 */
public class StringKeyControl extends ControlBase implements SceneWidget.SceneModel {

    public static StringKeyControl create() {
        return new StringKeyControl();
    }

    @Override
    public void sendSimpleCommand(String name, String deviceId, ControlManager.NetworkMode networkMode) {
        deviceControl.requestGatewayStatus(name, deviceId, networkMode);
    }

    @Override
    public void sendCommand(String name, String deviceId, String category, ControlManager.NetworkMode networkMode) {
        deviceControl.readSettings(name, deviceId, category, networkMode);
    }

    @Override
    public void sendDetailedCommand(String name, String deviceId, String category, String devicestatus, ControlManager.NetworkMode networkMode) {

        // name must equal the resource text in the current locale. A name that matches none of the
        // three, including null, sends nothing.
        if (ResourceUtil.getString(R.string.waterproof_scale).equals(name)) {
            deviceControl.waterproofScaleOn(deviceId, category, devicestatus, networkMode);
        } else if (ResourceUtil.getString(R.string.antifreeze).equals(name)) {
            deviceControl.antifreezeOn(deviceId, category, devicestatus, networkMode);
        } else if (ResourceUtil.getString(R.string.backlight_setting).equals(name)) {
            deviceControl.backlightOn(deviceId, category, devicestatus, networkMode);
        }
    }

    @Override
    public void sendExtendedCommand(String name, String deviceId, String category, String productKey, String devicestatus, ControlManager.NetworkMode networkMode) {
        // name is accepted but not forwarded.
        deviceControl.setCalibration(deviceId, category, productKey, devicestatus, networkMode);
    }

    @Override
    public void sendFullCommand(String name, String deviceId, String category, String code, String value, String devicestatus, ControlManager.NetworkMode networkMode) {
        // name is unused; code and value are sent exactly as given.
        deviceControl.setTemperatureLimits(deviceId, category, code, value, devicestatus, networkMode);
    }

    @Override
    public void sendUpdate(String name, String deviceId, String category, String productKey, ControlManager.NetworkMode networkMode) {
        // Same name matching as sendDetailedCommand; an unmatched name is silently ignored.
        if (ResourceUtil.getString(R.string.waterproof_scale).equals(name)) {
            deviceControl.waterproofScaleOff(deviceId, category, productKey, networkMode);
        } else if (ResourceUtil.getString(R.string.antifreeze).equals(name)) {
            deviceControl.antifreezeOff(deviceId, category, productKey, networkMode);
        } else if (ResourceUtil.getString(R.string.backlight_setting).equals(name)) {
            deviceControl.backlightAuto(deviceId, category, productKey, networkMode);
        }

    }

    @Override
    public void sendQuickUpdate(String deviceId, String category, String productKey, ControlManager.NetworkMode networkMode) {
        deviceControl.requestThermostatStatus(deviceId, category, productKey, networkMode);
    }

    @Override
    public void sendDelete(String name, String deviceId, String category, String code, ControlManager.NetworkMode networkMode) {
        // Here name is forwarded, unlike sendExtendedCommand and sendFullCommand.
        deviceControl.sendCommand(name, deviceId, category, code, networkMode);
    }

    @Override
    public void sendQuickDelete(String name, String deviceId, String category, ControlManager.NetworkMode networkMode) {
        deviceControl.setHumidifierMode(name, deviceId, category, networkMode);
    }

}
