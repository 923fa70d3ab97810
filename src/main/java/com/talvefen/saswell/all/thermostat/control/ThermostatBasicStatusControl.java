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

    /**
     * The inherited editor action is replaced by an empty body, so calling it from this screen
     * does nothing.
     */
    @Override
    public void openProgramEditor() {
        // 此界面不做处理
    }
}
