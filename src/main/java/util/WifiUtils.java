/*
 * Reads and changes the phone's Wi-Fi through the WifiManager it is given. checkConnection
 * compares the caller's bare SSID with the connected one after formatSsid strips the quotes, while
 * connectWifi puts those quotes back on the SSID and key it hands to Android.
 */
package util;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;

/**
 * The phone's Wi-Fi: the current network, reaching a host, and joining a network.
 */
public class WifiUtils {

    public static boolean ping(String host) {
        try {
            // Waits at most 1000 ms; an unknown host or any other exception counts as unreachable.
            return InetAddress.getByName(host).isReachable(1000);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The SSID without the quotes Android puts around it.
     */
    public static String formatSsid(String ssid) {
        // A quoted Home comes back as Home; null, an unquoted name or a lone quote character
        // (length 1) comes back unchanged.
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * Whether the phone is connected to the network of that SSID.
     */
    public static boolean checkConnection(WifiManager wifiManager, String ssid) {
        WifiInfo info = wifiManager.getConnectionInfo();
        // A network id of -1 means no network is joined; a null ssid never matches.
        return info != null && info.getNetworkId() != -1 && ssid != null
                && ssid.equals(formatSsid(info.getSSID()));
    }

    /**
     * Joins the network with the password (WPA), or an open one when the password is empty.
     */
    public static boolean connectWifi(Context context, WifiManager wifiManager, String ssid, String password) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        if (StringUtils.isEmpty(password)) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + password + "\"";
        }
        int networkId = wifiManager.addNetwork(config);
        // When addNetwork fails with -1, enableNetwork is never called; true asks Android to
        // connect to the new network now.
        return networkId != -1 && wifiManager.enableNetwork(networkId, true);
    }
}
