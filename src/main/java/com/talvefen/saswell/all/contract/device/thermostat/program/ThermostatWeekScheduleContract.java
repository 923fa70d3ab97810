package com.talvefen.saswell.all.contract.device.thermostat.program;

import com.talvefen.saswell.all.device.panel.SimpleContract;
import com.talvefen.saswell.all.model.domain.ProgramWeekSelectItemInfo;

import java.util.List;

public interface ThermostatWeekScheduleContract {
    /**
     * Same base as ThermostatScheduleContract, but with pause and resume hooks added.
     */
    abstract class BasePresenter extends SimpleContract.SimplePresenter<SimpleContract.SimpleModel, View2> {
        public abstract List<ProgramWeekSelectItemInfo> getPrograms();

        public abstract void initHours();

        public abstract void onPause();

        public abstract void onResume();

        /**
         * The setter is named setPrograms2 in this contract; it has no setPrograms.
         */
        public abstract void setPrograms2(List<ProgramWeekSelectItemInfo> programs);
    }

    interface View2 extends SimpleContract.SimpleView {

        /**
         * clearList, resetList and refreshList are three separate view calls.
         */
        void clearList();

        void dismiss();

        /**
         * The selected day is exposed as a plain int.
         */
        int getSelectedDay();

        void hideAddButton();

        void refreshList();

        void refreshView();

        void resetList();

        void setOptionB(boolean selected);

        void setOptionH(boolean selected);

        void setOptionI(boolean selected);

        void setOptionJ(boolean selected);

        void setOptionK(boolean selected);

        void setOptionL(boolean selected);

        void setOptionM(boolean selected);

        void setOptionN(boolean selected);

        void setOptionO(boolean selected);

        void setOptionP(boolean selected);

        void setOptionS(boolean selected);

        void setOptionT(boolean selected);

        void setOptionU(boolean selected);

        void setOptionV(boolean selected);

        void setOptionW(boolean selected);

        /**
         * The add button is shown and hidden through an explicit pair of calls.
         */
        void showAddButton();

        void showEmpty();

        void showProgress();
    }
}
