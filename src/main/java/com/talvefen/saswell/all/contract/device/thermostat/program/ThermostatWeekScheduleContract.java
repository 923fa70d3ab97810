package com.talvefen.saswell.all.contract.device.thermostat.program;

import com.talvefen.saswell.all.device.panel.SimpleContract;
import com.talvefen.saswell.all.model.domain.ProgramWeekSelectItemInfo;

import java.util.List;

public interface ThermostatWeekScheduleContract {
    /**
     * Same base as ThermostatScheduleContract, but with heat and cold programs added.
     */
    abstract class BasePresenter extends SimpleContract.SimplePresenter<SimpleContract.SimpleModel, View2> {
        public abstract List<ProgramWeekSelectItemInfo> getWeekItems();

        /** The program-mode label: opens the week popup. */
        public abstract void onModeClick();

        public abstract void onDaysSelected(List<ProgramWeekSelectItemInfo> programs);

        public abstract void onHeatClick();

        public abstract void onColdClick();
    }

    interface View2 extends SimpleContract.SimpleView {

        /**
         * setDayNChecked highlights day N's button (several may be highlighted); setModeNChecked
         * checks or clears the radio button itself.
         */
        void setDay1Checked(boolean selected);

        void setDay2Checked(boolean selected);

        void setDay3Checked(boolean selected);

        void setDay4Checked(boolean selected);

        void setDay5Checked(boolean selected);

        void setDay6Checked(boolean selected);

        void setDay7Checked(boolean selected);

        void setMode1Checked(boolean selected);

        void setMode2Checked(boolean selected);

        void setMode3Checked(boolean selected);

        void setMode4Checked(boolean selected);

        void setMode5Checked(boolean selected);

        void setMode6Checked(boolean selected);

        void setMode7Checked(boolean selected);

        void showWeekSelectPopup();

        /** Builds the week popup again, so it starts from the day on screen. */
        void initWeekPopup();

        /** heatOrCold of the opening screen: 1 heat, 0 cool. */
        int getHeatOrCold();

        void selectHeatTab();

        void selectColdTab();

        /** Program modes 1, 2 and 3: days 5+2, 5+1+1 and 7. */
        void showMode52Layout();

        void showMode511Layout();

        void showMode7Layout();

        void hideProgramSwitch();

        void hideMode7Group();

        void setProgramModeEnabled(boolean enabled);
    }
}
