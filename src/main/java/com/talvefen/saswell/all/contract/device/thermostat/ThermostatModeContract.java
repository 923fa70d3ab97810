/*
 * Gives DeviceControlPresenter two abstract hooks, openHistory and openScheduleEditor, over the
 * thermostat detail-info model. Its view adds only showSubSetting.
 */
package com.talvefen.saswell.all.contract.device.thermostat;

public interface ThermostatModeContract {
    abstract class BasePresenter extends com.talvefen.saswell.all.presenter.control.DeviceControlPresenter<Model, View2> {
        public abstract void openHistory();

        public abstract void openScheduleEditor();
    }

    interface Model extends com.talvefen.saswell.all.contract.device.thermostat.base.ThermostatDetailInfoContract.Presenter {
    }

    interface View2 extends com.talvefen.saswell.all.contract.device.thermostat.base.ThermostatDetailInfoContract.View2 {

        void showSubSetting();
    }
}
