/*
 * Connects a thermostat screen to a device model and keeps a shared thermostat object in step with
 * both. bindServices opens a direct or push connection, asks for full status, routes status text
 * to the subclass's updateDeviceState, and resends the last command on failure. Step buttons and
 * drag queue a target temperature string that a 400 ms Timer sends once changes stop; power and
 * away commands go out at once. initialize must run before start, because it hands the model its
 * token, device id and network mode. start schedules the timer, draws the screen and registers a
 * network receiver; stop undoes both, and resume rebinds the services.
 */
package com.talvefen.saswell.all.control.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.saswell.thermostat.R;
import com.talvefen.saswell.all.device.panel.TemperatureContract;
import com.talvefen.saswell.all.model.listener.CommandResponseListener;
import com.talvefen.saswell.all.model.listener.ConnectCallback;
import com.talvefen.saswell.all.model.listener.ServiceConnectListener;
import com.talvefen.saswell.all.model.control.ControlCallback;
import com.talvefen.saswell.all.model.domain.ThermostatInfo;
import com.talvefen.saswell.all.ui.state.ControlState;

import java.util.Timer;
import java.util.TimerTask;

import manager.ControlRequester;
import manager.device.control.ControlManager;

import util.LogUtil;
import util.ResourceUtil;
import util.StringUtils;

/**
 * M is the model that sends commands, V the screen that draws, and T the thermostat record every
 * method reads and rewrites. The temperature bounds minTempC, maxTempC, minTempF and maxTempF are
 * inherited fields. Several methods overwrite them, so their values depend on which method ran
 * last.
 */
public abstract class BaseControlPresenter<M extends TemperatureContract.TemperatureModel, V extends TemperatureContract.TemperatureView, T extends ThermostatInfo> extends TemperatureContract.TemperaturePresenter<M, V> {



    /**
     * pendingOperation selects what onFailure resends: 1 resends power from thermostat.power, 2
     * resends thermostat.targetTemperature, and 3 resends thermostat.away. The initial value 0
     * matches no case, so a failure before any user action only counts a retry.
     */
    protected final static int OPERATION_REQUEST_ALL_STATUS_ID = 0;
    protected final static int OPERATION_POWER_ID = 1;
    protected final static int OPERATION_TEMPERATURE_ID = 2;
    protected final static int OPERATION_AWAY = 3;
    protected int pendingOperation = OPERATION_REQUEST_ALL_STATUS_ID;

    /**
     * Serves as both the quiet period the debounce waits for and the Timer's first delay and
     * period, in milliseconds.
     */
    private final static int TEMP_SET_WAITING_TIME = 400;

    /**
     * initialize, setTemperature and refreshView dereference it without a null check, so it must
     * be set before any of them runs.
     */
    protected T thermostat;

    /**
     * Created on demand in registerNetworkReceiver and set to null in unregisterNetworkReceiver,
     * so each register after an unregister builds a fresh pair.
     */
    private NetworkStateReceiver networkReceiver;
    private IntentFilter networkFilter;

    /**
     * Created by startRefreshTimer and set back to null by stop; while both are non-null,
     * startRefreshTimer schedules nothing new.
     */
    private TimerTask refreshTask = null;
    private Timer refreshTimer = null;

    /**
     * The debounce anchor the timer task compares against. toggleAway and togglePower also set it,
     * so a queued temperature waits another 400 ms after those actions.
     */
    protected long lastChangeTime = 0;
    /**
     * Updated only when isClickAllowed lets a click through, so rejected taps do not extend the
     * 1500 ms window.
     */
    private long lastClickTime = 0;
    /**
     * Starts null and is set to "" after each send; the timer task treats both as empty. It is
     * written by the user-action handlers and read and cleared on the Timer thread.
     */
    private String pendingTemperature;
    /**
     * Passed as the second argument to setTemperatureAnimated during redraws. Every user-driven
     * call passes false instead. refreshView clears it in the branches that show a powered-on
     * state, and in most others.
     */
    private boolean initialLoad = true;
    /**
     * Static, so one count is shared by every presenter instance in the process. onSuccess resets
     * it to 0, and so does the give-up branch in onFailure.
     */
    protected static int retryCount = 0;    //重发计数
    ControlRequester deviceManager = new ControlRequester();
    /**
     * Stays 0 until refreshView sees maxTemperature for company 1015 deviceType 4 or 5.
     * setTemperature and increaseTemperature read it as the unit "0" cap in integer mode.
     */
    float maxTempSetting;

    /*
     *如果离上一次点击小于1.5秒是不允许点击
     */
    private boolean isClickAllowed() {
        // The first call is always allowed, because lastClickTime starts at 0. Clicks at 0, 1000
        // and 1600 ms are allowed, rejected and allowed: 1600 − 0 ≥ 1500, and the rejected click
        // at 1000 did not move the reference.
        if (System.currentTimeMillis() - lastClickTime < 1500) {
            return false;
        }
        lastClickTime = System.currentTimeMillis();
        return true;
    }

