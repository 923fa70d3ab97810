/*
 * Presents the login page and two ways in from it: signing in to the account, or connecting
 * straight to a device over its own Wi-Fi network. Account login saves the credentials and opens
 * the device list in Wi-Fi mode with the returned token. A direct connection runs in two
 * callbacks: connectDirect stores the SSID, and its success handler records the id, type and code,
 * then hands off to DeviceConnectCallback. That callback parses the reply and opens either the
 * gateway's device list or a thermostat control page. The presenter also copies register results
 * back into the form and forwards app update download events to the view.
 */
package com.talvefen.saswell.all.presenter.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.saswell.thermostat.R;
import com.talvefen.saswell.all.contract.bind.BindContract;
import com.talvefen.saswell.all.factory.ThermostatControlFactory;
import com.talvefen.saswell.all.model.listener.ConnectCallback;
import com.talvefen.saswell.all.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.all.model.domain.DeviceInfo;
import com.talvefen.saswell.all.model.domain.DeviceListInfo;
import com.talvefen.saswell.all.model.domain.GatewayInfo;
import com.talvefen.saswell.all.model.domain.GatewayReciverInfo;
import com.talvefen.saswell.all.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.all.model.domain.ThermostatInfo;
import com.talvefen.saswell.all.model.account.AccountModel;
import com.talvefen.saswell.all.ui.state.ControlState;
import com.talvefen.saswell.all.ui.fragment.devicelist.DeviceListFragment;
import com.talvefen.saswell.all.ui.fragment.findpassword.ForgetPasswordFragment;
import com.talvefen.saswell.all.ui.fragment.register.RegisterFragment;

import java.util.ArrayList;
import java.util.List;

import manager.device.control.ControlManager;

import util.DeviceStorage;
import util.ResourceUtil;

public class LoginPresenter extends BindContract.Presenter {

    public static LoginPresenter newInstance() {
        return new LoginPresenter();
    }

    /**
     * These are set in the connectDirect success callback and read later by DeviceConnectCallback.
     * deviceCode is 1015 for a gateway and 1038 for a standalone thermostat.
     */
    String deviceSsid;
    private int deviceCode;
    /**
     * Id reported by the direct connection; DeviceConnectCallback only acts on a parsed reply
     * whose deviceId equals this value.
     */
    private String deviceId;
    /**
     * Parsed from the deviceTypes string and passed on to parseDeviceInfo.
     */
    private int deviceType;

