/*
 * Presents a thermostat's system and fan modes. Each select method stores the new mode as a string
 * on the shared thermostat state, sends it as an integer through the model, and calls
 * beginSystemModeChange or beginFanModeChange. It then redraws from that state.
 * updateSystemModeView derives the power flag from the mode, then either shows both temperatures
 * and the run mode or shows OFF and hides the run mode.
 */
package com.talvefen.saswell.all.thermostat.control;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.contract.device.thermostat.ThermostatBaseContract;
import com.talvefen.saswell.all.model.control.thermostat.ThermostatModel;
import util.ResourceUtil;

/**
 * 恒温器版-Auto Control自动模式控制逻辑
 * <p/>
 */
public class ThermostatAutoModeControl extends ThermostatBaseContract.BasePresenter {

    /**
     * Each call returns a new presenter; the model behind it comes from
     * ThermostatModel.getInstance().
     */
    public static ThermostatAutoModeControl createInstance() {
        return new ThermostatAutoModeControl();
    }

    @Override
    public Object createModel() {
        // Delegates to getModel, so both return ThermostatModel.getInstance().
        return getModel();
    }

    public ThermostatBaseContract.Model getModel() {
        return ThermostatModel.getInstance();
    }


    @Override
    protected void updateSystemModeView() {
        // The mode string is parsed as an integer, so null or non-numeric text throws
        // NumberFormatException. Values outside 0 to 4 set no mode and keep the previous power
        // flag, and 4 shows as auto like 3.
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
        }

        // power was just set by the switch. For example, systemMode "2" selects cool, sets power
        // true, and then shows both temperatures and the run mode, while "0" shows OFF.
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
        // past this guard, and values other than 0, 1 and 2 leave the label as it was.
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
        // selectFanAuto writes 1 and selectFanOn writes 2, so auto shows as low and on as high;
        // other values change nothing.
        switch (Integer.valueOf(thermostat.fanMode)) {
            case 1:
                view.setFanLow();
                break;
            case 2:
                view.setFanHigh();
                break;
        }
    }

    @Override
    public void selectOffMode() {
        // The local value must be set before updateSystemModeView, which reads it back to redraw;
        // every select method keeps this order.
        thermostat.systemMode = String.valueOf(0);
        model.setSystemMode(0);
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


    @Override
    protected void bindDeviceInfo() {
        super.bindDeviceInfo();
        view.showSubSetting();
    }
}