    /**
     * Clamps the value and stores it in thermostat.targetTemperature. Unlike the step and drag
     * handlers it neither sets pendingTemperature nor lastChangeTime, so nothing is sent from
     * here. Ignored for a gateway's deviceType 6.
     */
    @Override
    public void setTemperature(final float targetTemperature) {

        if (thermostat.deviceType == 6 && thermostat.companyId == 1015) {
            return;
        }

        // Casting to int truncates toward zero, so 22.7 becomes 22 before any clamping.
        if (isIntegerTemp()) {
            int targetTemp = (int) targetTemperature;
            LogUtil.d("targetTemp============>>>" + targetTemp);
            // These assignments stay in the inherited bound fields after this call, so later calls
            // and the view's range see them until refreshView sets the bounds again.
            if (thermostat.companyId == 1015 && thermostat.deviceType == 3
                    || thermostat.companyId == 1015 && thermostat.deviceType == 5) {
                maxTempC = 30.0f;
                maxTempF = 86.0f;
            } else if (thermostat.companyId == 1015 && thermostat.deviceType == 4) {
                maxTempC = maxTempSetting;
                maxTempF = 86.0f;
            }
            // In integer mode only unit "0" is clamped, to [minTempC, maxTempC], and animated.
            // Other units store the truncated value as it is.
            if (thermostat.unit.equals("0")) {
                if (targetTemp > maxTempC)
                    targetTemp = (int) maxTempC;
                else if (!thermostat.unit.equals("0")) {
                    if (targetTemp > maxTempF)
                        targetTemp = (int) maxTempF;
                }
                // Raises anything below minTempC to minTempC. Example: with minTempC 5, a target
                // of 3 becomes 5.
                if (targetTemp < minTempC)
                    targetTemp = (int) minTempC;
                else if (!thermostat.unit.equals("0")) {
                    if (targetTemp < minTempF)
                        targetTemp = (int) minTempF;
                }
                // Pads single digits for deviceTypes 1 to 4 only: 8 is stored as "08" for type 3
                // but as "8" for type 7.
                if (targetTemp < 10) {
                    if (thermostat.deviceType == 4 || thermostat.deviceType == 2
                            || thermostat.deviceType == 3 || thermostat.deviceType == 1)
                        thermostat.targetTemperature = "0" + String.valueOf(targetTemp);
                    else
                        thermostat.targetTemperature = String.valueOf(targetTemp);
                } else
                    thermostat.targetTemperature = String.valueOf(targetTemp);

                view.setTemperatureAnimated(targetTemp, false);
            } else {
                thermostat.targetTemperature = String.valueOf(targetTemp);
            }
        } else {
            // In half-degree mode, companyId 1015 caps Celsius at 35 for deviceType 4 and at 30
            // for the other types except 2. The next check replaces the cap for deviceType 5 with
            // the parsed maxTemperature.
            if (thermostat.companyId == 1015 && thermostat.deviceType != 2) {
                if (thermostat.companyId == 1015 && thermostat.deviceType == 4)
                    maxTempC = 35.0f;
                else
                    maxTempC = 30.0f;
                maxTempF = 86.0f;
            }
            if (thermostat.companyId == 1015 && thermostat.deviceType == 5) {
                maxTempC = Float.valueOf(thermostat.maxTemperature);
                maxTempF = 86.0f;
            }
            float targetTemp = targetTemperature;
            if (thermostat.unit.equals("0")) {
                //如果当前温度高于最高温度，则温度为最低设置温度
                if (targetTemp > maxTempC) {
                    targetTemp = minTempC;
                } else if (targetTemp > maxTempF) {
                    targetTemp = maxTempF;
                }
                // Only unit "0" has an upper check here. Other units only get the lower clamp
                // below, to minTempF.
                if (targetTemp < minTempC) {
                    targetTemp = minTempC;
                }
            } else {
                if (targetTemp < minTempF) {
                    targetTemp = minTempF;
                }
            }
            // String.valueOf on a float always keeps a decimal part: 8.5 becomes "08.5" and 22.0
            // stays "22.0".
            if (targetTemp < 10) {
                thermostat.targetTemperature = String.valueOf("0" + targetTemp);
            } else {
                thermostat.targetTemperature = String.valueOf(targetTemp);
            }
        }

        Log.e("onTempChange", thermostat.targetTemperature);

        // Only shows the value; it is neither queued nor sent, so the device keeps its old target
        // until another action queues one.
        view.showTargetTemperature(thermostat.targetTemperature);

    }

    /**
     * Registers for two Wi-Fi actions and for the connectivity action, but NetworkStateReceiver
     * acts only on the connectivity action. The Wi-Fi broadcasts reach it and fall through every
     * branch.
     */
    public void registerNetworkReceiver(Activity activity) {
        if (networkReceiver == null) {
            networkReceiver = new NetworkStateReceiver();
        }
        if (networkFilter == null) {
            networkFilter = new IntentFilter();
        }
        networkFilter.addAction("android.net.wifi.STATE_CHANGE");
        networkFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        networkFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        activity.registerReceiver(networkReceiver, networkFilter);
    }

    /**
     * Queues the dropped value for the timer without clamping it, and without changing
     * thermostat.targetTemperature. A failed send is therefore resent from
     * thermostat.targetTemperature, not from this value.
     */
    @Override
    public void onTemperatureDragEnd(float desiredTemperature) {
        if (thermostat.deviceType == 6 && thermostat.companyId == 1015) {
            return;
        }
        Log.e("BaseControlPresenter", "onTempChangeFinsh: " + desiredTemperature);
        // Tells the view a user change is underway before anything is queued.
        view.onUserChange();
        String targetTemp = "";
        // Screens that show whole degrees queue whole degrees, as the step buttons do.
        if (isIntegerTemp()) {
            // Pads single digits for deviceTypes 2, 3 and 4 but not 1, unlike the step buttons: a
            // drag to 9.8 queues "09" for type 3 and "9" for type 1.
            int temp = (int) desiredTemperature;
            if (temp < 10) {
                if (thermostat.deviceType == 4 || thermostat.deviceType == 2
                        || thermostat.deviceType == 3)
                    targetTemp = targetTemp + "0" + String.valueOf(temp);
                else
                    targetTemp = String.valueOf(temp);
            } else
                targetTemp = String.valueOf(temp);
        } else {
            // The others keep the float text: 8.5 queues "08.5".
            if (desiredTemperature < 10)
                targetTemp = targetTemp + String.valueOf("0" + desiredTemperature);
            else
                targetTemp = targetTemp + String.valueOf(desiredTemperature);
        }
        // The timer sends this string once more than 400 ms pass with no further change.
        pendingTemperature = targetTemp;
        lastChangeTime = System.currentTimeMillis();
        pendingOperation = OPERATION_TEMPERATURE_ID;
    }

