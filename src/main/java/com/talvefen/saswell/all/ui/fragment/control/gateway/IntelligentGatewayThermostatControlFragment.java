/*
 * Drives the control screen for one thermostat behind a gateway, and changes its behaviour by
 * info.gatewayThermostatInfo.deviceType. Type 5 gets one status request two seconds after
 * creation. Type 6 gets humidity rows, a humidify/dehumidify popup and a status request on every
 * start. The ControlGatewayThermostatInfo comes in through the arguments in onCreate, and most
 * presenter requests pass its token, device id, thermostat id and getNetworkMode(). For type 6,
 * presenter.displayMode decides which reply may draw on the shared dial: 0 for temperature, 1 for
 * humidify, 2 for dehumidify. Each settings row opens a PlumbingPopup whose listener sends a
 * code-based request for type 6, or a request keyed by the localized setting name for other types.
 */
package com.talvefen.saswell.all.ui.fragment.control.gateway;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.base.BasePresenter;
import com.talvefen.saswell.all.device.widget.SceneWidget;
import com.talvefen.saswell.all.model.domain.ControlGatewayThermostatInfo;
import com.talvefen.saswell.all.control.gateway.DeviceModeController;
import com.talvefen.saswell.all.ui.fragment.control.gateway.base.BaseGatewayThermostatControlFragment;
import com.talvefen.saswell.all.ui.popup.HumidifierPopup;
import com.talvefen.saswell.all.ui.popup.PlumbingPopup;
import com.talvefen.saswell.all.ui.state.ControlState;
import com.talvefen.saswell.all.ui.view.CirqueProgressControlView;
import util.ResourceUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Takes view callbacks as a SceneWidget.SceneView; info, presenter, activity, setRange and
 * setTemperatureAnimated are inherited from the base fragment.
 */
