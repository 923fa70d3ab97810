/*
 * Binds BaseControlPresenter2 to the level panel's model and view unchanged, with Presenter
 * filling the model slot.
 */
package com.talvefen.saswell.all.contract.device.thermostat.lock;

public interface ThermostatLockSettingContract {
    abstract class BasePresenter extends com.talvefen.saswell.all.control.presenter.BaseControlPresenter2<Presenter, View2> {
    }

    interface Presenter extends com.talvefen.saswell.all.device.panel.LevelContract.LevelModel {
    }

    interface View2 extends com.talvefen.saswell.all.device.panel.LevelContract.LevelView {
    }
}
