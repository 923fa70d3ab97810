/*
 * Reads the phone's Wi-Fi scan and splits the results into networks whose names carry a device
 * prefix and all others, passing both lists to the current ScheduleListener. Results are delivered
 * once straight after scanWifi, and again on each scan broadcast while an activity is bound. The
 * device networks are also kept for getDevices. request sends a status code to a device without a
 * token and waits for the first matching reply through the inherited observeStatus listener.
 */
package com.talvefen.saswell.all.model.impl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.talvefen.saswell.all.connect.ConnectPresenter;
import com.talvefen.saswell.all.device.control.ManagerContract;
import com.talvefen.saswell.all.model.domain.DeviceInfo;
import com.talvefen.saswell.all.model.domain.SortKey;
import com.talvefen.saswell.all.model.listener.CommandResponseListener;
import com.talvefen.saswell.all.model.mapper.DeviceInfoMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import manager.ControlRequester;
import manager.device.control.ControlManager;

/**
 * The phone's Wi-Fi scan, split into the devices' own networks and the others (strongest first),
 * and the first exchange with a device found on its network.
 */
public class ScheduleCallbacks extends ConnectPresenter implements ManagerContract.ManagerModel {

    /**
     * One shared instance, so the listener, the bound activity and the device list are shared by
     * all callers.
     */
    private static final ScheduleCallbacks instance = new ScheduleCallbacks();

    /**
     * Refilled on every delivered scan and returned as is, so callers holding it see later
     * changes.
     */
    private final List<SortKey> devices = new ArrayList<>();
    private ScheduleListener listener;
    private Activity boundActivity;

    private final BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            deliverScan(context);
        }
    };

    public static ScheduleCallbacks getInstance() {
        return instance;
    }

    public interface ScheduleListener {
        void onWifiEmpty();

        /** Every network but the devices' own. */
        void onWifiListLoaded(List<SortKey> list);

        /** The devices' own networks. */
        void onGpsWifiLoaded(List<SortKey> list);
    }

    public interface ScheduleCallback {
        /** The device's reply frame. */
        void onReply(String reply);
    }

    /**
     * Runs on each scan broadcast and once from scanWifi; when no listener is set, nothing is
     * read.
     */
    private void deliverScan(Context context) {
        if (listener == null) {
            return;
        }
        List<ScanResult> results = ((WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE)).getScanResults();
        // An empty scan leaves the earlier device list as it was and calls only onWifiEmpty.
        if (results == null || results.isEmpty()) {
            listener.onWifiEmpty();
            return;
        }
        List<SortKey> found = new ArrayList<>();
        List<SortKey> others = new ArrayList<>();
        for (ScanResult result : results) {
            SortKey key = new SortKey();
            key.label = result.SSID;
            // Levels are negative dBm, so negating gives a smaller number for a stronger signal:
            // -40 becomes 40 and -70 becomes 70.
            key.order = -result.level;
            (isSupported(result.SSID) ? found : others).add(key);
        }
        Collections.sort(found);
        Collections.sort(others);
        // Only the device networks are kept, replacing those from the previous scan.
        devices.clear();
        devices.addAll(found);
        listener.onWifiListLoaded(others);
        listener.onGpsWifiLoaded(found);
    }

    @Override
    public List<SortKey> getDevices() {
        return devices;
    }

    /** Listens for new scan results while the activity is shown. */
    @Override
    public void bindActivity(Activity activity) {
        // Only the first activity is bound; a second call while bound is ignored, so the receiver
        // is never registered twice.
        if (boundActivity == null) {
            boundActivity = activity;
            activity.registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        }
    }

    @Override
    public void unbindActivity(Activity activity) {
        if (boundActivity != null) {
            // Unregisters from the activity that registered the receiver, whatever activity is
            // passed in.
            boundActivity.unregisterReceiver(scanReceiver);
            boundActivity = null;
        }
    }

    /** Starts a scan; the listener gets the results at hand now, and new ones while bound. */
    @Override
    public void scanWifi(Activity activity, ScheduleListener scheduleListener) {
        listener = scheduleListener;
        ((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).startScan();
        // Delivers the results already available, so the screen has a list while the new scan
        // runs.
        deliverScan(activity);
    }

    @Override
    public boolean isSupported(String label) {
        // A null SSID is not supported. The check is case-sensitive, so "SASWELL-Home" matches and
        // "saswell-Home" does not.
        return label != null && (label.startsWith("SASWELL-") || label.startsWith("SASWELL_")
                || label.startsWith("Thermostat-") || label.startsWith("Thermostat_"));
    }

    /** Sends the code and hands the device's first reply of that kind to the callback. */
    private void request(final String deviceId, String code, final String reply, ControlManager.NetworkMode mode,
                         final ScheduleCallback callback) {
        // observeStatus drops this instance's previous listener, so starting a new request
        // abandons any earlier one still waiting.
        observeStatus(new CommandResponseListener() {
            @Override
            public void onResponse(String response) {
                // For device "A1" and reply "S00", a frame "/A1/S00/1/..." matches; frames from
                // other devices or with other codes are skipped and the listener stays.
                if (response.contains("/" + deviceId + "/" + reply + "/")) {
                    // Disconnecting first stops forwarding, so the callback receives only the
                    // first match.
                    disconnect();
                    callback.onReply(response);
                }
            }
        });
        // Sent with no token and with "-1" as the payload.
        deviceControl.sendCommand(null, deviceId, code, "-1", mode);
    }

    /** A gateway's whole status (S7F). */
    @Override
    public void requestGatewayStatus(String deviceId, ControlManager.NetworkMode mode, ScheduleCallback callback) {
        request(deviceId, ControlRequester.CHILD_STATUS, "S7F", mode, callback);
    }

    /** A thermostat's status (S00). */
    @Override
    public void requestThermostatStatus(String deviceId, ControlManager.NetworkMode mode, ScheduleCallback callback) {
        request(deviceId, ControlRequester.STATUS, "S00", mode, callback);
    }

    /** The device in the reply frame, as a gateway (1015) or a thermostat (1038); null for another company. */
    @Override
    public DeviceInfo parseDeviceInfo(String data, int deviceType, int companyId) {
        if (companyId == 1015) {
            return DeviceInfoMapper.parseGatewayInfo(data, deviceType);
        } else if (companyId == 1038) {
            return DeviceInfoMapper.parseThermostatInfo(data, deviceType);
        }
        return null;
    }
}
