/*
 * History request data for one thermostat behind a gateway.
 */
package com.talvefen.saswell.all.model.domain;

public class GatewayHistoryInfo extends HistoryInfo {

    public String thermostatId;
}
