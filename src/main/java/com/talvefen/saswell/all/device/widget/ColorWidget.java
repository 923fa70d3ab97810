package com.talvefen.saswell.all.device.widget;

import manager.device.control.ControlManager;

import com.talvefen.saswell.all.contract.device.gateway.thermostat.GatewayThermostatContract;
import com.talvefen.saswell.all.gateway.control.state.GatewayStatePresenter;

public interface ColorWidget {

    /**
     * The model extends the gateway thermostat Presenter interface, so implementations must also
     * satisfy that contract.
     */
    interface ColorModel extends GatewayThermostatContract.Presenter {

        void sendScheduleRefresh(String deviceId, String targetId, String str, ControlManager.NetworkMode networkMode);

        void sendScheduleUpdate(String deviceId, String targetId, String str, String value, ControlManager.NetworkMode networkMode);

        void sendScheduleDelete(String deviceId, String targetId, String str, String scheduleId, ControlManager.NetworkMode networkMode);

        void sendScheduleQuery(String deviceId, String targetId, String str, ControlManager.NetworkMode networkMode);

        void sendScheduleCommand(String deviceId, String targetId, String str, String value, ControlManager.NetworkMode networkMode);
    }

    /**
     * The view builds on GatewayThermostatContract.View2 and adds four display calls.
     */
    interface ColorView extends GatewayThermostatContract.View2 {

        void showValue(String label);

        void showLabel(String schedule);

        void hideContent();

        void refreshStatus();
    }

    abstract class ColorPresenter extends GatewayStatePresenter<ColorModel, ColorView> {

        /**
         * Opens the list of the thermostat's warnings.
         */
        public abstract void openWarnList();

        public abstract void onEditEnd();

        public abstract void onSendUpdate(String deviceId, String scheduleId, String scheduleInfo, ControlManager.NetworkMode networkMode);

        /**
         * Takes the same arguments as onSendUpdate.
         */
        public abstract void onSendCommand(String deviceId, String scheduleId, String scheduleInfo, ControlManager.NetworkMode networkMode);

    }
}
