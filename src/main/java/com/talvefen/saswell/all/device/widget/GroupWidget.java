package com.talvefen.saswell.all.device.widget;

import manager.device.control.ControlManager;

import com.talvefen.saswell.all.contract.device.gateway.thermostat.GatewayThermostatContract;
import com.talvefen.saswell.all.gateway.control.state.GatewayStatePresenter;

public interface GroupWidget {

    interface GroupModel extends GatewayThermostatContract.Presenter {

        /**
         * The long form takes an extra value string that the short form leaves out.
         */
        void sendLongCommand(String deviceId, String targetId, String str, String value, ControlManager.NetworkMode networkMode);

        void sendShortCommand(String deviceId, String targetId, String str, ControlManager.NetworkMode networkMode);
    }

    interface GroupView extends GatewayThermostatContract.View2 {

        void showItems(String[] pattern);
    }

    abstract class GroupPresenter extends GatewayStatePresenter<GroupModel,GroupView>{

        /**
         * Receives only a scheduleId and the mode, while onSend carries deviceId, targetId and
         * str.
         */
        public abstract void onSelectMode(String scheduleId, ControlManager.NetworkMode networkMode);

        public abstract void onSend(String deviceId, String targetId, String str, ControlManager.NetworkMode networkMode);

    }
}
