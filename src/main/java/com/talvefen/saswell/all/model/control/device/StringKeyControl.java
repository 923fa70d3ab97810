/*
 * SceneWidget model that maps scene requests onto deviceControl calls. Switch settings are chosen
 * by comparing the given name with localized string resources for waterproof scale, antifreeze and
 * backlight. The name must therefore be the exact resource text in the current locale. The other
 * methods pass their arguments through, and calibration and limits ignore the name. Each method
 * takes its own token, device id and network mode instead of reading those cached in ControlBase.
 */
package com.talvefen.saswell.all.model.control.device;

import com.saswell.thermostat.R;

import manager.device.control.ControlManager;

import com.talvefen.saswell.all.device.widget.SceneWidget;

import com.talvefen.saswell.all.model.control.device.base.ControlBase;

import util.ResourceUtil;

public class StringKeyControl extends ControlBase implements SceneWidget.SceneModel {

    public static StringKeyControl create() {
        return new StringKeyControl();
    }

    @Override
    public void requestGatewayStatus(String token, String deviceId, ControlManager.NetworkMode networkMode) {
        // A gateway-level request, so no thermostat id is involved.
        deviceControl.requestGatewayStatus(token, deviceId, networkMode);
    }

    @Override
    public void readSettings(String token, String deviceId, String thermostatId, ControlManager.NetworkMode networkMode) {
        deviceControl.readSettings(token, deviceId, thermostatId, networkMode);
    }

    @Override
    public void turnSettingOn(String name, String token, String deviceId, String thermostatId, ControlManager.NetworkMode networkMode) {

        // equals is called on the resource string, so a null name matches nothing and no request
        // is sent; a name matching none of the three is likewise dropped.
        if (ResourceUtil.getString(R.string.waterproof_scale).equals(name)) {
            deviceControl.waterproofScaleOn(token, deviceId, thermostatId, networkMode);
        } else if (ResourceUtil.getString(R.string.antifreeze).equals(name)) {
            deviceControl.antifreezeOn(token, deviceId, thermostatId, networkMode);
        } else if (ResourceUtil.getString(R.string.backlight_setting).equals(name)) {
            deviceControl.backlightOn(token, deviceId, thermostatId, networkMode);
        }
    }

    @Override
    public void setCalibration(String name, String value, String token, String deviceId, String thermostatId, ControlManager.NetworkMode networkMode) {
        // Only value is forwarded; the name parameter plays no part in choosing what to calibrate.
        deviceControl.setCalibration(value, token, deviceId, thermostatId, networkMode);
    }

    @Override
    public void setTemperatureLimits(String name, String min, String max, String token, String deviceId, String thermostatId, ControlManager.NetworkMode networkMode) {
        // name is unused; the values are sent exactly as given.
        deviceControl.setTemperatureLimits(min, max, token, deviceId, thermostatId, networkMode);
    }

    @Override
    public void turnSettingOff(String name, String token, String deviceId, String thermostatId, ControlManager.NetworkMode networkMode) {
        // Same name matching as turnSettingOn; an unmatched name is silently ignored.
        if (ResourceUtil.getString(R.string.waterproof_scale).equals(name)) {
            deviceControl.waterproofScaleOff(token, deviceId, thermostatId, networkMode);
        } else if (ResourceUtil.getString(R.string.antifreeze).equals(name)) {
            deviceControl.antifreezeOff(token, deviceId, thermostatId, networkMode);
        } else if (ResourceUtil.getString(R.string.backlight_setting).equals(name)) {
            // Turning the backlight off calls backlightAuto, so it returns to automatic rather
            // than a plain off command.
            deviceControl.backlightAuto(token, deviceId, thermostatId, networkMode);
        }

    }

    @Override
    public void requestThermostatStatus(String token, String deviceId, String thermostatId, ControlManager.NetworkMode networkMode) {
        deviceControl.requestThermostatStatus(token, deviceId, thermostatId, networkMode);
    }

    @Override
    public void sendCommand(String token, String deviceId, String code, String content, ControlManager.NetworkMode networkMode) {
        // Here the first argument is forwarded, unlike the name of setCalibration and setTemperatureLimits.
        deviceControl.sendCommand(token, deviceId, code, content, networkMode);
    }

    @Override
    public void setHumidifierMode(String token, String deviceId, String content, ControlManager.NetworkMode networkMode) {
        deviceControl.setHumidifierMode(token, deviceId, content, networkMode);
    }

}
