/*
 * Called on the main thread, once per frame, by ReplyBus.dispatch.
 */
package service;

/**
 * Receives the frames a device sends on the direct channel.
 */
public interface DataListener {
    void onData(String data);
}
