/*
 * Gives DeviceControlPresenter two abstract hooks, openEnergy and openProgramEditor, over the
 * thermostat detail-info model. The view extends the detail-info view with showSubSettings alone.
 */
package com.talvefen.saswell.all.contract.device.thermostat;

public interface ThermostatHoldContract {
    /**
     * Same shape as ThermostatModeContract: two screens to open, over DeviceControlPresenter.
     */
    abstract class BasePresenter extends com.talvefen.saswell.all.presenter.control.DeviceControlPresenter<Model, View2> {
        public abstract void openEnergy();

        public abstract void openProgramEditor();
    }

    interface Model extends com.talvefen.saswell.all.contract.device.thermostat.base.ThermostatDetailInfoContract.Presenter {
    }

    interface View2 extends com.talvefen.saswell.all.contract.device.thermostat.base.ThermostatDetailInfoContract.View2 {

        void showSubSettings();
    }
}
