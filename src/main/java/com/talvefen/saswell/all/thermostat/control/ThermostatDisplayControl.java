/*
 * Display presenter that uses ThermostatModel.getInstance() as its model, binds no device info at
 * all and always reports temperatures as whole numbers.
 */
package com.talvefen.saswell.all.thermostat.control;

import com.talvefen.saswell.all.contract.device.thermostat.ThermostatLockContract;
import com.talvefen.saswell.all.model.control.thermostat.ThermostatModel;

/**
 * 恒温器版--Display Control控制逻辑
 * <p/>
 */
public class ThermostatDisplayControl extends ThermostatLockContract.BasePresenter {

    public static ThermostatDisplayControl createInstance() {
        return new ThermostatDisplayControl();
    }

    @Override
    public Object createModel() {
        return getModel();
    }

    public ThermostatLockContract.Model getModel() {
        return ThermostatModel.getInstance();
    }

    @Override
    protected void bindDeviceInfo() {
        // 无需绑定
    }

    @Override
    protected boolean isIntegerTemp() {
        // Returns true for every device type, unlike presenters that decide by deviceType.
        return true;
    }
}
