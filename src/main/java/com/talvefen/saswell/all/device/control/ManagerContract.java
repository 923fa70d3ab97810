package com.talvefen.saswell.all.device.control;

import android.app.Activity;

import java.util.List;

import com.talvefen.saswell.all.connect.ConnectContract;
import com.talvefen.saswell.all.model.impl.ScheduleCallbacks;
import com.talvefen.saswell.all.model.domain.DeviceInfo;
import com.talvefen.saswell.all.model.domain.SortKey;

import manager.device.control.ControlManager;

/**
 * Holds the device manager types. The presenter extends ConnectContract.MvpPresenter and is typed
 * on both ManagerModel and ManagerView.
 */
public interface ManagerContract {

    interface ManagerModel extends ConnectContract.MvpModel {

        void submitCommand(String deviceId, ControlManager.NetworkMode networkMode, ScheduleCallbacks.ScheduleCallback scheduleCallback);

        void sendCommandAsync(String deviceId, ControlManager.NetworkMode networkMode, ScheduleCallbacks.ScheduleCallback scheduleCallback);

        /**
         * Returns a DeviceInfo directly, unlike submitCommand and sendCommandAsync, which take a
         * ScheduleCallback instead of returning a value.
         */
        DeviceInfo queryStatus(String deviceId, int startLevel, int mode);

        List<SortKey> getDevices();

        /**
         * Declared as a pair with unbindActivity below.
         */
        void bindActivity(Activity activity);

        void unbindActivity(Activity activity);

        /**
         * Same as bindActivity but also takes a ScheduleListener.
         */
        void bindActivityWithListener(Activity activity, ScheduleCallbacks.ScheduleListener scheduleCallback);

        boolean isSupported(String deviceType);
    }

    interface ManagerView extends ConnectContract.MvpView {

        Activity getActivity();

        void showDevices(List<SortKey> sortKeyList);

        void onRefreshComplete();

        void showLocationDialog();

        void showMessage(String message);

        int getSelectedPosition();
    }

    abstract class ManagerPresenter extends ConnectContract.MvpPresenter<ManagerModel, ManagerView> {
        public abstract void start();

        public abstract void stop();

        public abstract void resume();

        public abstract void pause();

        public abstract void loadDevices();

        public abstract void refreshDevices();
    }

}
