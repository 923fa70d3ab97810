/*
 * Abstract base presenter that keeps one gateway thermostat current from full-state strings pushed
 * by the gateway. updateDeviceState ignores strings that do not contain the gateway id, then
 * branches on a marker segment. /S4F/ carries one thermostat's status, /S7F/ a list of all
 * thermostats, /S10/ hidden parameters, and /S11/ the device clock. For 2000 ms after
 * lastChangeTime, /S7F/ data replaces the thermostat only when it confirms pendingOperation.
 */
package com.talvefen.saswell.all.gateway.control.state;

import android.util.Log;

import com.orhanobut.logger.Logger;
import com.talvefen.saswell.all.contract.device.gateway.thermostat.GatewayThermostatContract;
import com.talvefen.saswell.all.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.all.model.mapper.DeviceInfoMapper;

public abstract class GatewayStatePresenter<M extends GatewayThermostatContract.Presenter, V extends GatewayThermostatContract.View2> extends
        GatewayThermostatContract.BasePresenter<M, V> {

    public int pollCount = 0;
    /** What the dial sets on a type 6 thermostat: 0 temperature, 1 humidify, 2 dehumidify. */
    public int displayMode;
    /**
     * Last /S11/ string handled; an identical repeat is ignored so the clock is not calibrated
     * twice.
     */
    String lastClock = "";
    @Override
    protected void initModelDevice() {
        // The presenter and the view info hold the same object, so in-place changes made by
        // fillThermostatInfo are seen through view.getInfo().
        this.thermostat = view.getInfo().gatewayThermostatInfo;
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void updateDeviceState(String state) {
        Logger.e("获取到全状态：state = " + state);
        if (thermostat == null) return;
        String gatewayId = thermostat.deviceId;
        int deviceType = thermostat.deviceType;
        // This is a substring test on the whole string, not a match on one field.
        if (state.contains(gatewayId)) {
            if (state.contains("/S4F/")) {
                Logger.d("获取到4F状态：state = " + state);
                String[] stateArray = state.split("/");
                // Example: "p/G1/S4F/q/05-1-22" gives stateArray[4] "05-1-22", so statusArray[0]
                // is "05", which is compared with thermostatId.
                String[] statusArray = stateArray[4].split("-");

                if (thermostat.thermostatId.equals(statusArray[0])) {
                    DeviceInfoMapper.fillThermostatInfo(state, deviceType, thermostat);
                }

                // When the first item is "19", index 10 is stored as humidifierStatus on the bound
                // thermostat even if the ids differ.
                if(statusArray[0].equals("19")){
                    thermostat.humidifierStatus = statusArray[10];
                }

                // thermostatType "2" redraws the whole view; other types refresh only the status.
                if (thermostat.thermostatType.equals("2")) {
                    refreshView();
                } else {
                    refreshStatus();
                }
            } else if (state.contains("/S7F/")) {
                Logger.d("获取到全状态：state = " + state);
                for (GatewayThermostatInfo thermostatInfo : DeviceInfoMapper.parseGatewayInfo(state, deviceType).gatewayThermostatInfos) {
                    if (thermostat.thermostatId.equals(thermostatInfo.thermostatId)) {
                        // Within 2000 ms of lastChangeTime, the entry is checked against
                        // pendingOperation. Clearing lastChangeTime to 0 ends that window.
                        if(System.currentTimeMillis() - lastChangeTime < 2000){
                            // Checks whether the last sent command has been applied
                            boolean commandSuccess;
                            // pendingOperation 1 compares power, 2 target temperature and 3 away.
                            // Any other value never confirms, so entries are dropped until the
                            // 2000 ms pass. Example: an entry arriving 500 ms after a change with
                            // the old power is ignored; one arriving at 2500 ms is taken as is.
                            switch (pendingOperation) {
                                case 1:
                                    commandSuccess = thermostat.power == thermostatInfo.power;
                                    break;
                                case 2:
                                    commandSuccess = thermostat.targetTemperature.equals(thermostatInfo.targetTemperature);
                                    break;
                                case 3:
                                    commandSuccess = thermostat.away == thermostatInfo.away;
                                    break;
                                default:
                                    commandSuccess = false;
                                    break;
                            }
                            if (commandSuccess) {
                                lastChangeTime = 0;
                                thermostat = thermostatInfo;
                                refreshView();
                                Logger.d("Control Success.");
                            }
                        } else {
                            // For type 6, humidity values are kept from the bound thermostat. Type
                            // "1" also keeps currentTemperature, and other types keep the min/max
                            // range; these overwrite the parsed entry's values.
                            if(thermostat.deviceType == 6) {
                                if (thermostat.thermostatType.equals("1")) {
                                    thermostatInfo.humidifierStatus = thermostat.humidifierStatus;
                                    thermostatInfo.currentTemperature = thermostat.currentTemperature;
                                } else {
                                    thermostatInfo.humidifierStatus = thermostat.humidifierStatus;
                                    thermostatInfo.minTemperature = thermostat.minTemperature;
                                    thermostatInfo.maxTemperature = thermostat.maxTemperature;
                                }
                                thermostatInfo.curHumidifier = thermostat.curHumidifier;
                                thermostatInfo.setDehumidifer = thermostat.setDehumidifer;
                                thermostatInfo.setHumidifier = thermostat.setHumidifier;
                                // The entry, with the values kept above, replaces the bound
                                // thermostat, and the screen's info follows it.
                                thermostat = thermostatInfo;
                                view.getInfo().gatewayThermostatInfo = thermostatInfo;
                            } else {
                                // Only the presenter's reference changes here; the view info keeps
                                // its earlier object.
                                thermostat = thermostatInfo;
                            }
                            refreshView();
                        }
                    }
                }
            } else if (state.contains("/S10/")) {
                Logger.d("水暖获取到隐含参数全状态：state = " + state);
                showHiddenState(state);
            } else if (state.contains("/S11/")) {
                Logger.d("水暖获设备时间的全状态：state = " + state);
                if(!lastClock.equals("")){
                    if(lastClock.equals(state)){
                        return;
                    }
                }
                lastClock = state;
                String[] stateArray = state.split("/");
                String[] statusArray = stateArray[4].split("-");
                Log.e("设备时间str", stateArray[4]);
                // The first six "-" items build the time; items 0 and 1 are joined. Example:
                // "a-b-c-d-e-f" gives "ab-c-d e:f".
                String deviceTime = statusArray[0] + statusArray[1] + "-" + statusArray[2] + "-" + statusArray[3]
                        + " " + statusArray[4] + ":" + statusArray[5];
                Log.e("设备时间", deviceTime);
                // The second "/" segment is passed to calibrateTime along with the built time.
                calibrateTime(stateArray[1], deviceTime);
            }else if (state.contains("/SA4/")) {

            }
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        // This reads thermostat.thermostatId, so thermostat must be non-null once super.initialize
        // returns.
        model.setThermostatId(thermostat.thermostatId);
    }
}
