/*
 * Serializable rename request: the token, device id, current title, a gateway thermostat id, and
 * which kind of device is renamed.
 */
package com.talvefen.saswell.all.model.domain;

import java.io.Serializable;

public class RenameInfo implements Serializable {

    public enum RenameType {
        TypeThermostat, TypeGateway, TypeGatewayThermostat
    }

    public String token;
    public String deviceId;
    public String oldTitle;
    public String gatewayThermostatId;
    public RenameType renameType;
}
