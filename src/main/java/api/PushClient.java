/*
 * Keeps at most one long-poll thread for one topic. The thread posts to the cloud's push endpoint
 * over and over and publishes each frame string to ReplyBus. connect, disconnect and the getters
 * synchronize on the class, so poller and topic change together. Reconnecting with the same topic
 * leaves the running thread alone. A new topic stops the old thread before starting another.
 */
package api;

import org.json.JSONArray;

import manager.bus.ReplyBus;
import util.LogUtil;

/**
 * The cloud's push channel for one topic (the session token): a thread long-polls the cloud and
 * hands each reply frame to ReplyBus's Observers.
 */
public class PushClient {

    /**
     * Non-null exactly while a poll thread is meant to run; cleared by disconnect.
     */
    private static Thread poller;
    private static String topic;

    public static synchronized void connect(final String newTopic) {
        // The same topic with a poller already running changes nothing, so callers may call
        // connect repeatedly.
        if (poller != null && newTopic.equals(topic)) {
            return;
        }
        // Stops the old poller and clears topic before the new topic is stored.
        disconnect();
        topic = newTopic;
        poller = new Thread(new Runnable() {
            @Override
            public void run() {
                // The interrupt flag is checked only between polls. A poll already in flight
                // finishes, and its frames are still published.
                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        // Uses the topic captured at start, not the field, so a stopped thread
                        // never polls for a later topic.
                        JSONArray frames = CloudClient.post("/api/push", "topic", newTopic).optJSONArray("frames");
                        for (int i = 0; frames != null && i < frames.length(); i++) {
                            ReplyBus.getInstance().publish(frames.getString(i));
                        }
                    } catch (Exception e) {
                        LogUtil.d("push poll failed: " + e);
                        try {
                            // Waits 2 seconds after a failed poll before retrying. If the thread
                            // is interrupted during the wait, or was interrupted before it, sleep
                            // throws and the thread ends.
                            Thread.sleep(2000);
                        } catch (InterruptedException stop) {
                            return;
                        }
                    }
                }
            }
        }, "push");
        // A daemon thread, so the poller never keeps the JVM alive by itself.
        poller.setDaemon(true);
        poller.start();
    }

    /** The topic of the channel, or null when not connected. */
    public static synchronized String getTopic() {
        return topic;
    }

    public static synchronized boolean isConnected() {
        return poller != null;
    }

    public static synchronized void disconnect() {
        if (poller != null) {
            // Interrupt only asks the thread to stop; see the loop for when it actually does.
            poller.interrupt();
            poller = null;
            topic = null;
        }
    }
}
