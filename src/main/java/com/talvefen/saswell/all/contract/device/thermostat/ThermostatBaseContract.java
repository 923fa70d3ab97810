package com.talvefen.saswell.all.contract.device.thermostat;

public interface ThermostatBaseContract {
    /**
     * Fills ThermostatSettingContract's generics with its own empty Model and View2. The
     * abstract hooks are exactly those of that base: the four modes and the two fan modes.
     */
    abstract class BasePresenter extends com.talvefen.saswell.all.contract.device.thermostat.base.ThermostatSettingContract.BasePresenter<Model, View2> {
    }

    interface Model extends com.talvefen.saswell.all.contract.device.thermostat.base.ThermostatSettingContract.Presenter {
    }

    interface View2 extends com.talvefen.saswell.all.contract.device.thermostat.base.ThermostatSettingContract.View2 {
    }
}
