package com.talvefen.saswell.all.contract.control;

import android.app.Activity;
import android.os.Bundle;

import com.talvefen.saswell.all.connect.ConnectContract;
import com.talvefen.saswell.all.model.repository.DeviceListRepository;
import com.talvefen.saswell.all.model.domain.ControlGatewayThermostatInfo;
import com.talvefen.saswell.all.model.domain.DeviceInfo;

import java.util.List;

import manager.device.control.ControlManager;

/**
 * Thermostat list contract built on the ConnectContract MVP base types rather than the plain
 * BaseView and BasePresenter.
 */
public interface ThermostatControlContract {
    interface View2 extends ConnectContract.MvpView {
        void showDevices(List<DeviceInfo> devices);

        void showThermostatMenu(String title, int icon, String message, String positive, String negative);

        void showConfirmDialog(String title, String message, String positive, String negative);

        /**
         * The heat pump's screen gets the whole ControlGatewayThermostatInfo, the same type
         * GatewayControlFactory hands to each gateway fragment.
         */
        void openHeatPump(ControlGatewayThermostatInfo info);

        /** An S09 status's payload. */
        void onStatusUpdate(String status);

        /** An S11 status's payload: the gateway's time. */
        void onStatusNotify(String time);

        void refreshView();

        int getPosition();

        Activity getActivity();

        List<DeviceInfo> getDevices();
    }

    /**
     * Model keeps DeviceInfo lists locally through parse, save and get. Remote list, remove
     * and gateway calls report back through DeviceListRepository callbacks instead of return
     * values.
     */
    interface Model extends ConnectContract.MvpModel {
        List<DeviceInfo> parseDevices(String status, int deviceType);

        void saveDevices(List<DeviceInfo> devices);

        List<DeviceInfo> getDevices();

        void loadDevices(String token, DeviceListRepository.DeviceListCallback callback);

        void removeDevice(String token, String deviceId, DeviceListRepository.DeviceRemoveCallback callback);

        void unbindDevice(String token, String deviceId, ControlManager.NetworkMode networkMode);

        void loadDirectDevices(String deviceId, int deviceType, DeviceListRepository.DeviceListCallback callback);

        /**
         * A gateway's thermostat or receiver is removed by the gateway, so this takes the network
         * mode too, unlike removeDevice.
         */
        void removeThermostat(String token, String gatewayId, String thermostatId, ControlManager.NetworkMode networkMode, DeviceListRepository.DeviceRemoveCallback callback);
    }

    /**
     * Each list-screen action is a separate hook. onActivityResult receives the result Bundle
     * rather than an Intent.
     */
    abstract class Presenter extends ConnectContract.MvpPresenter<Model, View2> {
        public abstract void saveDevices(List<DeviceInfo> devices);
        public abstract void onActivityResult(int requestCode, int resultCode, Bundle data);

        public abstract void loadDevices();
        public abstract void refreshDevices();
        public abstract void showConfigTips();
        public abstract void refresh();
        public abstract void onItemClick();
        public abstract void onItemLongClick();
        public abstract void onRemoveClick();
        public abstract void confirmRemove();
        public abstract void onRename();
        public abstract void bindService(Activity activity);
        public abstract void unbindService(Activity activity);
    }
}
