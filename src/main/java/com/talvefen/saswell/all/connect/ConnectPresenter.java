/*
 * Connects the app to devices over two channels and relays their replies. connectDirect probes the
 * direct channel with a 4F command and waits up to DIRECT_TIMEOUT_MS for an S7F answer on
 * ReplyBus. connectPush opens the cloud channel. observeStatus then forwards every frame from both
 * channels to one listener until disconnect. Subclasses send their commands through the inherited
 * deviceControl; the reply listeners belong to each instance, while the direct-channel flag is
 * shared by all of them.
 */
package com.talvefen.saswell.all.connect;

import android.os.Handler;
import android.os.Looper;

import com.talvefen.saswell.all.model.listener.CommandResponseListener;
import com.talvefen.saswell.all.model.listener.ConnectCallback;
import com.talvefen.saswell.all.model.listener.ServiceConnectListener;

import java.util.Observable;
import java.util.Observer;

import api.PushClient;
import manager.ControlRequester;
import manager.bus.ReplyBus;
import service.BindDirectService;
import service.DataListener;

/**
 * Base of the models that talk to devices: commands through deviceControl, the two channels and
 * the devices' replies.
 */
public class ConnectPresenter extends BaseConnectPresenter implements ConnectContract.MvpModel {

    /** How long a device on the direct channel has to answer. */
    static final long DIRECT_TIMEOUT_MS = 10000;

    /**
     * Set once any instance receives an S7F answer; nothing here clears it, so
     * getDirectServiceState keeps returning 1 afterwards.
     */
    private static volatile boolean directFound;

    protected final ControlRequester deviceControl = ControlRequester.getInstance();

    private Observer cloudReplies;
    private DataListener directReplies;

    @Override
    public int getDirectServiceState() {
        return directFound ? 1 : 0;
    }

    @Override
    public int getPushServiceState() {
        return PushClient.isConnected() ? 1 : 0;
    }

    /**
     * Asks whatever device is at the direct address who it is (4F): it answers
     * "/<deviceId>/S7F/1/<status>/<deviceType>".
     */
    @Override
    public void connectDirect(final ConnectCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        // The timeout is built before the listener exists, and an anonymous class can only capture
        // final locals, so this one-slot array lets the timeout reach the listener.
        final DataListener[] found = new DataListener[1];
        final Runnable timeout = new Runnable() {
            @Override
            public void run() {
                ReplyBus.getInstance().unregisterListener(found[0]);
                callback.onError("no device answered");
            }
        };
        found[0] = new DataListener() {
            @Override
            public void onData(String data) {
                // A frame starts with "/", so parts[0] is empty: "/ABC/S7F/1/0/5" splits into six
                // parts, which gives device id "ABC" and type "5".
                String[] parts = data.split("/");
                // Frames with any other code leave the listener registered, so it keeps waiting
                // until the timeout fires.
                if (parts.length > 5 && "S7F".equals(parts[2])) {
                    // The timeout is cancelled first so that onError cannot follow onSuccess.
                    main.removeCallbacks(timeout);
                    ReplyBus.getInstance().unregisterListener(this);
                    directFound = true;
                    callback.onSuccess(parts[1], parts[5]);
                }
            }
        };
        // The listener is registered and the timer started before sending, so a fast reply is not
        // missed.
        ReplyBus.getInstance().registerListener(found[0]);
        main.postDelayed(timeout, DIRECT_TIMEOUT_MS);
        try {
            BindDirectService.sendData("0", "4F", "-1");
        } catch (Exception e) {
            main.removeCallbacks(timeout);
            ReplyBus.getInstance().unregisterListener(found[0]);
            callback.onError(String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void connectPush(String token, ServiceConnectListener listener) {
        try {
            PushClient.connect(token);
            // onConnect is called on the caller's thread as soon as connect returns without a
            // RuntimeException.
            listener.onConnect();
        } catch (RuntimeException e) {
            listener.onConnectFailed(e);
        }
    }

    @Override
    public void observeStatus(final CommandResponseListener listener) {
        // Drops this instance's earlier listeners, so each model forwards frames to one listener
        // at a time.
        disconnect();
        cloudReplies = new Observer() {
            @Override
            public void update(Observable o, Object frame) {
                // The cloud side delivers an Object, and String.valueOf turns a null frame into
                // "null".
                listener.onResponse(String.valueOf(frame));
            }
        };
        directReplies = new DataListener() {
            @Override
            public void onData(String frame) {
                listener.onResponse(frame);
            }
        };
        ReplyBus.getInstance().addObserver(cloudReplies);
        ReplyBus.getInstance().registerListener(directReplies);
    }

    /**
     * Stops this model's reply listener; the channels stay up for the next screen.
     */
    @Override
    public void disconnect() {
        // observeStatus sets both listeners together, so checking one covers both; a second call
        // does nothing.
        if (cloudReplies != null) {
            ReplyBus.getInstance().removeObserver(cloudReplies);
            ReplyBus.getInstance().unregisterListener(directReplies);
            cloudReplies = null;
            directReplies = null;
        }
    }
}
