/*
 * Sets up a device's Wi-Fi over the device's own access point, then keeps asking the server to add
 * it. startConfig starts a 240-second progress timer and, on a background task, checks that the
 * phone is on the AP. It then sends the credentials through sendWifiConfig, retrying or waiting
 * for the network depending on the Android version, and hands over to addDeviceWithRetry. Results
 * pass through finishSuccess or finishWithCode, which stop the timer, drop ReplyBus subscriptions
 * and post a message that handleMessage turns into ProgressListener calls. connectDevice and
 * connectDeviceOver send PAIR commands and finish on the device's reply. The single shared
 * instance holds deviceId, deviceType and the timer flags across all these calls.
 */
package manager.device.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Message;
import android.util.Log;

import com.orhanobut.logger.Logger;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Observable;
import java.util.Observer;

import api.DeviceApi;
import api.DeviceClient;
import api.ServerConfig;
import model.AddDeviceResult;
import manager.ControlRequester;
import manager.base.BaseManager;
import manager.bus.ReplyBus;
import manager.device.control.ControlCallback;
import manager.device.control.ControlManager;
import manager.task.TaskExecutor;
import service.DataListener;
import util.LogUtil;
import util.StringUtils;
import util.WifiUtils;

public class DeviceWifiConfigurator extends BaseManager {

    private static final int TYPE_ERROR = 0;
    private static final int TYPE_SUCCESS = 1;

    private static volatile DeviceWifiConfigurator instance;
    private ProgressListener progressListener;
    /**
     * Seconds counted by the current progress timer; the reported percentage is derived from it.
     */
    private int elapsedSeconds = 0;
    /** Counts the progress timers started; a timer runs only while it is the latest. */
    private volatile int timerRun;
    /**
     * Set by either finish method to end the progress loop; cleared again when a new timer starts.
     */
    private boolean stopped;
    /**
     * Set by the timer once the time limit is used up; addDeviceWithRetry stops retrying when it
     * sees it.
     */
    private boolean timedOut;
    /**
     * Taken from the device's request-id reply in sendWifiConfig, or assigned directly by
     * connectDevice and connectDeviceOver.
     */
    private String deviceId;
    private String deviceType;

    /**
     * 解析新返回数据格式，设备类型
     */
    private int parseDeviceType(String inputStr) {
        // A reply without "type", or one ending in "/", gives type 1. Otherwise the text after the
        // last slash is parsed, so "a/type/3" gives 3. A non-numeric tail throws
        // NumberFormatException, which sendWifiConfig catches and turns into false.
        if (inputStr.contains("type")) {
            int last = inputStr.length() - 1;
            String end = inputStr.substring(last, inputStr.length());
            if (end.equals("/")) {
                return 1;
            } else {
                int index = inputStr.lastIndexOf("/");
                return Integer.parseInt(inputStr.substring(index + 1));
            }
        }
        return 1;
    }


    public static DeviceWifiConfigurator getInstance() {
        if (instance == null) {
            synchronized (DeviceWifiConfigurator.class) {
                if (instance == null) {
                    instance = new DeviceWifiConfigurator();
                }
            }
        }
        return instance;
    }

    /**
     * Ends a run with a failure code. Setting stopped ends the progress loop, both reply
     * subscriptions are removed whichever one was added, and the code is posted so that
     * handleMessage can pass it to onFailed.
     */
    private void finishWithCode(int resultCode) {
        stopped = true;
        ReplyBus.getInstance().removeObserver(replyObserver);
        ReplyBus.getInstance().unregisterListener(replyListener);
        sendMessage(TYPE_ERROR, resultCode);
    }

    private void finishSuccess() {
        stopped = true;
        ReplyBus.getInstance().removeObserver(replyObserver);
        ReplyBus.getInstance().unregisterListener(replyListener);
        sendMessage(TYPE_SUCCESS, null);
    }

