/*
 * Callback for a UDP read: onEnd receives the text, onError signals failure.
 */
package com.talvefen.sdk.protocol;

public interface UDPReadCallback {
    void onEnd(String content);

    void onError();
}
