package com.talvefen.saswell.all.contract.device.thermostat;

public interface ThermostatTimerContract {
    abstract class BasePresenter extends com.talvefen.saswell.all.presenter.control.DeviceControlPresenter<Model, View2> {
        /**
         * toggleModePopup opens or closes the mode popup; turnOff, setHeatMode and
         * setScheduledMode are its comfortable, automatic and day/night choices.
         */
        public abstract void toggleModePopup();

        public abstract void turnOff();

        public abstract void setHeatMode();

        public abstract void setScheduledMode();

        public abstract void openProgramEditor();
    }

    interface Model extends com.talvefen.saswell.all.contract.device.thermostat.base.ThermostatDetailInfoContract.Presenter {

        /**
         * The system mode is passed as an int.
         */
        void setSystemMode(int systemMode);
    }

    interface View2 extends com.talvefen.saswell.all.contract.device.thermostat.base.ThermostatDetailInfoContract.View2 {

        void hideModePopup();

        void hideSlideSwitch();

        /**
         * Whether the mode popup is open.
         */
        boolean isModePopupShowing();

        void setProgramEnabled(boolean enabled);

        void showAutomaticMode();

        void showComfortableMode();

        void showDayMode();

        void showModePopup();

        void showSubSettings();

        /**
         * Day/night mode at night.
         */
        void showNightMode();
    }
}