    private void startProgressTimer(final int total) {
        // Incrementing timerRun makes any earlier timer's loop see run != timerRun and exit, so
        // only the newest timer reports progress.
        final int run = ++timerRun;
        elapsedSeconds = 0;
        stopped = false;
        timedOut = false;

        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                Logger.e("开始配置进度变化，添加设备上限时间" + total + "秒！");

                // Ticks about once a second and reports elapsed*100/total before counting the
                // second. With total 240, 60 seconds gives 25, and the last value reported is
                // 239*100/240 = 99.
                while (elapsedSeconds < total && !stopped && run == timerRun) {
                    if (progressListener != null) {
                        progressListener.onProgress((elapsedSeconds * 100 / total));
                    }
                    elapsedSeconds++;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // Only using up the full time sets timedOut. No failure is posted here;
                // addDeviceWithRetry sees the flag, leaves its loop and reports 1007.
                if (elapsedSeconds >= total) {
                    LogUtil.d("添加温控器超时！");
                    timedOut = true;
                }

                Logger.e("Add arogress finished.");
            }
        });
    }

    /**
     * Handle the observer of the reply message.
     */
    private Observer replyObserver = new Observer() {

        @Override
        public void update(Observable observable, Object data) {
            // Matches the reply text by substring: "/S4C/1/OK" finishes with success and
            // "/S4C/1/NO" with 1007. Any other reply is ignored and the subscription stays in
            // place.
            if (data != null) {

                try {
                    String reply = data.toString();

                    if (reply.contains("/S4C/1/OK")) {
                        finishSuccess();
                    } else if (reply.contains("/S4C/1/NO")) {
                        finishWithCode(1007);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Handle the reply listener.
     */
    private DataListener replyListener = new DataListener() {

        @Override
        public void onData(String data) {
            // Applies the same matching as replyObserver, for the listener subscription that
            // DIRECT_MODE uses.
            if (data != null) {
                if (data.contains("/S4C/1/OK")) {
                    finishSuccess();
                } else if (data.contains("/S4C/1/NO")) {
                    finishWithCode(1007);
                }
            }
        }
    };

    /**
     * For Android 6.0 and above: sends the Wi-Fi configuration up to three times,
     * then adds the device.
     */
    private void configureWithRetry(Context context, String token, String apName,
                                    String ssidName, String password, WifiManager wifiManager) {

        LogUtil.d("手机系统>=Android6.0");

        // Makes up to three attempts, each after a 3-second wait. A successful send hands over to
        // addDeviceWithRetry and ends the loop. A failed send or an exception on the third attempt
        // (i == 2) finishes with 1007.
        for (int i = 0; i < 3; i++) {
            Logger.e("第" + i + "次发送配置命令。");
            try {
                Thread.sleep(3000);
                if (sendWifiConfig(context, ssidName, password, wifiManager)) {
                    addDeviceWithRetry(token, deviceId, apName, deviceType);
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (i >= 2) {
                finishWithCode(1007);
            }
        }

    }


    /**
     * For Android 6.0 below: waits until the device's AP can be reached,
     * then sends the Wi-Fi configuration and adds the device.
     */
    private void waitForNetworkThenConfig(Context context, String token, String apName,
                                          String ssidName, String password, WifiManager wifiManager) {
        int i = 0;
        // Pings deviceHost every 2 seconds and gives up with 1007 after 30 failed pings (i from 0
        // to 29). Once the host answers, it waits 2 more seconds before sending.
        while (true) {
            try {
                if (!WifiUtils.ping(ServerConfig.deviceHost)) {
                    Thread.sleep(2000);

                    if (i >= 29) {
                        finishWithCode(1007);
                        return;
                    }
                    i++;
                } else {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    break;
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
                // An interrupted wait leaves the loop and still attempts the send below.
                break;
            }
        }

        if (sendWifiConfig(context, ssidName, password, wifiManager)) {
            addDeviceWithRetry(token, deviceId, apName, deviceType);
        } else {
            finishWithCode(1007);
        }
    }


    /**
     * Sends the Wi-Fi credentials to the device over its AP and, on success,
     * switches the phone to the same network.
     */

    private boolean sendWifiConfig(Context context, String ssidName, String password, WifiManager wifiManager) {

        Socket client = null;//创建Socket以连接智能网关
        try {

            Thread.sleep(1000);

            // Connects to the device's setup port on its AP, with reads timing out after 30
            // seconds. Any exception, including that timeout, closes the socket and returns false.
            client = new Socket(ServerConfig.deviceHost, ServerConfig.deviceSetupPort);
            client.setSoTimeout(30000);
            BufferedReader inBuff = new BufferedReader(new InputStreamReader(client.getInputStream()));//获取输入流缓冲
            PrintWriter outBuff = new PrintWriter(client.getOutputStream(), true);//获取输出流缓冲
            /**
             * Get the request ID of the intelligent gateway
             */
            String requestIdCommand = "/SCINANIOT/DEVICE_REQUEST";
            outBuff.println(requestIdCommand);
            LogUtil.d("发送数据---requestIdData----" + requestIdCommand);
            // The reply is split on "/" and element 1 becomes the device id. For a reply starting
            // with "/", that is the text right after it. A null reply from a closed stream throws,
            // so the method returns false.
            String requestIdResult = inBuff.readLine();
            LogUtil.d("requestIdResult==>" + requestIdResult);
            String[] requestIdResultStr = requestIdResult.split("/");

            for (int i = 0; i < requestIdResultStr.length; i++) {
                LogUtil.d("requestIdResultStr[" + i + "] = " + requestIdResultStr[i]);
            }

            deviceId = requestIdResultStr[1];
            /**
             * Adapt change in device type
             */
            deviceType = String.valueOf(parseDeviceType(requestIdResult));
            LogUtil.d("deviceId==>" + deviceId);
            LogUtil.d("deviceType==>" + deviceType);


            /**
             * Distinguish between thermostat and central controller
             */
            StringBuffer configWifiData = new StringBuffer();
            // The id's first four characters choose the command format. For an id D starting with
            // "1015" it is "/D/S99/1/ssid,password"; "1038" ids get the same line with a trailing
            // "!". Any other prefix sends an empty line, and an id shorter than four characters
            // throws.
            String vendorId = deviceId.substring(0, 4);
            LogUtil.d("厂商ID为----》》》》" + vendorId);
            if (vendorId.equals("1015")) {
                LogUtil.d("deviceType === >" + deviceType);
                LogUtil.d("配置网关设备------>>>>>>>");
                configWifiData.append("/");
                configWifiData.append(deviceId);
                configWifiData.append("/");
                configWifiData.append("S99");     //WIFI配置
                configWifiData.append("/");
                configWifiData.append("1");
                configWifiData.append("/");
                configWifiData.append(ssidName);
                configWifiData.append(",");
                configWifiData.append(password);

            } else if (vendorId.equals("1038")) {
                LogUtil.d("配置温控器设备------>>>>>>>");
                configWifiData.append("/");
                configWifiData.append(deviceId);
                configWifiData.append("/");
                configWifiData.append("S99");     //WIFI配置
                configWifiData.append("/");
                configWifiData.append("1");
                configWifiData.append("/");
                configWifiData.append(ssidName);
                configWifiData.append(",");
                configWifiData.append(password);
                configWifiData.append("!");
            }

            String configWifiDataStr = configWifiData.toString();
            // 日志中隐藏Wi-Fi密码
            String configWifiLog = (password == null || password.isEmpty())
                    ? configWifiDataStr : configWifiDataStr.replace(password, "******");
            LogUtil.d("configWifiData==>" + configWifiLog);
            outBuff.println(configWifiDataStr);

            LogUtil.d("configWifiData send successed.");

            // Only a reply containing "/S99/1/OK" counts as accepted. The phone is then switched
            // to the configured Wi-Fi before the socket closes and true is returned.
            String replyData = inBuff.readLine();
            if (replyData.contains("/S99/1/OK")) {
                LogUtil.info(replyData + "手机切换到相同的网络.");

                WifiUtils.connectWifi(context, wifiManager, ssidName, password);

                client.close();
                return true;
            } else {
                client.close();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // a failed exchange closes its socket as well
            try {
                if (client != null) {
                    client.close();
                }
            } catch (Exception ignored) {
            }
        }
        return false;
    }


    /**
     * 判断手机是否连接了AP
     *
     * @param apName      AP名称
     */
    private boolean isConnectedTo(String apName, WifiManager wifiManager) {
        // 获取当前连接的网络名称
        Log.e("ssid", apName);
        // The formatted current SSID is compared exactly with apName first, with
        // WifiUtils.checkConnection as a fallback. Either match counts as connected.
        String SSID = WifiUtils.formatSsid(wifiManager.getConnectionInfo().getSSID());
        Log.e("currentSSID", SSID);
        String strCurrentSSID = WifiUtils.formatSsid(SSID);
        Log.e("strCurrentSSID", strCurrentSSID);
        if (apName.equals(strCurrentSSID)) {
            return true;
        }

        if (WifiUtils.checkConnection(wifiManager, apName)) {
            return true;
        }

        return false;
    }


    private void registerDevice(String token, String deviceId) {

        if (StringUtils.isEmpty(deviceId)) {
            return;
        }

        // Only ids starting with "1038" get a follow-up: a STATUS command with value "-1" over
        // WIFI_MODE. Any other prefix does nothing.
        if (deviceId.startsWith("1038")) {
            LogUtil.d("温控器设备：" + deviceId + " 配置成功，请求温控器全状态.");
            ControlManager.getInstance().sendCommandByMode(
                    token, deviceId, ControlRequester.STATUS, "-1", ControlManager.NetworkMode.WIFI_MODE);
        }

    }

    /**
     * 添加温控器
     */
    public void addDeviceWithRetry(String token, String deviceId, String apName, String deviceType) {

        int addCount = 0;
        int maxAddCount = 120;
        // The check comes before the increment, so addCount runs from 1 to 121, with 2-second
        // pauses between attempts. That is roughly four minutes unless timedOut from the
        // 240-second timer ends the loop first.
        while (addCount <= maxAddCount && !timedOut) {
            addCount++;
            LogUtil.d("添加次数为  addCount--->>" + addCount);
            try {
                AddDeviceResult resultBean = DeviceApi.operateDevice(token, "add", deviceId, apName, deviceType);
                LogUtil.print("resultBean===>" + resultBean.toString());
                LogUtil.print("add result is===>" + resultBean.getResult());

                // Any result other than "true", ignoring case, is false here, null included.
                boolean isSuccess = Boolean.parseBoolean(resultBean.getResult());

                if (isSuccess) {
                    // Success is posted before registerDevice sends its status request.
                    finishSuccess();
                    registerDevice(token, deviceId);
                    return;
                }

                // Code 20002 is accepted only if the online-status call returns exactly "1". Other
                // codes, an offline device, or a non-numeric code that throws and is caught all
                // lead to another attempt.
                int resultCode = Integer.parseInt(resultBean.getCode());
                if (resultCode == 20002) {
                    LogUtil.print("设备已存在");
                    String isOnlineResult = DeviceClient.getOnlineStatus(token, deviceId);
                    boolean isOnline = isOnlineResult.equals("1");
                    if (isOnline) {
                        finishSuccess();
                        registerDevice(token, deviceId);
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }

        // Reached when the attempts are used up or the timer has expired.
        finishWithCode(1007);

    }

    /**
     * 开始配置
     */
    public void startConfig(final Context context, final String token,
                            final String apName, final String ssidName, final String password) {

        // The 240-second limit bounds the whole run, because its expiry makes addDeviceWithRetry
        // give up.
        startProgressTimer(240);

        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

                /**
                 * 如果连接的AP不对就失败.
                 */
                if (!isConnectedTo(apName, wifiManager)) {
                    finishWithCode(1007);
                    return;
                }

                /**
                 * For Android 6.0 and above.
                 */
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    configureWithRetry(context, token, apName, ssidName, password, wifiManager);
                } else {

                    /**
                     * For Android 6.0 below.
                     */
                    waitForNetworkThenConfig(context, token, apName, ssidName, password, wifiManager);
                }
            }
        });

    }


    /**
     * 连接设备
     */
    public void connectDevice(String token, String deviceId, final ControlManager.NetworkMode networkMode) {

        this.deviceId = deviceId;

        // Sends PAIR with value "1". Replies are only watched after the callback below reports
        // success.
        ControlManager.getInstance().sendCommandByMode(
                token, deviceId, ControlRequester.PAIR, "1", networkMode);

        // On success it subscribes to the device's replies: DIRECT_MODE uses the ReplyBus listener
        // and every other mode uses the observer. Error 1000 is passed on as is, and every other
        // error becomes 1007.
        ControlManager.getInstance().setCallback(new ControlCallback() {
            @Override
            public void onSuccess() {
                if (networkMode == ControlManager.NetworkMode.DIRECT_MODE) {
                    ReplyBus.getInstance().registerListener(replyListener);
                } else {
                    ReplyBus.getInstance().addObserver(replyObserver);
                }
            }

            @Override
            public void onError(int errorCode) {
                if (errorCode == 1000) {
                    finishWithCode(errorCode);
                } else {
                    finishWithCode(1007);
                }

            }
        });

    }

    /**
     * 连接设备，发送结束命令
     */
    public void connectDeviceOver(String token, String deviceId, final ControlManager.NetworkMode networkMode) {

        this.deviceId = deviceId;

        // Follows the same flow as connectDevice, except the PAIR value is "OVER".
        ControlManager.getInstance().sendCommandByMode(
                token, deviceId, ControlRequester.PAIR, "OVER", networkMode);

        ControlManager.getInstance().setCallback(new ControlCallback() {
            @Override
            public void onSuccess() {
                if (networkMode == ControlManager.NetworkMode.DIRECT_MODE) {
                    ReplyBus.getInstance().registerListener(replyListener);
                } else {
                    ReplyBus.getInstance().addObserver(replyObserver);
                }
            }

            @Override
            public void onError(int errorCode) {
                if (errorCode == 1000) {
                    finishWithCode(errorCode);
                } else {
                    finishWithCode(1007);
                }

            }
        });

    }


    @Override
    protected void handleMessage(Message msg) {

        // Turns a posted type and code into ProgressListener calls; nothing is delivered if no
        // listener is set.
        switch (msg.what) {
            case TYPE_SUCCESS:
                if (progressListener != null) {
                    progressListener.onSuccess();
                }
                break;

            case TYPE_ERROR:
                int resultCode = (int) msg.obj;
                if (progressListener != null) {
                    progressListener.onFailed(resultCode);
                }
                break;

            default:
                break;
        }

    }


    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

}
