/*
 * Shows the control screen for one thermostat behind a gateway and, for device type 7, a set of
 * device settings that are edited in a bottom dialog. newInstance stores a
 * ControlGatewayThermostatInfo, which onPrepare reads back, and onViewCreated then picks the
 * visible setting rows. Tapping the title setting icon opens the settings panel and asks the
 * presenter for current values; these return through showSettings as a string array and are
 * written into the row text views. Tapping a row records controlMode, opens the dialog in one of
 * four styles and seeds it from the row text. Confirm turns controlMode and the dialog state into
 * a presenter command, so the row texts are the only store of current values and are parsed back
 * when needed.
 */
package com.talvefen.saswell.all.ui.fragment.control.gateway;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.base.BasePresenter;
import com.talvefen.saswell.all.control.gateway.GatewayControlPresenter;
import com.talvefen.saswell.all.device.widget.GroupWidget;
import com.talvefen.saswell.all.model.domain.ControlGatewayThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.control.gateway.base.BaseGatewayThermostatControlFragment;

/**
 * @ingroup mod#控制
 *
 * @brief 网关多联空调控制
 */

public class MultiGatewayThermostatControlFragment extends BaseGatewayThermostatControlFragment<GroupWidget.GroupPresenter> implements GroupWidget.GroupView {

    @Override
    public BasePresenter createPresenter() {
        return GatewayControlPresenter.newInstance();
    }

    /**
     * Chooses the command that confirm sends: 0 antifreeze, 1 scale, 2 humidifier calibration, 3
     * temperature calibration, 4 temperature limits, 5 auto calibration switch, 6 auto calibration
     * value. Only the row cases set it; it starts at 0 and keeps its last value after the dialog
     * closes.
     */
    int controlMode;

    LinearLayout llBacklightSetting;
    ImageView ivAntifreeze;
    ImageView ivWaterproof;
    ImageView ivHuCalibration;
    ImageView ivTempCal;
    ImageView ivTempLimits;
    ImageView ivSetting;
    //加湿
    LinearLayout llHumidifierCal;//加湿器校准
    LinearLayout llEnableCal;  //自动校准
    LinearLayout llEnableCalValue;  //自动校准数值
    //底部前两项的内容值
    TextView tvAntifreezeValue;
    TextView tvScaleValue;
    TextView tvHuCalValue;

    //温度校准
    TextView tvTempCalValue;
    //温控范围
    TextView tvTempLimitValue;
    //底部后两项的内容值
    TextView tvEnableCalValue;
    /**
     * Holds the auto calibration value with a "°" suffix, for example "6°", and
     * ll_enable_cal_value parses it into the seek bar.
     */
    TextView tvCalValue;

    //set温控范围
    NumberPickerView minPickerView;
    NumberPickerView maxPickerView;

    //底部弹框部分
    RelativeLayout rlHideSetting;
    LinearLayout llStyleValue;
    LinearLayout llStyleSwitch;
    LinearLayout llStyleLimit;
    LinearLayout llStyleBar;
    LinearLayout llHideSetting;
    /**
     * Whichever of ivOpen and ivClose is VISIBLE holds the dialog's switch state, and confirm
     * sends it as "1" or "0".
     */
    ImageView ivOpen;
    ImageView ivClose;

    //自动校准数值
    SeekBar sbValue;

    //设置显示数值的部分
    TextView tvCorValue;//校准值

    TextView tvBarValue;//进度数字显示
    View vTitleBottom;
    LinearLayout llSubContainer;


    /**
     * Stores info in the arguments so that it is restored along with the fragment.
     */
    public static MultiGatewayThermostatControlFragment newInstance(ControlGatewayThermostatInfo info) {
        Bundle args = new Bundle();
        // The key must match the one read back in onPrepare.
        args.putSerializable("arg_gateway_thermostat_control", info);
        MultiGatewayThermostatControlFragment fragment = new MultiGatewayThermostatControlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_control;
    }

