/*
 * Declares the contract for a settings widget on a gateway thermostat. The model reads settings
 * and sends raw commands, taking token, device id, thermostat id and network mode per call. The
 * view shows the settings as a String array. The presenter's versions of these calls drop the ids.
 */
package com.talvefen.saswell.all.device.widget;

import manager.device.control.ControlManager;

import com.talvefen.saswell.all.contract.device.gateway.thermostat.GatewayThermostatContract;
import com.talvefen.saswell.all.gateway.control.state.GatewayStatePresenter;

public interface GroupWidget {

    interface GroupModel extends GatewayThermostatContract.Presenter {

        void sendCommand(String token, String deviceId, String code, String content, ControlManager.NetworkMode networkMode);

        /**
         * Needs the thermostat id, while the model's sendCommand does not.
         */
        void readSettings(String token, String deviceId, String thermostatId, ControlManager.NetworkMode networkMode);
    }

    interface GroupView extends GatewayThermostatContract.View2 {

        /**
         * Gets the settings as a String array; the contract does not fix its length or order.
         */
        void showSettings(String[] values);
    }

    abstract class GroupPresenter extends GatewayStatePresenter<GroupModel,GroupView>{

        /**
         * Takes only the token and the mode; the presenter adds the gateway and thermostat ids.
         */
        public abstract void readSettings(String token, ControlManager.NetworkMode networkMode);

        /**
         * Like readSettings, it drops the device and thermostat ids from the parameters.
         */
        public abstract void sendCommand(String token, String code, String content, ControlManager.NetworkMode networkMode);

    }
}
