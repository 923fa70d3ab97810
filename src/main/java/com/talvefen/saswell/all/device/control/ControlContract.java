package com.talvefen.saswell.all.device.control;

import com.talvefen.saswell.all.base.BasePresenter;
import com.talvefen.saswell.all.base.BaseView;
import com.talvefen.saswell.all.model.callback.ControlCallbacks;

import manager.device.control.ControlManager;

/**
 * Holds the model, view and presenter for the control screen. The presenter is tied to these two
 * types through BasePresenter's type parameters.
 */
public interface ControlContract {

    interface ControlModel {

        void sendCommand(String deviceId, String command, ControlManager.NetworkMode networkMode);

        /**
         * Takes the same arguments as sendCommand, plus a CommandCallback that travels with the
         * command.
         */
        void sendCommandWithCallback(String deviceId, String command, ControlManager.NetworkMode networkMode, ControlCallbacks.CommandCallback callback);

    }

    interface ControlView extends BaseView {

        void showLoading();

        void hideLoading();

        void showError();

        void showSuccess();

        void showRetry();

        void setBrightness(int brightness);

        void setSwitchOn(boolean isOn);

        String getDeviceId();

        String getDeviceName();

        boolean isConnected();

        ControlManager.NetworkMode getNetworkMode();

        boolean isOnline();
    }

    abstract class ControlPresenter extends BasePresenter<ControlModel, ControlView> {
        public abstract void start();

        public abstract void setSwitch(boolean isChecked);

        public abstract void stop();
    }

}
