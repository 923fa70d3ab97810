/*
 * Fetches the account's devices and one device's online state from the cloud, turning the JSON
 * into DeviceInfo objects.
 */
package api;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import model.DeviceInfo;

/**
 * Reads the account's devices and a device's online state from the cloud.
 */
public class DeviceClient {

    public static List<DeviceInfo> fetchDeviceList(String token, String type) throws IOException {
        // A reply without a "devices" array gives null, not an empty list, so callers must check
        // for null.
        JSONArray devices = CloudClient.post("/api/device/list", "token", token, "type", type).optJSONArray("devices");
        if (devices == null) {
            return null;
        }
        List<DeviceInfo> list = new ArrayList<>();
        for (int i = 0; i < devices.length(); i++) {
            // optJSONObject gives null for an entry that is not an object, and that null is passed
            // on to DeviceInfo.from.
            list.add(DeviceInfo.from(devices.optJSONObject(i)));
        }
        return list;
    }

    public static String getOnlineStatus(String token, String deviceId) throws IOException {
        JSONObject json = CloudClient.post("/api/device/online", "token", token, "deviceId", deviceId);
        // Returned as text; a missing "online" gives the empty string.
        return json.optString("online");
    }
}
