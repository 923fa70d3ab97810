/*
 * Presents system and fan modes for thermostats that may offer emergency heat. Select methods
 * write the local mode string, send a device code through the model, start the change and redraw.
 * applySystemModeType chooses which set of mode buttons the view offers from systemModeType and
 * remembers the last type applied. bindDeviceInfo applies that type first, then runs the base
 * binding, then shows the sub-setting entry.
 */
package com.talvefen.saswell.all.thermostat.control;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.contract.device.thermostat.ThermostatDetailContract;
import com.talvefen.saswell.all.model.control.thermostat.ThermostatModel;

import util.ResourceUtil;
import util.StringUtils;

/**
 * 恒温器版-Extended Control扩展模式控制逻辑
 * <p/>
 */
public class ThermostatExtendedModeControl extends ThermostatDetailContract.BasePresenter {

    /**
     * Last systemModeType applied to the view. It starts null, so the first non-empty type is
     * always applied.
     */
    private String lastSystemModeType;


    public static ThermostatExtendedModeControl createInstance() {
        return new ThermostatExtendedModeControl();
    }


    @Override
    public Object createModel() {
        return getModel();
    }

    public ThermostatDetailContract.Model getModel() {
        return ThermostatModel.getInstance();
    }


    @Override
    public void selectOffMode() {
        // The local value is written before updateSystemModeView, which reads it back; every
        // select method keeps this order.
        thermostat.systemMode = String.valueOf(0);
        model.setSystemMode(0);
        beginSystemModeChange();
        updateSystemModeView();
    }

    /**
     * Emergency is the one mode whose local value differs from the value sent to the device.
     */
    @Override
    public void selectEmergencyMode() {
        // 显示模式为5，下发给设备的模式为4
        thermostat.systemMode = String.valueOf(5);
        model.setSystemMode(4);
        beginSystemModeChange();
        updateSystemModeView();
    }

    @Override
    public void selectHeatMode() {
        thermostat.systemMode = String.valueOf(1);
        model.setSystemMode(1);
        beginSystemModeChange();
        updateSystemModeView();
    }

    @Override
    public void selectCoolMode() {
        thermostat.systemMode = String.valueOf(2);
        model.setSystemMode(2);
        beginSystemModeChange();
        updateSystemModeView();
    }

    @Override
    public void selectAutoMode() {
        thermostat.systemMode = String.valueOf(3);
        model.setSystemMode(3);
        beginSystemModeChange();
        updateSystemModeView();
    }

    @Override
    public void selectFanAuto() {
        thermostat.fanMode = String.valueOf(1);
        model.setFanMode(1);
        beginFanModeChange();
        updateFanModeView();
    }

    @Override
    public void selectFanOn() {
        thermostat.fanMode = String.valueOf(2);
        model.setFanMode(2);
        beginFanModeChange();
        updateFanModeView();
    }


    public void applySystemModeType() {
        // An empty type returns with nothing applied and nothing remembered.
        if (StringUtils.isEmpty(thermostat.systemModeType)) {
            return;
        }

        // Skips when the type equals the last one applied; for example, binding twice with "3"
        // calls showModesWithAuto only once.
        if (!StringUtils.isEmpty(lastSystemModeType) && lastSystemModeType.equals(thermostat.systemModeType)) {
            return;
        }

        // Recorded before the switch, so a type outside 1 to 4 is still remembered, and later
        // calls with that type return early without changing the buttons.
        lastSystemModeType = thermostat.systemModeType;
        switch (Integer.valueOf(thermostat.systemModeType)) {
            case 1:
                view.showAllModes();
                break;
            case 2:
                view.showBasicModes();
                break;
            case 3:
                view.showModesWithAuto();
                break;
            case 4:
                view.showModesWithEmergency();
                break;
        }
    }

    /**
     * Only the mode popup is shown or hidden. No mode is written to thermostat or the model here.
     */
    @Override
    public void toggleModePopup() {
        if (view.isModePopupShowing()) {
            view.hideModePopup();
        } else {
            view.showModePopup();
        }
    }

    @Override
    protected void bindDeviceInfo() {
        applySystemModeType();
        super.bindDeviceInfo();
        view.showSubSetting();
    }

    @Override
    protected void updateSystemModeView() {
        // Local value 5 is emergency. Value 4, the number sent to the device for emergency, shows as auto. A
        // null or non-numeric mode throws NumberFormatException. Unlisted values keep the previous
        // power flag.
        switch (Integer.valueOf(thermostat.systemMode)) {
            case 0:
                view.setModeOff();
                thermostat.power = false;
                break;
            case 3:
            case 4:
                view.setModeAuto();
                thermostat.power = true;
                break;
            case 1:
                view.setModeHeat();
                thermostat.power = true;
                break;
            case 2:
                view.setModeCool();
                thermostat.power = true;
                break;
            case 5:
                view.setModeEmergency();
                thermostat.power = true;
                break;
        }
        // power comes from the switch above. For example, selectEmergencyMode stores "5", so power
        // is true and both temperatures show, while "0" shows OFF and hides the run mode.
        if (thermostat.power) {
            view.showCurrentTemperature(thermostat.currentTemperature);
            view.showTargetTemperature(thermostat.targetTemperature);
            view.showPowerOn();
            updateTemperatureView();
        } else {
            view.showCurrentTemperature(thermostat.currentTemperature);
            view.showTargetTemperature("OFF");
            view.showPowerOff();
            view.hideRunMode();
        }
    }

    @Override
    protected void updateTemperatureView() {
        // Run mode text appears only for a powered thermostat in program. runMode is parsed only
        // past this guard, and values other than 0 to 2 leave the label unchanged.
        if (!thermostat.isProgram || !thermostat.power) {
            view.hideRunMode();
            return;
        }
        switch (Integer.valueOf(thermostat.runMode)) {
            case 0:
                view.showName(ResourceUtil.getString(R.string.run_mode_using_schedule));
                break;
            case 1:
                view.showName(ResourceUtil.getString(R.string.run_mode_permanent_hold));
                break;
            case 2:
                view.showName(ResourceUtil.getString(R.string.run_mode_temporary_hold));
                break;
        }
    }

    @Override
    protected void updateFanModeView() {
        // selectFanAuto writes 1, shown as low, and selectFanOn writes 2, shown as high; other
        // values change nothing.
        switch (Integer.valueOf(thermostat.fanMode)) {
            case 1:
                view.setFanLow();
                break;
            case 2:
                view.setFanHigh();
                break;
        }
    }
}
