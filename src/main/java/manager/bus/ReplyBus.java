/*
 * Hands each incoming frame to one of two groups of receivers, always by posting to the main
 * looper, so publish and dispatch can be called from any thread. publish feeds the Observable
 * observers and dispatch feeds the DataListeners. The single instance from getInstance is shared
 * by every sender and receiver.
 */
package manager.bus;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Observable;
import java.util.concurrent.CopyOnWriteArrayList;

import service.DataListener;

/**
 * Where device replies arrive: frames from the cloud's push channel go to the Observers, frames
 * read on the direct channel to the DataListeners. Both are delivered on the main thread.
 */
public class ReplyBus extends Observable {

    /**
     * volatile so the double-checked locking in getInstance never sees a half-built instance.
     */
    private static volatile ReplyBus instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A copy-on-write list lets a listener unregister itself inside onData without disturbing the
     * loop in dispatch.
     */
    private final List<DataListener> listeners = new CopyOnWriteArrayList<>();

    public static ReplyBus getInstance() {
        if (instance == null) {
            synchronized (ReplyBus.class) {
                if (instance == null) {
                    instance = new ReplyBus();
                }
            }
        }
        return instance;
    }

    public void removeObserver(java.util.Observer observer) {
        deleteObserver(observer);
    }

    public void registerListener(DataListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(DataListener listener) {
        listeners.remove(listener);
    }

    /**
     * A frame from the cloud.
     */
    public void publish(final String frame) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Without setChanged, notifyObservers would skip every observer.
                setChanged();
                notifyObservers(frame);
            }
        });
    }

    /**
     * A frame from the direct channel.
     */
    public void dispatch(final String frame) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (DataListener listener : listeners) {
                    listener.onData(frame);
                }
            }
        });
    }
}
