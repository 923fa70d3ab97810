/*
 * Binds a new device to the account through one of two remote calls and reports the outcome
 * asynchronously. addDevice calls BindApi with the product key, serial number and MAC.
 * addDeviceViaWifi calls WifiBindApi with the Wi-Fi name, password, user code and token. Both
 * calls run on the TaskExecutor pool. Each outcome is posted with what 1 for success, or with what
 * 0 and an Integer code for failure, and handleMessage turns these into AddCallback calls.
 */
package manager.device.add;

import android.os.Message;

import cloud.api.core.BindApi;
import model.AddDeviceResult;
import api.WifiBindApi;
import manager.base.BaseManager;
import manager.task.TaskExecutor;
import util.LogUtil;

public class DeviceAddManager extends BaseManager {
    private static volatile DeviceAddManager instance;

    private AddCallback addCallback;

    /**
     * Double-checked locking; the volatile on instance keeps another thread from seeing a partly
     * constructed manager.
     */
    public static DeviceAddManager getInstance() {
        if (instance == null) {
            synchronized (DeviceAddManager.class) {
                if (instance == null) {
                    instance = new DeviceAddManager();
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
     * The callback field is read when the message is handled, not when the request starts, so the
     * callback set most recently gets every result, and a null callback drops it.
     */
    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (addCallback != null) {
                    addCallback.onFailure((Integer) msg.obj);
                }
                break;
            case 1:
                if (addCallback != null) {
                    addCallback.onSuccess();
                }
                break;
        }
    }

    /**
     * AP 模式的设备绑定
     */
    public void addDevice(final String productKey,final  String serialNum,final  String mac) {
        TaskExecutor taskExecutor = TaskExecutor.getInstance();
        taskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AddDeviceResult bindResult = new BindApi().bindDevice(serialNum, mac, productKey, false);
                    // Boolean.valueOf is true only for the text "true" in any letter case; null or
                    // any other text takes the failure branch.
                    if (Boolean.valueOf(bindResult.getResult())) {
                        notifySuccess();
                    } else {
                        LogUtil.debug("error = " + bindResult.getError());
                        LogUtil.debug("error_code = " + bindResult.getErrorCode());
                        LogUtil.debug("error_description = " + bindResult.getErrorDescription());
                        // Integer.valueOf throws on a null or non-numeric code, and the catch
                        // below then reports 1000 instead, so only one error is posted.
                        sendError(Integer.valueOf(bindResult.getErrorCode()));
                    }
                } catch (Exception e) {
                    sendError(1000);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 配网模式的设备绑定
     *
     * @param wifiName
     * @param wifiPsw
     * @param userCode
     * @param acToken
     */
    public void addDeviceViaWifi(final String wifiName,final  String wifiPsw,final  String userCode,final  String acToken) {
        TaskExecutor taskExecutor = TaskExecutor.getInstance();
        taskExecutor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    // This call yields only a boolean, so every refusal maps to the single code
                    // 1005.
                    boolean result = WifiBindApi.bindDevice(wifiName, wifiPsw, userCode, acToken, "1");
                    if (result) {
                        notifySuccess();
                    } else {
                        sendError(1005);
                    }
                } catch (Exception e) {
                    sendError(1000);
                    e.printStackTrace();
                }
            }
        });
    }

    public void setAddCallback(AddCallback callback){
        this.addCallback = callback;
    }


}
