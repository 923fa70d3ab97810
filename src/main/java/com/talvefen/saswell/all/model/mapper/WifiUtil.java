/*
 * Static Wi-Fi and network helpers, plus a two-second tap throttle kept in one shared timestamp.
 * getWifiSsid tries the current connection's SSID, then the active network's extra info, then the
 * saved configuration whose network id matches. It moves to the next source only while the result
 * is empty or the "<unknown ssid>" placeholder.
 */
package com.talvefen.saswell.all.model.mapper;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

public class WifiUtil {
    /**
     * Shared by every caller of isFastClick; it starts at 0, so the first call returns true.
     */
    private static long lastClickTime;

    public static String getWifiSsid(Activity activity) {
        WifiInfo wifiInfo = ((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        String ssid = wifiInfo != null ? wifiInfo.getSSID() : null;
        if (ssid != null) {
            ssid = ssid.trim();
        }
        // Strips one pair of surrounding quotes, so "\"Home\"" becomes "Home"; a value quoted on
        // one side only is kept as is.
        if (!TextUtils.isEmpty(ssid) && ssid.charAt(0) == '"' && ssid.charAt(ssid.length() - 1) == '"') {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        if (TextUtils.isEmpty(ssid) || "<unknown ssid>".equalsIgnoreCase(ssid.trim())) {
            NetworkInfo info = getActiveNetworkInfo(activity.getApplicationContext());
            if (info != null && info.isConnected() && info.getExtraInfo() != null) {
                // Here every quote is removed, not only the outer pair.
                ssid = info.getExtraInfo().replace("\"", "");
            }
        }
        if (TextUtils.isEmpty(ssid) || "<unknown ssid>".equalsIgnoreCase(ssid.trim())) {
            // If this last source finds no match, the "<unknown ssid>" placeholder is what the
            // caller receives.
            ssid = getConfiguredSsid(activity.getApplicationContext());
        }
        return ssid;
    }

    // Returns true when at least two seconds have passed since the previous call.
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // Every call stores its time, even one that returns false. So taps at 0, 1500 and 3000 ms
        // give true, false, false, because each gap is measured from the last tap, not the last
        // accepted one.
        boolean flag = time - lastClickTime >= 2000L;
        lastClickTime = time;
        return flag;
    }

    public static boolean isWifiEnabled(Context c) {
        WifiManager wm = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);
        if (wm != null && wm.isWifiEnabled()) {
            Log.e("ContentValues", "Wifi网络已经开启");
            return true;
        } else {
            Log.e("ContentValues", "Wifi网络还未开启");
            return false;
        }
    }

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        NetworkInfo info;
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Any exception from the lookup is printed and turned into null, so callers only need
            // a null check.
            info = manager != null ? manager.getActiveNetworkInfo() : null;
        } catch (Exception e) {
            info = null;
            e.printStackTrace();
        }
        return info;
    }

    private static String getConfiguredSsid(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            // Matches saved configurations by the current network id; a null configuration list or
            // no match falls through to the placeholder.
            int curNetworkId = wifiManager.getConnectionInfo().getNetworkId();
            List<WifiConfiguration> wifiConfigs = wifiManager.getConfiguredNetworks();
            if (wifiConfigs != null) {
                for (WifiConfiguration wifiConfig : wifiConfigs) {
                    if (wifiConfig.networkId == curNetworkId) {
                        return wifiConfig.SSID.replace("\"", "");
                    }
                }
            }
        }
        return "<unknown ssid>";
    }
}
