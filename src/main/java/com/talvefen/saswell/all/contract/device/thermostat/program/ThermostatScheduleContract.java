package com.talvefen.saswell.all.contract.device.thermostat.program;

import com.talvefen.saswell.all.device.panel.SimpleContract;
import com.talvefen.saswell.all.model.domain.ProgramWeekSelectItemInfo;

import java.util.List;

public interface ThermostatScheduleContract {
    /**
     * Uses SimpleContract's presenter with the model type fixed to SimpleModel.
     */
    abstract class BasePresenter extends SimpleContract.SimplePresenter<SimpleContract.SimpleModel, View2> {
        /** The program-mode label: opens the week popup. */
        public abstract void onModeClick();

        /**
         * getWeekItems and onDaysSelected both work on lists of ProgramWeekSelectItemInfo.
         */
        public abstract List<ProgramWeekSelectItemInfo> getWeekItems();

        public abstract void onDaysSelected(List<ProgramWeekSelectItemInfo> programs);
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

        void selectHeatTab();

        void hideHeatColdTabs();
    }
}
