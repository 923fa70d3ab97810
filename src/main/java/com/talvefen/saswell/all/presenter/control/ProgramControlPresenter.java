/*
 * Holds the control logic shared by thermostat screens: popup toggling, recording which command is
 * pending, resending failed commands, opening the program editor and redrawing mode, temperature
 * and fan views. A subclass writes the wanted value into thermostat, sends it through model, then
 * calls beginSystemModeChange or beginFanModeChange. Those set pendingOperation and
 * lastChangeTime, which the device-state handler uses to confirm the change. The callback
 * installed in bindServices rebuilds a failed command from the same fields, so pendingOperation
 * and retryCount are shared between sending, resending and confirming.
 */
package com.talvefen.saswell.all.presenter.control;

import android.app.Activity;

import com.orhanobut.logger.Logger;
import com.saswell.thermostat.R;
import com.talvefen.saswell.all.contract.device.thermostat.base.ThermostatInfoContract;
import com.talvefen.saswell.all.model.control.ControlCallback;
import com.talvefen.saswell.all.model.domain.ThermostatProgramInfo;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.program.ThermostatProgramFreeFragment;

import util.ResourceUtil;

public abstract class ProgramControlPresenter<M extends ThermostatInfoContract.Presenter, V extends ThermostatInfoContract.View2> extends ThermostatInfoContract.BasePresenter<M, V> {

    protected abstract void updateSystemModeView();

    protected abstract void updateTemperatureView();

    protected abstract void updateFanModeView();

    public void toggleModePopup() {
        if (view.isModePopupShowing()) {
            view.hideModePopup();
        } else {
            view.showModePopup();
        }

    }

    /**
     * Code 4 and the timestamp open the 2-second window in which incoming states must match the
     * new system mode before they are applied.
     */
    public void beginSystemModeChange() {
        view.hideModePopup();
        pendingOperation = 4;
        lastChangeTime = System.currentTimeMillis();
    }

    /**
     * Code 5 makes states in the window be checked against fanMode instead.
     */
    public void beginFanModeChange() {
        view.hideFanPopup();
        pendingOperation = 5;
        lastChangeTime = System.currentTimeMillis();
    }

    @Override
    public void bindServices(Activity context) {
        super.bindServices(context);
        model.setControlCallback(new ControlCallback() {

            @Override
            public void onSuccess() {
                Logger.d("发送控制命令成功。");
                // Clearing the count lets the next failure start again at the first resend.
                retryCount = 0;

            }

            @Override
            public void onFailure() {
                if (model == null || view == null) {
                    return;
                }

                // resend the last command up to three times
                if (retryCount < 3) {
                    retryCount++;
                    Logger.d("第" + retryCount + "次重新发送控制命令。");

                    // The command is rebuilt from the current thermostat fields rather than a
                    // stored copy. Mode fields are numeric strings, and a non-numeric one makes
                    // Integer.valueOf throw NumberFormatException.
                    switch (pendingOperation) {
                        case 1:
                            if (thermostat.power) {
                                model.powerOn();
                            } else {
                                model.powerOff();
                            }
                            break;
                        case 2:
                            model.setTargetTemperature(thermostat.targetTemperature);
                            break;
                        case 3:
                            model.setAway(thermostat.away);
                            break;
                        case 4:
                            model.setSystemMode(Integer.valueOf(thermostat.systemMode));
                            break;
                        case 5:
                            model.setFanMode(Integer.valueOf(thermostat.fanMode));
                            break;
                    }
                } else {
                    Logger.d("三次发送命令失败，提示网络异常。");
                    retryCount = 0;
                    if (view != null)
                        view.showMessage(ResourceUtil.getString(R.string.network_error));
                }
            }
        });
    }

    public void openProgramEditor() {
        // The editor opens only when programming is enabled; otherwise the user is asked to turn
        // it on.
        if (thermostat.isProgram == false) {
            view.showMessage(ResourceUtil.getString(R.string.please_open_program));
            return;
        }
        ThermostatProgramInfo info = new ThermostatProgramInfo();
        info.deviceId = thermostat.deviceId;
        info.deviceType = thermostat.deviceType;

        info.mNetworkMode = view.getNetworkMode();
        info.token = view.getToken();
        // A unit of "0" selects Celsius, and that choice picks which pair of temperature bounds
        // the editor gets.
        info.isTempC = thermostat.unit.equals("0");
        info.minTemp = info.isTempC ? minTempC : minTempF;
        info.maxTemp = info.isTempC ? maxTempC : maxTempF;
        // heatOrCold is 0 for system modes 2 and 3 (cool and fan only in
        // ThermostatControlPresenter) and 1 for any other mode, such as heat or auto.
        info.heatOrCold = !thermostat.systemMode.equals(String.valueOf(2))
                && !thermostat.systemMode.equals(String.valueOf(3)) ? 1 : 0;
        view.startFragment(ThermostatProgramFreeFragment.newInstance(info));
    }

    public void toggleFanPopup() {
        if(view.isFanPopupShowing()){
            view.hideFanPopup();
        }else{
            view.showFanPopup();
        }
    }

    @Override
    protected void bindDeviceInfo() {
        // Each call reads the current thermostat, so a refresh after a new state redraws mode,
        // temperature, fan and program indicators together.
        updateSystemModeView();
        updateTemperatureView();
        updateFanModeView();
        if (thermostat.isProgram) {
            view.showProgramOn();
        } else {
            view.showProgramOff();
        }

    }

    @Override
    protected boolean isIntegerTemp() {
        return true;
    }
}
