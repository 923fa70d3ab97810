package com.talvefen.saswell.all.device.panel;

import android.app.Activity;

import java.util.List;

import com.talvefen.saswell.all.connect.ConnectContract;
import com.talvefen.saswell.all.model.control.ControlCallback;

import manager.device.control.ControlManager;

/**
 * define Mode functions
 */
public interface ModeContract {

    /**
     * Shares setNetworkMode, requestUpdate, sendCommand and bindDevice with LevelModel. Adds range
     * setters and the same onAttach, onDetach and onRelease calls as TemperatureModel.
     */
    interface ModeModel extends ConnectContract.MvpModel {

        void setNetworkMode(ControlManager.NetworkMode setNetworkMode);

        void requestUpdate(String deviceId);

        void sendCommand(String command);

        void bindDevice(ControlCallback controlCallback);

        void setRangeWithLabel(int start, int end, String label);

        void setRange(int start, int end);

        void onAttach();

        void onDetach();

        void onRelease();
    }


    /**
     * TimeRangeView and SimpleView both extend this view, so a method added here must be
     * implemented by their views too.
     */
    interface ModeView extends ConnectContract.MvpView {

        Activity getActivity();

        boolean isEnabled();

        void showNote(String item);

        void showBanner(String item);

        void clearView();

        void setIndex(int mode);

        String getLabel();

        void showTip(String item);

        void showText(String item);

        void showError(String item);

        void showStatusCode(int mode);

        void showCaption(String item);

        void hideConfirm();

        int getMode();

        void showBadge(String item);

        void setSelected(List<String> list);

        void showSubtitle(String item);

        void dismissAll();

        void showHelp(String item);

        void refreshView();

        void showTimePicker();

        void showMessageText(String item);

        int getSize();

        String getText();

        void hideTimePicker();

        boolean isAllChecked();

        void showWeekPicker();

        void hideWeekPicker();

        void showIconRes(int item);

        void showOptionsPanel();

        void showDetail(String item);

        boolean isOptionsVisible();

        void hideOptionsPanel();

        void showEmptyState();

        void hideEmptyState();

        void showConfirm();

        void showProgress();

        void hideProgress();

        void showHeader(String item);

        void showWarning(String item);

        void showFooter(String item);

        int getCount();

        void setOptions(List<String> list);

        void setChecked(boolean checked);

        void restoreState();
    }

    /**
     * TimeRange and Simple reuse ModeModel and ModeView, but their presenters derive from
     * ProgramPresenter, not from this class.
     */
    abstract class ModePresenter<M extends ModeModel, V extends ModeView> extends ConnectContract.MvpPresenter<M, V> {

        /**
         * These are the same four limits as in TemperaturePresenter. They are floats while
         * setValue takes an int, so comparing the two widens the int to float.
         */
        protected float minValue = 5, defaultValue = 35, warnValue = 41, maxValue = 95;

        public abstract void setValue(int value);

        public abstract void setLabel(String label);

        public abstract void onSelected(String value);

    }

}