    /**
     * Returns at once when there is no view. A model state of 1 skips connecting: deviceTypes
     * other than 6 then only request full status. After a new connection succeeds, status is
     * requested for every deviceType.
     */
    public void bindServices(Activity activity) {
        if (view == null) return;
        if (view.getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE) {
            if (model.getDirectServiceState() != 1) {
                // A failed direct connection only shows connect_error; there is no retry from
                // here.
                model.connectDirect(new ConnectCallback() {
                    @Override
                    public void onError(String msg) {
                        if (view != null) {
                            view.showMessage(ResourceUtil.getString(R.string.connect_error));
                        }
                    }

                    @Override
                    public void onSuccess(String msg1, String msg2) {
                        requestStatus();
                    }
                });
            } else {
                Logger.d("mIModel.getPushServiceState() = " + model.getDirectServiceState() + "\n当前已绑定直连服务，不需要重复绑定");
                if (thermostat.deviceType != 6) {
                    //获取全状态
                    requestStatus();
                }
            }
        } else {
            if (model.getPushServiceState() != 1) {
                // Push mode passes the view's token to the model. A successful connect requests
                // full status, and a failed one shows network_error.
                model.connectPush(view.getToken(), new ServiceConnectListener() {
                    @Override
                    public void onConnect() {
                        Logger.d("BindServiceModel ==> onConnect.");
                        requestStatus();
                    }

                    @Override
                    public void onConnectFailed(Throwable error) {
                        if (view != null) {
                            view.showMessage(ResourceUtil.getString(R.string.network_error));
                            Logger.e(error, "BindServiceModel ==> onConnectFailed.");
                        }
                    }

                    @Override
                    public void onDisconnect() {
                    }

                    @Override
                    public void onDisconnectFailed(Throwable error) {
                        Logger.e(error, "BindServiceModel ==> onDisconnectFailed.");
                    }
                });
            } else {
                Logger.d("mIModel.getPushServiceState() = " + model.getPushServiceState() + "\n当前已绑定推送服务，不需要重复绑定");
                if (thermostat.deviceType != 6) {
                    //获取全状态
                    requestStatus();
                }
            }
        }

        // Registered on every call, whatever the connection outcome, after the connect call has
        // started. resume and network changes call bindServices again, so this registration
        // repeats. Status text reaches the subclass only while both view and model are set.
        model.observeStatus(new CommandResponseListener() {
            @Override
            public void onResponse(String status) {
                if (view != null && model != null) {
                    updateDeviceState(status);
                    Log.e("BaseControlPresenter", "获取到设备全状态: " + status);
                }
            }


        });

        // Resends the command chosen by pendingOperation at the moment of failure. That may differ
        // from the command that failed if the user acted in between.
        model.setControlCallback(new ControlCallback() {
            @Override
            public void onSuccess() {
                Logger.d("发送控制命令成功。");
                retryCount = 0;
            }

            @Override
            public void onFailure() {
                if (model != null && view != null) {
                    // Failures one to three each resend and increase the count. The fourth sees a
                    // count of 3, shows network_error and resets the count to 0.
                    if (retryCount < 3) {
                        retryCount++;
                        Logger.d("第" + retryCount + "次重新发送控制命令。");
                        switch (pendingOperation) {
                            case OPERATION_POWER_ID:
                                if (thermostat.power) {
                                    model.powerOn();
                                } else {
                                    model.powerOff();
                                }
                                break;
                            case OPERATION_TEMPERATURE_ID:
                                model.setTargetTemperature(thermostat.targetTemperature);
                                break;
                            case OPERATION_AWAY:
                                model.setAway(thermostat.away);
                                break;
                        }
                    } else {
                        Logger.d("三次请求全状态失败，提示网络异常。");
                        retryCount = 0;
                        if (view != null) {
                            view.showMessage(ResourceUtil.getString(R.string.network_error));
                        }
                    }
                }

            }
        });

    }

    /**
     * Logs the device clock reading and hands it, with the device id, to the view's
     * checkDeviceTime, which decides what to do with it.
     */
    public void calibrateTime(String deviceId, String deviceTime) {

        Log.e("水暖时间校准：state = ", deviceTime);

        view.checkDeviceTime(deviceId, deviceTime);

    }

    /**
     * initModelDevice runs first. The model then receives the view's token, thermostat.deviceId
     * and network mode, which the connect and command calls depend on.
     */
    @Override
    public void initialize() {
        initModelDevice();
        model.setToken(view.getToken());
        model.setDeviceId(thermostat.deviceId);
        model.setNetworkMode(view.getNetworkMode());
    }

    /**
     * The null check lets this run more than once, or before any register, without asking Android
     * to unregister a receiver it does not hold.
     */
    public void unregisterNetworkReceiver(Activity activity) {
        if (networkReceiver != null) {
            activity.unregisterReceiver(networkReceiver);
        }
        networkReceiver = null;
        networkFilter = null;
    }


    /**
     * deviceType 6 goes to showHumidifierHiddenParams; every other type goes to showHiddenParams
     * with the same raw state string.
     */
    public void showHiddenState(String state) {

        Log.e("水暖隐含参数：state = ", state);

        if(thermostat.deviceType == 6)
            view.showHumidifierHiddenParams(state);
        else
            view.showHiddenParams(state);
    }

