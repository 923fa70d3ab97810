package com.talvefen.saswell.all.device.widget;

import com.talvefen.saswell.all.contract.device.gateway.thermostat.GatewayThermostatContract;
import com.talvefen.saswell.all.gateway.control.state.GatewayStatePresenter;

public interface ModeWidget {

    /**
     * Adds nothing to the gateway Presenter. The view below adds only showSubSettings.
     */
    interface ModeWidgetModel extends GatewayThermostatContract.Presenter {

    }

    interface ModeWidgetView extends GatewayThermostatContract.View2 {
        void showSubSettings();
    }

    abstract class ModeWidgetPresenter extends GatewayStatePresenter<ModeWidgetModel,ModeWidgetView>{

        /**
         * Open the history and program screens, as the same methods do in ScenePresenter.
         */
        public abstract void openHistory();

        public abstract void openProgram();
    }

}
