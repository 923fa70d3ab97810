/*
 * Asks the cloud to bind a device on the given Wi-Fi to the user's account.
 */
package api;

import java.io.IOException;

/**
 * Binds a device that joined the given Wi-Fi to the user's account.
 */
public class WifiBindApi {

    public static boolean bindDevice(String ssid, String password, String userCode, String accessToken, String type)
            throws IOException {
        // The access token goes out under the field name "token". A missing or non-boolean
        // "result" counts as not bound.
        return CloudClient.post("/api/device/wifibind", "ssid", ssid, "password", password,
                "userCode", userCode, "token", accessToken, "type", type).optBoolean("result");
    }
}
