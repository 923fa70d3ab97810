/*
 * Binds BaseControlPresenter2 to this contract's Presenter and View2. Presenter fills the model
 * slot: it extends LevelContract.LevelModel with updateSetting, which takes the setting as a
 * String. View2 extends the level view with getSettingValue.
 */
package com.talvefen.saswell.all.contract.device.gateway.setting;

public interface GatewaySettingContract {
    abstract class BasePresenter extends com.talvefen.saswell.all.control.presenter.BaseControlPresenter2<Presenter, View2> {
    }

    interface Presenter extends com.talvefen.saswell.all.device.panel.LevelContract.LevelModel {

        void updateSetting(String value);

    }

    interface View2 extends com.talvefen.saswell.all.device.panel.LevelContract.LevelView {

        String getSettingValue();

    }

}