    /**
     * Listeners are set up before the timer starts and before the first draw, and the network
     * receiver is registered last, only when a view exists.
     */
    @Override
    public void start() {
        initListeners();
        startRefreshTimer();
        refreshView();
        if (view != null) {
            registerNetworkReceiver(view.getActivity());
        }
    }

    /**
     * An empty hook that subclasses may override.
     */
    public void onAttachActivity(Activity activity) {

    }

    /**
     * Receives each raw full-status string from the listener set in bindServices.
     */
    protected abstract void updateDeviceState(String msg);

    /**
     * Cancelling stops further sends, so a value queued less than 400 ms before stop is not sent.
     * Both are dropped, so the next start schedules a fresh timer.
     */
    @Override
    public void stop() {
        if (refreshTimer != null) refreshTimer.cancel();
        if (refreshTask != null) refreshTask.cancel();
        refreshTimer = null;
        refreshTask = null;
        // The receiver is only unregistered while a view exists to supply the Activity.
        if (view != null) {
            unregisterNetworkReceiver(view.getActivity());
        }
    }

    /**
     * Each resume rebinds. A model state of 1 makes this only a status request plus fresh listener
     * registrations.
     */
    @Override
    public void resume() {
        bindServices(view.getActivity());
    }

    /**
     * Raises the target by one step: 1 degree in integer mode and 0.5 otherwise. It clamps only
     * the upper end, shows the result and queues it for the timer. It does nothing for deviceType
     * 6 with thermostatType "1".
     */
    @Override
    public void increaseTemperature() {
        if (thermostat.deviceType == 6 && "1".equals(thermostat.thermostatType))
            return;
        view.onUserChange();
        try {
            if (isIntegerTemp()) {
                // Integer.valueOf accepts the padded form, so "08" parses as 8 and becomes 9. A
                // decimal string such as "22.5" throws NumberFormatException, which is caught
                // below.
                int targetTemp = Integer.valueOf(thermostat.targetTemperature) + 1;
                // For companyId 1015, deviceTypes 4 and 5 use maxTempSetting as the Celsius cap;
                // deviceType 3 uses 30.
                if (thermostat.companyId == 1015 && thermostat.deviceType == 3) {
                    maxTempC = 30.0f;
                    maxTempF = 86.0f;
                } else if (thermostat.companyId == 1015 && thermostat.deviceType == 4) {
                    maxTempC = maxTempSetting;
                    maxTempF = 86.0f;
                } else if (thermostat.companyId == 1015 && thermostat.deviceType == 5) {
                    maxTempC = maxTempSetting;
                    maxTempF = 86.0f;
                }
                // Upper clamp only: unit "0" caps at maxTempC, other units at maxTempF. With
                // company 1015, deviceType 3 and unit "0", "29" becomes 30 and "30" stays 30.
                if (thermostat.unit.equals("0")) {
                    if (targetTemp > maxTempC)
                        targetTemp = (int) maxTempC;
                } else {
                    if (targetTemp > maxTempF) {
                        targetTemp = (int) maxTempF;
                    }
                }
                // Types 1 to 4 keep the two-digit form: 8 + 1 = 9 is stored as "09".
                if (targetTemp < 10) {
                    if (thermostat.deviceType == 4 || thermostat.deviceType == 2
                            || thermostat.deviceType == 1 || thermostat.deviceType == 3)
                        thermostat.targetTemperature = "0" + String.valueOf(targetTemp);
                    else
                        thermostat.targetTemperature = String.valueOf(targetTemp);
                } else
                    thermostat.targetTemperature = String.valueOf(targetTemp);
                view.setTemperatureAnimated(targetTemp, false);
            } else {
                // Example: with companyId 1015, deviceType 3 and unit "0", "29.8" plus 0.5 gives
                // 30.3, which is capped to 30.0 and stored as "30.0".
                float targetTemp = Float.valueOf(thermostat.targetTemperature);
                targetTemp = targetTemp + 0.5f;
                if (thermostat.companyId == 1015 && thermostat.deviceType == 1) {
                    maxTempC = 30.0f;
                    maxTempF = 86.0f;
                } else if (thermostat.companyId == 1015 && thermostat.deviceType == 3) {
                    maxTempC = 30.0f;
                    maxTempF = 86.0f;
                }
                if (thermostat.companyId == 1015 && thermostat.deviceType == 4) {
                    maxTempC = 35.0f;
                    maxTempF = 86.0f;
                }
                if (thermostat.companyId == 1015 && thermostat.deviceType == 5) {
                    maxTempC = Float.valueOf(thermostat.maxTemperature);
                    maxTempF = 86.0f;
                }
                if (thermostat.unit.equals("0")) {
                    if (targetTemp > maxTempC)
                        targetTemp = maxTempC;
                } else {
                    if (targetTemp > maxTempF) {
                        targetTemp = maxTempF;
                    }
                }
                if (targetTemp < 10)
                    thermostat.targetTemperature = "0" + String.valueOf(targetTemp);
                else
                    thermostat.targetTemperature = String.valueOf(targetTemp);
                view.setTemperatureAnimated(targetTemp, false);
            }

        } catch (NumberFormatException localNumberFormatException) {
            localNumberFormatException.printStackTrace();
        }
        view.showTargetTemperature(thermostat.targetTemperature);
        Log.e("onTempAdd", thermostat.targetTemperature);
        // The timer sends this once taps pause for more than 400 ms, so several quick taps produce
        // one send.
        pendingTemperature = thermostat.targetTemperature;
        lastChangeTime = System.currentTimeMillis();
        pendingOperation = OPERATION_TEMPERATURE_ID;
    }

