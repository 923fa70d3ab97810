/*
 * Runs the Wi-Fi setup screen for a device. The arguments carry a ConfigNetwrokingInfo whose
 * token, router SSID and device SSID the presenter reads through the getters. The entered SSID and
 * password go to presenter.onWifiSelected. The presenter reports back through the progress dialog
 * and the success or failure panels. Back, the back icon and both result buttons all lead to
 * presenter.backToDeviceList, and every resume asks the presenter to refill the saved Wi-Fi
 * details.
 */
package com.talvefen.saswell.all.ui.fragment.config;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.base.BasePresenter;
import com.talvefen.saswell.all.devicesetup.RoomEditPresenter;
import com.talvefen.saswell.all.device.control.SettingsContract;
import com.talvefen.saswell.all.model.domain.ConfigNetwrokingInfo;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment;

import manager.device.control.ControlManager;

import util.ResourceUtil;

public class ConfigNetworkingFragment extends BaseStatusBarFragment<SettingsContract.SettingsPresenter> implements SettingsContract.SettingsView {

    EditText etWifiSsid;
    EditText etWifiPassword;
    ImageView ivShowPassword;
    Button btnConfigWifi;
    LinearLayout llConfig;  // 配网页面
    /**
     * The success and failure panels replace llConfig when the presenter reports the result.
     */
    LinearLayout llConnectSuccessful;
    Button btnEnjoy;
    LinearLayout llConnectFailed;
    Button btnServerRetry;
    private ProgressDialog progressDialog;
    /**
     * Read from the arguments in onCreate; null if the fragment was created without them.
     */
    private ConfigNetwrokingInfo configInfo;

    public static ConfigNetworkingFragment newInstance(ConfigNetwrokingInfo info) {
        Bundle args = new Bundle();
        args.putSerializable("arg_config_device_networking", info);
        ConfigNetworkingFragment fragment = new ConfigNetworkingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BasePresenter createPresenter() {
        return RoomEditPresenter.newInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_config_networking;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_config_wifi:
                String wifiSsid = etWifiSsid.getText().toString().trim();
                // Both values are trimmed, so spaces at the ends of the password are dropped too;
                // only an empty SSID blocks the call, while an empty password is passed on.
                String wifiPassword = etWifiPassword.getText().toString().trim();
                if (TextUtils.isEmpty(wifiSsid)) {
                    showToast(ResourceUtil.getString(R.string.wifi_name_can_not_be_empty));
                    return;
                }
                presenter.onWifiSelected(wifiSsid, wifiPassword);
                break;

            // Enjoy, retry and back all call presenter.backToDeviceList().
            case R.id.btn_enjoy:
            case R.id.btn_server_retry:
            case R.id.iv_title_back:
                presenter.backToDeviceList();
                break;
            case R.id.iv_show_password:
                // The icon's selected state is the visibility flag: it is toggled first, then the
                // new value goes to the presenter.
                ivShowPassword.setSelected(!ivShowPassword.isSelected());
                presenter.setPasswordVisible(ivShowPassword.isSelected());
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // The presenter was attached in onViewCreated, which runs before onResume; calling it
        // before super.onResume puts this ahead of the base class's visibility callbacks.
        presenter.showSavedWifi();
        super.onResume();
    }

    @Override
    protected String getTitleText() {
        return ResourceUtil.getString(R.string.start_config);
    }

    /**
     * Back is always consumed and handled by presenter.backToDeviceList(), like the back icon, instead of the
     * base class check.
     */
    @Override public boolean onBackPressedSupport() {
        presenter.backToDeviceList();
        return true;
    }

    @Override public ControlManager.NetworkMode getNetworkMode() {
        // This screen always reports Wi-Fi mode, whatever its arguments hold.
        return ControlManager.NetworkMode.WIFI_MODE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            configInfo = (ConfigNetwrokingInfo) bundle.getSerializable("arg_config_device_networking");
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Applied after super.initView, so the password field starts masked each time the view is
        // created.
        etWifiPassword.setTypeface(Typeface.DEFAULT);
        etWifiPassword.setTransformationMethod(new PasswordTransformationMethod());
    }

    @Override public void setWifiSsid(String ssid) {
        etWifiSsid.setText(ssid);
    }

    @Override public void setProgress(int progress) {
        // progressDialog exists only after showProgressDialog has run.
        progressDialog.setProgress(progress);
    }

    @Override public void setWifiPassword(String password) {
        etWifiPassword.setText(password);
    }

    @Override public String getRouterSsid() {
        return configInfo.routerSsid;
    }

    @Override public void hidePassword() {
        // hidePassword and showPassword switch between a password mask and
        // HideReturnsTransformationMethod, which shows the characters; the text itself is
        // unchanged.
        etWifiPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /**
     * getToken returns the token and getDeviceSsid the device SSID. Both need the arguments set by
     * newInstance.
     */
    @Override public String getToken() {
        return configInfo.token;
    }

    @Override public String getDeviceSsid() {
        return configInfo.deviceSsid;
    }

    /**
     * The dialog is created once and reused. Its max is 100, so setProgress(40) shows 40 of
     * 100. It cannot be cancelled by back or by an outside touch, so only dismissProgressDialog closes it.
     */
    @Override public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity(), R.style.DialogTheme);
            progressDialog.setMessage(getString(R.string.add_dialog_text));
            progressDialog.setMax(100);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    @Override public void dismissProgressDialog() {
        progressDialog.dismiss();
    }

    @Override public void showConnectSuccessful() {
        // Only llConfig is hidden; the other result panel is left as it was.
        llConfig.setVisibility(View.GONE);
        llConnectSuccessful.setVisibility(View.VISIBLE);
    }

    @Override public void showConnectFailed() {
        llConfig.setVisibility(View.GONE);
        llConnectFailed.setVisibility(View.VISIBLE);
    }

    @Override public void showPassword() {
        etWifiPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }
}
