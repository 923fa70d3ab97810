package com.talvefen.saswell.all.device.panel;

import android.app.Activity;

import com.talvefen.saswell.all.connect.ConnectContract;
import com.talvefen.saswell.all.model.control.ControlCallback;
import com.talvefen.saswell.all.model.domain.ControlInfo;

import manager.device.control.ControlManager;

public interface TemperatureContract {

    /**
     * The network mode is given once through setNetworkMode, not per call as in ControlModel.
     * setToken and setTargetTemperature carry no device id.
     */
    interface TemperatureModel extends ConnectContract.MvpModel {

        void setNetworkMode(ControlManager.NetworkMode networkMode);

        void setControlCallback(ControlCallback controlCallback);

        void setDeviceId(String deviceId);

        void setToken(String token);

        void setAway(boolean away);

        void setTargetTemperature(String temperature);

        /** The thermostat of a gateway that the commands address; none for a thermostat of its own. */
        void setThermostatId(String thermostatId);

        void powerOn();

        void powerOff();

        void requestStatus();
    }

    /**
     * Generic in the ControlInfo subtype, so getInfo returns the concrete type without a cast.
     */
    interface TemperatureView<K extends ControlInfo> extends ConnectContract.MvpView {

        Activity getActivity();

        void showCurrentTemperature(String temperature);

        void showHiddenParams(String params);

        void setTemperatureAnimated(float temperature, boolean animate);

        void showPowerOn();

        void showFahrenheitUnit();

        void checkDeviceTime(String deviceId, String deviceTime);

        void showAwayOn();

        void showTargetTemperature(String temperature);

        void showPowerOff();

        void setAwayChecked(boolean checked);

        void showAwayOff();

        void onUserChange();

        void setRange(float lower, float upper);

        void showHumidifierHiddenParams(String params);

        void showCelsiusUnit();

        K getInfo();

        boolean isAwayChecked();

        boolean isScreenVisible();
    }

    /**
     * The target's limits: 5 to 35 in Celsius (unit "0") and 41 to 95 in Fahrenheit. The fields are
     * protected and not final, so subclasses may move them.
     */
    abstract class TemperaturePresenter<M extends TemperatureModel,V extends TemperatureView> extends ConnectContract.MvpPresenter<M,V> {

        protected float minTempC = 5;

        protected float maxTempC = 35;

        protected float minTempF = 41;

        protected float maxTempF = 95;

        public abstract void start();

        public abstract void stop();

        public abstract void onTemperatureDragEnd(float temperature);

        public abstract void togglePower();

        public abstract void goBack();

        public abstract void resume();

        public abstract void increaseTemperature();

        public abstract void toggleAway();

        public abstract void decreaseTemperature();

        public abstract void setTemperature(float temperature);

    }

}