    /**
     * Lowers the target by 1 or 0.5 and clamps only the lower end: to minTempC for unit "0" and to
     * minTempF otherwise. "10.0" minus 0.5 gives 9.5, stored as "09.5". A parse failure still
     * queues the unchanged target.
     */
    @Override
    public void decreaseTemperature() {
        if (thermostat.deviceType == 6 && "1".equals(thermostat.thermostatType))
            return;
        view.onUserChange();
        try {
            if (isIntegerTemp()) {
                // The padded form parses too: "08" minus 1 gives 7, stored as "07" for deviceTypes
                // 1 to 4.
                int targetTemp = Integer.valueOf(thermostat.targetTemperature) - 1;

                if (thermostat.unit.equals("0")) {
                    if (targetTemp < minTempC)
                        targetTemp = (int) minTempC;
                } else {
                    if (targetTemp < minTempF)
                        targetTemp = (int) minTempF;
                }

                if (targetTemp < 10) {
                    if (thermostat.deviceType == 4 || thermostat.deviceType == 2
                            || thermostat.deviceType == 1 || thermostat.deviceType == 3)
                        thermostat.targetTemperature = "0" + String.valueOf(targetTemp);
                    else
                        thermostat.targetTemperature = String.valueOf(targetTemp);
                } else
                    thermostat.targetTemperature = String.valueOf(targetTemp);
                view.setTemperatureAnimated(targetTemp, false);
            } else {
                float targetTemp = Float.valueOf(thermostat.targetTemperature);
                targetTemp = targetTemp - 0.5f;
                // Example: with unit "0" and minTempC 5, "05.0" minus 0.5 gives 4.5, which is
                // raised back to 5.0 and stored as "05.0".
                if (thermostat.unit.equals("0")) {
                    if (targetTemp < minTempC)
                        targetTemp = minTempC;
                } else {
                    if (targetTemp < minTempF) {

                        targetTemp = minTempF;
                    }
                }
                if (targetTemp < 10)
                    thermostat.targetTemperature = "0" + String.valueOf(targetTemp);
                else
                    thermostat.targetTemperature = String.valueOf(targetTemp);
                view.setTemperatureAnimated(targetTemp, false);
            }
        } catch (NumberFormatException localNumberFormatException) {
            localNumberFormatException.printStackTrace();
        }

        view.showTargetTemperature(thermostat.targetTemperature);
        Log.e("onTempMin", thermostat.targetTemperature);
        pendingTemperature = thermostat.targetTemperature;
        lastChangeTime = System.currentTimeMillis();
        pendingOperation = OPERATION_TEMPERATURE_ID;
    }

    /**
     * Called by refreshView after the bounds and range are set and before any temperature is
     * drawn.
     */
    protected abstract void bindDeviceInfo();

    /**
     * Decides, throughout this class, between whole-degree steps parsed with Integer.valueOf and
     * half-degree steps parsed with Float.valueOf.
     */
    protected abstract boolean isIntegerTemp();

    /**
     * Toggles away mode: away becomes the opposite of the view's away checkbox and is sent through
     * setAway. Only companyId 1015 and 1038 are handled; any other does nothing.
     */
    @Override
    public void toggleAway() {
        // For deviceTypes 1, 2, 3 and 5 the online flag must be set; for other types the power
        // flag must be.
        if (thermostat.companyId == 1015) {
            if (thermostat.deviceType == 2 || thermostat.deviceType == 1
                    || thermostat.deviceType == 3 || thermostat.deviceType == 5) {
                if (!thermostat.online) {
                    view.showMessage(ResourceUtil.getString(R.string.open_power));
                    return;
                }
            } else {
                if (!thermostat.power) {
                    view.showMessage(ResourceUtil.getString(R.string.open_power));
                    return;
                }
            }
            if (isClickAllowed()) {
                Log.e("选择", String.valueOf(view.isAwayChecked()));
                // The new state is taken from the view's checkbox, not from thermostat.away, so it
                // follows what the screen shows.
                thermostat.away = !view.isAwayChecked();
                view.setAwayChecked(thermostat.away);
                if (thermostat.away) {
                    view.showAwayOn();
                } else {
                    view.showAwayOff();
                }
                model.setAway(thermostat.away);
            } else {
                view.showMessage(ResourceUtil.getString(R.string.try_again_after_one_second));
            }
            // These run even when the click was rejected, so a rejected tap still delays a queued
            // temperature and points retries at away.
            lastChangeTime = System.currentTimeMillis();
            pendingOperation = OPERATION_AWAY;
        } else if (thermostat.companyId == 1038) {
            // For companyId 1038 the click is counted before the power check, so a tap refused for
            // power still blocks taps for 1500 ms. This branch leaves pendingOperation unchanged.
            if (isClickAllowed()) {
                Log.e("选择", String.valueOf(view.isAwayChecked()));
                if (!thermostat.power) {
                    view.showMessage(ResourceUtil.getString(R.string.open_power));
                    return;
                }
                thermostat.away = !view.isAwayChecked();
                view.setAwayChecked(thermostat.away);
                if (thermostat.away) {
                    view.showAwayOn();
                } else {
                    view.showAwayOff();
                }
                model.setAway(thermostat.away);

            } else {
                view.showMessage(ResourceUtil.getString(R.string.try_again_after_one_second));
            }
        }
    }

    /**
     * Passes the back action straight to the view.
     */
    @Override
    public void goBack() {
        view.goBack();
    }