    @Override
    public Object getModel() {
        return createModel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Bundle data) {
        // 101: request code used when opening the register page
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // These keys match the ones RegisterPresenter puts in its result bundle, so a newly
            // registered name and password fill the login form.
            String username = data.getString("intent_user_name");
            String userpwd = data.getString("intent_user_password");
            if (view != null) {
                view.setUserName(username);
                view.setPassword(userpwd);
            }
        }
    }

    @Override
    public void connectDirect(String deviceSsid) {
        view.showMessage(ResourceUtil.getString(R.string.content_connect_device_ing));
        // Stored before the model call because the success callback reads this field, not the
        // parameter.
        this.deviceSsid = deviceSsid;
        model.connectDirect(new ConnectCallback() {
            @Override
            public void onError(String error) {
                if (view != null) {
                    view.hideLoading();
                    view.showMessage(ResourceUtil.getString(R.string.connect_error));
                }
            }

            @Override
            public void onSuccess(String deviceId, String deviceTypes) {
                // Returns without touching the view when the model has been cleared, since every
                // follow-up step needs it.
                if (model == null) {
                    return;
                }
                String ssid = LoginPresenter.this.deviceSsid;
                // the SSID prefix tells a gateway (1015) from a standalone thermostat (1038)
                if (ssid.startsWith("SASWELL-") || ssid.startsWith("Thermostat-")) {
                    LoginPresenter.this.deviceId = deviceId;
                    // Integer.valueOf throws NumberFormatException if deviceTypes is not numeric;
                    // a null SSID would already have thrown at startsWith.
                    LoginPresenter.this.deviceType = Integer.valueOf(deviceTypes);
                    deviceCode = 1015;
                    // For example, an SSID of SASWELL-1A2B takes this branch and fetches the
                    // device, while Thermostat_1A2B takes the next branch and opens a connection
                    // instead; both replies go to a new DeviceConnectCallback.
                    model.fetchDevice(deviceId, ControlManager.NetworkMode.DIRECT_MODE, new DeviceConnectCallback());
                } else if (ssid.startsWith("SASWELL_") || ssid.startsWith("Thermostat_")) {
                    Logger.d("deviceId = " + deviceId + "\ndeviceType = " + deviceTypes);
                    LoginPresenter.this.deviceId = deviceId;
                    LoginPresenter.this.deviceType = Integer.valueOf(deviceTypes);
                    deviceCode = 1038;
                    model.connectDevice(deviceId, ControlManager.NetworkMode.DIRECT_MODE, new DeviceConnectCallback());
                } else {
                    // Any other prefix is treated as an unknown device, and the wait ends with a
                    // connection error.
                    view.hideLoading();
                    view.showMessage(ResourceUtil.getString(R.string.connect_error));
                }
            }
        });
    }

    @Override
    public void onCreate() {
        // The user name is always restored; the password and the ticked box are restored only when
        // remember-password is on.
        if (DeviceStorage.isRememberPassword()) {
            view.setUserName(DeviceStorage.getUserName());
            view.setPassword(DeviceStorage.getPassword());
            view.setRemembered(true);
        } else {
            view.setUserName(DeviceStorage.getUserName());
            view.setRemembered(false);
        }

        // The version label is the resource prefix followed by the installed version name.
        view.setVersion(ResourceUtil.getString(R.string.app_version) + ResourceUtil.getVersionName());

        // The model decides whether and when to call back; when it does, the update dialog shows
        // the offered version.
        model.checkVersion(new AccountModel.VersionCallback() {
            @Override
            public void onResult(String versionName) {
                if (view != null) {
                    view.showUpdateDialog(versionName);
                }
            }
        });
    }

    @Override
    public void onLoginClick() {
        final String userName = view.getUserName();
        final String password = view.getPassword();
        // TextUtils.isEmpty treats null as empty. Both checks show the same message, so the user
        // is not told which field is blank.
        if (TextUtils.isEmpty(userName)) {
            view.showMessage(ResourceUtil.getString(R.string.user_password_can_not_null));
        } else if (TextUtils.isEmpty(password)) {
            view.showMessage(ResourceUtil.getString(R.string.user_password_can_not_null));
        } else {
            view.hideKeyboard();
            view.showMessage(ResourceUtil.getString(R.string.content_submit_login));
            model.login(userName, password, new AccountModel.LoginCallback() {
                @Override
                public void onSuccess(String token) {
                    // isAdded stops the handler when the fragment is no longer attached; the try
                    // block keeps any exception from the steps below inside the callback.
                    if (view == null || !view.isAdded()) {
                        return;
                    }
                    try {
                        if (view != null) {
                            view.hideLoading();

                            // Saved together with the checkbox state so that onCreate can restore
                            // them next time.
                            model.saveValue(userName, password, view.isRemembered());

                            // Kept in the static ControlState so it outlives this presenter.
                            ControlState.userName = userName;

                            // The device list starts empty in Wi-Fi mode and carries only the
                            // login token.
                            DeviceListInfo deviceListInfo = new DeviceListInfo();
                            deviceListInfo.token = token;
                            deviceListInfo.networkMode = ControlManager.NetworkMode.WIFI_MODE;
                            deviceListInfo.deviceInfos = new ArrayList<>();

                            view.showMessage(ResourceUtil.getString(R.string.login_success));
                            view.startFragment(DeviceListFragment.newInstance(deviceListInfo));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String error) {
                    if (view != null) {
                        view.hideLoading();
                        view.showMessage(error);
                    }
                }
            });
        }
    }

    @Override
    public void onRegisterClick() {
        // 101 is the request code that onActivityResult checks for.
        view.startFragmentForResult(RegisterFragment.newInstance(), 101);
    }

    @Override
    public void onForgetClick() {
        view.startFragment(ForgetPasswordFragment.newInstance());
    }

    @Override
    public void onUpdateClick() {
        // Each download event is forwarded to one view method; the path of the finished file is
        // not used here.
        model.downloadApk(new AccountModel.UpdateCallback() {

            @Override
            public void onStart() {
                view.showProgressDialog();
            }

            @Override
            public void onProgress(int progress) {
                view.setProgress(progress);
            }

            @Override
            public void onComplete(String path) {
                view.onDownloadFinished();
            }

            @Override
            public void onPause() {
                view.onUpdateFailed();
            }

            @Override
            public void onResume() {
                view.onDownloadCancelled();
            }

            @Override
            public void onFailed() {
                view.onUpdateError();
            }
        });
    }

    @Override
    public void cancelDownload() {
        model.cancelDownload();
    }

    @Override
    public void onDestroy() {
        // Closes whatever connection the model holds, and is skipped when no model was set.
        if (model != null) {
            model.disconnect();
        }
    }

    public AccountModel createModel() {
        return AccountModel.create();
    }

    /**
     * Handles the result of both fetchDevice and connectDevice. deviceCode chooses which
     * page to open.
     */
    private class DeviceConnectCallback implements AccountModel.ValueCallback {
        @Override
        public void onResult(String result) {
            if (model == null || view == null) {
                return;
            }
            // The SSID is saved under DirectSSID before parsing, so it is stored even when the
            // reply cannot be parsed.
            DeviceStorage.saveString(ResourceUtil.getContext(), "DirectSSID", deviceSsid);
            // Uses the type and code recorded in connectDirect; a null result means the reply gave
            // no usable device.
            DeviceInfo deviceInfo = model.parseDeviceInfo(result, deviceType, deviceCode);
            if (deviceInfo == null) {
                view.showMessage(ResourceUtil.getString(R.string.connect_error));
                view.hideLoading();
            } else {
                deviceInfo.deviceTitle = deviceSsid;
                if (deviceCode == 1015) {//网关跳转
                    // A reply for a different device id is dropped here without hiding the loading
                    // indicator or showing a message.
                    if (!deviceInfo.deviceId.equals(deviceId)) {
                        return;
                    }
                    DeviceListInfo deviceListInfo = new DeviceListInfo();

                    // The list holds the gateway first, then its thermostats, then its receivers.
                    // For example, a gateway with two thermostats and one receiver yields three
                    // plus one, four entries.
                    List<DeviceInfo> deviceInfoList = new ArrayList<>();
                    deviceInfoList.add(deviceInfo);

                    // The cast relies on parseDeviceInfo returning a GatewayInfo when the code is
                    // 1015.
                    GatewayInfo gatewayInfo = (GatewayInfo) deviceInfo;
                    for (GatewayThermostatInfo tinfo : gatewayInfo.gatewayThermostatInfos) {
                        deviceInfoList.add(tinfo);
                    }

                    for (GatewayReciverInfo tinfo : gatewayInfo.gatewayReciverInfos) {
                        deviceInfoList.add(tinfo);
                    }

                    deviceListInfo.deviceInfos = deviceInfoList;
                    deviceListInfo.networkMode = ControlManager.NetworkMode.DIRECT_MODE;
                    // Direct mode carries no token, unlike the Wi-Fi list built after login.
                    deviceListInfo.token = null;
                    view.hideLoading();
                    view.startFragment(DeviceListFragment.newInstance(deviceListInfo));
                } else {//独立恒温器跳转
                    if (!deviceInfo.deviceId.equals(deviceId)) {
                        return;
                    }
                    ControlThermostatInfo controlThermostatInfo = new ControlThermostatInfo();
                    // The cast relies on parseDeviceInfo returning a ThermostatInfo when the code
                    // is 1038.
                    controlThermostatInfo.thermostatInfo = (ThermostatInfo) deviceInfo;
                    controlThermostatInfo.token = null;
                    controlThermostatInfo.networkMode = ControlManager.NetworkMode.DIRECT_MODE;

                    view.hideLoading();
                    // The factory chooses the control page from the parsed thermostat's
                    // deviceType.
                    view.startFragment(ThermostatControlFactory.createThermostatFragment(controlThermostatInfo.thermostatInfo.deviceType, controlThermostatInfo));
                }
            }
        }
    }

}