public class IntelligentGatewayThermostatControlFragment
        extends BaseGatewayThermostatControlFragment<SceneWidget.ScenePresenter>
        implements SceneWidget.SceneView {
    /**
     * Settings panel, made visible when the ll_setting toggle enters settings and hidden again
     * when it exits.
     */
    LinearLayout plumbing;
    LinearLayout antifreeze;
    LinearLayout waterproofScale;

    /**
     * Its trimmed text is passed to the antifreeze popup as the current value.
     */
    TextView antifreezeText;
    TextView waterproofScaleText;

    LinearLayout tempCalibration;
    TextView tempCalibrationText;

    LinearLayout tempLimits;
    TextView tvTempLimitText;

    LinearLayout backlightSet;
    TextView backlightSetText;

    LinearLayout llProgram;
    LinearLayout llTemp;
    LinearLayout llSetting;
    LinearLayout llHistory;
    CirqueProgressControlView ccv;
    /**
     * Hidden while the settings panel is open, so the two never show together.
     */
    FrameLayout flSlideSwitch;
    /**
     * Label of the settings toggle, switched between the exit_settings and setting_tv strings.
     */
    TextView settingTv;
    ImageView ivLowPowerWarning;
    LinearLayout llSubSettingHeating;
    LinearLayout llHumidifierCalibration;
    TextView tvHumidifierCalibrationText;
    TextView tvCurrentHumidifier;           //当前湿度
    /**
     * Centre text of the dial: a temperature in mode 0, a percentage in modes 1 and 2, or the raw
     * value when it contains "OFF".
     */
    TextView tvTargetTemperature;
    ImageView ivTargetUnit;                 //单位
    LinearLayout llHumidifier;
    ImageView ivHumidifierStatus;
    TextView tvHumidifierStatus;
    LinearLayout llHumidifierLayout;
    
    /**
     * Built once in onCreate for deviceType 5 only; stays null for every other type.
     */
    TimerTask refreshTask;
    
    /**
     * Null until showSubSettings runs for deviceType 6.
     */
    private HumidifierPopup mHumidifierPopup;

    /**
     * Holds the popup from the latest settings-row click; each click replaces it with a new
     * instance.
     */
    PlumbingPopup settingDialog;

    /**
     * True means the next ll_setting tap enters settings; it starts true, so the first tap enters.
     */
    boolean settingEntryAllowed = true;
    /**
     * Made along with the fragment and cancelled in onDestroy; a cancelled java.util.Timer takes
     * no new tasks.
     */
    Timer refreshTimer = new Timer();
    /**
     * The argument key must match the one read back in b, or info is not restored
     * from the arguments.
     */
    public static IntelligentGatewayThermostatControlFragment newInstance(ControlGatewayThermostatInfo info) {

        Bundle b = new Bundle();
        // putSerializable needs info to be Serializable; onCreate casts the value under this same
        // key back to ControlGatewayThermostatInfo.
        b.putSerializable("arg_gateway_thermostat_control", info);
        IntelligentGatewayThermostatControlFragment fragment = new IntelligentGatewayThermostatControlFragment();
        // The arguments are set before the fragment is attached, so onCreate finds them through
        // getArguments().
        fragment.setArguments(b);
        return fragment;
    }

    private void initHumidifierPopup() {//llThermostatHumidifier点击弹窗
        
        // Built only from showSubSettings for deviceType 6, so the ll_thermostat_humidifier click
        // relies on that having run first.
        mHumidifierPopup = new HumidifierPopup(activity, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A touch outside the popup closes it without calling either listener method.
        mHumidifierPopup.setTouchOutsideDismiss(true);
        
        mHumidifierPopup.setListener(new HumidifierPopup.HumidifierPopupListener() {
            @Override
            public void onHumidify() {//加湿
                // displayMode is set before the request so that when the reply arrives,
                // showHumidifyTarget (mode 1) draws it. showTargetTemperature and showDehumidifyTarget ignore it. The mode
                // string here is "0" for humidify and "1" for dehumidify.
                presenter.displayMode = 1;
                presenter.setHumidifierMode(info.token, info.gatewayThermostatInfo.deviceId,"0",getNetworkMode());
            }
            
            @Override
            public void onDehumidify() {//除湿
                // Mode 2 lets only showDehumidifyTarget draw the reply; showHumidifyTarget and the
                // type 6 temperature path return early.
                presenter.displayMode = 2;
                presenter.setHumidifierMode(info.token, info.gatewayThermostatInfo.deviceId,"1",getNetworkMode());
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        return DeviceModeController.newInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_control;
    }


    @Override
    public void showSubSettings() {
        // The heating sub-settings row is shown for every device type; only types 5 and 6 also
        // show the settings entry.
        llSubSettingHeating.setVisibility(View.VISIBLE);
        if (info.gatewayThermostatInfo.deviceType == 5) {
            llSetting.setVisibility(View.VISIBLE);
        }
        if(info.gatewayThermostatInfo.deviceType == 6) {
            llSetting.setVisibility(View.VISIBLE);
            // For type 6 the backlight, history and program rows are hidden, and the humidity
            // calibration, temperature and humidifier rows are shown.
            backlightSet.setVisibility(View.GONE);
            llHumidifierCalibration.setVisibility(View.VISIBLE);
            llTemp.setVisibility(View.VISIBLE);
            llHumidifier.setVisibility(View.VISIBLE);
            llHistory.setVisibility(View.GONE);
            llProgram.setVisibility(View.GONE);
            llHumidifierLayout.setVisibility(View.VISIBLE);
            // The popup is recreated each time showSubSettings runs for deviceType 6.
            initHumidifierPopup();
        }
    }
    
    @Override
    public void showHumidifyStatus() {
        // Shows the humidify icon with a literal Chinese label rather than a string resource.
        ivHumidifierStatus.setImageResource(R.drawable.humidifier_icon);
        tvHumidifierStatus.setText("加湿");
    }
    
    @Override
    public void showDehumidifyStatus() {
        // Dehumidify counterpart of showHumidifyStatus, with its own icon and literal label.
        ivHumidifierStatus.setImageResource(R.drawable.dehumidifier_icon);
        tvHumidifierStatus.setText("除湿");
    }
    
    @Override
    public void showTemperatureLimits(){
        // Joins the two bounds as "min-max", so "5" and "35" show as "5-35"; a null bound is
        // printed as the text null.
        tvTempLimitText.setText(info.gatewayThermostatInfo.minTemperature + "-" + info.gatewayThermostatInfo.maxTemperature);
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // Only type 6 requests status on each start; type 5 relies on the single delayed request
        // from onCreate.
        if(info.gatewayThermostatInfo.deviceType == 6) {
            presenter.requestThermostatStatus(info.token, info.gatewayThermostatInfo.deviceId,info.gatewayThermostatInfo.thermostatId,getNetworkMode());
            // Every start returns a deviceType 6 dial to temperature mode, so only showTargetTemperature
            // updates it until the user picks humidify or dehumidify.
            presenter.displayMode = 0;
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Reads back the info that newInstance stored under the same key.
            info = (ControlGatewayThermostatInfo) bundle.getSerializable("arg_gateway_thermostat_control");
        }
        // Type 5 only: the task runs once, 2000 ms after creation, on the Timer's own thread,
        // because schedule is given a delay and no period.
        if(info.gatewayThermostatInfo.deviceType == 5) {
            if (refreshTask == null) {
                refreshTask = new TimerTask() {
                    @Override
                    public void run() {
                        presenter.requestGatewayStatus(info.token, info.gatewayThermostatInfo.deviceId, getNetworkMode());
                    }
                };
            }
            refreshTimer.schedule(refreshTask, 2000);
        }

    }

    @Override
    public void onDestroy() {
        // Ends the timer's thread, and a refresh not yet run, with the screen.
        refreshTimer.cancel();
        super.onDestroy();
    }
    
    @Override
    public void showTargetTemperature(String value) {
        if(info.gatewayThermostatInfo.deviceType == 6) {
            // In humidify or dehumidify mode a temperature reply is dropped, so it can't overwrite
            // the humidity target shown on the dial.
            if (presenter.displayMode != 0){
                return;
            }
            tvTargetTemperature.setText(value);
            ivTargetUnit.setVisibility(View.VISIBLE);
            float mMinTemperature;
            float mMaxTemperature;
            // If either bound is missing, the range falls back to 5.0 to 35.0; otherwise both
            // strings are parsed, so "10" and "30" give a range of 10 to 30.
            if(info.gatewayThermostatInfo.minTemperature == null || info.gatewayThermostatInfo.maxTemperature == null ){
                mMinTemperature = Float.valueOf("5.0");
                mMaxTemperature = Float.valueOf("35.0");
            }else {
                mMinTemperature = Float.valueOf(info.gatewayThermostatInfo.minTemperature);
                mMaxTemperature = Float.valueOf(info.gatewayThermostatInfo.maxTemperature);
            }
            // The dial range is set first and the value is then animated within it.
            super.setRange(mMinTemperature,mMaxTemperature);
            // A value containing "OFF" leaves the dial where it was and hides the unit icon; any
            // other value must parse as a float, for example "22.5", or Float.valueOf throws
            // NumberFormatException.
            if(!value.contains("OFF")){
                super.setTemperatureAnimated(Float.valueOf(value), true);
            }else {
                ivTargetUnit.setVisibility(View.GONE);
            }
        }else {
            // Other device types always use the base display, whatever displayMode holds.
            super.showTargetTemperature(value);
        }
    }

    @Override
    public void showCurrentHumidity(String humidity) {
        // Appends a percent sign, so "45" shows as "45%".
        tvCurrentHumidifier.setText(humidity + "%");
    }

    @Override
    public void showHumidifyTarget(String value) { //加湿
        // Only mode 1, which onHumidify sets, may draw here.
        if (presenter.displayMode != 1){
            return;
        }
        // A numeric value such as "40" shows as "40%"; a value containing "OFF" is shown as it is.
        if(!value.contains("OFF")){
            tvTargetTemperature.setText(value + "%");
        }else {
            tvTargetTemperature.setText(value);
        }
        // The unit icon is hidden because the dial now shows a percentage.
        ivTargetUnit.setVisibility(View.GONE);
        // Humidity always uses a fixed scale of 10 to 90, whatever the temperature bounds are.
        super.setRange(10,90);
        // The dial moves only for numeric values; "OFF" leaves it in place.
        if(!value.contains("OFF")){
            super.setTemperatureAnimated(Float.valueOf(value), true);
        }
    }
    
    @Override
    public void showDehumidifyTarget(String value) {//除湿
        // Dehumidify counterpart of showHumidifyTarget. It only draws in mode 2, using the same 10 to
        // 90 range and the same "OFF" handling.
        if (presenter.displayMode != 2){
            return;
        }
        if(!value.contains("OFF")){
            tvTargetTemperature.setText(value + "%");
        }else {
            tvTargetTemperature.setText(value);
        }
        ivTargetUnit.setVisibility(View.GONE);
        super.setRange(10,90);
        if(!value.contains("OFF")){
            super.setTemperatureAnimated(Float.valueOf(value), true);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; ids not matched below fall through and do
        // nothing more here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_program:
                presenter.openProgram();
                break;

            // setting设置中的一些按钮
            case R.id.ll_temp:
                // Mode 0 is set before presenter.showTargetTemperature(), so a resulting
                // showTargetTemperature call for type 6 is not dropped by the displayMode check.
                presenter.displayMode = 0;
                presenter.showTargetTemperature();
                ivTargetUnit.setVisibility(View.VISIBLE);
                break;

            case R.id.ll_setting:
                // Acts as a toggle. The first tap enters settings (sets the shared
                // ControlState.inSettings flag, reads the settings, shows the plumbing panel and hides the
                // slide switch), and the next tap reverses only the view and flag changes.
                if (settingEntryAllowed) {
                    ControlState.inSettings = true;
                    // The settings are read only when entering; leaving settings sends no request.
                    presenter.readSettings(info.token, info.gatewayThermostatInfo.deviceId, info.gatewayThermostatInfo.thermostatId, getNetworkMode());
                    plumbing.setVisibility(View.VISIBLE);
                    settingTv.setText(ResourceUtil.getString(R.string.exit_settings));
                    flSlideSwitch.setVisibility(View.GONE);
                    settingEntryAllowed = false;
                } else {
                    ControlState.inSettings = false;
                    plumbing.setVisibility(View.GONE);
                    flSlideSwitch.setVisibility(View.VISIBLE);
                    settingTv.setText(ResourceUtil.getString(R.string.setting_tv));
                    settingEntryAllowed = true;
                }
                break;
            // look quick history
            case R.id.ll_histroy:
                presenter.openHistory();
                break;
            // 以下是setting里的项目
            // A.防冻
            case R.id.antifreeze:
                // Gives the popup its title, the row's current trimmed text and the presenter's
                // minimum and maximum temperature.
                settingDialog = new PlumbingPopup(getActivity(), ResourceUtil.getString(R.string.antifreeze), antifreezeText.getText().toString().trim(), presenter.getMinTemperature(), presenter.getMaxTemperature());
                settingDialog.setListener(new PlumbingPopup.PlumbingListener() {
                    @Override
                    public void onEnable() {    //防冻保护激活
                        Log.w("防冻onClickEnablePlumb","111");
                        // deviceType 6 sends a code through enableSetting/disableSetting. Other types send
                        // the localized setting name through turnSettingOn/turnSettingOff.
                        if(info.gatewayThermostatInfo.deviceType == 6) {
                            // Type 6 sends code "1E" for this row through enableSetting; onDisable
                            // sends the same code through disableSetting.
                            presenter.enableSetting("1E");
                        }else {
                            presenter.turnSettingOn(ResourceUtil.getString(R.string.antifreeze),info.token,info.gatewayThermostatInfo.deviceId,info.gatewayThermostatInfo.thermostatId,getNetworkMode());
                        }
                    }
                    @Override
                    public void onDisable() {   //防冻保护取消
                        Log.w("防冻关闭onClickDisablePlumb","111");
                        if(info.gatewayThermostatInfo.deviceType == 6) {
                            presenter.disableSetting("1E");
                        }else {
                            presenter.turnSettingOff(ResourceUtil.getString(R.string.antifreeze),info.token,info.gatewayThermostatInfo.deviceId,info.gatewayThermostatInfo.thermostatId,getNetworkMode());
                        }
                    }

                    @Override
                    public void onCalibrationSaved(String value) {

                    }

                    @Override
                    public void onLimitsSaved(String min, String max) {

                    }

                });
                break;

            // B.防水垢
            case R.id.waterproof_Scale:
                // Built the same way as the antifreeze popup, but with the waterproof-scale title
                // and text.
                settingDialog = new PlumbingPopup(getActivity(), ResourceUtil.getString(R.string.waterproof_scale), waterproofScaleText.getText().toString().trim(), presenter.getMinTemperature(), presenter.getMaxTemperature());
                settingDialog.setListener(new PlumbingPopup.PlumbingListener() {
                    @Override
                    public void onEnable() {
                        if(info.gatewayThermostatInfo.deviceType == 6) {
                            // Type 6 uses code "1F" for this row, both when turning it on and when
                            // turning it off.
                            presenter.enableSetting("1F");
                        }else {
                            presenter.turnSettingOn(ResourceUtil.getString(R.string.waterproof_scale),info.token, info.gatewayThermostatInfo.deviceId, info.gatewayThermostatInfo.thermostatId,getNetworkMode());
                        }
                    }

                    @Override
                    public void onDisable() {
                        if(info.gatewayThermostatInfo.deviceType == 6) {
                            presenter.disableSetting("1F");
                        }else {
                            presenter.turnSettingOff(ResourceUtil.getString(R.string.waterproof_scale), info.token, info.gatewayThermostatInfo.deviceId, info.gatewayThermostatInfo.thermostatId,getNetworkMode());
                        }
                    }

                    @Override
                    public void onCalibrationSaved(String value) {

                    }

                    @Override
                    public void onLimitsSaved(String min, String max) {

                    }
                });
                break;

            // C.温度校准
            case R.id.temp_calibration:
                Log.w("水暖温度校准","1111");
                // Only onCalibrationSaved acts for this popup; the enable, disable and limits
                // callbacks are empty.
                settingDialog = new PlumbingPopup(getActivity(), ResourceUtil.getString(R.string.temp_calibration), tempCalibrationText.getText().toString().trim(), presenter.getMinTemperature(), presenter.getMaxTemperature());
                settingDialog.setListener(new PlumbingPopup.PlumbingListener() {
                    @Override
                    public void onEnable() {
                    }
                    @Override
                    public void onDisable() {
                    }
                    @Override
                    public void onCalibrationSaved(String value) {
                        // Strips the degree sign, so "1.5℃" becomes "1.5"; type 6 sends this under
                        // code "1B".
                        String data = value.replace("℃", "");
                        if(info.gatewayThermostatInfo.deviceType == 6) {
                            presenter.setSetting("1B", data);
                        }else {
                            presenter.setCalibration(ResourceUtil.getString(R.string.temp_calibration), data, info.token, info.gatewayThermostatInfo.deviceId, info.gatewayThermostatInfo.thermostatId,getNetworkMode());
                        }
                    }
                    @Override
                    public void onLimitsSaved(String min, String max) {

                    }
                });
                break;

            // D.限制温度范围
            case R.id.temp_limits:
                // Unlike the other rows, the current value passed here is the fixed string "null";
                // the bounds still come from the presenter.
                settingDialog = new PlumbingPopup(getActivity(), ResourceUtil.getString(R.string.temp_limits), "null", presenter.getMinTemperature(), presenter.getMaxTemperature());
                settingDialog.setListener(new PlumbingPopup.PlumbingListener() {
                    @Override
                    public void onEnable() {

                    }
                    @Override
                    public void onDisable() {

                    }
                    @Override
                    public void onCalibrationSaved(String value) {

                    }
                    @Override
                    public void onLimitsSaved(String min, String max) {
                        if(info.gatewayThermostatInfo.deviceType == 6) {
                            // Type 6 sends both bounds in one value with ".0" appended, so min "5"
                            // and max "35" become "5.0,35.0" under code "1C".
                            presenter.setSetting("1C", min + ".0" + "," + max + ".0");
                        }else {
                            // Other types send min and max as separate arguments, keyed by the
                            // localized temp_limits name.
                            presenter.setTemperatureLimits(ResourceUtil.getString(R.string.temp_limits), min, max, info.token, info.gatewayThermostatInfo.deviceId, info.gatewayThermostatInfo.thermostatId,getNetworkMode());
                        }

                    }
                });
                break;

            // E.背光设置
            case R.id.backlight_set:
                Log.w("水暖背光设置","1111");
                // Only the enable and disable callbacks act for this popup; calibration and limits
                // do nothing.
                settingDialog = new PlumbingPopup(getActivity(), ResourceUtil.getString(R.string.backlight_setting),backlightSetText.getText().toString().trim(), presenter.getMinTemperature(), presenter.getMaxTemperature());
                settingDialog.setListener(new PlumbingPopup.PlumbingListener() {
                    @Override
                    public void onEnable() {
                        Log.w("背光设置onClickEnablePlumb","111");
                        // No deviceType branch here. The backlight row is hidden for deviceType 6
                        // in showSubSettings.
                        presenter.turnSettingOn(ResourceUtil.getString(R.string.backlight_setting), info.token, info.gatewayThermostatInfo.deviceId, info.gatewayThermostatInfo.thermostatId,getNetworkMode());
                    }

                    @Override
                    public void onDisable() {
                        Log.w("背光设置onClickDisablePlumb","111");
                        presenter.turnSettingOff(ResourceUtil.getString(R.string.backlight_setting), info.token, info.gatewayThermostatInfo.deviceId, info.gatewayThermostatInfo.thermostatId,getNetworkMode());
                    }

                    @Override
                    public void onCalibrationSaved(String value) {
                    }

                    @Override
                    public void onLimitsSaved(String min, String max) {

                    }
                });
                break;

            // G. 湿度校准
            case R.id.humidifier_calibration:
                // The title is a literal English string, not a string resource.
                settingDialog = new PlumbingPopup(getActivity(), "Humidifier calibration", tvHumidifierCalibrationText.getText().toString().trim(), presenter.getMinTemperature(), presenter.getMaxTemperature());
                settingDialog.setListener(new PlumbingPopup.PlumbingListener() {
                    @Override
                    public void onEnable() {
                    }
                    @Override
                    public void onDisable() {
                    }
                    @Override
                    public void onCalibrationSaved(String value) {
                        // Type 6 strips "%" and sends the rest under code "1D", so "3%" becomes
                        // "3"; other types strip "℃" and send a request keyed by the
                        // temp_calibration name.
                        if(info.gatewayThermostatInfo.deviceType == 6) {
                            String data = value.replace("%", "");
                            presenter.setSetting("1D", data);
                        }else {
                            String data = value.replace("℃", "");
                            presenter.setCalibration(ResourceUtil.getString(R.string.temp_calibration), data, info.token, info.gatewayThermostatInfo.deviceId, info.gatewayThermostatInfo.thermostatId,getNetworkMode());
                        }
                    }
                    @Override
                    public void onLimitsSaved(String min, String max) {
                    
                    }
                });
                break;
                
            //llThermostatHumidifier点击弹窗
            case R.id.ll_thermostat_humidifier:
                // Drops the popup below the status text, shifted to the icon's x position minus 40
                // px, then marks the current option: humidifierStatus "0" marks humidify and any
                // other value marks dehumidify.
                mHumidifierPopup.showAsDropDown(tvHumidifierStatus, (int)ivHumidifierStatus.getX()-40, 0);
                if(info.gatewayThermostatInfo.humidifierStatus.equals("0")){
                    mHumidifierPopup.showHumidifySelected();
                }else{
                    mHumidifierPopup.showDehumidifySelected();
                }
                break;
        }
    }

    
    @Override
    public void showLowPowerWarning() {
        // Shows the low-power icon; hideLowPowerWarning below removes it from the layout with
        // GONE.
        ivLowPowerWarning.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLowPowerWarning() {
        ivLowPowerWarning.setVisibility(View.GONE);
    }
}
