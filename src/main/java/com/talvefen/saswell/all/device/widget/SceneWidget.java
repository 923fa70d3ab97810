package com.talvefen.saswell.all.device.widget;

import manager.device.control.ControlManager;

import com.talvefen.saswell.all.contract.device.gateway.thermostat.GatewayThermostatContract;
import com.talvefen.saswell.all.gateway.control.state.GatewayStatePresenter;

public interface SceneWidget {

    /**
     * Like ColorModel, this extends the gateway Presenter interface. Every send method takes the
     * network mode as its last argument.
     */
    interface SceneModel extends GatewayThermostatContract.Presenter {

        /**
         * The quick variants take no deviceId, only schedule ids and a name.
         */
        void sendQuickDelete(String scheduleId, String scheduleGroupId, String name, ControlManager.NetworkMode type);

        void sendQuickUpdate(String scheduleId, String scheduleGroupId, String name, ControlManager.NetworkMode type);

        void sendUpdate(String deviceId, String scheduleId, String scheduleGroupId, String group, ControlManager.NetworkMode type);

        void sendDelete(String deviceId, String scheduleId, String scheduleInfo, String scheduleGroupId, ControlManager.NetworkMode type);

        void sendSimpleCommand(String deviceId, String scheduleId, ControlManager.NetworkMode type);

        void sendDetailedCommand(String deviceId, String scheduleId, String scheduleGroupId, String group, ControlManager.NetworkMode type);

        /**
         * The command variants grow in string arguments before the mode. Simple has two, detailed
         * four, extended five and full six.
         */
        void sendExtendedCommand(String deviceId, String scheduleId, String scheduleGroupId, String schedule, String scene, ControlManager.NetworkMode type);

        void sendFullCommand(String deviceId, String scheduleId, String realm, String scheduleGroupId, String schedule, String scene, ControlManager.NetworkMode type);

        void sendCommand(String deviceId, String scheduleId, String scheduleInfo, ControlManager.NetworkMode type);
    }

    interface SceneView extends GatewayThermostatContract.View2 {

        void showDetailB();

        void showNoteText(String note);

        void showDetailC();

        void showName(String schedule);

        void showDetailD();

        void showStatusText(String bundle);

        void showDetailA();

        void hideDetails();

        void hideAll();

    }

    /**
     * Parameter order differs from the model's send methods. onFullSubmit takes scene third, while
     * sendFullCommand takes realm third.
     */
    abstract class ScenePresenter extends GatewayStatePresenter<SceneModel,SceneView>{

        public abstract void onPrepare();

        public abstract void onSimpleSubmit(String deviceId, String scheduleId, ControlManager.NetworkMode type);

        public abstract void onSelect(String code);

        public abstract void onSubmit(String token, String deviceId, String code, ControlManager.NetworkMode type);

        public abstract String getSubtitle();

        public abstract String getTitle();

        public abstract void onDetailedSubmit(String deviceId, String scheduleId, String realm, String scene, ControlManager.NetworkMode networkMode);

        public abstract void onSelectPair(String targetId, String deviceId);

        public abstract void onUpdate(String scheduleId, String scheduleGroupId, String scene, String summary, ControlManager.NetworkMode networkMode);

        public abstract void onQuickUpdate(String scheduleId, String scheduleGroupId, String name, ControlManager.NetworkMode type);

        public abstract void openHistory();

        public abstract void openProgram();

        public abstract void onFullSubmit(String deviceId, String scheduleId, String scene, String scheduleGroupId, String mGroup, String realm, ControlManager.NetworkMode type);

        public abstract void onExtendedSubmit(String deviceId, String scheduleId, String scene, String scheduleGroupId, String realm, ControlManager.NetworkMode type);

        public abstract void onDelete(String scheduleId, String scheduleGroupId, String name, ControlManager.NetworkMode type);

        public abstract void onDeselect(String targetId);

    }
}
