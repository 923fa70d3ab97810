/*
 * Keeps one shared UDP socket for talking to a device directly. openChannel lazily creates it
 * together with a read thread, sendData builds a frame and sends it from the worker pool, and
 * close discards the socket so the next send opens a fresh one. A read error closes the socket
 * this way, and replies reach listeners only through ReplyBus.dispatch.
 */
package service;

import android.os.Handler;
import android.os.Looper;

import com.talvefen.sdk.protocol.UDPReadCallback;
import com.talvefen.sdk.protocol.UDPServerRead;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.charset.StandardCharsets;

import api.ServerConfig;
import manager.bus.ReplyBus;
import manager.task.TaskExecutor;
import util.LogUtil;

/**
 * The direct channel to a device on its own Wi-Fi: frames "/<deviceId>/<code>/1/<data>" go by UDP
 * to ServerConfig.deviceHost:deviceUdpPort; UDPServerRead reads the device's replies on the same
 * socket and hands them to ReplyBus's DataListeners.
 */
public class BindDirectService {

    private static final Handler main = new Handler(Looper.getMainLooper());
    private static DatagramChannel channel;

    /**
     * Synchronized with close, so one thread cannot reuse a socket another is closing. An open
     * socket is returned as is, so the read thread starts once per socket.
     */
    private static synchronized DatagramChannel openChannel() throws IOException {
        if (channel == null || !channel.isOpen()) {
            DatagramChannel opened = DatagramChannel.open();
            // Non-blocking mode is required before the channel can register with a Selector.
            opened.configureBlocking(false);
            // Port 0 picks a free local port; the device's replies come back to this same socket.
            opened.bind(new InetSocketAddress(0));
            Selector selector = Selector.open();
            opened.register(selector, SelectionKey.OP_READ);
            channel = opened;
            new UDPServerRead(selector, new UDPReadCallback() {
                @Override
                public void onEnd(String content) {
                    ReplyBus.getInstance().dispatch(content);
                }

                @Override
                public void onError() {
                    close();
                }
            }).start();
        }
        return channel;
    }

    private static synchronized void close() {
        try {
            if (channel != null) {
                channel.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Cleared even if close threw, so openChannel always builds a new socket next time.
        channel = null;
    }

    /**
     * Queues the frame and returns at once; throws if the socket cannot be opened.
     */
    public static void sendData(String deviceId, String code, String data) throws IOException {
        final DatagramChannel target = openChannel();
        // For example, device D1, code C and data x give the bytes of "/D1/C/1/x".
        final byte[] frame = ("/" + deviceId + "/" + code + "/1/" + data).getBytes(StandardCharsets.UTF_8);
        final InetSocketAddress address = new InetSocketAddress(ServerConfig.deviceHost, ServerConfig.deviceUdpPort);
        final Runnable send = new Runnable() {
            @Override
            public void run() {
                try {
                    // A failed send is only logged, because the caller has already returned and is
                    // not told.
                    target.send(ByteBuffer.wrap(frame), address);
                } catch (IOException e) {
                    LogUtil.d("direct send failed: " + e);
                }
            }
        };
        // Sent once the main thread has taken what the caller posts on return (ControlManager's
        // success, on which listeners for the reply register), so the reply comes after it.
        main.post(new Runnable() {
            @Override
            public void run() {
                TaskExecutor.getInstance().execute(send);
            }
        });
    }
}