    /**
     * Toggles power and online together and redraws. Then it sends on or off through powerOn or
     * powerOff, chosen from the new flags.
     */
    @Override
    public void togglePower() {
        view.onUserChange();
        thermostat.power = !thermostat.power;
        thermostat.online = !thermostat.online;
        // Redraws with the flipped flags before the command is sent, so the screen changes whether
        // or not the send succeeds.
        refreshView();
        // deviceTypes 6, 8 and 10 choose by power; the default branch chooses by online. If power
        // was true and online false, both become flipped: type 6 sends powerOff, while type 2
        // sends powerOn.
        if (thermostat.deviceType == 6
                || thermostat.deviceType == 8
                || thermostat.deviceType == 10) {
            if (thermostat.power) {
                model.powerOn();
            } else {
                model.powerOff();
            }
        } else if (thermostat.deviceType == 7 || thermostat.deviceType == 3
                || thermostat.deviceType == 4 || thermostat.deviceType == 1) {
            if (thermostat.status != null) {
                // With a reported status, the choice follows its first comma-separated field ("0"
                // leads to powerOn), not the flags just flipped. An empty status splits to [""]
                // and so goes to powerOff.
                String[] str = thermostat.status.split(",");
                String power = str[0];
                if (power.equals("0")) {
                    model.powerOn();
                } else {
                    model.powerOff();
                }
            } else {
                if (thermostat.online) {
                    model.powerOn();
                } else {
                    model.powerOff();
                }
            }
        } else {
            if (thermostat.online) {
                model.powerOn();
            } else {
                model.powerOff();
            }
        }
        lastChangeTime = System.currentTimeMillis();
        pendingOperation = OPERATION_POWER_ID;
    }

    /**
     * Skips the request while no model is set.
     */
    public void requestStatus() {
        if (model != null) {
            model.requestStatus();
        }
    }

    /**
     * An empty hook that subclasses may override.
     */
    public void refreshStatus() {
    }

