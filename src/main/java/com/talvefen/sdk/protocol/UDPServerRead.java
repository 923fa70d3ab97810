/*
 * Thread that waits on a selector for readable datagram channels, reads one datagram per ready key
 * as UTF-8 text and hands it to the callback's onEnd. Any exception ends the loop and triggers
 * callback.onError, including a selected key that is not readable. handleReadable stores the
 * current channel in a field and is synchronized.
 */
package com.talvefen.sdk.protocol;

import com.talvefen.sdk.util.LogUtil;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Set;

public class UDPServerRead extends Thread{
        private Selector selector;
    private DatagramChannel channel;
    private UDPReadCallback callback;
        public UDPServerRead(Selector selector,UDPReadCallback callback){
                this.selector = selector;
                this.callback = callback;
        }

        private String readDatagram(DatagramChannel channel) throws IOException{
            // A datagram longer than 1024 bytes is cut, since receive silently drops what does not
            // fit.
            ByteBuffer readBuffer = ByteBuffer.allocate(1024);
            readBuffer.clear();
            channel.receive(readBuffer);
            readBuffer.flip();
            // An empty buffer gives an empty string. This happens when no datagram was available,
            // or when one of zero length arrived.
            if(readBuffer.remaining()<1){
                return "";
            }
            byte[] data = new byte[readBuffer.remaining()];
            int i;
            // Absolute get leaves the position at zero, so remaining stays fixed and the loop
            // copies every received byte.
            for(i=0;i<readBuffer.remaining();i++) {
                data[i] = readBuffer.get(i);
            }
            return new String(data,"UTF-8");
    }

    private synchronized void  handleReadable(SelectionKey key) throws IOException
    {

        if (key.isReadable())
        {
            channel = (DatagramChannel)key.channel();
             String content = readDatagram(channel);
            byte[] contentByte = content.getBytes();
            callback.onEnd(new String(contentByte));

        }
        else
        {
            throw new IOException("read error");
        }
    }




        @Override
        public void run() {
            try{
                // stops once select() returns without any ready key
                while(selector.select() > 0)
                {
                    Set<SelectionKey> keys = selector.selectedKeys();
                    LogUtil.d("receive the response");
                    for (SelectionKey key : keys) {
                        handleReadable(key);
                    }
                    // The selector never removes keys from the selected set itself, so without
                    // this clear the same keys would be handled again.
                    keys.clear();
                }
            }
            catch (Exception e)
            {
                LogUtil.d("tcp TCPClientRead die");
                e.printStackTrace();
                callback.onError();
            }

        }
    }
