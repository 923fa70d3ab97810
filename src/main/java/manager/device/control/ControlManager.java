/*
 * Sends a command to a device, either over the network or over a direct local link, and reports
 * whether the send went through. sendCommandByMode picks the path. Wi-Fi mode runs
 * sendCommandAsync on the TaskExecutor, where the first four characters of the device id choose
 * GatewayApi or ThermostatApi. Direct mode calls BindDirectService on the caller's thread. Both
 * paths post what 1, or what 0 with an Integer code, and handleMessage forwards these to the
 * single shared ControlCallback. Success here means only that the send call returned true or did
 * not throw.
 */
package manager.device.control;

import android.os.Message;
import android.util.Log;

import api.GatewayApi;
import api.ThermostatApi;

import com.orhanobut.logger.Logger;

import java.io.Serializable;

import manager.base.BaseManager;
import manager.task.TaskExecutor;
import service.BindDirectService;

import util.LogUtil;

public class ControlManager extends BaseManager {
    private static volatile ControlManager instance;

    public enum NetworkMode implements Serializable{
        WIFI_MODE, DIRECT_MODE
    }

    /**
     * 开始标志字段
     */
    private int attemptCount = 0;

    /**
     * One callback serves every caller of the singleton. DeviceDeleteManager and DeviceListManager
     * both replace it when they send, so a later request takes over the undelivered result of an
     * earlier one.
     */
    private ControlCallback callback;

    public static ControlManager getInstance() {
        if (instance == null) {
            synchronized (ControlManager.class) {
                if (instance == null) {
                    instance = new ControlManager();
                }
            }
        }
        return instance;
    }

    private void sendError(int errorCode) {
        sendMessage(0, errorCode);
    }

    private void notifySuccess() {
        sendMessage(1, null);
    }
    /**
     *
     * @param deviceId 设备ID
     * @param code 命令码
     * @param content 内容
     */
    private void sendCommandAsync(final String topic, final String deviceId, final String code, final String signature, final String content) {
        attemptCount = 0;
        TaskExecutor taskExecutor = TaskExecutor.getInstance();
        taskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String companyId = null;
                try {
                    // substring throws for a null id or one shorter than four characters. The task
                    // then returns without posting anything, so the callback receives neither
                    // onSuccess nor onError.
                    companyId = deviceId.substring(0, 4);
                } catch (Exception e) {
                    Logger.d("get companyId failed, deviceId is null.");
                    e.printStackTrace();
                    return;
                }

                try {
                    Log.e("网络请求","1111");
                    // Example: deviceId "1015A2" gives companyId "1015" and goes to the gateway
                    // API; "2001A2", or any other prefix, goes to the thermostat API.
                    if(companyId.equals("1015")){
                        Log.e("网络请求","是网关");
                        boolean result = GatewayApi.sendCommand(topic, deviceId, code, signature, content);
                        if (result) {
                            LogUtil.debug("网关联网发送数据："+topic+"/"+deviceId+"/"+code+"/"+signature+"/"+content);
                            notifySuccess();
                        } else {
                            sendError(1003);
                        }

                    }else{
                        Log.e("网络请求","是温控器");

                        LogUtil.debug("温控器联网发："+"/"+deviceId+"/"+code+"/"+signature+"/"+content);
                        boolean result = ThermostatApi.sendCommand(topic, deviceId, code, signature, content);
                        if (result) {
                            LogUtil.debug("温控器联网发送数据："+"/"+deviceId+"/"+code+"/"+signature+"/"+content);
                            // Success is posted from a separate thread after 300 ms. Meanwhile
                            // this worker waits 200 ms and starts the same command again, so the
                            // resend begins about 100 ms before onSuccess is posted.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(300);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    notifySuccess();
                                    return;
                                }
                            }).start();
                            Log.e("星期进来",content);

                            // 温控器再发送一次同样的指令
                            // The repeat's result is ignored, and so is its failure: the caller
                            // already gets onSuccess.
                            try {
                                Thread.sleep(200);
                                ThermostatApi.sendCommand(topic, deviceId, code, signature, content);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return;
                        } else {
                            sendError(1003);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception from either API call reports 1000, while a false result
                    // reports 1003 on both paths.
                    sendError(1000);
                }
            }

        });
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (callback != null) {
                    callback.onError((Integer) msg.obj);
                }
                break;
            case 1:
                if (callback != null) {
                    callback.onSuccess();
                }
                break;
        }
    }

    /**
     * 直连模式的发送数据
     */
    public void sendDirectCommand(final String deviceId, final String code, final String data) {
        // Runs on the caller's thread: success is posted as soon as sendData returns without
        // throwing, and any exception maps to 1002.
        try {
            BindDirectService.sendData(deviceId, code, data);
            notifySuccess();
        } catch (Exception e) {
            sendError(1002);
            e.printStackTrace();
        }
    }

    public void sendCommandByMode(String topic, String deviceId, String code, String content, NetworkMode mode) {
        // In Wi-Fi mode the signature is always the fixed "1". A null mode matches neither branch,
        // so nothing is sent and no result is posted.
        if (mode == NetworkMode.WIFI_MODE) {
            sendCommandAsync(topic, deviceId, code, "1", content);
        } else if (mode == NetworkMode.DIRECT_MODE) {
            sendDirectCommand(deviceId, code, content);
        }
    }

    public void setCallback(ControlCallback callback) {
        this.callback = callback;
    }

}
