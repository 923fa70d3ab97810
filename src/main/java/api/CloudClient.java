/*
 * Posts form-encoded requests to the cloud service and parses each reply as a JSON object. post
 * builds the form from alternating name and value arguments and appends the path to
 * ServerConfig.cloudUrl. Any failure becomes an IOException: a non-2xx status, a network error, or
 * a body that is not a JSON object. The other api classes all send their requests through post,
 * and sendCommand is the shared path for device commands.
 */
package api;

import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HTTP with JSON to the cloud service at ServerConfig.cloudUrl: each call posts a form and reads a
 * JSON object back. Blocking: call it from a worker thread.
 */
public class CloudClient {

    /**
     * One client is shared by every call. Only the read timeout is raised to 40 seconds; the other
     * timeouts keep OkHttp's defaults.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .readTimeout(40, TimeUnit.SECONDS).build();

    /**
     * @param params name, value, name, value...
     */
    public static JSONObject post(String path, String... params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        // Walks the arguments in pairs, so an odd last name without a value is dropped. A null
        // value is sent as an empty field, not left out.
        for (int i = 0; i + 1 < params.length; i += 2) {
            form.add(params[i], params[i + 1] == null ? "" : params[i + 1]);
        }
        // cloudUrl is read on every call, so a change made at run time applies to the next
        // request.
        Request request = new Request.Builder().url(ServerConfig.cloudUrl + path).post(form.build()).build();
        try (Response response = client.newCall(request).execute()) {
            // Only 2xx replies are parsed; any other status fails with its code and the path, e.g.
            // "HTTP 500 for /api/push".
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + path);
            }
            try {
                // The body must be a JSON object. An array or malformed text raises JSONException,
                // which is rethrown as IOException so callers handle one exception type.
                return new JSONObject(response.body().string());
            } catch (org.json.JSONException e) {
                throw new IOException(e);
            }
        }
    }

    /**
     * Sends a command to a device through the cloud; the device's reply comes back on the push
     * channel of the topic.
     */
    static boolean sendCommand(String topic, String deviceId, String code, String signature, String content)
            throws IOException {
        JSONObject json = post("/api/device/command", "topic", topic, "deviceId", deviceId,
                "code", code, "signature", signature, "content", content);
        // A reply without "result", or with a non-boolean one, counts as false.
        return json.optBoolean("result");
    }
}
