/*
 * Defines the contract for screens that talk to devices. The view reports its network mode and
 * token. The model opens the push or direct channel, reports their states and forwards reply
 * frames. The presenter creates the model through createModel and runs initialize once attached.
 */
package com.talvefen.saswell.all.connect;

import com.talvefen.saswell.all.base.BasePresenter;
import com.talvefen.saswell.all.base.BaseView;
import com.talvefen.saswell.all.model.listener.CommandResponseListener;
import com.talvefen.saswell.all.model.listener.ConnectCallback;
import com.talvefen.saswell.all.model.listener.ServiceConnectListener;

import manager.device.control.ControlManager;

/**
 * The screens that talk to devices: the view knows its network mode and session token, the model
 * the two channels (the cloud's push channel and the direct channel) and the devices' replies.
 */
public interface ConnectContract {

    interface MvpView extends BaseView {
        /**
         * Presenters use this to choose between the push channel and the direct channel.
         */
        ControlManager.NetworkMode getNetworkMode();

        /** The session token. */
        String getToken();
    }

    interface MvpModel {
        /** 1 when the direct channel has found the device. */
        int getDirectServiceState();

        /** 1 when the push channel is connected. */
        int getPushServiceState();

        void connectDirect(ConnectCallback callback);

        void connectPush(String token, ServiceConnectListener listener);

        /** Every reply frame from now on goes to the listener. */
        void observeStatus(CommandResponseListener listener);

        void disconnect();
    }

    abstract class MvpPresenter<M extends MvpModel, V extends MvpView> extends BasePresenter<M, V> {

        @Override
        public void attachView(V view) {
            // super.attachView sets the view, creates the model and runs onCreate, so initialize
            // sees both and runs after onCreate.
            super.attachView(view);
            initialize();
        }

        @Override
        public Object getModel() {
            // Routes BasePresenter's model lookup to createModel, which subclasses override; the
            // default null leaves no model.
            return createModel();
        }

        public Object createModel() {
            return null;
        }

        public void initialize() {
        }

        /** The screen is shown again. */
        public void onSupportVisible() {
        }

        /** The screen's views are ready for the first time. */
        public void onLazyInitView() {
        }
    }
}