    /**
     * deviceType 5 publishes this thermostat to the static ControlState.currentThermostat before
     * anything is drawn.
     */
    protected void refreshView() {
        if (thermostat.deviceType == 5) {
            ControlState.currentThermostat = thermostat;
        }
        // deviceType 6 with companyId 1015 is drawn only when thermostatType is "2". Either way it
        // returns before the bounds or range are set.
        if (thermostat.deviceType == 6 && thermostat.companyId == 1015) {
            if (thermostat.thermostatType.equals("2")) {
                if (thermostat.power) {
                    view.showCurrentTemperature(thermostat.currentTemperature);
                    view.showPowerOn();
                    if (thermostat.away) {
                        view.showAwayOn();
                    } else {
                        view.showAwayOff();
                    }
                } else {
                    view.showCurrentTemperature(thermostat.currentTemperature);
                    view.showTargetTemperature("OFF");
                    view.showPowerOff();
                    view.showAwayOff();
                }
            }
            return;
        }
        // deviceType 7 with companyId 1015 draws nothing here unless thermostatType is "2".
        if (thermostat.deviceType == 7 && thermostat.companyId == 1015 && !thermostat.thermostatType.equals("2"))
            return;
        // Unit "0" keeps its bounds in minTempC/maxTempC and other units in
        // minTempF/maxTempF. Every method here picks the pair by this same test.
        if (!StringUtils.isEmpty(thermostat.minTemperature)) {
            if (thermostat.unit.equals("0")) {
                minTempC = Float.valueOf(thermostat.minTemperature);
            } else {
                minTempF = Float.valueOf(thermostat.minTemperature);
            }
        }
        if (!StringUtils.isEmpty(thermostat.maxTemperature)) {
            if (thermostat.companyId == 1015 && thermostat.deviceType == 3) {
                maxTempC = 30.0f;
            } else if (thermostat.companyId == 1015 && thermostat.deviceType == 4 || thermostat.companyId == 1015 && thermostat.deviceType == 5) {
                maxTempC = Float.valueOf(thermostat.maxTemperature);
                maxTempSetting = Float.valueOf(thermostat.maxTemperature);
            }
            // For unit "0" this overwrites the type-based value just set. Only maxTempSetting
            // keeps it, and the overrides below decide the final maxTempC.
            if (thermostat.unit.equals("0")) {
                maxTempC = Float.valueOf(thermostat.maxTemperature);
            } else {
                maxTempF = Float.valueOf(thermostat.maxTemperature);
            }
        }
        // Fixed overrides apply last. For unit "0", companyId 1015 sets 30 for deviceType 3 and 35
        // for deviceType 4. For other units, companyId 1015 sets maxTempF to 84 for every
        // deviceType except 2.
        if (thermostat.unit.equals("0")) {
            if (thermostat.companyId == 1015 && thermostat.deviceType == 3) {
                maxTempC = 30.0f;
            } else if (thermostat.companyId == 1015 && thermostat.deviceType == 4) {
                maxTempC = 35.0f;
            } else if (thermostat.companyId == 1015 && thermostat.deviceType == 5) {
                maxTempC = Float.valueOf(thermostat.maxTemperature);
            }
            // Hands the view the pair selected by unit.
            view.setRange(minTempC, maxTempC);
        } else {
            if (thermostat.companyId == 1015 && thermostat.deviceType != 2) {
                maxTempF = 84.0f;
            }
            view.setRange(minTempF, maxTempF);
        }
        bindDeviceInfo();
        Log.e("目标温度", String.valueOf(thermostat.targetTemperature));
        // The first pass decides between animating the target, using initialLoad, and the OFF
        // screen. The second pass below redraws the text and the power and away state.
        if (thermostat.deviceType == 6
                || thermostat.deviceType == 8
                || thermostat.deviceType == 10) {
            if (thermostat.power) {
                Log.e("目标温度1", String.valueOf(initialLoad));
                view.setTemperatureAnimated(Float.valueOf(thermostat.targetTemperature), initialLoad);
            } else {
                view.showCurrentTemperature(thermostat.currentTemperature);
                view.showTargetTemperature("OFF");
                view.showPowerOff();
                view.showAwayOff();
            }
        } else if (thermostat.deviceType == 7 || thermostat.deviceType == 1) {
            if (thermostat.status != null) {
                String[] str = thermostat.status.split(",");
                String power = str[0];
                if (power.length() <= 1) {
                    // 单段状态只在开机时刷新温度，关机时不改变显示
                    if (power.equals("1")) {
                        if(power.equals("1"))
                            view.setTemperatureAnimated(Float.valueOf(thermostat.targetTemperature), initialLoad);
                    }
                } else {
                    String switch1 = str[1];
                    if (switch1.equals("1")) {
                        view.setTemperatureAnimated(Float.valueOf(thermostat.targetTemperature), initialLoad);
                    } else {
                        view.showCurrentTemperature(thermostat.currentTemperature);
                        view.showTargetTemperature("OFF");
                        view.showPowerOff();
                        view.showAwayOff();
                    }
                }

            } else {
                if (thermostat.online) {
                    view.setTemperatureAnimated(Float.valueOf(thermostat.targetTemperature), initialLoad);
                } else {
                    view.showCurrentTemperature(thermostat.currentTemperature);
                    view.showTargetTemperature("OFF");
                    view.showPowerOff();
                    view.showAwayOff();
                }
            }

        } else {
            if (thermostat.online) {
                view.setTemperatureAnimated(Float.valueOf(thermostat.targetTemperature), initialLoad);
            } else {
                view.showCurrentTemperature(thermostat.currentTemperature);
                view.showTargetTemperature("OFF");
                view.showPowerOff();
                view.showAwayOff();
            }
        }
        // Padding is written back into thermostat and does not stack: "08.5" parses as 8.5 and is
        // stored as "08.5" again on the next refresh.
        if (!isIntegerTemp()) {
            float currentTemp = Float.valueOf(thermostat.currentTemperature);
            float targetTemp = Float.valueOf(thermostat.targetTemperature);
            if (currentTemp < 10) {
                thermostat.currentTemperature = "0" + String.valueOf(currentTemp);
            }
            if (targetTemp < 10) {
                thermostat.targetTemperature = "0" + String.valueOf(targetTemp);
            }
            // deviceTypes 6, 8 and 10 check power first and online second. Away is shown only when
            // power is on, and initialLoad is cleared only in that case.
            if (thermostat.deviceType == 6
                    || thermostat.deviceType == 8
                    || thermostat.deviceType == 10) {
                if (!thermostat.power) {
                    view.showCurrentTemperature(thermostat.currentTemperature);
                    view.showTargetTemperature("OFF");
                    Log.e("执行关闭操作2", "showPowerOff");
                    view.showPowerOff();
                    view.showAwayOff();
                } else {
                    if (thermostat.online) {
                        view.showCurrentTemperature(thermostat.currentTemperature);
                        view.showTargetTemperature(thermostat.targetTemperature);
                        view.showPowerOn();
                    } else {
                        view.showCurrentTemperature(thermostat.currentTemperature);
                        view.showTargetTemperature("OFF");
                        view.showPowerOff();
                        view.showAwayOff();
                    }
                    initialLoad = false;
                    if (!thermostat.away) {
                        view.showAwayOff();
                    } else {
                        view.showAwayOn();
                    }
                }
            } else if (thermostat.deviceType == 7 && thermostat.companyId != 1015) {
                String[] str = thermostat.status.split(",");
                String power = str[0];
                if (power.length() <= 1) {
                    if (power.equals("1")) {
                        view.showCurrentTemperature(thermostat.currentTemperature);
                        view.showTargetTemperature(thermostat.targetTemperature);
                        view.showPowerOn();
                        if (thermostat.away) {
                            view.showAwayOn();
                        } else {
                            view.showAwayOff();
                        }
                    } else {
                        view.showCurrentTemperature(thermostat.currentTemperature);
                        view.showTargetTemperature("OFF");
                        view.showPowerOff();
                        view.showAwayOff();
                    }
                } else {
                    String switch1 = str[1];
                    if (switch1.equals("1")) {
                        view.showCurrentTemperature(thermostat.currentTemperature);
                        view.showTargetTemperature(thermostat.targetTemperature);
                        view.showPowerOn();
                    } else {
                        view.showCurrentTemperature(thermostat.currentTemperature);
                        view.showTargetTemperature("OFF");
                        view.showPowerOff();
                    }
                }
                initialLoad = false;
            } else if (!thermostat.online) {
                view.showCurrentTemperature(thermostat.currentTemperature);
                view.showTargetTemperature("OFF");
                view.showPowerOff();
                view.showAwayOff();
            } else {
                view.showCurrentTemperature(thermostat.currentTemperature);
                view.showTargetTemperature(thermostat.targetTemperature);
                view.showPowerOn();
                if (!thermostat.away) {
                    view.showAwayOff();
                } else {
                    view.showAwayOn();
                }
            }
        } else {
            // Whole-degree values are padded for deviceTypes 1 to 4: "7" becomes "07", while
            // deviceType 5 keeps "7".
            int currentTemp = Integer.valueOf(thermostat.currentTemperature);
            int targetTemp = Integer.valueOf(thermostat.targetTemperature);
            if (currentTemp < 10) {
                if (thermostat.deviceType == 4 || thermostat.deviceType == 2
                        || thermostat.deviceType == 3
                        || thermostat.deviceType == 1)
                    thermostat.currentTemperature = "0" + String.valueOf(currentTemp);
                else
                    thermostat.currentTemperature = String.valueOf(currentTemp);
            }
            if (targetTemp < 10) {
                if (thermostat.deviceType == 4 || thermostat.deviceType == 2
                        || thermostat.deviceType == 3
                        || thermostat.deviceType == 1)
                    thermostat.targetTemperature = "0" + String.valueOf(targetTemp);
                else
                    thermostat.targetTemperature = String.valueOf(targetTemp);
            }
            // deviceType 1 repeats the first pass's status rules and also shows away when on.
            // Every path here clears initialLoad.
            if (thermostat.deviceType == 1
                    || thermostat.deviceType == 1) {
                if (thermostat.status != null) {
                    String[] str = thermostat.status.split(",");
                    String power = str[0];
                    if (power.length() <= 1) {
                        if (power.equals("1")) {
                            view.showCurrentTemperature(thermostat.currentTemperature);
                            view.showTargetTemperature(thermostat.targetTemperature);
                            view.showPowerOn();
                            if (thermostat.away) {
                                view.showAwayOn();
                                initialLoad = false;
                            } else {
                                view.showAwayOff();
                                initialLoad = false;
                            }
                        } else {
                            view.showCurrentTemperature(thermostat.currentTemperature);
                            view.showTargetTemperature("OFF");
                            view.showPowerOff();
                            view.showAwayOff();
                            initialLoad = false;
                        }
                    } else {
                        String switch1 = str[1];
                        if (switch1.equals("1")) {
                            view.showCurrentTemperature(thermostat.currentTemperature);
                            view.showTargetTemperature(thermostat.targetTemperature);
                            view.showPowerOn();
                            if (thermostat.away) {
                                view.showAwayOn();
                                initialLoad = false;
                            } else {
                                view.showAwayOff();
                                initialLoad = false;
                            }
                        } else {
                            view.showCurrentTemperature(thermostat.currentTemperature);
                            view.showTargetTemperature("OFF");
                            view.showPowerOff();
                            view.showAwayOff();
                            initialLoad = false;
                        }
                    }
                } else {
                    if (thermostat.online) {
                        view.showCurrentTemperature(thermostat.currentTemperature);
                        view.showTargetTemperature(thermostat.targetTemperature);
                        view.showPowerOn();
                        if (thermostat.away) {
                            view.showAwayOn();
                            initialLoad = false;
                        } else {
                            view.showAwayOff();
                            initialLoad = false;
                        }
                    } else {
                        view.showCurrentTemperature(thermostat.currentTemperature);
                        view.showTargetTemperature("OFF");
                        view.showPowerOff();
                        view.showAwayOff();
                        initialLoad = false;
                    }
                }

            } else {
                // The remaining types check power first and online second. initialLoad is cleared
                // only when power is on.
                if (!thermostat.power) {
                    view.showCurrentTemperature(thermostat.currentTemperature);
                    view.showTargetTemperature("OFF");
                    view.showPowerOff();
                    view.showAwayOff();
                } else {
                    if (thermostat.online) {
                        view.showCurrentTemperature(thermostat.currentTemperature);
                        view.showTargetTemperature(thermostat.targetTemperature);
                        view.showPowerOn();
                    } else {
                        view.showCurrentTemperature(thermostat.currentTemperature);
                        view.showTargetTemperature("OFF");
                        view.showPowerOff();
                    }
                    if (!thermostat.away) {
                        view.showAwayOff();
                    } else {
                        view.showAwayOn();
                    }
                    initialLoad = false;
                }
            }
        }
        // Unit "0" ends with showCelsiusUnit(), other units with showFahrenheitUnit().
        if (thermostat.unit.equals("0")) {
            view.showCelsiusUnit();
        } else {
            view.showFahrenheitUnit();
        }
    }

