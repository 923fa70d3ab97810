package com.talvefen.saswell.all.contract.device.thermostat.program;

import com.talvefen.saswell.all.device.panel.SimpleContract;
import com.talvefen.saswell.all.model.domain.ProgramWeekSelectItemInfo;

import java.util.List;

public interface ThermostatScheduleContract {
    /**
     * Uses SimpleContract's presenter with the model type fixed to SimpleModel.
     */
    abstract class BasePresenter extends SimpleContract.SimplePresenter<SimpleContract.SimpleModel, View2> {
        public abstract void initHours();

        /**
         * getPrograms and setPrograms both work on lists of ProgramWeekSelectItemInfo.
         */
        public abstract List<ProgramWeekSelectItemInfo> getPrograms();

        public abstract void setPrograms(List<ProgramWeekSelectItemInfo> programs);
    }

    interface View2 extends SimpleContract.SimpleView {

        void dismiss();

        void refreshView();

        void setOptionB(boolean selected);

        void setOptionH(boolean selected);

        void setOptionI(boolean selected);

        void setOptionJ(boolean selected);

        void setOptionK(boolean selected);

        void setOptionL(boolean selected);

        void setOptionM(boolean selected);

        void setOptionN(boolean selected);

        /**
         * N2 and O2 are separate methods from N and O, each with its own flag.
         */
        void setOptionN2(boolean selected);

        void setOptionO(boolean selected);

        void setOptionO2(boolean selected);

        void setOptionP(boolean selected);

        void setOptionQ(boolean selected);

        void setOptionR(boolean selected);

        void showEmpty();
    }
}
