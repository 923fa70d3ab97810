/*
 * Drives a free-program screen whose mode choices map to local system modes 0 to 3. Each choice
 * writes the local mode, sends a code through the model, and hides the popup while setting the
 * inherited pendingOperation to 4 and lastChangeTime to now. refreshSystemState then redraws the
 * mode, the program icon and the temperatures. bindDeviceInfo hides the slide switch and redraws
 * without calling the base binding.
 */
package com.talvefen.saswell.all.thermostat.control;

import com.talvefen.saswell.all.contract.device.thermostat.ThermostatTimerContract;
import com.talvefen.saswell.all.model.control.thermostat.ThermostatModel;
import com.talvefen.saswell.all.model.domain.ThermostatProgramInfo;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.program.ThermostatProgramFreeFragment;

import util.TimeUtil;

/**
 * 恒温器版-Free Program Control自由调节模式控制逻辑
 * <p/>
 */
public class ThermostatFreeProgramControl extends ThermostatTimerContract.BasePresenter {

    @Override
    public Object createModel() {
        return getModel();
    }

    public static ThermostatFreeProgramControl createInstance() {
        return new ThermostatFreeProgramControl();
    }

    public ThermostatTimerContract.Model getModel() {
        return ThermostatModel.getInstance();
    }

    @Override
    public void toggleModePopup() {
        if (view.isModePopupShowing()) {
            view.hideModePopup();
        } else {
            view.showModePopup();
        }
        // Toggling also sets pendingOperation to 4 and stamps lastChangeTime, as restartCountdown
        // does, but leaves the popup in whichever state the toggle chose.
        pendingOperation = 4;
        lastChangeTime = System.currentTimeMillis();
    }

    @Override
    public void turnOff() {
        thermostat.systemMode = String.valueOf(0);
        model.setSystemMode(0);

        // refreshSystemState already sets the program icon for the new mode; the call that follows
        // sets the same value again.
        restartCountdown();
        refreshSystemState();

        // 自由模式下关闭电源后隐藏程序图标
        view.setProgramEnabled(false);
    }

    @Override
    public void setHeatMode() {
        thermostat.systemMode = String.valueOf(1);
        model.setSystemMode(1);

        restartCountdown();
        refreshSystemState();

        // 自由模式下加热模式允许显示程序图表
        view.setProgramEnabled(true);
    }

    @Override
    public void setScheduledMode() {
        int hour = TimeUtil.getInstance().hour;
        // Hours 5 through 21 count as daytime. At hour 8 the local mode is 2, shown as day; at
        // hour 22 or 3 it is 3, shown as night.
        boolean isDaytime = hour >= 5 && hour < 22;
        thermostat.systemMode = isDaytime ? String.valueOf(2)
                : String.valueOf(3);
        // The device is sent 2 in both cases; only the local value, and so the view, tells day
        // from night.
        model.setSystemMode(2);

        restartCountdown();
        refreshSystemState();

        // 自由模式下自动和制冷模式不允许显示程序图表
        view.setProgramEnabled(false);
    }

    @Override
    public void openProgramEditor() {

        ThermostatProgramInfo info = new ThermostatProgramInfo();
        info.deviceId = thermostat.deviceId;
        info.deviceType = thermostat.deviceType;
        info.mNetworkMode = view.getNetworkMode();
        info.token = view.getToken();
        info.isTempC = thermostat.unit.equals("0");
        info.minTemp = info.isTempC ? minTempC : minTempF;
        info.maxTemp = info.isTempC ? maxTempC : maxTempF;
        info.heatOrCold = 1;

        view.startFragment(ThermostatProgramFreeFragment.newInstance(info));
    }

    private void refreshSystemState() {
        // Mode 0 shows comfortable, 1 shows automatic with the program icon on, 2 shows day and 3
        // shows night. Other values leave the mode view and icon unchanged, and non-numeric text
        // throws NumberFormatException.
        switch (Integer.valueOf(thermostat.systemMode)) {
            case 0:
                view.showComfortableMode();
                view.setProgramEnabled(false);
                break;
            case 3:
                view.showNightMode();
                view.setProgramEnabled(false);
                break;
            case 1:
                view.showAutomaticMode();
                view.setProgramEnabled(true);
                break;
            case 2:
                view.showDayMode();
                view.setProgramEnabled(false);
                break;
        }

        // power is not derived from the mode here, so this branch follows whatever value the flag
        // already holds.
        if (thermostat.power) {
            view.showCurrentTemperature(thermostat.currentTemperature);
            view.showTargetTemperature(thermostat.targetTemperature);
            view.showPowerOn();
        } else {
            view.showCurrentTemperature(thermostat.currentTemperature);
            view.showTargetTemperature("OFF");
            view.showPowerOff();
        }
    }

    private void restartCountdown() {
        view.hideModePopup();
        pendingOperation = 4;
        lastChangeTime = System.currentTimeMillis();
    }

    @Override
    protected void bindDeviceInfo() {
        view.hideSlideSwitch();
        view.showSubSettings();
        refreshSystemState();
    }

    @Override
    protected boolean isIntegerTemp() {
        return false;
    }
}
