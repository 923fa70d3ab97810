package com.talvefen.saswell.all.contract.device.gateway.program;

import com.talvefen.saswell.all.device.panel.TimeRangeContract;
import com.talvefen.saswell.all.model.domain.ProgramWeekSelectItemInfo;

import java.util.List;

public interface ProgramWeekContract {
    /**
     * The model type is fixed to TimeRangeModel, not to a contract-specific interface, and the
     * view to this contract's View2.
     */
    abstract class BasePresenter extends TimeRangeContract.TimeRangePresenter<TimeRangeContract.TimeRangeModel, View2> {
        /** The program-mode label: opens the week popup. */
        public abstract void onModeClick();

        public abstract void setPrograms(List<ProgramWeekSelectItemInfo> programs);

        /**
         * Returns the week popup's items.
         */
        public abstract List<ProgramWeekSelectItemInfo> getWeekItems();
    }

    interface View2 extends TimeRangeContract.TimeRangeView {

        /**
         * setXxxSelected highlights a day's button (several may be highlighted); setModeNChecked
         * checks or clears the radio button of day N itself.
         */
        void setMondaySelected(boolean isSelected);

        void setTuesdaySelected(boolean isSelected);

        void setWednesdaySelected(boolean isSelected);

        void setThursdaySelected(boolean isSelected);

        void setFridaySelected(boolean isSelected);

        void setSaturdaySelected(boolean isSelected);

        void setSundaySelected(boolean isSelected);

        void setMode1Checked(boolean isChecked);

        void setMode2Checked(boolean isChecked);

        void setMode3Checked(boolean isChecked);

        void setMode4Checked(boolean isChecked);

        void setMode5Checked(boolean isChecked);

        void setMode6Checked(boolean isChecked);

        void setMode7Checked(boolean isChecked);

        /** Builds the week popup again, so it starts from the day on screen. */
        void initWeekPopup();

        String getThermostatCode();

        void showWeekSelectPopup();
    }
}
