package com.talvefen.saswell.all.device.widget;

import com.talvefen.saswell.all.contract.device.gateway.thermostat.GatewayThermostatContract;
import com.talvefen.saswell.all.gateway.control.state.GatewayStatePresenter;

public interface ModeWidget {

    /**
     * Adds nothing to the gateway Presenter. The view below adds only showEmpty.
     */
    interface ModeWidgetModel extends GatewayThermostatContract.Presenter {

    }

    interface ModeWidgetView extends GatewayThermostatContract.View2 {
        void showEmpty();
    }

    abstract class ModeWidgetPresenter extends GatewayStatePresenter<ModeWidgetModel,ModeWidgetView>{

        /**
         * The same void isClickAllowed and onEditEnd pair appears in ColorPresenter and
         * ScenePresenter.
         */
        public abstract void isClickAllowed();

        public abstract void onEditEnd();
    }

}
