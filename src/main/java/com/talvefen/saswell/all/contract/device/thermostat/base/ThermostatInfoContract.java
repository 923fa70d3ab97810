package com.talvefen.saswell.all.contract.device.thermostat.base;

public interface ThermostatInfoContract {
    /**
     * Generic so that ThermostatSettingContract and ThermostatTimeContract can extend its
     * interfaces with their own.
     */
    abstract class BasePresenter<M extends Presenter, V extends View2> extends com.talvefen.saswell.all.presenter.control.DeviceControlPresenter<M, V> {
    }

    interface Presenter extends ThermostatDetailInfoContract.Presenter {

        /**
         * System mode and fan mode are set separately, both as ints.
         */
        void setSystemMode(int systemMode);

        void setFanMode(int fanMode);

    }

    interface View2 extends ThermostatDetailInfoContract.View2 {

        void hideFanPopup();

        void hideModePopup();

        /**
         * Whether the fan popup is open; isModePopupShowing asks the same of the mode popup.
         */
        boolean isFanPopupShowing();

        boolean isModePopupShowing();

        void showFanPopup();

        void showModePopup();

        void showProgramOff();

        void showProgramOn();

        void showSubSetting();
    }
}
