/*
 * Two lenient readers of server answers that never throw: malformed JSON falls back to the input
 * text or to null.
 */
package com.talvefen.sdk.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /**
     * The message of an error body {"error_description": ...} or {"error": ...}; else the text.
     */
    public static String parseErrorMsg(String errorMsg) {
        try {
            JSONObject json = new JSONObject(errorMsg);
            // error_description wins over error. For example, {"error":"x"} gives "x", and a body
            // with neither returns the whole text.
            return json.optString("error_description", json.optString("error", errorMsg));
        } catch (JSONException e) {
            return errorMsg;
        }
    }

    /**
     * The "data" object of a {"code": 0, "data": {...}} answer; null when the answer is not that.
     */
    public static JSONObject parseV2JsonResult(String content) {
        try {
            JSONObject json = new JSONObject(content);
            // A missing code counts as -1 and fails, and code 0 with no data object also gives
            // null.
            return json.optInt("code", -1) == 0 ? json.optJSONObject("data") : null;
        } catch (JSONException e) {
            return null;
        }
    }
}
