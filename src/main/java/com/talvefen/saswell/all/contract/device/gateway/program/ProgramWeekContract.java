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
        /**
         * Returns nothing here, unlike the same-named method in ProgramWeekSettingContract, which
         * returns the item list.
         */
        public abstract void canClick();

        public abstract void setPrograms(List<ProgramWeekSelectItemInfo> programs);

        /**
         * Returns the built items; ProgramWeekSettingContract's initHours returns void instead.
         */
        public abstract List<ProgramWeekSelectItemInfo> initHours();
    }

    interface View2 extends TimeRangeContract.TimeRangeView {

        /**
         * Each option setter takes only a selection flag, so every option is toggled by its own
         * call.
         */
        void setOptionA(boolean isSelected);

        void setOptionB(boolean isSelected);

        void setOptionC(boolean isSelected);

        void setOptionD(boolean isSelected);

        void setOptionE(boolean isSelected);

        void setOptionF(boolean isSelected);

        void setOptionH(boolean isSelected);

        void setOptionI(boolean isSelected);

        void setOptionJ(boolean isSelected);

        void setOptionK(boolean isSelected);

        void setOptionL(boolean isSelected);

        void setOptionM(boolean isSelected);

        void setOptionN(boolean isSelected);

        void setOptionO(boolean isSelected);

        void dismiss();

        String getTitle();

        /**
         * Declared here as a separate progress call from any the base view provides.
         */
        void showProgress2();
    }
}
