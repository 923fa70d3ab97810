/*
 * Builds a Serializable device record from one cloud JSON object, copying the scalar fields and
 * turning the receivers and thermostats arrays into item lists.
 */
package model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import bean.ReceiverItem;
import bean.ThermostatItem;

/**
 * A device of the account as the cloud lists it: a standalone thermostat (company 1038) or a
 * gateway (company 1015) with its receivers and thermostats.
 */
public class DeviceInfo implements Serializable {
    public int companyId;
    public String deviceId;
    public String title;
    public int deviceType;
    /** 1 = online */
    public int online;
    public String status;
    /**
     * Both start as empty lists, so a device without those arrays still has non-null lists.
     */
    public List<ReceiverItem> receivers = new ArrayList<>();
    public List<ThermostatItem> thermostats = new ArrayList<>();

    public static DeviceInfo from(JSONObject json) {
        DeviceInfo info = new DeviceInfo();
        // Missing numeric keys read as 0 and missing strings as empty text, so online is 0 unless
        // the cloud sends it.
        info.companyId = json.optInt("companyId");
        info.deviceId = json.optString("deviceId");
        info.title = json.optString("title");
        info.deviceType = json.optInt("deviceType");
        info.online = json.optInt("online");
        info.status = json.optString("status");
        JSONArray receivers = json.optJSONArray("receivers");
        // The null check sits in the loop condition, so an absent array skips the loop. Only each
        // receiver's online flag is kept, and it is true exactly when the value equals 1.
        for (int i = 0; receivers != null && i < receivers.length(); i++) {
            ReceiverItem item = new ReceiverItem();
            item.online = receivers.optJSONObject(i).optInt("online") == 1;
            info.receivers.add(item);
        }
        JSONArray thermostats = json.optJSONArray("thermostats");
        for (int i = 0; thermostats != null && i < thermostats.length(); i++) {
            info.thermostats.add(ThermostatItem.from(thermostats.optJSONObject(i)));
        }
        return info;
    }
}
