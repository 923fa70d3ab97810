/*
 * Extends the mode contract for a gateway thermostat: the model also takes a thermostat id and
 * saves one program for several days at once, and the view supplies the thermostat id.
 */
package com.talvefen.saswell.all.device.panel;

import com.talvefen.saswell.all.control.presenter.ProgramPresenter;

public interface TimeRangeContract {

    interface TimeRangeModel extends ModeContract.ModeModel {

        void setThermostatId(String thermostatId);

        /**
         * Takes the days as a single String, where saveProgram takes one int day.
         */
        void saveProgramForWeeks(String days, int heatOrCold, String program);

        /**
         * Takes the thermostat id as an argument even though setThermostatId also exists.
         */
        void requestProgram(String thermostatId, int day, int heatOrCold);
    }

    interface TimeRangeView extends ModeContract.ModeView {
        String getThermostatId();
    }

    abstract class TimeRangePresenter<M extends TimeRangeModel, V extends TimeRangeView> extends ProgramPresenter<M,V>{

    }

}
