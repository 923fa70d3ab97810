/*
 * Shows a humidity control screen for one device reached through a gateway, with a popup that
 * switches it between humidify and dehumidify. onPrepare reads the ControlGatewayThermostatInfo
 * from the arguments, and onStart and the popup listeners later use its token and ids.
 * onViewCreated locks the activity to portrait and builds the popup. onStart asks the presenter
 * for status, then for alarms a second later, and hides the views that do not apply to this
 * device. The presenter reports back through the show* methods, which write into the bound text
 * and image views.
 */
package com.talvefen.saswell.all.ui.fragment.control.gateway;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.base.BasePresenter;
import com.talvefen.saswell.all.device.widget.ColorWidget.ColorPresenter;
import com.talvefen.saswell.all.device.widget.ColorWidget.ColorView;
import com.talvefen.saswell.all.model.domain.ControlGatewayThermostatInfo;
import com.talvefen.saswell.all.control.gateway.HumidifierController;
import com.talvefen.saswell.all.ui.popup.HumidifierPopup;
import com.talvefen.saswell.all.ui.fragment.control.gateway.base.BaseGatewayThermostatControlFragment;

public class GatewayVentilatorControlFragment extends BaseGatewayThermostatControlFragment<ColorPresenter> implements ColorView {

    /**
     * These view fields are assigned by GatewayVentilatorControlFragment_ViewBinding and set back
     * to null by its unbind, so they can be used only while the binding is in place.
     */
    LinearLayout llSubSettingLayout;
    LinearLayout llHumidifierLayout;
    ImageView ivAway;
    LinearLayout llAway;
    FrameLayout flSlide;
    TextView tvHumidifierStatus;
    ImageView ivHumidifierStatus;
    TextView tvTargetHumidifier;
    ImageView ivTargetUnit;
    TextView tvTargerTag;
    TextView tvCurrentTemp;
    TextView tvCurrentHumidifier;

    /**
     * Null until showSubSettings first runs, and replaced by a new popup each time the view is
     * created, so showPopupWindow relies on onViewCreated having run.
     */
    private HumidifierPopup popupWindow;

    /**
     * The argument key must match the one onPrepare reads back, or info stays unset.
     */
    public static GatewayVentilatorControlFragment newInstance(ControlGatewayThermostatInfo info) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("arg_gateway_thermostat_control", info);
        GatewayVentilatorControlFragment fragment = new GatewayVentilatorControlFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Called from showSubSettings on each view creation. The onHumidify callback sends "0" and
     * onDehumidify sends "1" to the same device id.
     */
    private void initPopupWindow() {
        popupWindow = new HumidifierPopup(activity, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setCancelable(true);
        popupWindow.setListener(new HumidifierPopup.HumidifierPopupListener() {
            @Override
            public void onHumidify() {
                presenter.setHumidifierMode(info.token, info.gatewayThermostatInfo.deviceId, "0", getNetworkMode());
            }

            @Override
            public void onDehumidify() {
                presenter.setHumidifierMode(info.token, info.gatewayThermostatInfo.deviceId, "1", getNetworkMode());
            }
        });

    }

    @Override
    public BasePresenter createPresenter() {
        return HumidifierController.newInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The orientation request is made on the hosting activity, so it stays in force after this
        // fragment is gone unless other code changes it.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        showSubSettings();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_control;
    }

    @Override
    public void showHumidifyStatus() {
        // showHumidifyStatus and showDehumidifyStatus set the same icon and label to opposite pairs, so
        // whichever ran last decides what is shown.
        ivHumidifierStatus.setImageResource(R.drawable.humidifier_icon);
        tvHumidifierStatus.setText("\u52a0\u6e7f");
    }

    public void showPopupWindow() {
        // The popup drops below the status label, shifted right by the icon's x position within
        // its parent minus 40 pixels. An icon at x = 120.7 gives an offset of 80, because the cast
        // truncates the float.
        popupWindow.showAsDropDown(tvHumidifierStatus, (int) ivHumidifierStatus.getX() - 40, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, not only the first, so coming back to the screen fetches fresh
        // status with the stored token and ids.
        presenter.requestThermostatStatus(info.token, info.gatewayThermostatInfo.deviceId, info.gatewayThermostatInfo.thermostatId, getNetworkMode());
        // The Handler uses the calling thread's looper, so requestAlarms runs on the main thread 1000
        // ms later. Nothing removes the runnable.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.requestAlarms();
            }
        }, 1000);
        // These visibility changes are made on each start rather than once at view creation. The
        // humidifier row is shown, and the away, slide-switch and temperature-unit views are kept
        // hidden.
        llHumidifierLayout.setVisibility(View.VISIBLE);
        ivAway.setVisibility(View.GONE);
        llAway.setVisibility(View.GONE);
        flSlide.setVisibility(View.GONE);
        ivTargetUnit.setVisibility(View.GONE);
    }

    public void showSubSettings() {
        initPopupWindow();
        // The popup is built before the sub-settings become visible, so the humidifier row never
        // opens a popup that has not been created yet.
        llSubSettingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPrepare(Bundle bundle) {
        super.onPrepare(bundle);
        Bundle args = getArguments();
        if (args != null) {
            // The stored object must be a ControlGatewayThermostatInfo, or the cast throws. When
            // there are no arguments, info keeps whatever value it had before.
            info = (ControlGatewayThermostatInfo) args.getSerializable("arg_gateway_thermostat_control");
        }
    }

    @Override
    public void showCurrentTemperature(String title) {
        // The text is shown exactly as given, with no unit added, unlike the two humidity methods
        // below.
        tvCurrentTemp.setText(title);
    }

    @Override
    public void showCurrentHumidity(String label) {
        // A percent sign is appended, so "45" is shown as "45%".
        tvCurrentHumidifier.setText(label + "%");
    }

    @Override
    public void showTargetHumidity(String value) {
        tvTargetHumidifier.setText(value + "%");
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first. Only the humidifier and warning ids are handled
        // here, and every other id falls through to default and does nothing.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_humidifier:
                showPopupWindow();
                break;
            case R.id.ll_warn:
                // The result of openWarnList is not used here.
                presenter.openWarnList();
                break;
            default:
                break;
        }
    }

    @Override
    public void showDehumidifyStatus() {
        // Uses the dehumidifier icon and its own label, undoing whatever showHumidifyStatus last
        // set.
        ivHumidifierStatus.setImageResource(R.drawable.dehumidifier_icon);
        tvHumidifierStatus.setText("\u9664\u6e7f");
    }
}
