/*
 * Links the gateway fan schedule screen to a GatewayProgramModel. The constructor subscribes to
 * the model's replies and passes only status replies for this screen's thermostat on to the
 * fragment. Outgoing control and command requests go straight to the model, and release
 * disconnects it.
 */
package com.talvefen.saswell.all.gateway.program;

import com.talvefen.saswell.all.contract.device.gateway.program.GatewayScheduleContract;
import com.talvefen.saswell.all.model.control.device.program.GatewayProgramModel;
import com.talvefen.saswell.all.model.domain.ControlGatewayThermostatInfo;
import com.talvefen.saswell.all.model.listener.CommandResponseListener;
import com.talvefen.saswell.all.ui.fragment.control.gateway.program.GatewayFanProgramFragment;

import manager.device.control.ControlManager;

public class GatewayFanProgramController extends GatewayScheduleContract.BaseModel {

    private GatewayFanProgramFragment fanFragment;
    private ControlGatewayThermostatInfo info;
    private GatewayProgramModel model;

    public GatewayFanProgramController(GatewayFanProgramFragment view, ControlGatewayThermostatInfo info) {
        this.fanFragment = view;
        this.info = info;
        this.model = new GatewayProgramModel();
        model.observeStatus(new CommandResponseListener() {
            @Override
            public void onResponse(String mqttSetPayload) {
                // Only replies whose text contains the "/S06/" segment count as status; every
                // other reply is ignored.
                if (mqttSetPayload.contains("/S06/")) {
                    handleStatus(mqttSetPayload);
                }
            }
        });
    }


    public void handleStatus(String statusValue) {
        // Example: "a/b/S06/x/T1,1,2" splits into five segments, so results[4] is "T1,1,2" and the
        // thermostat id is "T1". A reply with fewer than five segments throws
        // ArrayIndexOutOfBoundsException.
        String results[] = statusValue.split("/");
        String sysStatus[] = results[4].split(",");
        String thermostatId = sysStatus[0];
        // A status for another thermostat on the same gateway is dropped, so the fragment only
        // shows its own thermostat.
        if (info.gatewayThermostatInfo.thermostatId.equals(thermostatId)) {
            fanFragment.updateStatus(sysStatus);
        }
    }

    public void sendControl(String status, String index, String ambientTemp, String programStr, ControlManager.NetworkMode mode) {
        model.sendControl(status, index, ambientTemp, programStr, mode);
    }

    public void sendCommand(String status, String index, String programStr, ControlManager.NetworkMode mode) {
        model.sendCommand(status, index, programStr, mode);
    }

    /** The screen is gone: its device replies stop. */
    public void release() {
        model.disconnect();
    }
}
