package com.talvefen.saswell.all.contract.device.gateway.program;

import com.talvefen.saswell.all.device.panel.TimeRangeContract;
import com.talvefen.saswell.all.model.domain.ProgramWeekSelectItemInfo;

import java.util.List;

public interface ProgramWeekSettingContract {
    /**
     * Shares ProgramWeekContract's base and model type, but uses this contract's View2, which has
     * a different set of options.
     */
    abstract class BasePresenter extends TimeRangeContract.TimeRangePresenter<TimeRangeContract.TimeRangeModel, View2> {
        /**
         * Returns the week popup's items.
         */
        public abstract List<ProgramWeekSelectItemInfo> getWeekItems();

        /** The program-mode label: opens the week popup. */
        public abstract void onModeClick();

        public abstract void onHeatClick();

        public abstract void onColdClick();

        public abstract void setPrograms(List<ProgramWeekSelectItemInfo> programs);
    }

    interface View2 extends TimeRangeContract.TimeRangeView {

        /**
         * setXxxChecked highlights a day's button (several may be highlighted); setMode7NChecked
         * checks or clears the radio button of day N itself.
         */
        void setMondayChecked(boolean isSelected);

        void setTuesdayChecked(boolean isSelected);

        void setWednesdayChecked(boolean isSelected);

        void setThursdayChecked(boolean isSelected);

        void setFridayChecked(boolean isSelected);

        void setSaturdayChecked(boolean isSelected);

        void setSundayChecked(boolean isSelected);

        void setMode71Checked(boolean isChecked);

        void setMode72Checked(boolean isChecked);

        void setMode73Checked(boolean isChecked);

        void setMode74Checked(boolean isChecked);

        void setMode75Checked(boolean isChecked);

        void setMode76Checked(boolean isChecked);

        void setMode77Checked(boolean isChecked);

        /** Program modes 1, 2 and 3: days 5+2, 5+1+1 and 7. */
        void showMode52();

        void showMode511();

        void showMode7();

        /** heatOrCold of the opening screen: 1 heat, 0 cool. */
        int getHeatOrCold();

        void selectHeatTab();

        void selectColdTab();

        void showWeekSelectPopup();

        /** Builds the week popup again, so it starts from the day on screen. */
        void initWeekPopup();
    }

}
