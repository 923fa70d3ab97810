/*
 * Control-screen data for one standalone thermostat.
 */
package com.talvefen.saswell.all.model.domain;

public class ControlThermostatInfo extends ControlInfo {

    public ThermostatInfo thermostatInfo;
}
