/*
 * Declares the contract for adding a device: the model sends a command built from a device id, a
 * token and a network mode, and the view both supplies those three values and shows the adding
 * states, progress and result. ControlPresenter ties the two together through BasePresenter's type
 * arguments and exposes the actions a screen can trigger.
 */
package com.talvefen.saswell.all.device.control;

import com.talvefen.saswell.all.base.BasePresenter;
import com.talvefen.saswell.all.base.BaseView;
import com.talvefen.saswell.all.model.impl.ControlCallbacks;

import manager.device.control.ControlManager;

public interface ControlContract {

    interface ControlModel {

        /**
         * Carries no callback, so a caller that needs the outcome uses sendCommandWithCallback
         * instead.
         */
        void sendCommand(String deviceId, String token, ControlManager.NetworkMode networkMode);

        /**
         * Takes the same arguments as sendCommand, plus a ControlCallback that travels with the
         * command.
         */
        void sendCommandWithCallback(String deviceId, String token, ControlManager.NetworkMode networkMode, ControlCallbacks.ControlCallback callback);

    }

    interface ControlView extends BaseView {

        void showAddReceiver();

        void showAddThermostat();

        void showAdding();

        void showSuccess();

        void showFailed();

        /**
         * Takes a plain int; the contract itself sets no range for the value.
         */
        void setProgress(int progress);

        /**
         * Takes the receiver-or-thermostat choice as a flag, while showAddReceiver and
         * showAddThermostat fix it in the method name.
         */
        void showAddDialog(boolean isReceiver);

        String getDeviceId();

        String getToken();

        ControlManager.NetworkMode getNetworkMode();

        boolean isReceiver();
    }

    /**
     * Binds ControlModel and ControlView as BasePresenter's type arguments, so subclasses get both
     * already typed.
     */
    abstract class ControlPresenter extends BasePresenter<ControlModel, ControlView> {
        public abstract void addDevice();

        public abstract void onAddClick(boolean isReceiver);

        public abstract void showAddButton();

        public abstract void close();
    }

}
