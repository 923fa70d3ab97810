package com.talvefen.saswell.all.device.panel;

import android.app.Activity;

import com.talvefen.saswell.all.connect.ConnectContract;
import com.talvefen.saswell.all.model.control.ControlCallback;

import manager.device.control.ControlManager;

/**
 * define level methods
 */
public interface LevelContract {

    /**
     * As in TemperatureModel, the network mode is set on the model and commands carry no device
     * id. Only requestUpdate names the device.
     */
    interface LevelModel extends ConnectContract.MvpModel {

        void setNetworkMode(ControlManager.NetworkMode networkMode);

        void requestUpdate(String deviceId);

        void sendCommand(String command);

        void bindDevice(ControlCallback controlCallback);

        void setLevel(int level);
    }

    interface LevelView extends ConnectContract.MvpView {

        String getName();

        void showSettingValue(String command, int level);

        Activity getActivity();

        void showMessage(String item);
    }

    /**
     * Generic in model and view so subclasses can bind narrower LevelModel and LevelView types.
     */
    abstract class LevelPresenter<M extends LevelModel, V extends LevelView> extends ConnectContract.MvpPresenter<M, V> {

        public abstract void start();

        public abstract void stop();

        public abstract void submit();

        public abstract void cancel();

        public abstract void resume();

        public abstract void pause();

        public abstract void reset();

        public abstract void onLevelChanged();
    }
}
