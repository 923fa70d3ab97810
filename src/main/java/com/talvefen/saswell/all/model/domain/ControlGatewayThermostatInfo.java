/*
 * Control-screen data for one thermostat behind a gateway.
 */
package com.talvefen.saswell.all.model.domain;

public class ControlGatewayThermostatInfo extends ControlInfo {

    public GatewayThermostatInfo gatewayThermostatInfo;
}
