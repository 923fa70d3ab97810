/*
 * Links a fan control screen to an ExtendedControl, and the constructor registers the listener
 * that parses every device reply. "/S4F/" replies go to applyThermostatStatus, which copies the
 * status of the matching thermostat into the shared controlInfo and refreshes the fragment.
 * "/S10/" replies store the speed and optimal values and redraw the speed view. Commands take
 * their token, device id and network mode from controlInfo, or from the caller in sendCommand.
 * release disconnects the model so that no more replies come in.
 */
package com.talvefen.saswell.all.control.gateway;

import com.talvefen.saswell.all.device.widget.WidgetBase;
import com.talvefen.saswell.all.model.listener.CommandResponseListener;
import com.talvefen.saswell.all.model.control.device.ExtendedControl;
import com.talvefen.saswell.all.model.domain.ControlGatewayThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.control.gateway.FanControlFragment;

import manager.device.control.ControlManager;

public class FanControlController extends WidgetBase.WidgetCore {

    private ControlGatewayThermostatInfo controlInfo;
    private ExtendedControl model;
    private FanControlFragment fanFragment;

    public FanControlController(FanControlFragment fanFragment, ControlGatewayThermostatInfo controlInfo) {
        this.fanFragment = fanFragment;
        this.controlInfo = controlInfo;
        model = new ExtendedControl();
        model.observeStatus(new CommandResponseListener() {
            @Override
            public void onResponse(String state) {
                // The split runs before the type check, and for "/S10/" the reply needs at least
                // four comma fields, since indexes 1 to 3 are read.
                String[] sepValues = state.split(",");
                if (state.contains("/S4F/")) {
                    applyThermostatStatus(state);
                } else if (state.contains("/S10/")) {
                    controlInfo.gatewayThermostatInfo.oneSpeed = sepValues[1];
                    controlInfo.gatewayThermostatInfo.twoSpeed = sepValues[2];
                    controlInfo.gatewayThermostatInfo.optimalValue = sepValues[3];
                    refreshFanView();
                }
            }
        });
    }

    public void refreshFanView() {
        fanFragment.updateSpeedValues();
    }

    public void applyThermostatStatus(String state) {
        String values[] = state.split("/");
        // The status list is the fifth "/" segment, and each comma entry in it holds at least 11
        // dash fields.
        String allStatus = values[4];
        String[] entries = allStatus.split(",");
        for (int i = 0; i < entries.length; i++) {
            String info = entries[i];
            String[] fields = info.split("-");
            // Only the entry whose first field equals the current thermostatId is applied, so with
            // no match nothing changes and no refresh happens.
            if (fields[0].equals(controlInfo.gatewayThermostatInfo.thermostatId)) {
                controlInfo.gatewayThermostatInfo.thermostatId = fields[0];
                controlInfo.gatewayThermostatInfo.thermostatType = fields[1];
                // power, isWarn, online and away are true only for the exact text "1".
                controlInfo.gatewayThermostatInfo.power = fields[2].equals("1");
                controlInfo.gatewayThermostatInfo.fanMode = fields[3];
                controlInfo.gatewayThermostatInfo.runMode = fields[4];
                controlInfo.gatewayThermostatInfo.coValue = fields[5];
                controlInfo.gatewayThermostatInfo.vocValue = fields[6];
                controlInfo.gatewayThermostatInfo.pmValue = fields[7];
                controlInfo.gatewayThermostatInfo.isWarn = fields[8].equals("1");
                controlInfo.gatewayThermostatInfo.online = fields[9].equals("1");
                controlInfo.gatewayThermostatInfo.away = fields[10].equals("1");
                fanFragment.refresh();
            }
        }


    }

    public void sendFanCommand(String key, String value) {
        // Token, device id and network mode come from the stored controlInfo, and the caller gives
        // only key and value.
        model.sendCommand(controlInfo.token, controlInfo.gatewayThermostatInfo.deviceId,
                key, value, controlInfo.networkMode);
    }

    public void sendCommand(String token,String id,String key,ControlManager.NetworkMode networkMode) {
        // Here the caller gives the token, id and network mode itself.
        model.sendCommandWithCode(token, id, key, networkMode);
    }

    /** The screen is gone: its device replies stop. */
    public void release() {
        model.disconnect();
    }
}
