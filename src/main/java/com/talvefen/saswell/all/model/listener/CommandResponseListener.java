package com.talvefen.saswell.all.model.listener;

/**
 * Each reply frame "/<deviceId>/S<code>/<n>/<payload>" from a device, by either channel.
 */
public interface CommandResponseListener {
    void onResponse(String response);
}