    /**
     * Safe to call repeatedly: the task and timer are created only while null. A java.util.Timer
     * cannot schedule a cancelled task, which is why stop sets both to null before the next start.
     */
    public void startRefreshTimer() {
        if (refreshTask == null) {
            refreshTask = new TimerTask() {
                public void run() {
                    // Debounce: a queued target is sent only after more than 400 ms with no
                    // further change. With a change at t=1000 and ticks every 400 ms, it goes out
                    // on the first tick after t=1400, so up to about 800 ms later. Null and ""
                    // both mean nothing is pending; the target is taken and set to "" before the
                    // send, so it goes out once and a change made during the send stays queued.
                    if (System.currentTimeMillis() - lastChangeTime > TEMP_SET_WAITING_TIME && pendingTemperature != null && !pendingTemperature.equals("")) {
                        String target = pendingTemperature;
                        pendingTemperature = "";
                        if (model != null) {
                            model.setTargetTemperature(target);
                        }
                    }
                }
            };
        }
        if (refreshTimer == null) {
            refreshTimer = new Timer();
            // Timer runs the task on its own background thread, so setTargetTemperature is called off the UI
            // thread. The first run is after 400 ms, then every 400 ms.
            refreshTimer.schedule(refreshTask, TEMP_SET_WAITING_TIME, TEMP_SET_WAITING_TIME);
        }
    }

    /**
     * Called first by start, before the timer and the first draw.
     */
    protected abstract void initListeners();

    /**
     * Called first by initialize, before the model receives its token, device id and network mode.
     */
    protected abstract void initModelDevice();

    /**
     * An inner class, so each broadcast reads the enclosing presenter's current view and calls its
     * bindServices.
     */
    private final class NetworkStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Only push mode reacts. A null mode, or direct mode, ignores the broadcast.
                if (view.getNetworkMode() == null) {
                    return;
                } else if (view.getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE) {
                    return;
                } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo gn = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    cm.getActiveNetworkInfo();
                    // 没有移动网络的设备上 getNetworkInfo 会返回 null
                    if ((gn == null || !gn.isConnected()) && (wifi == null || !wifi.isConnected())) {
                        // Shown when neither mobile nor Wi-Fi reports connected, including on
                        // devices where both lookups return null.
                        view.showMessage(ResourceUtil.getString(R.string.network_error));
                    } else {
                        Logger.i("检测到网络状态变化，重新绑定推送服务。");
                        // Rebinds only when the view reports isScreenVisible().
                        if (view != null && view.isScreenVisible()) {
                            bindServices(view.getActivity());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
