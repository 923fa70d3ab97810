/*
 * Status presenter that adds to its base only two things: ThermostatModel.getInstance() as its
 * model, and showing the sub-setting entry once the base bindDeviceInfo has run.
 */
package com.talvefen.saswell.all.thermostat.control;

import com.talvefen.saswell.all.contract.device.thermostat.ThermostatCommandContract;
import com.talvefen.saswell.all.model.control.thermostat.ThermostatModel;

/**
 * 恒温器版-Status Control静止模式控制逻辑
 * <p/>
 */
public class ThermostatBasicStatusControl extends ThermostatCommandContract.BasePresenter {

    public static ThermostatBasicStatusControl createInstance() {
        return new ThermostatBasicStatusControl();
    }

    @Override
    public Object createModel() {
        return getModel();
    }

    public ThermostatCommandContract.Model getModel() {
        return ThermostatModel.getInstance();
    }

    @Override
    protected void bindDeviceInfo() {
        super.bindDeviceInfo();
        view.showSubSetting();
    }
}
