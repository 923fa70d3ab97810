/*
 * Maps a thermostat device type code to a newly created control fragment. The given
 * ControlThermostatInfo goes unchanged to the chosen fragment's newInstance and is never read
 * here. Codes 2 through 10 have dedicated screens, and some of those screens serve two codes.
 * Every other code gets the normal fragment.
 */
package com.talvefen.saswell.all.factory;

import com.talvefen.saswell.all.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.AmStk1000ControlFragment;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.AmUtk6000ControlFragment;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.FCH810ControlFragment;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.FCH922ControlFragment;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.HeatingThermostatControlFragment;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.NormalThermostatControlFragment;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.PST50ThermostatControlFragment;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.T13FHLControlFragment;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.base.BaseThermostatControlFragment;

public class ThermostatControlFactory {
    // Picks the control screen for the thermostat device type code
    public static BaseThermostatControlFragment createThermostatFragment(int deviceType, ControlThermostatInfo def) {
        BaseThermostatControlFragment fragment;
        switch (deviceType) {
            case 2:
                fragment = AmStk1000ControlFragment.newInstance(def);
                break;

            case 3:
                fragment = T13FHLControlFragment.newInstance(def);
                break;

            case 4:
                fragment = FCH810ControlFragment.newInstance(def);
                break;

            case 5:
                fragment = AmUtk6000ControlFragment.newInstance(def);
                break;

            // Codes 6 and 7 share one heating screen, so a change to
            // HeatingThermostatControlFragment affects both.
            case 6:
            case 7:
                fragment = HeatingThermostatControlFragment.newInstance(def);
                break;

            // Codes 8 and 10 share FCH922ControlFragment even though 9, between them, has its own
            // screen; check this grouping before renumbering.
            case 8:
            case 10:
                fragment = FCH922ControlFragment.newInstance(def);
                break;

            case 9:
                fragment = PST50ThermostatControlFragment.newInstance(def);
                break;

            // Anything outside 2 through 10, such as 0, 1, 11 or a negative code, gets
            // NormalThermostatControlFragment. A new code lands here until it gets its own case.
            default:
                fragment = NormalThermostatControlFragment.newInstance(def);
                break;
        }
        return fragment;
    }
}
