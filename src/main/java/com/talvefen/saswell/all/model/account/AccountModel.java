/*
 * Carries the account and device steps by calling the inherited api and turning each listener
 * event into one of the callback interfaces declared at the bottom. Login failures arrive as
 * numeric codes and leave as localized messages. The version check arrives as two strings and
 * leaves as one display text, and download events are relayed unchanged. connectDevice installs a
 * data listener before connecting and closes the link after the first status frame, while
 * fetchDevice asks the api for a device without opening that link. Every callback except the
 * ValueCallback given to fetchDevice and connectDevice is optional and skipped when null.
 */
package com.talvefen.saswell.all.model.account;

import com.orhanobut.logger.Logger;
import com.saswell.thermostat.R;

import com.talvefen.saswell.all.connect.ConnectPresenter;
import com.talvefen.saswell.all.contract.bind.BindContract;
import com.talvefen.saswell.all.model.domain.DeviceInfo;
import com.talvefen.saswell.all.model.mapper.DeviceInfoMapper;

import manager.device.control.ControlManager;
import manager.device.list.DeviceListCallback;
import manager.login.LoginListener;
import manager.register.RegisterManager;
import manager.update.UpdateListener;
import manager.update.VersionListener;

import service.DataListener;

import util.DeviceStorage;
import util.ResourceUtil;

public class AccountModel extends ConnectPresenter implements BindContract.Model {


    public static AccountModel create() {
        return new AccountModel();
    }

    @Override
    public void checkVersion(final VersionCallback callback) {
        String url = "http://updates.example/uploadfile/upload/thermostat_update_info.json";
        api.checkVersion(url, new VersionListener() {
            @Override
            public void onVersion(String version, String description) {
                // Builds one display text: the localized latest-version label, the version, a
                // newline, then the description. For example, version "2.0" with description
                // "Fixes" gives the label followed by "2.0\nFixes".
                version = ResourceUtil.getString(R.string.latest_version) + version + "\n" + description;
                if (callback != null) {
                    callback.onResult(version);
                }
            }

            // A failed check produces no callback, so the caller hears nothing in that case.
            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    public void downloadApk(final UpdateCallback callback) {
        // Each download event is forwarded one to one to the matching UpdateCallback method; only
        // completion is also logged, with the saved apk path.
        api.downloadApk("com.saswell.thermostat", "https://updates.example/uploadfile/upload/2015112410012523.apk", new UpdateListener() {
            @Override
            public void onPause() {
                if (callback != null) {
                    callback.onPause();
                }
            }

            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onResume() {
                if (callback != null) {
                    callback.onResume();
                }
            }

            @Override
            public void onProgress(int progress) {
                if (callback != null) {
                    callback.onProgress(progress);
                }
            }

            @Override
            public void onComplete(String apkPath) {
                Logger.d("newest apk download finish. apkPath: " + apkPath);
                if (callback != null) {
                    callback.onComplete(apkPath);
                }
            }

            @Override
            public void onFailed() {
                if (callback != null) {
                    callback.onFailed();
                }
            }
        });
    }

    @Override
    public void cancelDownload() {
        api.cancelDownload();
    }

    @Override
    public void login(final String username, final String password, final LoginCallback callback) {
        api.login(username, password, new LoginListener() {
            @Override
            public void onSuccess(String token) {
                if (callback != null) {
                    callback.onSuccess(token);
                }
            }

            @Override
            public void onFailure(int failedCode) {
                Logger.d("failedCode = " + failedCode);
                String result;
                // Codes map to messages: 1000 to network error, 1001 and 20007 to wrong name or
                // password, 30086 to empty name, and 20008 and 30111 to invalid name. Any other
                // code also reads as wrong name or password.
                switch (failedCode) {
                    case 1000:
                        result = ResourceUtil.getString(R.string.network_error);
                        break;
                    case 1001:
                    case 20007:
                        result = ResourceUtil.getString(R.string.user_name_or_password_error);
                        break;
                    case 30086:
                        result = ResourceUtil.getString(R.string.user_name_can_not_empty);
                        break;
                    case 20008:
                        result = ResourceUtil.getString(R.string.user_name_invalid);
                        break;
                    case 30111:
                        result = ResourceUtil.getString(R.string.user_name_invalid);
                        // Besides setting the message, 30111 starts a registration with the same
                        // name and password. Its outcome is not awaited here, and the caller still
                        // receives onFailure.
                        RegisterManager.getInstance().register(username, password);
                        break;
                    default:
                        result = ResourceUtil.getString(R.string.user_name_or_password_error);
                }
                if (callback != null) {
                    callback.onFailure(result);
                }
            }
        });
    }

    @Override
    public DeviceInfo parseDeviceInfo(String data, int deviceType, int companyId) {
        // companyId 1015 selects the gateway parser and 1038 the thermostat parser, both given
        // deviceType. Any other company yields null, so callers must handle a null result.
        if (companyId == 1015) {
            return DeviceInfoMapper.parseGatewayInfo(data, deviceType);
        } else if (companyId == 1038) {
            return DeviceInfoMapper.parseThermostatInfo(data, deviceType);
        }
        return null;
    }

    @Override
    public void fetchDevice(String deviceId, ControlManager.NetworkMode mode, final ValueCallback callback) {
        api.fetchDevice(deviceId, new DeviceListCallback() {
            @Override
            public void onResult(String value) {
                // Unlike most callbacks here this one is used without a null check, so callers
                // must pass one.
                callback.onResult(value);
            }
        });
    }

    @Override
    public void connectDevice(String deviceId, ControlManager.NetworkMode mode, final ValueCallback callback) {
        // The listener goes first, so the device's answer cannot arrive before it.
        api.setDataListener(new DataListener() {
            @Override
            public void onData(String value) {
                // Only the first status frame: the clock (S11) follows it, and later status
                // frames belong to the control screen.
                if (value.contains("/S00/")) {
                    // Disconnecting before the callback means the callback runs after the link is
                    // closed and cannot rely on it staying open.
                    api.disconnect();
                    callback.onResult(value);
                }
            }
        });
        api.connect(null, deviceId, mode);
    }

    @Override
    public void saveValue(String userName, String password, boolean remember) {
        DeviceStorage.save(userName, password, remember);
    }

    @Override
    public void disconnect() {
        api.disconnect();
    }

    /**
     * Used by fetchDevice and connectDevice; connectDevice hands over the full frame that
     * contained /S00/.
     */
    public interface ValueCallback {
        void onResult(String value);
    }

    /**
     * onFailure receives the localized message built from the failure code, never the code itself.
     */
    public interface LoginCallback {
        void onSuccess(String token);

        void onFailure(String errorInfo);
    }

    public interface VersionCallback {
        void onResult(String value);
    }

    /**
     * Mirrors UpdateListener event for event, so a download's lifecycle reaches the caller in the
     * order the api reports it.
     */
    public interface UpdateCallback {
        void onStart();

        void onComplete(String apkPath);

        void onProgress(int progress);

        void onPause();

        void onResume();

        void onFailed();
    }
}
