/*
 * A thermostat behind a gateway: its id and title within the gateway, plus a warning string.
 */
package com.talvefen.saswell.all.model.domain;

public class GatewayThermostatInfo extends ThermostatInfo {

    public String thermostatId;
    public String thermostatTitle;
    public String lowPowerWarning;
}
