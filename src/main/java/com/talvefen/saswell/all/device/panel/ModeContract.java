/*
 * Declares the contract for editing a thermostat's daily program. The model is set up through the
 * same four setters as LevelModel, then loads or saves one day's program as a String and switches
 * program mode. The view holds up to six periods, each with a time and a temperature, and chooses
 * between four or six shown periods. It also fills hour and minute pickers from option lists plus
 * an index, and reports its unit and temperature bounds. The presenter keeps the float temperature
 * limits for both units.
 */
package com.talvefen.saswell.all.device.panel;

import android.app.Activity;

import java.util.List;

import com.talvefen.saswell.all.connect.ConnectContract;
import com.talvefen.saswell.all.model.control.ControlCallback;

import manager.device.control.ControlManager;

/**
 * define Mode functions
 */
public interface ModeContract {

    /**
     * One day's program (day 1 Monday .. 7 Sunday, heat 1 or cool 0) read and written, and program
     * mode switched on (switchProgramOn) and off (switchProgramOff, switchProgramOffMode2).
     */
    interface ModeModel extends ConnectContract.MvpModel {

        void setNetworkMode(ControlManager.NetworkMode networkMode);

        void setDeviceId(String deviceId);

        void setToken(String token);

        void setControlCallback(ControlCallback controlCallback);

        /**
         * The program travels as one String; this contract does not fix its format.
         */
        void saveProgram(int day, int heatOrCold, String program);

        /**
         * Takes the same day and heatOrCold pair as saveProgram, without the program String.
         */
        void loadProgram(int day, int heatOrCold);

        void switchProgramOn();

        void switchProgramOff();

        void switchProgramOffMode2();
    }


    interface ModeView extends ConnectContract.MvpView {

        Activity getActivity();

        boolean isProgramOn();

        /**
         * Times and temperatures each have six numbered setters, while showFourPeriods and
         * showSixPeriods choose how many periods appear.
         */
        void setPeriodTime4(String time);

        void setPeriodTime6(String time);

        void prepareTemperatureChange();

        /**
         * Takes an int index, while the choices themselves arrive through setMinuteOptions as a
         * List of String.
         */
        void setMinuteIndex(int index);

        String getDeviceId();

        void setPeriodTime2(String time);

        void showTitle(String item);

        void setPeriodTemperature1(String temperature);

        void setHourIndex(int index);

        void setPeriodTime5(String time);

        void selectPeriod3();

        /**
         * Returns an int, while the presenter's limits are floats.
         */
        int getMinTemperature();

        void setPeriodTemperature4(String temperature);

        void setMinuteOptions(List<String> list);

        void setPeriodTime1(String time);

        void showProgramOn();

        void setPeriodTime3(String time);

        void showSubmit();

        void showSixPeriods();

        void showTemperature(String item);

        int getMaxTemperature();

        String getTemperatureText();

        void showCelsiusUnits();

        /**
         * Reports the unit as a boolean, alongside showCelsiusUnits and showFahrenheitUnits.
         */
        boolean isTempC();

        void showFahrenheitUnits();

        void selectPeriod1();

        void showPeriodIcon(int item);

        void hideSubmit();

        void setPeriodTemperature3(String temperature);

        boolean isSubmitShown();

        void showFourPeriods();

        void selectPeriod6();

        void hideProgramMode();

        void selectPeriod2();

        void selectPeriod4();

        void selectPeriod5();

        void setPeriodTemperature6(String temperature);

        void setPeriodTemperature2(String temperature);

        void setPeriodTemperature5(String temperature);

        int getDeviceKind();

        void setHourOptions(List<String> list);

        void setProgramOn(boolean checked);

        void showProgramOff();
    }

    abstract class ModePresenter<M extends ModeModel, V extends ModeView> extends ConnectContract.MvpPresenter<M, V> {

        /**
         * These are the same four limits as in TemperaturePresenter.
         */
        protected float minTempC = 5, maxTempC = 35, minTempF = 41, maxTempF = 95;

        /**
         * Takes the id of the checked day button, not a day number.
         */
        public abstract void onDayButtonChecked(int checkedId);

        public abstract void showHourPicker(String hour);

        public abstract void showMinutePicker(String minute);

    }

}
