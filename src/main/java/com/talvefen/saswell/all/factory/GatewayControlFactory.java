/*
 * Maps a gateway device type code to a newly created gateway control fragment. Each branch passes
 * the same ControlGatewayThermostatInfo to the chosen fragment's newInstance. Only code 6 reads
 * fields of that info.
 */
package com.talvefen.saswell.all.factory;

import com.talvefen.saswell.all.model.domain.ControlGatewayThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.control.gateway.GatewayVentilatorControlFragment;
import com.talvefen.saswell.all.ui.fragment.control.gateway.IntelligentGatewayThermostatControlFragment;
import com.talvefen.saswell.all.ui.fragment.control.gateway.MultiGatewayThermostatControlFragment;
import com.talvefen.saswell.all.ui.fragment.control.gateway.SimpleGatewayThermostatControlFragment;
import com.talvefen.saswell.all.ui.fragment.control.gateway.base.BaseGatewayThermostatControlFragment;

public class GatewayControlFactory {
    // Picks the control screen for the gateway device type code
    public static BaseGatewayThermostatControlFragment createGatewayFragment(int deviceType, ControlGatewayThermostatInfo def) {
        BaseGatewayThermostatControlFragment fragment;
        switch (deviceType) {
            case 3:
            case 4:
            case 5:
                fragment = IntelligentGatewayThermostatControlFragment.newInstance(def);
                break;

            // For code 6, a thermostatType of exactly "1" gives GatewayVentilatorControlFragment
            // and any other value gives the intelligent fragment. Here def,
            // def.gatewayThermostatInfo and thermostatType must be non-null.
            case 6:
                if (def.gatewayThermostatInfo.thermostatType.equals("1")) {
                    fragment = GatewayVentilatorControlFragment.newInstance(def);
                } else {
                    fragment = IntelligentGatewayThermostatControlFragment.newInstance(def);
                }
                break;

            case 2:
                fragment = SimpleGatewayThermostatControlFragment.newInstance(def);
                break;

            // Codes with no case, such as 0, 1, 7 or negative values, fall back to
            // MultiGatewayThermostatControlFragment.
            default:
                fragment = MultiGatewayThermostatControlFragment.newInstance(def);
                break;
        }

        return fragment;
    }
}
