/*
 * Gives the models one entry point to account calls, device calls, app updates and the device
 * channels. background runs a Call on TaskExecutor and turns any exception into failure code 1000,
 * posted to the main thread. account adds the reply's "code" check, so 0 goes to the success
 * listener and anything else to the failure listener. connect picks the cloud push channel or the
 * direct channel by network mode. setDataListener keeps at most one ReplyBus listener registered.
 */
package com.talvefen.saswell.all.connect;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import api.CloudClient;
import api.PushClient;
import api.ServerConfig;
import manager.adddevice.AddDeviceListener;
import manager.bus.ReplyBus;
import manager.device.add.AddCallback;
import manager.device.control.ControlManager;
import manager.device.list.DeviceListCallback;
import manager.device.list.DeviceListManager;
import manager.download.DownloadCallback;
import manager.download.DownloadManager;
import manager.login.LoginListener;
import manager.register.RegisterListener;
import manager.task.TaskExecutor;
import manager.update.UpdateListener;
import manager.update.VersionListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import service.BindDirectService;
import service.DataListener;
import util.ResourceUtil;

/**
 * The models' way to the cloud's account and device calls, the update and the channels. Calls
 * run on a worker; their results arrive on the main thread.
 */
public class ApiClient {

    /**
     * Created eagerly and shared by every model, so dataListener is shared across screens.
     */
    private static final ApiClient instance = new ApiClient();

    /**
     * Bound to the main looper, so every listener call posted through it runs on the UI thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * The only ReplyBus listener this client registers; replaced by setDataListener and cleared by
     * disconnect.
     */
    private DataListener dataListener;

    public static ApiClient getInstance() {
        return instance;
    }

    /**
     * Lets the worker body throw checked exceptions; background catches them.
     */
    private interface Call {
        void run() throws Exception;
    }

    private interface Failure {
        void onFailure(int failedCode);
    }

