/*
 * Reads code and data from a cloud reply as strings, leaving either null when its key is absent.
 */
package network.model.response;

import org.json.JSONObject;

public class ApiResponse {
    public String code;
    public String data;

    public static ApiResponse from(JSONObject json) {
        ApiResponse response = new ApiResponse();
        response.code = json.optString("code", null);
        response.data = json.optString("data", null);
        return response;
    }
}
