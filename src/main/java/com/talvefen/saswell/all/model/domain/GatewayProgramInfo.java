/*
 * Program-screen data for a thermostat behind a gateway, named by thermostatId.
 */
package com.talvefen.saswell.all.model.domain;

public class GatewayProgramInfo extends ThermostatProgramInfo {

    public String thermostatId;
}