    /** Runs the call on a worker; a failure reaches onError as code 1000 (no network). */
    private void background(final Call call, final Failure onError) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // On success nothing is posted here, so each Call must post its own result to the
                // main thread.
                try {
                    call.run();
                } catch (Exception e) {
                    e.printStackTrace();
                    // The failure is posted too, so onError always runs on the main thread.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            onError.onFailure(1000);
                        }
                    });
                }
            }
        });
    }

    private void post(Runnable runnable) {
        main.post(runnable);
    }

    /** The update URL with its folder replaced by ServerConfig.updateUrl, when that is set. */
    static String updateUrl(String url) {
        String base = ServerConfig.updateUrl;
        return base == null ? url : base + url.substring(url.lastIndexOf('/'));
    }

    /** Whether the version (numbers between dots) is newer than the installed one. */
    static boolean isNewer(String version, String installed) {
        // The dot is escaped because split takes a regex.
        String[] served = version.split("\\.");
        String[] own = installed.split("\\.");
        // Compares part by part, with missing parts counting as 0. "1.2.10" against "1.2.9" gives
        // 10 > 9, so true; "1.2" against "1.2.0" finds no difference, so false. A part that is not
        // a number makes parseInt throw.
        for (int i = 0; i < Math.max(served.length, own.length); i++) {
            int a = i < served.length ? Integer.parseInt(served[i]) : 0;
            int b = i < own.length ? Integer.parseInt(own[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }

    /** Only a version newer than the installed one reaches onVersion. */
    public void checkVersion(final String url, final VersionListener listener) {
        // Read on the calling thread, before the work moves to the worker.
        final String installed = ResourceUtil.getVersionName();
        background(new Call() {
            @Override
            public void run() throws Exception {
                Request request = new Request.Builder().url(updateUrl(url)).build();
                // Uses a separate OkHttpClient with default timeouts. The status is not checked,
                // so an error page that is not JSON throws and reaches onFailure.
                try (Response response = new OkHttpClient().newCall(request).execute()) {
                    final JSONObject json = new JSONObject(response.body().string());
                    // An equal or older version returns without calling any listener. A missing
                    // "version" gives "", and parseInt("") throws, which gives onFailure.
                    if (!isNewer(json.optString("version"), installed)) {
                        return;
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onVersion(json.optString("version"), json.optString("description"));
                        }
                    });
                }
            }
        }, new Failure() {
            @Override
            public void onFailure(int failedCode) {
                listener.onFailure();
            }
        });
    }

    public void downloadApk(String packageName, String url, final UpdateListener listener) {
        // Called at once on the caller's thread, before the download starts.
        listener.onStart();
        // The download URL is redirected the same way as the version check.
        DownloadManager.getInstance().startDownload(updateUrl(url), null, new DownloadCallback() {
            @Override
            public void onProgress(int progress) {
                listener.onProgress(progress);
            }

            @Override
            public void onSuccess() {
                // The file path is read from the shared DownloadManager when the download
                // completes.
                listener.onComplete(DownloadManager.getInstance().getFilePath());
            }

            @Override
            public void onFailed() {
                listener.onFailed();
            }

            // Cancel pauses the task; the listener's onResume is the cancelled path.
            @Override
            public void onPaused() {
                listener.onResume();
            }

            @Override
            public void onCancelled() {
                // Cancelled and incomplete downloads are both reported as a plain failure.
                listener.onFailed();
            }

            @Override
            public void onIncomplete() {
                listener.onFailed();
            }
        });
    }

    public void cancelDownload() {
        DownloadManager.getInstance().cancel();
    }

    /** Posts the form and hands the answer's "code" (0 = done) and the answer to the result. */
    private void account(final String path, final AnswerListener result, final Failure failure,
                         final String... params) {
        background(new Call() {
            @Override
            public void run() throws Exception {
                // Runs on the worker. An IOException from a network error, a bad status or a
                // non-JSON body becomes failure 1000 through background.
                final JSONObject answer = CloudClient.post(path, params);
                post(new Runnable() {
                    @Override
                    public void run() {
                        // A reply without "code" counts as 1000, the same as no network, so only
                        // an explicit 0 succeeds.
                        int code = answer.optInt("code", 1000);
                        if (code == 0) {
                            result.onAnswer(answer);
                        } else {
                            failure.onFailure(code);
                        }
                    }
                });
            }
        }, failure);
    }

    private interface AnswerListener {
        void onAnswer(JSONObject answer);
    }

    public void login(String user, String password, final LoginListener listener) {
        account("/api/account/login", new AnswerListener() {
            @Override
            public void onAnswer(JSONObject answer) {
                // A reply without "token" still succeeds, with an empty token.
                listener.onSuccess(answer.optString("token"));
            }
        }, new Failure() {
            @Override
            public void onFailure(int failedCode) {
                listener.onFailure(failedCode);
            }
        }, "user", user, "password", password);
    }

    public void register(String email, String password, final RegisterListener listener) {
        account("/api/account/register", new AnswerListener() {
            @Override
            public void onAnswer(JSONObject answer) {
                // Both tokens fall back to "" when they are missing from the reply.
                listener.onSuccess(answer.optString("access_token"), answer.optString("refresh_token"));
            }
        }, new Failure() {
            @Override
            public void onFailure(int failedCode) {
                listener.onFailure(failedCode);
            }
        }, "email", email, "password", password);
    }

    public void findPassword(String email, final AddDeviceListener listener) {
        account("/api/account/password", new AnswerListener() {
            @Override
            public void onAnswer(JSONObject answer) {
                listener.onSuccess();
            }
        }, new Failure() {
            @Override
            public void onFailure(int failedCode) {
                // Every failure, including 1000, goes to onResultCode.
                listener.onResultCode(failedCode);
            }
        }, "email", email);
    }

    public void rename(String token, String deviceId, String newName, AddCallback callback) {
        // A null thermostatId is sent as an empty field, because CloudClient.post turns null
        // values into "".
        renameWithType(token, deviceId, newName, null, callback);
    }

    /** thermostatId: a thermostat of the gateway deviceId, or null for the device itself. */
    public void renameWithType(String token, String deviceId, String newName, String thermostatId,
                               final AddCallback callback) {
        account("/api/device/rename", new AnswerListener() {
            @Override
            public void onAnswer(JSONObject answer) {
                callback.onSuccess();
            }
        }, new Failure() {
            @Override
            public void onFailure(int failedCode) {
                callback.onFailure(failedCode);
            }
        }, "token", token, "deviceId", deviceId, "title", newName, "thermostatId", thermostatId);
    }

    public void fetchDevice(String deviceId, DeviceListCallback callback) {
        // Handled by DeviceListManager's direct-connect request, not by a cloud call.
        DeviceListManager.getInstance().requestDirectConnect(deviceId, callback);
    }

    /** Opens the channel of the mode: the cloud's push channel for the token, or the direct one. */
    public void connect(String token, String deviceId, ControlManager.NetworkMode mode) {
        // Any mode other than WIFI_MODE takes the direct path.
        if (mode == ControlManager.NetworkMode.WIFI_MODE) {
            PushClient.connect(token);
        } else {
            try {
                // Exceptions are printed and swallowed, so the caller gets no sign that the direct
                // send failed.
                BindDirectService.sendData(deviceId, "00", "-1");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** The frames of the direct channel go to this listener, in place of the last one. */
    public void setDataListener(DataListener listener) {
        // The previous listener is unregistered first, so ReplyBus never holds two from this
        // client.
        disconnect();
        dataListener = listener;
        ReplyBus.getInstance().registerListener(listener);
    }

    public void disconnect() {
        // Only the ReplyBus listener is removed; PushClient's poller keeps running.
        if (dataListener != null) {
            ReplyBus.getInstance().unregisterListener(dataListener);
            dataListener = null;
        }
    }
}
