package com.talvefen.saswell.all.contract.device.thermostat;

public interface ThermostatTimerContract {
    abstract class BasePresenter extends com.talvefen.saswell.all.presenter.control.DeviceControlPresenter<Presenter, View2> {
        /**
         * Both step methods take no argument; the only explicit value enters through setTimer.
         */
        public abstract void decreaseTimer();

        public abstract void increaseTimer();

        public abstract void onPause();

        public abstract void onResume();

        public abstract void saveTimer();
    }

    interface Presenter extends com.talvefen.saswell.all.contract.device.thermostat.base.ThermostatDetailInfoContract.Presenter {

        /**
         * The timer value is passed as an int hour count.
         */
        void setTimer(int hour);
    }

    interface View2 extends com.talvefen.saswell.all.contract.device.thermostat.base.ThermostatDetailInfoContract.View2 {

        void hideHint();

        void hideNotice();

        /**
         * The enabled state is read from the view and set through setTimerEnabled.
         */
        boolean isEnabled();

        void refreshView();

        void setTimerEnabled(boolean enabled);

        void showError();

        void showHint();

        void showNotice();

        void showTimer();

        void showTimerOptions();
    }
}
