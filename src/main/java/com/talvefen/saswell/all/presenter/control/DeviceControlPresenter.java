/*
 * Keeps the presenter's thermostat snapshot in step with state strings pushed by the device.
 * updateDeviceState parses full-state strings with DeviceInfoMapper. Within 2 seconds of a
 * command, it applies a state only if the field tied to pendingOperation matches the local value.
 * Subclasses set that value and the lastChangeTime timestamp before sending. Clock strings go to
 * calibrateTime once per distinct string. initModelDevice must run first, because every other
 * method reads the thermostat field it sets.
 */
package com.talvefen.saswell.all.presenter.control;

import android.app.Activity;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.talvefen.saswell.all.contract.device.thermostat.base.ThermostatDetailInfoContract;
import com.talvefen.saswell.all.model.domain.ThermostatInfo;
import com.talvefen.saswell.all.model.mapper.DeviceInfoMapper;

import manager.device.control.ControlManager;

import util.StringUtils;

public abstract class DeviceControlPresenter<M extends ThermostatDetailInfoContract.Presenter, V extends ThermostatDetailInfoContract.View2> extends ThermostatDetailInfoContract.BasePresenter<M, V> {

    private String lastClock;

    @Override
    public void onAttachActivity(Activity activity) {
        // Only direct mode disconnects the model here; other network modes leave it as it is.
        if (view.getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE) {
            model.disconnect();
        }
    }

    @Override
    protected void initModelDevice() {
        // The presenter and the view's info share this object, and each later update replaces both
        // references together so they never drift apart.
        thermostat = view.getInfo().thermostatInfo;
    }

    @Override
    protected void updateDeviceState(String state) {
        int deviceType = thermostat.deviceType;
        String deviceId = thermostat.deviceId;
        // On an empty state or device id, the state is logged and dropped, and thermostat is left
        // unchanged.
        if (StringUtils.isEmpty(state) || StringUtils.isEmpty(deviceId)) {
            Logger.d("deviceStateChange error. deviceId:" + deviceId + " states:" + state);
            return;
        }
        // Full states containing this device's id and "/S00/" are applied, and its clock
        // ("/S11/") is checked below. All others are dropped.
        if (state.contains(deviceId) && state.contains("/S00/")) {
            Logger.d("获取到全状态：state = " + state);
            ThermostatInfo info = DeviceInfoMapper.parseThermostatInfo(state, deviceType);
            // a state arriving within 2 seconds of a command is checked against the pending operation
            if (System.currentTimeMillis() - lastChangeTime < 2000) {
                boolean success = false;
                // The local thermostat already holds the value that was sent, so a matching report
                // confirms the command. For example, with target 22 sent at t=0, a report of 21 at
                // t=0.5s is ignored and a report of 22 at t=1.2s is applied. Codes are 1 power, 2
                // target temperature, 3 away, 4 system mode and 5 fan mode.
                switch (pendingOperation) {
                    case 2:
                        if (thermostat.targetTemperature.equals(info.targetTemperature)) {
                            success = true;
                        }
                        break;
                    case 1:
                        if (thermostat.power == info.power) {
                            success = true;
                        }
                        break;
                    case 3:
                        if (thermostat.away == info.away) {
                            success = true;
                        }
                        break;
                    case 4:
                        if (thermostat.systemMode.equals(info.systemMode)) {
                            success = true;
                        }
                        break;
                    case 5:
                        if (thermostat.fanMode.equals(info.fanMode)) {
                            success = true;
                        }
                        break;
                }
                if (success) {
                    // Zero makes the elapsed time far above 2000 ms, so the next full state takes
                    // the direct branch.
                    lastChangeTime = 0;
                    thermostat = info;
                    view.getInfo().thermostatInfo = info;
                    refreshView();
                    Logger.d("Control Success.");
                }
            } else {
                Logger.d("获取到全状态1：state = " + state);

                // Outside the window, a state is applied directly; the screen's info follows it.
                thermostat = info;
                view.getInfo().thermostatInfo = info;
                refreshView();
            }
        } else if (state.contains(deviceId) && state.contains("/S11/") && !state.equals(lastClock)) {
            // A thermostat's command goes out twice over the cloud: one check per clock reading.
            lastClock = state;
            // The device's clock "a-b-c-d-e-f" is shown as "ab-c-d e:f", as for a gateway.
            String[] time = state.split("/")[4].split("-");
            calibrateTime(deviceId, time[0] + time[1] + "-" + time[2] + "-" + time[3] + " " + time[4] + ":" + time[5]);
        }
    }

    @Override
    protected void initListeners() {
        // thermostat is still null if initModelDevice has not run or the view's info carried none.
        if(thermostat==null){
            return;
        }
        Log.e("标题 5", "" + thermostat.deviceTitle);
    }
}
