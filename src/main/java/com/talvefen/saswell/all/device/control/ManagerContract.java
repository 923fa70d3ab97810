/*
 * Declares the contract for the device-list screen. Its model, view and presenter build on
 * ConnectContract's MVP types rather than BasePresenter. The model's status requests report back
 * through a ScheduleCallback, and getDevices returns the List of SortKey that the view's
 * showDevices takes. The model's Activity-based calls (bindActivity, unbindActivity, scanWifi)
 * take an Activity, which the view exposes through getActivity. The presenter adds lifecycle hooks
 * (resume, pause, release) and refresh actions (rescan, endRefresh).
 */
package com.talvefen.saswell.all.device.control;

import android.app.Activity;

import java.util.List;

import com.talvefen.saswell.all.connect.ConnectContract;
import com.talvefen.saswell.all.model.impl.ScheduleCallbacks;
import com.talvefen.saswell.all.model.domain.DeviceInfo;
import com.talvefen.saswell.all.model.domain.SortKey;

import manager.device.control.ControlManager;

public interface ManagerContract {

    interface ManagerModel extends ConnectContract.MvpModel {

        /**
         * Takes no thermostat id, unlike the thermostat request below, and gives no return value.
         */
        void requestGatewayStatus(String deviceId, ControlManager.NetworkMode networkMode, ScheduleCallbacks.ScheduleCallback scheduleCallback);

        void requestThermostatStatus(String deviceId, ControlManager.NetworkMode networkMode, ScheduleCallbacks.ScheduleCallback scheduleCallback);

        /**
         * Returns a DeviceInfo directly, unlike requestGatewayStatus and requestThermostatStatus, which take a
         * ScheduleCallback instead of returning a value.
         */
        DeviceInfo parseDeviceInfo(String data, int deviceType, int companyId);

        List<SortKey> getDevices();

        /**
         * Paired with unbindActivity, which takes the same Activity type.
         */
        void bindActivity(Activity activity);

        void unbindActivity(Activity activity);

        /**
         * Starts a Wi-Fi scan; the ScheduleListener gets the results.
         */
        void scanWifi(Activity activity, ScheduleCallbacks.ScheduleListener scheduleListener);

        /**
         * Takes the device type as a String, while parseDeviceInfo takes it as an int.
         */
        boolean isSupported(String deviceType);
    }

    interface ManagerView extends ConnectContract.MvpView {

        Activity getActivity();

        /**
         * Receives the same List of SortKey type that the model's getDevices returns.
         */
        void showDevices(List<SortKey> sortKeyList);

        void onRefreshComplete();

        void showLocationDialog();

        void showMessage(String message);

        /**
         * Returns a position as an int; the contract does not say what an empty list yields.
         */
        int getSelectedPosition();
    }

    /**
     * Fixes the presenter's model and view types to ManagerModel and ManagerView.
     */
    abstract class ManagerPresenter extends ConnectContract.MvpPresenter<ManagerModel, ManagerView> {
        public abstract void rescan();

        public abstract void onItemSelected();

        public abstract void resume();

        public abstract void pause();

        public abstract void release();

        public abstract void endRefresh();
    }

}
