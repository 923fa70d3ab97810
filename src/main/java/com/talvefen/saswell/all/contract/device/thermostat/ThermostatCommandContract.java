/*
 * Pairs ThermostatControlPresenter with a model and view that add nothing to
 * ThermostatTimeContract's. Its presenter therefore drives that contract's mode and fan view
 * methods.
 */
package com.talvefen.saswell.all.contract.device.thermostat;

public interface ThermostatCommandContract {
    /**
     * Extends ThermostatControlPresenter directly. Its Model and View2, however, come from
     * ThermostatTimeContract.
     */
    abstract class BasePresenter extends com.talvefen.saswell.all.presenter.control.ThermostatControlPresenter<Model, View2> {
    }

    interface Model extends com.talvefen.saswell.all.contract.device.thermostat.base.ThermostatTimeContract.Presenter {
    }

    interface View2 extends com.talvefen.saswell.all.contract.device.thermostat.base.ThermostatTimeContract.View2 {
    }
}
