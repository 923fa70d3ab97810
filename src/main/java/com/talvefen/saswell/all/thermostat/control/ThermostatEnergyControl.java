/*
 * Opens the energy and program screens for a thermostat. Each open method fills a fresh info
 * object from the thermostat state and the view's token and network mode, then passes it to
 * view.startFragment. bindDeviceInfo only shows the sub-settings and does not call the base
 * binding.
 */
package com.talvefen.saswell.all.thermostat.control;

import com.talvefen.saswell.all.contract.device.thermostat.ThermostatHoldContract;
import com.talvefen.saswell.all.model.control.thermostat.ThermostatModel;
import com.talvefen.saswell.all.model.domain.EnergyInfo;
import com.talvefen.saswell.all.model.domain.ThermostatProgramInfo;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.energy.EnergyConsumptionFragment;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.program.ThermostatProgramFixFragment;

public class ThermostatEnergyControl extends ThermostatHoldContract.BasePresenter {

    public static ThermostatEnergyControl createInstance() {
        return new ThermostatEnergyControl();
    }


    @Override
    public Object createModel() {
        return getModel();
    }

    public ThermostatHoldContract.Model getModel() {
        return ThermostatModel.getInstance();
    }

    @Override
    protected boolean isIntegerTemp() {
        // Always true, so temperatures are handled as whole numbers here.
        return true;
    }

    @Override
    public void openEnergy() {
        EnergyInfo info = new EnergyInfo();
        // The device id comes from the view's info rather than from thermostat.
        info.deviceId = view.getInfo().thermostatInfo.deviceId;
        info.token = view.getToken();
        info.networkMode = view.getNetworkMode();

        view.startFragment(EnergyConsumptionFragment.newInstance(info));
    }

    @Override
    public void openProgramEditor() {
        ThermostatProgramInfo info = new ThermostatProgramInfo();
        info.deviceId = thermostat.deviceId;
        info.deviceType = thermostat.deviceType;
        info.mNetworkMode = view.getNetworkMode();
        info.token = view.getToken();
        // Unit "0" means Celsius, so the range comes from minTempC and maxTempC; any other unit,
        // such as "1", uses the Fahrenheit bounds. A null unit throws NullPointerException.
        info.isTempC = thermostat.unit.equals("0");
        info.minTemp = info.isTempC ? minTempC : minTempF;
        info.maxTemp = info.isTempC ? maxTempC : maxTempF;
        // Fixed at 1 whatever the current system mode is.
        info.heatOrCold = 1;

        view.startFragment(ThermostatProgramFixFragment.newInstance(info));
    }


    @Override
    protected void bindDeviceInfo() {
        view.showSubSettings();
    }

}
