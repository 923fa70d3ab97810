/*
 * Drives the temperature control screen shared by the thermostat fragments. Presenter callbacks
 * through the TemperatureView methods set the dial, labels, unit icons, power dimming and away
 * state. User input from the slide switch, the dial and the clickable views goes back to the
 * presenter. View fields are filled by BaseControlFragment_ViewBinding and must be set before
 * onViewCreated attaches its listeners. The presenter is started in onStart, resumed in onResume
 * and stopped in onStop, and subclasses own info, which supplies the token and network mode for
 * outgoing commands.
 */
package com.talvefen.saswell.all.ui.fragment.control.base;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.device.panel.TemperatureContract;
import com.talvefen.saswell.all.model.domain.ControlInfo;
import com.talvefen.saswell.all.model.mapper.TimeCalibrationDialog;
import com.talvefen.saswell.all.ui.state.ControlState;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment;
import com.talvefen.saswell.all.ui.view.CirqueProgressControlView;
import com.talvefen.saswell.all.ui.view.SlideSwitchView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import manager.ControlRequester;
import manager.device.control.ControlManager;
import util.ResourceUtil;

public abstract class BaseControlFragment<P extends TemperatureContract.TemperaturePresenter, K extends ControlInfo>
        extends BaseStatusBarFragment<P> implements TemperatureContract.TemperatureView<K> {

    /**
     * Package-private so that BaseControlFragment_ViewBinding, in the same package, can assign
     * these views and set them to null on unbind.
     */
    CheckBox cbAway;
    ImageView ivAwayMode;
    ImageView ivCurrentTempUnit;
    ImageView ivTemperatureUnit;
    TextView tvCurrentTemperatureTag;
    TextView tvCurrentTemperature;
    TextView tvTargetTemperatureTag;
    TextView tvTargetTemperature;
    ImageView ivTempAdd;
    ImageView ivTempMin;
    LinearLayout llControl;
    LinearLayout llTempState;
    SlideSwitchView slideSwitchView;
    LinearLayout llAway;
    CirqueProgressControlView ccv;
    TextView waterproofScaleText;
    TextView antifreezeText;
    TextView backlightSetText;
    TextView tempCalibrationText;
    TextView tvHumidifierCalibrationText;
    TextView tempLimitsText;
    LinearLayout waterproofScale, antifreeze, backlightSet, tempCalibration, tempLimits;
    LinearLayout llHumidifierLayout;

    /**
     * Device record supplied by the subclass. Its token and networkMode are read for commands, so
     * it must be set before getToken, getNetworkMode or the time dialog's cancel action runs.
     */
    protected K info;

    /**
     * Switches both unit icons to the temp_f drawables. showCelsiusUnit() sets the temp_c pair.
     */
    @Override
    public void showFahrenheitUnit() {
        ivTemperatureUnit.setImageResource(R.drawable.temp_f);
        ivCurrentTempUnit.setImageResource(R.drawable.temp_f_small);
    }

    /**
     * Shows the powered-on state: full opacity, both temperature buttons enabled and the unit icon
     * visible. showPowerOff() reverses exactly these steps.
     */
    @Override
    public void showPowerOn() {
        Log.e("showPowerOn开机", "showPowerOn");
        ccv.setIsPowerOn(true);
        slideSwitchView.setText(ResourceUtil.getString(R.string.swipe_text_off));
        llTempState.setAlpha(1f);
        llControl.setAlpha(1f);
        llHumidifierLayout.setAlpha(1f);
        ivTempAdd.setEnabled(true);
        ivTempMin.setEnabled(true);
        ivTemperatureUnit.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPowerOff() {
        Log.e("showPowerOff关机", "showPowerOff");
        // Only the two temperature buttons are disabled. The away row and the slide switch keep
        // their listeners, so power can be switched back on, and the three groups are dimmed to
        // 30% opacity.
        ccv.setIsPowerOn(false);
        slideSwitchView.setText(ResourceUtil.getString(R.string.swipe_text_on));
        llTempState.setAlpha(0.3f);
        llControl.setAlpha(0.3f);
        llHumidifierLayout.setAlpha(0.3f);
        ivTempAdd.setEnabled(false);
        ivTempMin.setEnabled(false);
        ivTemperatureUnit.setVisibility(View.GONE);
    }

    /**
     * The checkbox state and the away icon are set together so they always agree. showAwayOff()
     * sets the opposite pair.
     */
    @Override
    public void showAwayOn() {
        cbAway.setChecked(true);
        ivAwayMode.setImageResource(R.drawable.away_mode);
    }

    @Override
    public void showAwayOff() {
        cbAway.setChecked(false);
        ivAwayMode.setImageResource(R.drawable.no_away_mode);
    }

    @Override
    public void onUserChange() {

    }

    @Override
    public void setRange(float lowerBound, float upperBound) {
        Log.e("进度", lowerBound + "," + upperBound);
        ccv.setProgressRange(lowerBound, upperBound);
        // The dial range is always updated, but the text label only when the static
        // ControlState.showRange flag is set. setRange(5f, 35f) shows "5.0-35.0", because floats
        // print with a decimal.
        if (ControlState.showRange)//控制是否显示范围
            tempLimitsText.setText(lowerBound + "-" + upperBound);
    }

    @Override
    public void setTemperatureAnimated(float temp, boolean isAnim) {
        ccv.setProgress(temp, isAnim);
    }

    /**
     * Maps a device flag to a label: exactly "1" shows open and any other value, such as "0",
     * shows closed. status must not be null, since equals is called on it.
     */
    public void showSwitchState(TextView mTextView, String status) {
        Log.w("showStatrs ", status);
        mTextView.setText(ResourceUtil.getString(status.equals("1") ? R.string.open : R.string.closed));
    }

    @Override
    public void checkDeviceTime(String deviceId, String time) {
        Log.w("水暖时间参数", time);
        // Both times go through the same minute-resolution pattern, so seconds are dropped and the
        // comparison is in whole minutes.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String systemTime = formatter.format(curDate);//系统当前时间
        Log.e("系统时间", systemTime);
        Log.e("设备时间", time);
        long time1;//系统时间
        long time2;//设备时间
        long diff;//时间差（毫秒）
        long hours = 0;
        long minutes = 0;
        try {
            // If either string does not match the pattern, the ParseException leaves minutes at 0
            // and no dialog is shown.
            time1 = formatter.parse(systemTime).getTime();
            time2 = formatter.parse(time).getTime();
            Log.e("newTime1", time1 + "---" + "newTime2" + time2);
            diff = time2 - time1;
            // The sign is dropped, so a device clock that is ahead counts the same as one that is
            // behind.
            if (diff < 0) {
                diff = -diff;
            }
            // minutes is the whole difference in minutes, so a 1 h 1 min difference gives 61 and
            // the dialog is shown. hours is the hours part within one day.
            hours = diff % (1000 * 60 * 60 * 24) / (1000 * 60 * 60);
            minutes = diff / (1000 * 60);
            Log.e("相差的分钟数", String.valueOf(minutes));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A gap of two or more minutes triggers the dialog. With a system time of 10:05, a device
        // time of 10:03 gives 2 and shows it, while 10:04 gives 1 and does not.
        if (minutes >= 2) {
            TimeCalibrationDialog dialog = new TimeCalibrationDialog(activity, time, systemTime);
            dialog.setListener(new TimeCalibrationDialog.TimeCalibrationListener() {
                @Override
                public void onCancel() {

                    dialog.dismiss();
                    // Turns the captured system time from yyyy-MM-dd HH:mm into five
                    // comma-separated fields, yyyy,MM,dd,HH,mm, for the SET_TIME command. The time
                    // sent is the one taken when checkDeviceTime ran, not when the button was
                    // tapped.
                    String t = systemTime.replace("-", ",").replace(" ", ",").replace(":", ",");
                    Log.e("t", t);

                    deviceManager.sendCommand(info.token, deviceId, ControlRequester.SET_TIME, t, getNetworkMode());

                }

                @Override
                public void onConfirm() {
                    // This path only closes the dialog and sends nothing to the device.
                    dialog.dismiss();
                }
            }).show();

        }


    }

    @Override
    public void setAwayChecked(boolean checked) {
        // Sets only the checkbox; unlike showAwayOn and showAwayOff, it leaves ivAwayMode with its
        // current image.
        cbAway.setChecked(checked);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.start();
    }

    /**
     * The presenter is stopped before the superclass stop runs. It is started again in onStart
     * and resumed in onResume.
     */
    @Override
    public void onStop() {
        presenter.stop();
        super.onStop();
    }

    @Override
    public ControlManager.NetworkMode getNetworkMode() {
        // Throws NullPointerException if info has not been set, and getToken behaves the same way.
        return info.networkMode;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // slideSwitchView and ccv must already be bound here, or attaching the listeners throws
        // NullPointerException.
        slideSwitchView.setOnSwitchStateUpdateListener(new SlideSwitchView.OnSwitchStateUpdateListener() {
            @Override
            public void onSwitchStateUpdate() {
                presenter.togglePower();
            }
        });
        Log.e("初始化圆环", "1111");

        ccv.setOnCirqueProgressChangeListener(new CirqueProgressControlView.OnCirqueProgressChangeListener() {

            // Called repeatedly while the dial is dragged, so every intermediate value reaches
            // presenter.setTemperature. min and max are not used.
            @Override
            public void onChange(float min, float max, float progress) {
                Log.e(tag, "onChange 在改变:  " + progress);
                presenter.setTemperature(progress);
            }

            // Called once when the drag ends, with the final value, so the presenter can act on
            // the settled temperature separately from the live updates.
            @Override
            public void onChangeFinish(float min, float max, float progress) {
                Log.e(tag, "onChangeFinsh 改变完成:  " + progress);
                presenter.onTemperatureDragEnd(progress);
            }
        });
    }

    @Override
    public void showCurrentTemperature(String waterTemp) {
        tvCurrentTemperature.setText(waterTemp);
    }

    @Override
    public void showTargetTemperature(String targetTemperature) {
        tvTargetTemperature.setText(targetTemperature);
    }

    @Override
    public void showHiddenParams(String param) {
        Log.w("水暖参数", param);
        // param must hold at least five comma-separated fields, or the index throws
        // ArrayIndexOutOfBoundsException, and field 0 is ignored. For "x,2,1,0,1" the labels
        // become 2℃, automatic, closed and open; any backlight value other than "1" shows open.
        String temp_calibration1 = param.split(",")[1];
        String backlight_set1 = param.split(",")[2];
        String antifreeze1 = param.split(",")[3];
        String temp_boundary_set1 = param.split(",")[4];
        tempCalibrationText.setText(temp_calibration1 + "℃");
        backlightSetText.setText(ResourceUtil.getString(backlight_set1.equals("1") ? R.string.automatic : R.string.open));
        showSwitchState(antifreezeText, antifreeze1);
        showSwitchState(waterproofScaleText, temp_boundary_set1);


    }

    /**
     * Uses the same layout as showHiddenParams: at least 5 fields, with field 0 ignored.
     */
    @Override
    public void showHumidifierHiddenParams(String param) {
        String temp_calibration1 = param.split(",")[1];
        String hum_calibration1 = param.split(",")[2];
        String frost_protection1 = param.split(",")[3];
        String child_lock = param.split(",")[4];
        tempCalibrationText.setText(temp_calibration1 + "℃");
        // The humidity field fills its own label. Frost protection and child lock reuse the
        // antifreeze and waterproof-scale labels of the water heating layout.
        tvHumidifierCalibrationText.setText(hum_calibration1 + "%");
        showSwitchState(antifreezeText, frost_protection1);
        showSwitchState(waterproofScaleText, child_lock);
    }

    @Override
    public void showCelsiusUnit() {
        ivTemperatureUnit.setImageResource(R.drawable.temp_c);
        ivCurrentTempUnit.setImageResource(R.drawable.temp_c_small);
    }

    @Override
    public K getInfo() {
        return info;
    }

    /**
     * Receives the clicks wired by BaseControlFragment_ViewBinding for the away row, the two
     * temperature buttons and the title back button. Each one goes to the matching presenter
     * action, and other ids are ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_away:
                presenter.toggleAway();
                break;
            case R.id.iv_temperature_minus:
                presenter.decreaseTemperature();
                break;
            case R.id.iv_temperature_add:
                presenter.increaseTemperature();
                break;
            case R.id.iv_title_back:
                presenter.goBack();
            default:
                break;
        }
    }

    /**
     * Returns the activity held by the base fragment, the same one checkDeviceTime uses as the
     * dialog's context.
     */
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public boolean isAwayChecked() {
        // Reads the checkbox, so the result reflects the last showAwayOn, showAwayOff,
        // setAwayChecked or user tap.
        return cbAway.isChecked();
    }

    @Override
    public String getToken() {
        return info.token;
    }

    @Override
    public boolean isScreenVisible() {
        // Delegates to Fragment.isVisible, which is true only while the fragment is added, not
        // hidden and its view is attached and visible.
        return isVisible();
    }
}
