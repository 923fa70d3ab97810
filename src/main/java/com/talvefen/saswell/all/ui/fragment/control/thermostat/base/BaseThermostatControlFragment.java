/*
 * Shared base for thermostat control screens, tying the control fragment base to
 * ControlThermostatInfo and the thermostat detail view contract.
 */
package com.talvefen.saswell.all.ui.fragment.control.thermostat.base;

import com.talvefen.saswell.all.contract.device.thermostat.base.ThermostatDetailInfoContract;
import com.talvefen.saswell.all.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.control.base.BaseControlFragment;

public abstract class BaseThermostatControlFragment<P extends ThermostatDetailInfoContract.BasePresenter>
		extends BaseControlFragment<P, ControlThermostatInfo>
                              implements ThermostatDetailInfoContract.View2 {

	@Override
	protected String getTitleText() {
		// info is inherited from BaseControlFragment, and its nested thermostatInfo must be set
		// before the title is read.
		return info.thermostatInfo.deviceTitle;
	}
}
