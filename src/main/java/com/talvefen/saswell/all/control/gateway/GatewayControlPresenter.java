/*
 * Presenter for one thermostat behind a gateway. It sends commands and settings reads through a
 * TimerControl model using the thermostat's gateway device id. For deviceType 7 it also picks this
 * thermostat's values out of incoming hidden-parameter states and passes them to the view.
 */
package com.talvefen.saswell.all.control.gateway;

import com.talvefen.saswell.all.device.widget.GroupWidget.GroupPresenter;
import com.talvefen.saswell.all.model.control.device.TimerControl;

import manager.device.control.ControlManager;

public class GatewayControlPresenter extends GroupPresenter {

    public static GatewayControlPresenter newInstance() {
        return new GatewayControlPresenter();
    }

    @Override
    public Object createModel() {
        return buildModel();
    }

    @Override
    public void sendCommand(String token, String commandCode, String commandValue, ControlManager.NetworkMode mode) {
        // Commands are addressed only by the gateway device id; the thermostat id is not passed
        // here.
        model.sendCommand(token,
                thermostat.deviceId, commandCode, commandValue, mode);
    }

    @Override
    public void readSettings(String token, ControlManager.NetworkMode mode) {
        // Unlike sendCommand, the read also carries the thermostat id, not just the gateway
        // device id.
        model.readSettings(token,
                thermostat.deviceId,
                thermostat.thermostatId,
                mode);
    }

    @Override
    public void showHiddenState(String state) {
        // Only type 7 parses hidden states. Example: "a/b/c/d/12,5,3" gives values ["12","5","3"],
        // which are shown only if thermostatId is "12".
        if (thermostat.deviceType == 7) {
            String[] keys = state.split("/");
            String[] values = keys[4].split(",");
            if (values[0].equals(thermostat.thermostatId)) {
                view.showSettings(values);
            }
        }
    }

    public TimerControl buildModel() {
        return TimerControl.create();
    }

    @Override
    protected void bindDeviceInfo() {

    }

    @Override
    protected boolean isIntegerTemp() {
        // Type 7 allows non-integer temperatures; every other device type uses integers.
        return thermostat.deviceType != 7;
    }
}
