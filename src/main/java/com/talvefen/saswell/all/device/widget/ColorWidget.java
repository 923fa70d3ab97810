/*
 * Declares the contract for a humidity widget on a gateway thermostat. Every model command takes
 * the token, the gateway's device id and the network mode per call. Commands aimed at one
 * thermostat also take its id. The view shows current and target humidity and which of humidify or
 * dehumidify is active. The presenter extends GatewayStatePresenter and repeats two of the model's
 * calls with the same parameters.
 */
package com.talvefen.saswell.all.device.widget;

import manager.device.control.ControlManager;

import com.talvefen.saswell.all.contract.device.gateway.thermostat.GatewayThermostatContract;
import com.talvefen.saswell.all.gateway.control.state.GatewayStatePresenter;

public interface ColorWidget {

    /**
     * The model extends GatewayThermostatContract.Presenter, so it carries that interface's
     * methods as well.
     */
    interface ColorModel extends GatewayThermostatContract.Presenter {

        void setHumidifierMode(String token, String deviceId, String mode, ControlManager.NetworkMode networkMode);

        /**
         * The humidify and dehumidify targets are separate calls with identical parameters.
         */
        void setHumidifierTarget(String token, String deviceId, String thermostatId, String value, ControlManager.NetworkMode networkMode);

        /**
         * Takes a command code and its content directly, with no thermostat id.
         */
        void sendCommand(String token, String deviceId, String code, String content, ControlManager.NetworkMode networkMode);

        void requestThermostatStatus(String token, String deviceId, String thermostatId, ControlManager.NetworkMode networkMode);

        void setDehumidifierTarget(String token, String deviceId, String thermostatId, String value, ControlManager.NetworkMode networkMode);
    }

    interface ColorView extends GatewayThermostatContract.View2 {

        void showTargetHumidity(String humidity);

        void showCurrentHumidity(String humidity);

        void showDehumidifyStatus();

        void showHumidifyStatus();
    }

    abstract class ColorPresenter extends GatewayStatePresenter<ColorModel, ColorView> {

        /**
         * Opens the list of the thermostat's warnings.
         */
        public abstract void openWarnList();

        /**
         * Takes no arguments, unlike the other presenter requests here.
         */
        public abstract void requestAlarms();

        /**
         * Same parameters as the model's requestThermostatStatus.
         */
        public abstract void requestThermostatStatus(String token, String deviceId, String thermostatId, ControlManager.NetworkMode networkMode);

        /**
         * Takes "0" (humidify) or "1" (dehumidify) where requestThermostatStatus takes the thermostat id.
         */
        public abstract void setHumidifierMode(String token, String deviceId, String mode, ControlManager.NetworkMode networkMode);

    }
}
