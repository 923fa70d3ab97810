/*
 * Supplies the screen title for gateway thermostat control fragments, joining a presenter built on
 * the gateway thermostat contract to the shared control fragment that holds the info model.
 */
package com.talvefen.saswell.all.ui.fragment.control.gateway.base;

import com.talvefen.saswell.all.contract.device.gateway.thermostat.GatewayThermostatContract;
import com.talvefen.saswell.all.model.domain.ControlGatewayThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.control.base.BaseControlFragment;

public abstract class BaseGatewayThermostatControlFragment<P extends GatewayThermostatContract.BasePresenter>
        extends BaseControlFragment<P, ControlGatewayThermostatInfo> implements GatewayThermostatContract.View2 {
    @Override
    protected String getTitleText() {
        return info.gatewayThermostatInfo.thermostatTitle;
    }
}
