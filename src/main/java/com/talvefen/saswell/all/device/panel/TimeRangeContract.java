package com.talvefen.saswell.all.device.panel;

import com.talvefen.saswell.all.control.presenter.ProgramPresenter;

public interface TimeRangeContract {

    interface TimeRangeModel extends ModeContract.ModeModel {

        void requestSummary(String deviceId);

        void applyTimeLabel(String scheduleId, int min, String label);

        void applyTimeRange(String deviceId, int min, int max);
    }

    interface TimeRangeView extends ModeContract.ModeView {
        String getSummary();
    }

    /**
     * Declares nothing of its own. Behaviour comes from ProgramPresenter, with M and V bounded to
     * the time-range types.
     */
    abstract class TimeRangePresenter<M extends TimeRangeModel, V extends TimeRangeView> extends ProgramPresenter<M,V>{

    }

}
