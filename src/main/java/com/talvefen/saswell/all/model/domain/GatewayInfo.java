/*
 * A gateway as one device-list row. Its thermostats and receivers become rows directly after it,
 * and it also carries gateway-wide flags.
 */
package com.talvefen.saswell.all.model.domain;

import java.util.ArrayList;
import java.util.List;

public class GatewayInfo extends DeviceInfo {

    // a gateway without thermostats or receivers has empty lists, and without a room's mode it
    // ventilates (6, the mode the row's ventilation choice sends)
    public List<GatewayThermostatInfo> gatewayThermostatInfos = new ArrayList<>();
    public List<GatewayReciverInfo> gatewayReciverInfos = new ArrayList<>();
    public boolean allOff;
    public boolean away;
    public String systemMode = "6";
}
