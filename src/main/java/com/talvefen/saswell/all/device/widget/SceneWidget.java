/*
 * Declares the contract for the fullest gateway-thermostat widget. The model covers humidifier
 * mode, gateway and thermostat status, named settings switched on and off, calibration,
 * temperature limits and raw commands. Each model call takes token, device id and network mode,
 * plus a thermostat id where one thermostat is addressed. The view shows humidity values and
 * states, temperature limits, sub-settings and a low-power warning. The presenter repeats most
 * model calls with identical parameters and adds code-based shortcuts that take no token or ids.
 */
package com.talvefen.saswell.all.device.widget;

import manager.device.control.ControlManager;

import com.talvefen.saswell.all.contract.device.gateway.thermostat.GatewayThermostatContract;
import com.talvefen.saswell.all.gateway.control.state.GatewayStatePresenter;

public interface SceneWidget {

    interface SceneModel extends GatewayThermostatContract.Presenter {

        /**
         * Mode "0" humidifies and "1" dehumidifies.
         */
        void setHumidifierMode(String token, String deviceId, String mode, ControlManager.NetworkMode type);

        /**
         * The network mode is named type in this interface.
         */
        void requestThermostatStatus(String token, String deviceId, String thermostatId, ControlManager.NetworkMode type);

        /**
         * turnSettingOff and turnSettingOn take identical parameters and differ only in the
         * action.
         */
        void turnSettingOff(String name, String token, String deviceId, String thermostatId, ControlManager.NetworkMode type);

        void sendCommand(String token, String deviceId, String code, String content, ControlManager.NetworkMode type);

        /**
         * Takes no thermostat id, since it addresses the gateway itself.
         */
        void requestGatewayStatus(String token, String deviceId, ControlManager.NetworkMode type);

        void turnSettingOn(String name, String token, String deviceId, String thermostatId, ControlManager.NetworkMode type);

        /**
         * The setting commands take the setting's name first, then the values, then token, device
         * and thermostat.
         */
        void setCalibration(String name, String value, String token, String deviceId, String thermostatId, ControlManager.NetworkMode type);

        /**
         * The minimum and maximum are passed as Strings, not numbers.
         */
        void setTemperatureLimits(String name, String min, String max, String token, String deviceId, String thermostatId, ControlManager.NetworkMode type);

        void readSettings(String token, String deviceId, String thermostatId, ControlManager.NetworkMode type);
    }

    interface SceneView extends GatewayThermostatContract.View2 {

        void showHumidifyStatus();

        /**
         * Humidify and dehumidify targets are shown through separate methods, each taking the
         * value as a String.
         */
        void showDehumidifyTarget(String humidity);

        void showDehumidifyStatus();

        void showCurrentHumidity(String humidity);

        void showTemperatureLimits();

        void showHumidifyTarget(String humidity);

        void showSubSettings();

        /**
         * Paired with hideLowPowerWarning; both take no arguments.
         */
        void showLowPowerWarning();

        void hideLowPowerWarning();

    }

    /**
     * The settings take a code (enableSetting, disableSetting, setSetting) on deviceType 6 and the
     * setting's name (turnSettingOn, turnSettingOff, setCalibration, setTemperatureLimits) on the
     * other types.
     */
    abstract class ScenePresenter extends GatewayStatePresenter<SceneModel,SceneView>{

        /**
         * Takes no value, unlike the view's show methods.
         */
        public abstract void showTargetTemperature();

        public abstract void requestGatewayStatus(String token, String deviceId, ControlManager.NetworkMode type);

        /**
         * Takes only a code; token, ids and network mode are left out.
         */
        public abstract void enableSetting(String code);

        public abstract void readSettings(String token, String deviceId, String thermostatId, ControlManager.NetworkMode type);

        /**
         * Returns the limit as a String, while ModePresenter holds its limits as floats.
         */
        public abstract String getMaxTemperature();

        public abstract String getMinTemperature();

        /**
         * Same parameters as the model's turnSettingOn; here the mode is named networkMode rather
         * than type.
         */
        public abstract void turnSettingOn(String name, String token, String deviceId, String thermostatId, ControlManager.NetworkMode networkMode);

        /**
         * Takes the value as a String beside the code, with no ids.
         */
        public abstract void setSetting(String code, String value);

        public abstract void turnSettingOff(String name, String token, String deviceId, String thermostatId, ControlManager.NetworkMode networkMode);

        public abstract void setHumidifierMode(String token, String deviceId, String mode, ControlManager.NetworkMode type);

        public abstract void openHistory();

        public abstract void openProgram();

        public abstract void setTemperatureLimits(String name, String min, String max, String token, String deviceId, String thermostatId, ControlManager.NetworkMode type);

        public abstract void setCalibration(String name, String value, String token, String deviceId, String thermostatId, ControlManager.NetworkMode type);

        /**
         * Same parameters as the model's requestThermostatStatus.
         */
        public abstract void requestThermostatStatus(String token, String deviceId, String thermostatId, ControlManager.NetworkMode type);

        /**
         * Takes the same single code as enableSetting.
         */
        public abstract void disableSetting(String code);

    }
}
