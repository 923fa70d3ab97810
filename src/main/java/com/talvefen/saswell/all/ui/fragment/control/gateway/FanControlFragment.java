/*
 * Shows and controls a gateway-connected fan unit from a ControlGatewayThermostatInfo passed in
 * the fragment arguments. onCreate reads that object and builds a FanControlController around it.
 * onViewCreated binds the views and draws the power label, away checkbox and fan-step icons from
 * the object. Each user action arrives in onClick or the slide switch listener, which may change
 * local UI state and then hands the controller a command code plus a comma-separated payload.
 * Displayed state comes from controlInfo and refresh() redraws it, so that object must be updated
 * before refresh is called, and views may only be touched between onViewCreated and onDestroyView.
 */
package com.talvefen.saswell.all.ui.fragment.control.gateway;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.model.domain.ControlGatewayThermostatInfo;
import com.talvefen.saswell.all.control.gateway.FanControlController;
import com.talvefen.saswell.all.ui.fragment.control.gateway.program.GatewayFanProgramFragment;
import com.talvefen.saswell.all.ui.view.SlideSwitchView;

import me.yokeyword.fragmentation.SupportFragment;

import util.ResourceUtil;
import util.StatusBarUtil;

/**
 * Extends the Fragmentation library's SupportFragment, so pop() and start() move within that
 * library's fragment stack.
 */
public class FanControlFragment extends SupportFragment {

    /**
     * Host activity captured in onAttach and passed to StatusBarUtil in initViews, so it is set
     * before any view work runs.
     */
    protected Activity activity;

    LinearLayout llFanSetting;
    LinearLayout llSubTitle;
    ImageView ivStatusOne;
    ImageView ivStatusTwo;
    ImageView ivStatusThree;
    ImageView ivStatusFour;
    ImageView ivStatusFive;
    ImageView ivStatusSix;
    RelativeLayout rlSetting;
    SeekBar barFanSetBar;
    LinearLayout llSubSetting;
    TextView tvSettingTitle;
    TextView tvOptimalValue;
    TextView tvOneSpeedValue;
    TextView tvTwoSpeedValue;
    TextView tvTitle;
    TextView tvSetting;
    SlideSwitchView slideSwitchView;
    CheckBox cbAway;
    TextView tvAway;

    /**
     * Tells which value the shared seek bar panel is editing: 0 for oneSpeed, 1 for twoSpeed, 2
     * for optimalValue. It is set when the panel opens and read on confirm to pick the command
     * code and the offset.
     */
    int settingType;

    Unbinder unbinder;
    /**
     * Created in initData and released in onDestroyView; every command this fragment sends goes
     * through it.
     */
    FanControlController commandSender;
    /**
     * Model behind all displayed state; it is passed unchanged to the program screen.
     */
    ControlGatewayThermostatInfo controlInfo;
    /**
     * Local copy of the fan step. It is parsed from controlInfo in onCreate, initData and refresh,
     * and advanced locally on each step tap before any reply; starting from 0–6, the tap cycle
     * keeps it in 0–6.
     */
    int fanMode;

    /**
     * onCreate reads the argument back under the same key, so changing one key without the other
     * leaves controlInfo null.
     */
    public static FanControlFragment newInstance(ControlGatewayThermostatInfo controlInfo) {
        Bundle args = new Bundle();
        FanControlFragment fragment = new FanControlFragment();
        args.putSerializable("arg_ventialtor_fan_factory_control", controlInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        return inflater.inflate(R.layout.fragment_ventilator_fan_layout, container, false);
    }

    /**
     * Needs controlInfo to be set already from the arguments, which is why it runs at the end of
     * onCreate.
     */
    public void initData() {
        commandSender = new FanControlController(this, controlInfo);
        fanMode = Integer.valueOf(controlInfo.gatewayThermostatInfo.fanMode);
    }

    @Override
    public void onAttach(Context context) {
        // The cast assumes the host is an Activity; the reference is kept for initViews.
        this.activity = (Activity) context;
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View parent, Bundle savedInstanceState) {
        super.onViewCreated(parent, savedInstanceState);
        // Binding must come before initViews, which reads the bound view fields; the returned
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, parent);
        initViews();
    }

