/*
 * Fixes a gateway thermostat's types over the temperature panel. BasePresenter stays generic in
 * its model and view but pins BaseControlPresenter's data type to GatewayThermostatInfo. The
 * view's temperature type is ControlGatewayThermostatInfo, and Presenter serves as the model
 * bound.
 */
package com.talvefen.saswell.all.contract.device.gateway.thermostat;

import com.talvefen.saswell.all.model.domain.ControlGatewayThermostatInfo;
import com.talvefen.saswell.all.model.domain.GatewayThermostatInfo;

public interface GatewayThermostatContract {
    abstract class BasePresenter<M extends Presenter, V extends View2> extends com.talvefen.saswell.all.control.presenter.BaseControlPresenter<M, V, GatewayThermostatInfo> {
    }

    interface Presenter extends com.talvefen.saswell.all.device.panel.TemperatureContract.TemperatureModel {
    }

    interface View2 extends com.talvefen.saswell.all.device.panel.TemperatureContract.TemperatureView<ControlGatewayThermostatInfo> {
    }

}
