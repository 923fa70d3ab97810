/*
 * Sends a thermostat command through CloudClient.sendCommand, the same path gateways use.
 */
package api;

import java.io.IOException;

/**
 * Cloud commands to a thermostat.
 */
public class ThermostatApi {

    public static boolean sendCommand(String topic, String deviceId, String code, String signature, String content)
            throws IOException {
        return CloudClient.sendCommand(topic, deviceId, code, signature, content);
    }
}
