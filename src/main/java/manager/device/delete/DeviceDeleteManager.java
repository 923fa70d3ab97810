/*
 * Removes a device and reports the result through DeleteCallback. deleteDevice asks DeviceApi to
 * operate on the device with the type "del" and reports the server's answer directly.
 * deleteDeviceByMode works in two phases. First it sends a remove command through ControlManager.
 * Only once that send succeeds does it start listening on ReplyBus for a reply that names the
 * outcome, through directReceiver in direct mode or wifiObserver in Wi-Fi mode. notifySuccess and
 * sendError detach both listeners before posting, so the first matching reply ends the wait.
 */
package manager.device.delete;

import android.os.Message;
import android.util.Log;

import com.orhanobut.logger.Logger;

import java.util.Observable;
import java.util.Observer;

import api.DeviceApi;
import model.AddDeviceResult;
import manager.ControlRequester;
import manager.base.BaseManager;
import manager.bus.ReplyBus;
import manager.device.control.ControlCallback;
import manager.device.control.ControlManager;
import manager.task.TaskExecutor;
import service.DataListener;
import util.LogUtil;

public class DeviceDeleteManager extends BaseManager {
    private static volatile DeviceDeleteManager instance;

    private DeleteCallback deleteCallback;
    private static String deleteType = "del";

    private DataListener directReceiver = new DataListener() {
        @Override
        public void onData(String data) {
            if (data != null) {
                Logger.d("直连模式下:" + data);
                // Only replies containing /S4D/1/OK or /S4D/1/NO decide the outcome, and NO maps
                // to 1007. Other data is ignored, and the receiver stays registered for the next
                // message.
                if(data.contains("/S4D/1/OK")) {
                    notifySuccess();
                } else if (data.contains("/S4D/1/NO")){
                    sendError(1007);
                }
            }
        }
    };

    public static DeviceDeleteManager getInstance() {
        if (instance == null) {
            synchronized (DeviceDeleteManager.class) {
                if (instance == null) {
                    instance = new DeviceDeleteManager();
                }
            }
        }
        return instance;
    }

    private void sendError(int errorCode) {
        // Both listeners are detached whichever one is attached, because this same path also
        // serves deleteDevice and ControlManager send errors.
        ReplyBus.getInstance().removeObserver(wifiObserver);
        ReplyBus.getInstance().unregisterListener(directReceiver);
        sendMessage(0, errorCode);
    }

    private void notifySuccess() {
        ReplyBus.getInstance().removeObserver(wifiObserver);
        ReplyBus.getInstance().unregisterListener(directReceiver);
        sendMessage(1, null);
    }

    /**
     * Uses the same matching as directReceiver, applied to the text of the object ReplyBus passes.
     * An exception thrown while handling one message is caught here rather than propagating out of
     * update.
     */
    private Observer wifiObserver = new Observer() {
        @Override
        public void update(Observable observable, Object data) {
            try {
                if (data != null) {
                    String curData = data.toString();
                    Logger.d("WIFI模式下：" + curData);
                    if(curData.contains("/S4D/1/OK")) {
                        notifySuccess();
                    } else if (curData.contains("/S4D/1/NO")){
                        sendError(1007);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (deleteCallback != null) {
                    deleteCallback.onError((Integer) msg.obj);
                }
                break;
            case 1:
                if (deleteCallback != null) {
                    deleteCallback.onSuccess();
                }
                break;
        }
    }

    public void deleteDevice(final String deviceId, final String gatewayId) {
        TaskExecutor taskExecutor = TaskExecutor.getInstance();
        taskExecutor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    // deleteType is static and never reassigned, so every request sends "del" as
                    // the operation.
                    AddDeviceResult bindResult = new DeviceApi().operateDevice(deviceId, deleteType, gatewayId);
                    if (Boolean.valueOf(bindResult.getResult())) {
                        notifySuccess();
                    } else {
                        LogUtil.debug("error = " + bindResult.getError());
                        LogUtil.debug("error_code = " + bindResult.getErrorCode());
                        LogUtil.debug("error_description = " + bindResult.getErrorDescription());
                        // A null or non-numeric code throws here, and the catch then reports 1000
                        // instead.
                        sendError(Integer.valueOf(bindResult.getErrorCode()));
                    }
                } catch (Exception e) {
                    sendError(1000);
                    e.printStackTrace();
                }
            }
        });
    }


    public void deleteDeviceByMode(final String token, final String gatewayId, final String thermostatId, final ControlManager.NetworkMode mode) {
        // Arguments map by position: token becomes the topic, gatewayId the deviceId and
        // thermostatId the content. In Wi-Fi mode the first four characters of gatewayId therefore
        // choose the API.
        ControlManager.getInstance().sendCommandByMode(token, gatewayId, ControlRequester.REMOVE, thermostatId, mode);
        // This callback is installed after the send call returns. The outcome reaches it only if
        // ControlManager handles the message after this line runs and no other caller has replaced
        // the callback meanwhile.
        ControlManager.getInstance().setCallback(new ControlCallback() {
            @Override
            public void onSuccess() {
                //如果是直连就直接等待本地数据
                if(mode== ControlManager.NetworkMode.DIRECT_MODE) {
                    // A successful send only means the command left. The actual delete result
                    // arrives later as device data, so the matching listener is attached now and
                    // detached by notifySuccess or sendError.
                    ReplyBus.getInstance().registerListener(directReceiver);
                }else{
                    Log.e("删除了接受器","8888");
                    ReplyBus.getInstance().addObserver(wifiObserver);
                }
            }

            @Override
            public void onError(int errorCode) {
                // 1000, an exception while sending, passes through unchanged; any other send
                // failure, such as 1003 or 1002, is reported as 1006.
                if (errorCode == 1000) {
                    sendError(errorCode);
                    return;
                }
                sendError(1006);
            }
        });
    }

    public void setDeleteCallback(DeleteCallback callback) {
        this.deleteCallback = callback;
    }
}
