/*
 * Binds DeviceControlPresenter to a model and view that add nothing to the thermostat detail-info
 * types. Subclasses get only what the base presenter provides.
 */
package com.talvefen.saswell.all.contract.device.thermostat;

public interface ThermostatLockContract {
    abstract class BasePresenter extends com.talvefen.saswell.all.presenter.control.DeviceControlPresenter<Model, View2> {
    }

    interface Model extends com.talvefen.saswell.all.contract.device.thermostat.base.ThermostatDetailInfoContract.Presenter {
    }

    interface View2 extends com.talvefen.saswell.all.contract.device.thermostat.base.ThermostatDetailInfoContract.View2 {
    }
}
