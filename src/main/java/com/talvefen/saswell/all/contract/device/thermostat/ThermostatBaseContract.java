package com.talvefen.saswell.all.contract.device.thermostat;

public interface ThermostatBaseContract {
    /**
     * Fills ThermostatSettingContract's generics with its own empty Presenter and View2. The
     * abstract hooks are exactly those of that base: onPause, onReset, onResume, onSave, onStart
     * and onStop.
     */
    abstract class BasePresenter extends com.talvefen.saswell.all.contract.device.thermostat.base.ThermostatSettingContract.BasePresenter<Presenter, View2> {
    }

    interface Presenter extends com.talvefen.saswell.all.contract.device.thermostat.base.ThermostatSettingContract.Presenter {
    }

    interface View2 extends com.talvefen.saswell.all.contract.device.thermostat.base.ThermostatSettingContract.View2 {
    }
}
