/*
 * Pairs the temperature panel's model and view, with the view typed by ControlThermostatInfo, and
 * pins BaseControlPresenter's data type to ThermostatInfo. The hold, lock, mode, timer and info
 * contracts build on this Presenter and View2.
 */
package com.talvefen.saswell.all.contract.device.thermostat.base;

import com.talvefen.saswell.all.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.all.model.domain.ThermostatInfo;

public interface ThermostatDetailInfoContract {
    abstract class BasePresenter<M extends Presenter, V extends View2> extends com.talvefen.saswell.all.control.presenter.BaseControlPresenter<M, V, ThermostatInfo> {
    }

    interface Presenter extends com.talvefen.saswell.all.device.panel.TemperatureContract.TemperatureModel {
    }

    interface View2 extends com.talvefen.saswell.all.device.panel.TemperatureContract.TemperatureView<ControlThermostatInfo> {
    }
}
