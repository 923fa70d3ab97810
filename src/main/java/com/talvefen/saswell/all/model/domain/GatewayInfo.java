package com.talvefen.saswell.all.model.domain;

import java.util.List;

public class GatewayInfo extends DeviceInfo {

    public List<GatewayThermostatInfo> gatewayThermostatInfos;
    public List<GatewayReciverInfo> gatewayReciverInfos;
    public boolean allOff;
    public boolean away;
    public String systemMode;
}
