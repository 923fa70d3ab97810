/*
 * Posts a device code to the cloud's add endpoint and wraps the JSON reply in ApiResponse; network
 * failures surface as IOException.
 */
package network.api.service;

import java.io.IOException;

import api.CloudClient;
import network.model.response.ApiResponse;

/**
 * Adds a device to the account by its device code.
 */
public class ApiService {

    public ApiResponse addDevice(String deviceCode) throws IOException {
        return ApiResponse.from(CloudClient.post("/api/device/add", "deviceCode", deviceCode));
    }
}
