/*
 * Gateway thermostat program data with a masterId added.
 */
package com.talvefen.saswell.all.model.domain;

public class GatewayMultiProgramInfo extends GatewayProgramInfo {

    public String masterId;
}