    /**
     * If there are no arguments, info is left as the base class set it, and later uses such as
     * info.gatewayThermostatInfo depend on it being set.
     */
    @Override
    public void onPrepare(Bundle arguments) {
        super.onPrepare(arguments);
        Bundle bundle = getArguments();
        if (bundle != null) {
            info = (ControlGatewayThermostatInfo) bundle.getSerializable("arg_gateway_thermostat_control");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        vTitleBottom.setVisibility(View.GONE);
        llSubContainer.setVisibility(View.GONE);

        // Drawable alpha runs from 0 to 255, so 30 gives roughly 12% opacity to the dialog
        // background.
        rlHideSetting.getBackground().setAlpha(30);  //背景alpha设为30

        // Only device type 7 gets the settings icon and the humidifier and calibration rows; other
        // types keep the layout's default visibility. The row click cases check the same type
        // again, so their taps do nothing on other devices.
        if (info.gatewayThermostatInfo.deviceType == 7) {
            ivSetting.setVisibility(View.VISIBLE);
            llBacklightSetting.setVisibility(View.GONE);
            ivAntifreeze.setVisibility(View.GONE);
            ivWaterproof.setVisibility(View.GONE);
            ivHuCalibration.setVisibility(View.GONE);
            ivTempCal.setVisibility(View.GONE);
            ivTempLimits.setVisibility(View.GONE);

            llHumidifierCal.setVisibility(View.VISIBLE);
            llEnableCal.setVisibility(View.VISIBLE);
            llEnableCalValue.setVisibility(View.VISIBLE);

            /**自动校准数值*/
            sbValue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // Reads the bar rather than i, but both hold the same progress here. This also
                    // fires when setProgress changes the value, for example progress 6 becomes
                    // "6°".
                    tvBarValue.setText(String.valueOf(sbValue.getProgress())+"°");
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        switch (id) {
            case R.id.iv_title_setting:  //设置
                // Device values are requested through readSettings only when the panel opens, not
                // when it closes.
                if (llHideSetting.getVisibility() == View.GONE) {
                    presenter.readSettings(info.token, info.networkMode);
                    llHideSetting.setVisibility(View.VISIBLE);
                } else {
                    llHideSetting.setVisibility(View.GONE);
                }
                break;
            // Each payload is thermostatId, a comma, then the value. For example, thermostatId 3
            // in mode 0 with ivOpen visible sends command 1E with "3,1". If controlMode matches no
            // case, nothing is sent but the dialog still closes.
            case R.id.btn_confirm_setting://确认
                switch (controlMode) {
                    case 0:
                        presenter.sendCommand(info.token, "1E", info.gatewayThermostatInfo.thermostatId + "," +
                                (ivOpen.getVisibility() == View.VISIBLE ? "1" : "0"), info.networkMode);
                        break;
                    case 1:
                        presenter.sendCommand(info.token, "1F", info.gatewayThermostatInfo.thermostatId + "," +
                                (ivOpen.getVisibility() == View.VISIBLE ? "1" : "0"), info.networkMode);
                        break;
                    // Strips the percent sign, so a dialog showing "-2%" sends "-2".
                    case 2:
                        presenter.sendCommand(info.token, "1D", info.gatewayThermostatInfo.thermostatId + "," +
                                String.valueOf(tvCorValue.getText()).replace("%", ""), info.networkMode);
                        break;
                    // Strips the degree sign, so "3°" is sent as "3".
                    case 3:
                        presenter.sendCommand(info.token, "1B", info.gatewayThermostatInfo.thermostatId + "," +
                                String.valueOf(tvCorValue.getText()).replace("°", ""), info.networkMode);
                        break;
                    // Sends both limits as picker contents, for example "3,10,28" for thermostat 3
                    // with limits 10 and 28.
                    case 4:
                        presenter.sendCommand(info.token, "1C", info.gatewayThermostatInfo.thermostatId + "," +
                                minPickerView.getContentByCurrValue() + "," + maxPickerView.getContentByCurrValue(), info.networkMode);
                        break;
                    case 5:
                        presenter.sendCommand(info.token, "1H", info.gatewayThermostatInfo.thermostatId + "," +
                                (ivOpen.getVisibility() == View.VISIBLE ? "1" : "0"), info.networkMode);
                        break;
                    // Sends the raw seek bar progress, which ll_enable_cal_value caps at 10.
                    case 6:
                        presenter.sendCommand(info.token, "1I", info.gatewayThermostatInfo.thermostatId + "," +
                                String.valueOf(sbValue.getProgress()), info.networkMode);
                        break;
                }
                // 确认后同样关闭弹框
            case R.id.btn_cancel_setting: //取消
                // Both cancel and confirm, which falls through, reach this line; it hides only the
                // dialog and leaves controlMode and the dialog's values as they were.
                rlHideSetting.setVisibility(View.GONE);
                break;
            // Every row case sets controlMode, shows rlHideSetting and makes exactly one of the
            // four style layouts visible, so the right editor appears for that mode.
            case R.id.antifreeze:  //抗冻结
                if (info.gatewayThermostatInfo.deviceType == 7) {
                    controlMode = 0;
                    rlHideSetting.setVisibility(View.VISIBLE);
                    llStyleValue.setVisibility(View.GONE);
                    llStyleSwitch.setVisibility(View.VISIBLE);
                    llStyleLimit.setVisibility(View.GONE);
                    llStyleBar.setVisibility(View.GONE);

                    // This compares against the exact text written by showSettings. If one string
                    // changes, the other must change too, or the dialog always opens as off.
                    if (String.valueOf(tvAntifreezeValue.getText()).equals("开启")) {
                        ivOpen.setVisibility(View.VISIBLE);
                        ivClose.setVisibility(View.INVISIBLE);
                    } else {
                        ivOpen.setVisibility(View.INVISIBLE);
                        ivClose.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Works like the antifreeze case, but uses mode 1 and reads the switch state from
            // tvScaleValue.
            case R.id.waterproof_Scale:
                if (info.gatewayThermostatInfo.deviceType == 7) {
                    controlMode = 1;
                    rlHideSetting.setVisibility(View.VISIBLE);
                    llStyleValue.setVisibility(View.GONE);
                    llStyleSwitch.setVisibility(View.VISIBLE);
                    llStyleLimit.setVisibility(View.GONE);
                    llStyleBar.setVisibility(View.GONE);

                    if (String.valueOf(tvScaleValue.getText()).equals("开启")) {
                        ivOpen.setVisibility(View.VISIBLE);
                        ivClose.setVisibility(View.INVISIBLE);
                    } else {
                        ivOpen.setVisibility(View.INVISIBLE);
                        ivClose.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.humidifier_calibration://加湿校准
                if (info.gatewayThermostatInfo.deviceType == 7) {
                    controlMode = 2;
                    rlHideSetting.setVisibility(View.VISIBLE);
                    llStyleValue.setVisibility(View.VISIBLE);
                    llStyleSwitch.setVisibility(View.GONE);
                    llStyleLimit.setVisibility(View.GONE);
                    llStyleBar.setVisibility(View.GONE);

                    // The dialog starts from the row text, for example "2%", which the add and
                    // subtract buttons then parse.
                    tvCorValue.setText(tvHuCalValue.getText());//底部tv显示加湿器校准值
                }
                break;
            case R.id.temp_calibration://温度校准
                if (info.gatewayThermostatInfo.deviceType == 7) {
                    controlMode = 3;
                    rlHideSetting.setVisibility(View.VISIBLE);
                    llStyleValue.setVisibility(View.VISIBLE);
                    llStyleSwitch.setVisibility(View.GONE);
                    llStyleLimit.setVisibility(View.GONE);
                    llStyleBar.setVisibility(View.GONE);

                    // Uses the same dialog as mode 2, but with a "°" suffix, which switches the
                    // buttons to the ±4 range.
                    tvCorValue.setText(tvTempCalValue.getText());//底部tv显示温度校准值
                }

                break;
            case R.id.temp_limits://温控范围
                if (info.gatewayThermostatInfo.deviceType == 7) {
                    controlMode = 4;
                    rlHideSetting.setVisibility(View.VISIBLE);
                    llStyleValue.setVisibility(View.GONE);
                    llStyleSwitch.setVisibility(View.GONE);
                    llStyleLimit.setVisibility(View.VISIBLE);
                    llStyleBar.setVisibility(View.GONE);

                    // The ranges meet at 20, so any minimum chosen (5 to 20) can never exceed any
                    // maximum (20 to 35).
                    minPickerView.setMinValue(5);
                    minPickerView.setMaxValue(20);
                    maxPickerView.setMinValue(20);
                    maxPickerView.setMaxValue(35);
                    // Takes the limits from info rather than from tvTempLimitValue; for example
                    // "18.0" loses ".0", then any "°", and parses as 18.
                    minPickerView.setValue(Integer.valueOf(info.gatewayThermostatInfo.minTemperature.replace(".0","").replace("°", "")));
                    maxPickerView.setValue(Integer.valueOf(info.gatewayThermostatInfo.maxTemperature.replace(".0","").replace("°", "")));
                }
                break;
            // These only toggle the icons, and nothing is sent until confirm.
            case R.id.tv_set_open://开
                ivOpen.setVisibility(View.VISIBLE);
                ivClose.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_set_close://关
                ivOpen.setVisibility(View.INVISIBLE);
                ivClose.setVisibility(View.VISIBLE);
                break;
            // Uses mode 5 with the switch style, starting from the text in tvEnableCalValue.
            case R.id.ll_enable_cal://自动校准
                if (info.gatewayThermostatInfo.deviceType == 7) {
                    controlMode = 5;
                    rlHideSetting.setVisibility(View.VISIBLE);
                    llStyleValue.setVisibility(View.GONE);
                    llStyleSwitch.setVisibility(View.VISIBLE);
                    llStyleLimit.setVisibility(View.GONE);
                    llStyleBar.setVisibility(View.GONE);
                    if (String.valueOf(tvEnableCalValue.getText()).equals("开启")) {
                        ivOpen.setVisibility(View.VISIBLE);
                        ivClose.setVisibility(View.INVISIBLE);
                    } else {
                        ivOpen.setVisibility(View.INVISIBLE);
                        ivClose.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case R.id.ll_enable_cal_value:   //自动校准数值
                if (info.gatewayThermostatInfo.deviceType == 7) {
                    controlMode = 6;
                    rlHideSetting.setVisibility(View.VISIBLE);
                    llStyleValue.setVisibility(View.GONE);
                    llStyleSwitch.setVisibility(View.GONE);
                    llStyleLimit.setVisibility(View.GONE);
                    llStyleBar.setVisibility(View.VISIBLE);

                    // Fixes the bar range at 0 to 10.
                    sbValue.setMax(10);
                    // The text is like "6°", which gives 6. showSettings must have run first, or the
                    // empty text fails to parse.
                    sbValue.setProgress(Integer.valueOf(String.valueOf(tvCalValue.getText()).replace("°", "")));
                    // Sets the label directly because setProgress does not fire the listener when
                    // the progress already equals the parsed value.
                    tvBarValue.setText(tvCalValue.getText());
                }
                break;

            // In mode 3 the value is in degrees and capped at 4; in other modes it is a
            // percentage, capped at 8 only in mode 2. For example, "7%" in mode 2 becomes "8%",
            // and a further tap leaves it unchanged. The suffix stripped must match the one the
            // mode's row wrote, or the parse fails.
            case R.id.iv_value_add://中间数字右加
                int num_add = 0;
                if (controlMode == 3) {
                    num_add = Integer.valueOf(String.valueOf(tvCorValue.getText()).replace("°", ""));
                    if (num_add >= 4) {
                        return;
                    }
                } else {
                    num_add = Integer.valueOf(String.valueOf(tvCorValue.getText()).replace("%", ""));
                    if (controlMode == 2 && num_add >= 8) {
                        return;
                    }
                }
                if (controlMode == 3) {
                    tvCorValue.setText(String.valueOf(num_add + 1) + "°");
                } else {
                    tvCorValue.setText(String.valueOf(num_add + 1) + "%");
                }
                break;
            // Mirrors the add case with floors of -4 degrees in mode 3 and -8 percent in mode 2;
            // for example "-3°" becomes "-4°" and then stays there.
            case R.id.iv_value_less://中间数字左减
                int num_les = 0;
                if (controlMode == 3) {
                    num_les = Integer.valueOf(String.valueOf(tvCorValue.getText()).replace("°", ""));
                    if (num_les <= -4) {
                        return;
                    }
                } else {
                    num_les = Integer.valueOf(String.valueOf(tvCorValue.getText()).replace("%", ""));
                    if (controlMode == 2 && num_les <= -8) {
                        return;
                    }
                }
                if (controlMode == 3) {
                    tvCorValue.setText(String.valueOf(num_les - 1) + "°");
                } else {
                    tvCorValue.setText(String.valueOf(num_les - 1) + "%");
                }
                break;

        }
    }

    /**
     * Reads indices 1 to 6, so mess needs at least seven entries: 1 temperature calibration, 2
     * humidifier calibration, 3 antifreeze, 4 scale, 5 auto calibration switch, 6 auto calibration
     * value. Any switch flag other than "1" shows as off.
     */
    @Override
    public void showSettings(String[] mess) {
        //防冻结  开启：1   关闭：0
        tvAntifreezeValue.setText(mess[3].equals("1") ? "开启" : "关闭");
        //防水垢
        tvScaleValue.setText(mess[4].equals("1") ? "开启" : "关闭");

        // A value of "-2" becomes "-2%", the form the dialog and the add and subtract buttons
        // parse back.
        tvHuCalValue.setText(mess[2] + "%");  //加湿校准
        tvTempCalValue.setText(mess[1] + "°");

        // The limits shown come from info, not from mess, so they reflect the values passed to
        // newInstance.
        tvTempLimitValue.setText(info.gatewayThermostatInfo.minTemperature + "°" + "-"
                + info.gatewayThermostatInfo.maxTemperature + "°");  //显示温度

        tvEnableCalValue.setText(mess[5].equals("1") ? "开启" : "关闭");
        // A value of "6" becomes "6°", which ll_enable_cal_value later parses back to 6.
        tvCalValue.setText(mess[6]+"°");

    }
}