    public void initViews() {
        StatusBarUtil.fitStatusBar(llSubTitle, activity);
        // Drawable alpha runs 0–255, so 30 leaves the setting panel background at about 12%
        // opacity.
        rlSetting.getBackground().setAlpha(30);
        llSubSetting.setVisibility(View.VISIBLE);
        tvTitle.setText("新风机");
        // The switch only reports that it moved, and the payload is built from the stored power
        // flag, not the switch position: thermostatId 7 with power true sends "7,0", with power
        // false "7,1". The label is not changed here; updatePowerState redraws it only when
        // refresh runs.
        slideSwitchView.setOnSwitchStateUpdateListener(new SlideSwitchView.OnSwitchStateUpdateListener() {
            @Override
            public void onSwitchStateUpdate() {
                commandSender.sendFanCommand("41", controlInfo.gatewayThermostatInfo.thermostatId + "," + (controlInfo.gatewayThermostatInfo.power ? "0" : "1"));
            }
        });
        updateFanStatusImages();
        updateAwayState();
        updatePowerState();
    }

    /**
     * Appends fixed units to the three stored values: oneSpeed 40 shows as "40m³/h" and
     * optimalValue 80 as "80%".
     */
    public void updateSpeedValues() {
        tvOptimalValue.setText(controlInfo.gatewayThermostatInfo.optimalValue + "%");
        tvOneSpeedValue.setText(controlInfo.gatewayThermostatInfo.oneSpeed + "m³/h");
        tvTwoSpeedValue.setText(controlInfo.gatewayThermostatInfo.twoSpeed + "m³/h");
    }

    /**
     * Re-reads fanMode from controlInfo, which discards any step set locally by onClick, then
     * redraws the three indicators; call it only while the view is bound.
     */
    public void refresh() {
        fanMode = Integer.valueOf(controlInfo.gatewayThermostatInfo.fanMode);
        updatePowerState();
        updateAwayState();
        updateFanStatusImages();
    }

    public void updatePowerState() {
        // The label follows the stored power flag rather than the switch position.
        slideSwitchView.setText(ResourceUtil.getString(controlInfo.gatewayThermostatInfo.power ? R.string.swipe_text_on : R.string.swipe_text_off));
    }

    /**
     * The checkbox and label both follow the away flag. onClick flips only the checkbox, so this
     * call brings both back in line with the model.
     */
    public void updateAwayState() {
        if (controlInfo.gatewayThermostatInfo.away) {
            cbAway.setChecked(true);
            tvAway.setText("自动");
        } else {
            cbAway.setChecked(false);
            tvAway.setText("手动");
        }
    }

