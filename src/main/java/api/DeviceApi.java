/*
 * Adds a device to the account or deletes it through the cloud's operate endpoint, with the reply
 * turned into an AddDeviceResult.
 */
package api;

import org.json.JSONObject;

import java.io.IOException;

import model.AddDeviceResult;

/**
 * Adds a device to the account, or deletes one, through the cloud.
 */
public class DeviceApi {

    /**
     * Sends the token, the title and the device type along with the operation.
     */
    public static AddDeviceResult operateDevice(String token, String operation, String deviceId,
                                                String title, String deviceType) throws IOException {
        return AddDeviceResult.from(CloudClient.post("/api/device/operate", "token", token,
                "operation", operation, "deviceId", deviceId, "title", title, "deviceType", deviceType));
    }

    /**
     * This instance form sends a gateway id in place of the token, title and type. It posts to the
     * same endpoint.
     */
    public AddDeviceResult operateDevice(String deviceId, String operation, String gatewayId) throws IOException {
        JSONObject json = CloudClient.post("/api/device/operate", "operation", operation,
                "deviceId", deviceId, "gatewayId", gatewayId);
        return AddDeviceResult.from(json);
    }
}
