/*
 * Copies five string fields out of a cloud JSON reply into read-only getters, with toString for
 * logs.
 */
package model;

import org.json.JSONObject;

/**
 * The cloud's answer to an add, delete or bind: result "true", or an error with its code.
 */
public class AddDeviceResult {
    private String result;
    private String code;
    private String error;
    private String errorCode;
    private String errorDescription;

    /**
     * Each field falls back to null rather than empty text, so a caller can tell a missing key
     * from an empty value. The JSON key error_code maps to errorCode, and error_description maps
     * to errorDescription.
     */
    public static AddDeviceResult from(JSONObject json) {
        AddDeviceResult r = new AddDeviceResult();
        r.result = json.optString("result", null);
        r.code = json.optString("code", null);
        r.error = json.optString("error", null);
        r.errorCode = json.optString("error_code", null);
        r.errorDescription = json.optString("error_description", null);
        return r;
    }

    public String getResult() {
        return result;
    }

    public String getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    @Override
    public String toString() {
        // Prints the JSON key names, so log lines match the raw reply.
        return "AddDeviceResult{result=" + result + ", code=" + code + ", error=" + error
                + ", error_code=" + errorCode + ", error_description=" + errorDescription + "}";
    }
}
