/*
 * Binds a device, found by serial number and MAC, to the account through the cloud.
 */
package cloud.api.core;

import java.io.IOException;

import api.CloudClient;
import model.AddDeviceResult;

/**
 * Binds a device, found by serial number and MAC, to the account.
 */
public class BindApi {

    public AddDeviceResult bindDevice(String serialNum, String mac, String productKey, boolean force) throws IOException {
        // force is sent as the text "true" or "false".
        return AddDeviceResult.from(CloudClient.post("/api/device/bind", "serialNum", serialNum,
                "mac", mac, "productKey", productKey, "force", String.valueOf(force)));
    }
}
