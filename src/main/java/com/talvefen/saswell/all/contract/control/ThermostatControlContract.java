package com.talvefen.saswell.all.contract.control;

import android.app.Activity;
import android.os.Bundle;

import com.talvefen.saswell.all.connect.ConnectContract;
import com.talvefen.saswell.all.model.device.DeviceListRepository;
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

        void startDeviceControl(String id, String name, String title, String data);

        void startThermostatControl(String id, int type, String name, String title, String data);

        /**
         * Gateway screens get the whole ControlGatewayThermostatInfo, the same type
         * GatewayControlFactory hands to each gateway fragment.
         */
        void startGatewayControl(ControlGatewayThermostatInfo info);

        void onDeviceSelected(String cId);

        void onDeviceRemoved(String cId);

        int getPosition();

        Activity getActivity();

        List<DeviceInfo> getDevices();
    }

    /**
     * Model keeps DeviceInfo lists locally through load, save and getSaved. Remote list, remove
     * and gateway calls report back through DeviceListRepository callbacks instead of return
     * values.
     */
    interface Model extends ConnectContract.MvpModel {
        List<DeviceInfo> loadDevices(String path, int mode);

        void saveDevices(List<DeviceInfo> devices);

        List<DeviceInfo> getSavedDevices();

        void requestDeviceList(String cId, DeviceListRepository.DeviceListCallback callback);

        void removeDevice(String cId, String data, DeviceListRepository.DeviceRemoveCallback callback);

        void sendControl(String name, String text, ControlManager.NetworkMode networkMode);

        void requestGatewayDevices(String deviceId, int port, DeviceListRepository.DeviceListCallback callback);

        /**
         * Gateway removal takes ssid, pwd and id plus the network mode, unlike removeDevice, which
         * takes cId and data.
         */
        void removeGatewayDevice(String ssid, String pwd, String id, ControlManager.NetworkMode networkMode, DeviceListRepository.DeviceRemoveCallback callback);
    }

    /**
     * Each list-screen action is a separate hook. onActivityResult receives the result Bundle
     * rather than an Intent.
     */
    abstract class Presenter extends ConnectContract.MvpPresenter<Model, View2> {
        public abstract void onDevicesChanged(List<DeviceInfo> devices);
        public abstract void onActivityResult(int requestCode, int resultCode, Bundle data);

        public abstract void loadDevices();
        public abstract void refreshDevices();
        public abstract void addDevice();
        public abstract void editDevices();
        public abstract void openSettings();
        public abstract void openAccount();
        public abstract void openAbout();
        public abstract void openHelp();
        public abstract void logout();
        public abstract void bindService();
        public abstract void unbindService();
    }
}