    // Highlights the fan icons up to the current fan mode
    public void updateFanStatusImages() {
        // All icons go dark first, so a lower mode than before shows fewer fans; mode 0 or one
        // outside 1–6 shows none lit.
        ivStatusOne.setImageResource(R.drawable.ventilator_fan_normal);
        ivStatusTwo.setImageResource(R.drawable.ventilator_fan_normal);
        ivStatusThree.setImageResource(R.drawable.ventilator_fan_normal);
        ivStatusFour.setImageResource(R.drawable.ventilator_fan_normal);
        ivStatusFive.setImageResource(R.drawable.ventilator_fan_normal);
        ivStatusSix.setImageResource(R.drawable.ventilator_fan_normal);
        // Each case lights icons one through fanMode: fanMode 3 lights one, two and three, and
        // four to six stay dark from the reset above.
        switch (fanMode) {
            case 1:
                ivStatusOne.setImageResource(R.drawable.ventilator_fan_select);
                break;
            case 2:
                ivStatusOne.setImageResource(R.drawable.ventilator_fan_select);
                ivStatusTwo.setImageResource(R.drawable.ventilator_fan_select);
                break;
            case 3:
                ivStatusOne.setImageResource(R.drawable.ventilator_fan_select);
                ivStatusTwo.setImageResource(R.drawable.ventilator_fan_select);
                ivStatusThree.setImageResource(R.drawable.ventilator_fan_select);
                break;
            case 4:
                ivStatusOne.setImageResource(R.drawable.ventilator_fan_select);
                ivStatusTwo.setImageResource(R.drawable.ventilator_fan_select);
                ivStatusThree.setImageResource(R.drawable.ventilator_fan_select);
                ivStatusFour.setImageResource(R.drawable.ventilator_fan_select);
                break;
            case 5:
                ivStatusOne.setImageResource(R.drawable.ventilator_fan_select);
                ivStatusTwo.setImageResource(R.drawable.ventilator_fan_select);
                ivStatusThree.setImageResource(R.drawable.ventilator_fan_select);
                ivStatusFour.setImageResource(R.drawable.ventilator_fan_select);
                ivStatusFive.setImageResource(R.drawable.ventilator_fan_select);
                break;
            case 6:
                ivStatusOne.setImageResource(R.drawable.ventilator_fan_select);
                ivStatusTwo.setImageResource(R.drawable.ventilator_fan_select);
                ivStatusThree.setImageResource(R.drawable.ventilator_fan_select);
                ivStatusFour.setImageResource(R.drawable.ventilator_fan_select);
                ivStatusFive.setImageResource(R.drawable.ventilator_fan_select);
                ivStatusSix.setImageResource(R.drawable.ventilator_fan_select);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read before initData because initData needs controlInfo to build the
        // controller.
        Bundle args = getArguments();
        if (args != null) {
            controlInfo = (ControlGatewayThermostatInfo) args.getSerializable("arg_ventialtor_fan_factory_control");
            fanMode = Integer.valueOf(controlInfo.gatewayThermostatInfo.fanMode);
        }
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The controller is released before unbind. After unbind the view fields are null, so
        // nothing that touches views may run later.
        commandSender.release();
        unbinder.unbind();
    }

    /**
     * Receives clicks from the ten views wired in FanControlFragment_ViewBinding, the away
     * checkbox included, and dispatches on the view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                pop();
                break;
            case R.id.iv_change_fan_status:
                // Steps the fan one level per tap, 0→1→…→6→0. Only the newly reached icon is lit,
                // because the lower ones are already lit by updateFanStatusImages or earlier taps;
                // from 6 all six go dark. A fanMode outside 0–6 is left unchanged but still sent.
                switch (fanMode) {
                    case 0:
                        ivStatusOne.setImageResource(R.drawable.ventilator_fan_select);
                        fanMode = 1;
                        break;
                    case 1:
                        ivStatusTwo.setImageResource(R.drawable.ventilator_fan_select);
                        fanMode = 2;
                        break;
                    case 2:
                        ivStatusThree.setImageResource(R.drawable.ventilator_fan_select);
                        fanMode = 3;
                        break;
                    case 3:
                        ivStatusFour.setImageResource(R.drawable.ventilator_fan_select);
                        fanMode = 4;
                        break;
                    case 4:
                        ivStatusFive.setImageResource(R.drawable.ventilator_fan_select);
                        fanMode = 5;
                        break;
                    case 5:
                        ivStatusSix.setImageResource(R.drawable.ventilator_fan_select);
                        fanMode = 6;
                        break;
                    case 6:
                        ivStatusOne.setImageResource(R.drawable.ventilator_fan_normal);
                        ivStatusTwo.setImageResource(R.drawable.ventilator_fan_normal);
                        ivStatusThree.setImageResource(R.drawable.ventilator_fan_normal);
                        ivStatusFour.setImageResource(R.drawable.ventilator_fan_normal);
                        ivStatusFive.setImageResource(R.drawable.ventilator_fan_normal);
                        ivStatusSix.setImageResource(R.drawable.ventilator_fan_normal);
                        fanMode = 0;
                        break;
                    default:
                        break;
                }
                // Sent after the local change and carries the new step: a tap at step 2 sends code
                // "11" with "1,3".
                commandSender.sendFanCommand("11", "1," + String.valueOf(fanMode));
                break;
            case R.id.ll_setting_one:
                // The bar runs 0–80 with an offset of 10, covering stored values 10 to 90.
                // oneSpeed 40 gives progress 30, and confirm sends 30 + 10 = 40; SeekBar clamps
                // out-of-range progress to its ends.
                barFanSetBar.setMax(80);
                barFanSetBar.setProgress(Integer.valueOf(controlInfo.gatewayThermostatInfo.oneSpeed) - 10);
                tvSettingTitle.setText("一档转速");
                rlSetting.setVisibility(View.VISIBLE);
                settingType = 0;
                break;
            case R.id.ll_setting_two:
                // Uses the same 0–80 bar and offset of 10 as the first speed, applied to twoSpeed.
                barFanSetBar.setMax(80);
                barFanSetBar.setProgress(Integer.valueOf(controlInfo.gatewayThermostatInfo.twoSpeed) - 10);
                tvSettingTitle.setText("二档转速");
                rlSetting.setVisibility(View.VISIBLE);
                settingType = 1;
                break;
            case R.id.ll_setting_optimal:
                // The bar runs 0–50 with an offset of 50, covering 50 to 100. optimalValue 75
                // gives progress 25, and confirm sends 25 + 50 = 75.
                barFanSetBar.setMax(50);
                barFanSetBar.setProgress(Integer.valueOf(controlInfo.gatewayThermostatInfo.optimalValue) - 50);
                tvSettingTitle.setText("最佳值");
                rlSetting.setVisibility(View.VISIBLE);
                settingType = 2;
                break;
            case R.id.btn_cancel_setting:
                // Hides the panel without sending; the next open resets the bar from controlInfo.
                rlSetting.setVisibility(View.GONE);
                break;
            case R.id.btn_confirm_setting:
                // Adds back the offset used when the panel opened, so these offsets must match the
                // three opening cases; each value goes under its own code.
                switch (settingType) {
                    case 0:
                        commandSender.sendFanCommand("12", "1," + String.valueOf(barFanSetBar.getProgress() + 10));
                        break;
                    case 1:
                        commandSender.sendFanCommand("13", "1," + String.valueOf(barFanSetBar.getProgress() + 10));
                        break;
                    case 2:
                        commandSender.sendFanCommand("14", "1," + String.valueOf(barFanSetBar.getProgress() + 50));
                        break;
                    default:
                        break;
                }
                // The panel closes right after sending; the shown values are only rewritten by
                // updateSpeedValues from controlInfo.
                rlSetting.setVisibility(View.GONE);
                break;
            case R.id.ll_fan_setting:
                // The toggle state lives in the label text, so these strings must match the ones
                // set below. Opening also calls sendCommand with the token, device and thermostat
                // ids and network mode; closing only hides the panel.
                if (tvSetting.getText().equals("设置")) {
                    tvSetting.setText("退出设置");
                    llFanSetting.setVisibility(View.VISIBLE);
                    commandSender.sendCommand(controlInfo.token, controlInfo.gatewayThermostatInfo.deviceId, controlInfo.gatewayThermostatInfo.thermostatId,
                            controlInfo.networkMode);
                } else {
                    tvSetting.setText("设置");
                    llFanSetting.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_fan_auto:
                // Decides from the stored away flag, not the checkbox, so taps keep sending the
                // same value until controlInfo changes. The checkbox is set to the requested
                // state: away false sends "1,1", away true sends "1,0".
                if (controlInfo.gatewayThermostatInfo.away) {
                    cbAway.setChecked(false);
                    commandSender.sendFanCommand("15", "1,0");
                } else {
                    cbAway.setChecked(true);
                    commandSender.sendFanCommand("15", "1,1");
                }
                break;
            case R.id.ll_fan_program:
                // Pushes the program screen onto the fragment stack with the same controlInfo; the
                // back icon's pop() returns from this screen.
                start(GatewayFanProgramFragment.newInstance(controlInfo));
                break;
            default:
                break;
        }
    }
}
