/*
 * Login screen that gathers credentials, the remember option and a direct-connect shortcut, and
 * hands the work to the presenter from createPresenter, which pulls values through getUserName,
 * getPassword and isRemembered and pushes state back through the set methods. The same fragment
 * also shows app update progress: the presenter calls showUpdateDialog, then showProgressDialog
 * and setProgress during a download, then one of the download or update callbacks to close the
 * dialog. initView must run before any of these because it builds progressDialog. Views and click
 * handlers come from LoginFragment_ViewBinding.
 */
package com.talvefen.saswell.all.ui.fragment.login;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.saswell.thermostat.R;
import com.talvefen.saswell.all.base.BasePresenter;
import com.talvefen.saswell.all.contract.bind.BindContract;
import com.talvefen.saswell.all.model.mapper.WifiUtil;
import com.talvefen.saswell.all.presenter.login.LoginPresenter;
import com.talvefen.saswell.all.ui.state.ControlState;
import com.talvefen.saswell.all.ui.fragment.base.BaseFragment;

import manager.device.control.ControlManager;

import util.ResourceUtil;
import util.ToastUtil;

public class LoginFragment extends BaseFragment<BindContract.Presenter> implements BindContract.View2 {

    /**
     * Request code 0 is used both when asking for permissions and when matching the answer in
     * onRequestPermissionsResult. Because it is a final constant, it can serve as a switch case
     * label.
     */
    private final int permissionRequestCode = 0;

    EditText etUserName;

    EditText etPassword;

    CheckBox cbLogin;

    TextView tvVersion;

    /**
     * Created once in initView and reused for every download. The show and dismiss helpers check
     * isShowing, so a repeated show or dismiss does nothing.
     */
    private ProgressDialog progressDialog;

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(activity, R.style.DialogTheme);
        progressDialog.setTitle(ResourceUtil.getString(R.string.updating));//设置标题
        // With a max of 100, setProgress(45) fills the bar to 45 of 100.
        progressDialog.setMax(100);
        progressDialog.setIcon(R.mipmap.icon_app);//设置图标
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Neither the back key nor an outside tap closes the dialog. The user can leave it only
        // through the cancel button, which also tells the presenter to cancel the download.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, ResourceUtil.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.cancelDownload();//取消下载
                    }
                });
    }

    private void dismissProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    private void checkStoragePermission() {
        // Below API 23 permissions are granted at install time, so nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only write-storage is checked, but when it is missing all four permissions are
            // requested together under permissionRequestCode.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION},
                        permissionRequestCode);
            } else {
                Log.i(tag, "checkPermission: 已经授权！");
            }
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return LoginPresenter.newInstance();
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle bundleData) {
        presenter.onActivityResult(requestCode, resultCode, bundleData);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case permissionRequestCode:
                // Only the first result, the write-storage grant, is inspected. An empty array, as
                // when the request is interrupted, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i(tag, "onRequestPermissionsResult granted");
                } else {
                    Log.i(tag, "onRequestPermissionsResult denied");
                }
                break;
        }
    }

    @Override
    public void setRemembered(boolean remember) {
        cbLogin.setChecked(remember);
    }

    @Override
    public boolean isRemembered() {
        return cbLogin.isChecked();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ControlState.cachedLoginView = null;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        etPassword.setTypeface(Typeface.DEFAULT);
        etPassword.setTransformationMethod(new PasswordTransformationMethod());
        // The dialog must exist before any presenter callback reaches showProgressDialog,
        // setProgress or a dismiss path, because these use progressDialog without a null check.
        initProgressDialog();
        checkStoragePermission();
    }

    @Override
    public void showProgressDialog() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            // The dialog's button exists only once the dialog has been shown, so its color is set
            // after show.
            progressDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ResourceUtil.getColor(R.color.saswell_red));
        }
    }

    @Override
    public void setUserName(String userName) {
        etUserName.setText(userName);
    }

    @Override
    public void setPassword(String password) {
        etPassword.setText(password);
    }

    @Override
    public String getUserName() {
        return etUserName.getText().toString().trim();
    }

    @Override
    public void setVersion(String version) {
        tvVersion.setText(version);
    }

    @Override
    public void showUpdateDialog(String msg) {
        // The positive button closes the dialog and hands over to presenter.onUpdateClick. The
        // ignore button has no listener and only closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                .setTitle(ResourceUtil.getString(R.string.find_new_version))
                .setIcon(R.mipmap.icon_app)
                .setMessage(msg)
                .setPositiveButton(ResourceUtil.getString(R.string.update), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        presenter.onUpdateClick();
                    }
                }).setNegativeButton(ResourceUtil.getString(R.string.ignore), null)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ResourceUtil.getColor(R.color.saswell_red));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ResourceUtil.getColor(R.color.saswell_red));
    }

    @Override
    public void setProgress(int progress) {
        progressDialog.setProgress(progress);
    }

    @Override
    public ControlManager.NetworkMode getNetworkMode() {
        return null;
    }

    @Override
    public String getPassword() {
        // Like getUserName, the password is trimmed, so leading or trailing spaces typed into it
        // are dropped from the returned value.
        return etPassword.getText().toString().trim();
    }

    @Override
    public void onDownloadFinished() {
        dismissProgressDialog();
    }

    @Override
    public void onDownloadCancelled() {
        dismissProgressDialog();
    }

    @Override
    public void onUpdateFailed() {
        // A failure shows a toast, while onUpdateError only logs, so after an error the only
        // visible change is the closed dialog.
        dismissProgressDialog();
        showToast(ResourceUtil.getString(R.string.update_failed));
    }

    @Override
    public void onUpdateError() {
        dismissProgressDialog();
        Logger.d("update exception.");
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_register:
                presenter.onRegisterClick();
                break;
            case R.id.tv_forget:
                presenter.onForgetClick();
                break;
            case R.id.btn_login:
                // Login proceeds only when WifiUtil.isFastClick returns true. It also clears
                // ControlState.cachedSession before the presenter starts a new login.
                if (WifiUtil.isFastClick()) {
                    ControlState.cachedSession = null;
                    presenter.onLoginClick();
                }
                break;
            case R.id.tv_direct:
                if (WifiUtil.isFastClick()) {
                    // A null SSID, for example with no Wi-Fi connection, and an SSID without
                    // either marker both open the system Wi-Fi settings with a toast. Only a
                    // network whose name contains one of the two markers is passed to
                    // connectDirect.
                    String ssid = WifiUtil.getWifiSsid(getActivity());
                    Log.i("SsidId信息", String.valueOf(ssid));
                    if (ssid == null) {
                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));//打开系统设置界面
                        ToastUtil.show(R.string.add_SSID);

                    } else if (ssid.contains("SASWELL") || ssid.contains("Thermostat")) {
                        Log.i("ssid温控器", ssid);
                        presenter.connectDirect(ssid);
                    } else {
                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));//打开系统设置界面
                        ToastUtil.show(R.string.add_SSID);
                    }
                }
                break;
            case R.id.ll_remember:
                // Tapping anywhere on the remember row flips the checkbox, so the row acts as a
                // larger touch target.
                cbLogin.setChecked(!cbLogin.isChecked());
                break;
        }
    }

    @Override
    public String getToken() {
        return null;
    }


    /**
     * 触屏隐藏键盘
     */
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Same keyboard rule as the find-password screen: while something has focus, hide the
        // keyboard and consume the touch; otherwise let the activity handle it.
        if (getActivity().getCurrentFocus() != null) {
            hideSoftInput();
            return true;
        } else {
            return getActivity().onTouchEvent(motionEvent);
        }

    }

}
