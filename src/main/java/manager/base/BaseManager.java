/*
 * Gives managers one main-thread Handler: sendMessage may be called from any thread, and each
 * message later reaches the subclass's handleMessage on the main thread, in the order sent.
 */
package manager.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Base of the managers: results are posted to the main thread and arrive in handleMessage.
 */
public abstract class BaseManager {

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            BaseManager.this.handleMessage(msg);
        }
    };

    protected void sendMessage(int what, Object obj) {
        handler.sendMessage(handler.obtainMessage(what, obj));
    }

    protected abstract void handleMessage(Message msg);
}
