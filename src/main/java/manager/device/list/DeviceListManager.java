/*
 * Fetches the user's device list from the server and, separately, asks a directly linked device to
 * report its status. loadDeviceList calls DeviceClient on the TaskExecutor and posts either the
 * list or an error code, which handleMessage hands to DeviceListListener. requestDirectConnect
 * sends a status command through ControlManager and registers directDataReceiver on ReplyBus once
 * the send succeeds. The first reply containing S7F then goes straight to the DeviceListCallback.
 * Send failures in the direct flow are reported through listListener, not through that callback.
 */
package manager.device.list;

import android.os.Message;
import android.util.Log;

import java.util.List;

import api.DeviceClient;
import model.DeviceInfo;
import manager.ControlRequester;
import manager.base.BaseManager;
import manager.bus.ReplyBus;
import manager.device.control.ControlCallback;
import manager.device.control.ControlManager;
import manager.task.TaskExecutor;
import service.DataListener;
import util.LogUtil;

public class DeviceListManager extends BaseManager {

    private static volatile DeviceListManager instance;
    private static String queryType = "list";

    private DeviceListListener listListener;
    /**
     * Set per request by requestDirectConnect and called directly from handleDirectData, not
     * through handleMessage. onResult therefore runs on whichever thread ReplyBus delivers data
     * on.
     */
    private DeviceListCallback directCallback;

    private DataListener directDataReceiver = new DataListener() {
        @Override
        public void onData(String data) {
            if (data != null) {
                Log.i("直连", data);
                // Only data containing S7F counts as the device's report; anything else is
                // ignored, and the receiver stays registered.
                if(data.contains("S7F")){
                    LogUtil.info("DeviceListManager.class direct data update = " + data);
                    handleDirectData(data);

                }



            }
        }
    };

    public static DeviceListManager getInstance() {
        if (instance == null) {
            synchronized (DeviceListManager.class) {
                if (instance == null) {
                    instance = new DeviceListManager();
                }
            }
        }
        return instance;
    }

    private void sendError(int errorCode) {
        sendMessage(0, errorCode);
    }

    private void sendList(List<DeviceInfo> list) {
        sendMessage(1, list);
    }

    private void handleDirectData(String data) {
        if (directCallback != null) {
            directCallback.onResult(data);
        }
        // Unregistering after the first report means each requestDirectConnect yields at most one
        // onResult. A further report needs a new request.
        ReplyBus.getInstance().unregisterListener(directDataReceiver);
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (listListener != null) {
                    listListener.onError((Integer) msg.obj);
                }
                break;
            case 1:
                if (listListener != null) {
                    // The cast is unchecked; in this class what 1 is posted only by sendList,
                    // which passes a List<DeviceInfo>.
                    listListener.onList((List<DeviceInfo>) msg.obj);
                }
                break;
        }
    }

    /**
     * 设备列表导入
     */
    public void loadDeviceList(final String token) {
        TaskExecutor taskExecutor = TaskExecutor.getInstance();
        taskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<DeviceInfo> list = DeviceClient.fetchDeviceList(token, queryType);
                    // A null list counts as a failure with code 1004, while an empty list is still
                    // delivered as a list.
                    if (list != null) {
                        sendList(list);
                    } else {
                        sendError(1004);
                        return;
                    }
                    // Logging runs after the list has been posted. An exception here, such as one
                    // from a null entry, would also post 1000, so a listener could see onList
                    // followed by onError.
                    for (DeviceInfo device: list) {
                        LogUtil.info("====================================");
                        LogUtil.info("id = " + device.deviceId);
                        LogUtil.info("title = " + device.title);
                        LogUtil.info("companyId = " + device.companyId);
                        LogUtil.info("deviceType = " + device.deviceType);
                        LogUtil.info("onLineStatus = " + device.online);
                        LogUtil.info("status = " + device.status);
                        LogUtil.info("====================================");
                    }

                } catch (Exception e) {
                    sendError(1000);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 触发设备端上传设备信息
     */
    public void requestDirectConnect(final String deviceId, DeviceListCallback callback) {
        directCallback = callback;
        // Sent over the direct link with the fixed data "-1". That send completes on this thread
        // before the callback below is installed.
        ControlManager.getInstance().sendDirectCommand(deviceId, ControlRequester.CHILD_STATUS, "-1");
        ControlManager.getInstance().setCallback(new ControlCallback() {
            @Override
            public void onSuccess() {
                ReplyBus.getInstance().registerListener(directDataReceiver);
            }

            @Override
            public void onError(int errorCode) {
                // Any send failure becomes 1004 and goes to listListener, not to the
                // DeviceListCallback passed in.
                sendError(1004);
            }
        });
    }

    /**
     * 设置回调
     */
    public void setListListener(DeviceListListener callback) {
        this.listListener = callback;
    }
}
