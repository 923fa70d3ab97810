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
         * Returns the item list, unlike ProgramWeekContract.canClick, which is void.
         */
        public abstract List<ProgramWeekSelectItemInfo> canClick();

        public abstract void clearPrograms();

        /**
         * Void here; callers needing the items must get them another way than from this call.
         */
        public abstract void initHours();

        public abstract void refreshPrograms();

        public abstract void setPrograms(List<ProgramWeekSelectItemInfo> programs);
    }

    interface View2 extends TimeRangeContract.TimeRangeView {

        void clearSelection();

        void dismiss();

        /**
         * The selected day is exposed as a plain int.
         */
        int getSelectedDay();

        void refreshItem1();

        void refreshItem2();

        void refreshItem3();

        void refreshItem4();

        void setOptionG(boolean isSelected);

        void setOptionH(boolean isSelected);

        /**
         * Each "2" setter is a separate method from its unsuffixed partner, so both must be called
         * to change both.
         */
        void setOptionH2(boolean isSelected);

        void setOptionI(boolean isSelected);

        void setOptionI2(boolean isSelected);

        void setOptionJ(boolean isSelected);

        void setOptionJ2(boolean isSelected);

        void setOptionK(boolean isSelected);

        void setOptionK2(boolean isSelected);

        void setOptionL(boolean isSelected);

        void setOptionL2(boolean isSelected);

        void setOptionM(boolean isSelected);

        void setOptionN(boolean isSelected);

        void setOptionO(boolean isSelected);

        void showProgress3();
    }

}
