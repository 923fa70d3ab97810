/*
 * Edits a gateway ventilator's three-period fan program on the phone and sends it as one string.
 * The program lives in times, levels and programOn. The pickers, level buttons and switch change
 * these in place, and each change is followed by showProgram, which redraws every row and moves
 * the pickers to the selected period. onViewCreated draws the defaults and asks the controller for
 * the stored program, and updateStatus replaces all of it from a received program. onDestroyView
 * releases the controller before the views are unbound.
 */
package com.talvefen.saswell.all.ui.fragment.control.gateway.program;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.gateway.program.GatewayFanProgramController;
import com.talvefen.saswell.all.model.domain.ControlGatewayThermostatInfo;
import com.talvefen.saswell.all.ui.view.PickerView;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import util.StatusBarUtil;

/**
 * The fan program of a gateway ventilator: three periods, each a start time and a fan level (0 to
 * 6), and the program's switch. A tapped period takes the pickers' time and the level buttons;
 * submit sends "<on 1|off 0>,<hh:mm>,<level>,<hh:mm>,<level>,<hh:mm>,<level>", which the gateway
 * also answers with.
 */
public class GatewayFanProgramFragment extends SupportFragment {

    /**
     * The fan buttons keep each level between 0 and this value.
     */
    private static final int MAX_LEVEL = 6;

    protected Activity activity;
    Unbinder unbinder;

    PickerView pvHour;
    PickerView pvMin;
    TextView tvFanValue;
    TextView tvTime1;
    TextView tvValue1;
    TextView tvUnit1;
    TextView tvTime2;
    TextView tvValue2;
    TextView tvUnit2;
    TextView tvTime3;
    TextView tvValue3;
    TextView tvUnit3;
    LinearLayout llProgram1;
    LinearLayout llProgram2;
    LinearLayout llProgram3;
    RelativeLayout rlSwitch;
    LinearLayout llSubTitle;
    TextView tvTitle;

    private ControlGatewayThermostatInfo info;
    private GatewayFanProgramController controller;
    /**
     * Each time must keep the five-character "hh:mm" form, because the picker listeners and
     * showProgram cut it at fixed positions.
     */
    private final String[] times = {"06:00", "12:00", "18:00"};
    private final int[] levels = {1, 1, 1};
    /**
     * Index into times and levels, 0 to 2; onClick sets it from the tapped row.
     */
    private int selected;
    /**
     * Changed only on the phone until submit sends it.
     */
    private boolean programOn;

    public static GatewayFanProgramFragment newInstance(ControlGatewayThermostatInfo info) {
        Bundle args = new Bundle();
        args.putSerializable("arg_gateway_fan_program", info);
        GatewayFanProgramFragment fragment = new GatewayFanProgramFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // The host must be an Activity, or the cast throws ClassCastException.
        this.activity = (Activity) context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by newInstance; without them getArguments returns null and this
        // throws.
        info = (ControlGatewayThermostatInfo) getArguments().getSerializable("arg_gateway_fan_program");
        controller = new GatewayFanProgramController(this, info);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gateway_fan_program, container, false);
    }

    /** Shows the defaults and asks the gateway for the program it holds. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view fields are set only by bind, so nothing before this line may touch them.
        unbinder = ButterKnife.bind(this, view);
        StatusBarUtil.fitStatusBar(llSubTitle, activity);
        tvTitle.setText(R.string.fan_program_title);
        // The pickers offer "00" to "23" and "00" to "59".
        pvHour.setData(numbers(24));
        pvMin.setData(numbers(60));
        pvHour.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                // Replaces the two hour digits: with "06:30" selected and "09" picked, the time
                // becomes "09:30".
                times[selected] = text + times[selected].substring(2);
                showProgram();
            }
        });
        pvMin.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                // Keeps "hh:" and puts the new minutes after it: "09:30" with "15" picked gives
                // "09:15".
                times[selected] = times[selected].substring(0, 3) + text;
                showProgram();
            }
        });
        rlSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                programOn = !programOn;
                showProgram();
            }
        });
        showProgram();
        // The program is asked for only after the defaults are drawn, so the screen shows them
        // until an answer comes.
        controller.sendCommand(info.token, info.gatewayThermostatInfo.deviceId, info.gatewayThermostatInfo.thermostatId,
                info.networkMode);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The controller is released while the views are still bound.
        controller.release();
        unbinder.unbind();
    }

    /**
     * The gateway's program: the thermostat's id, the switch, then each period's time and level.
     * It may come after the screen has closed, and is then dropped.
     */
    public void updateStatus(String[] status) {
        // Eight parts are needed because indices 2 to 7 hold the periods; a null tvTitle marks
        // views already unbound.
        if (status.length < 8 || tvTitle == null) {
            return;
        }
        programOn = "1".equals(status[1]);
        for (int i = 0; i < times.length; i++) {
            // Period i takes parts 2+2i and 3+2i, so period 0 reads parts 2 and 3 and period 2
            // reads parts 6 and 7. A non-numeric level throws NumberFormatException, and the
            // selection is not reset.
            times[i] = status[2 + 2 * i];
            levels[i] = Integer.parseInt(status[3 + 2 * i]);
        }
        showProgram();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_program_1:
                selected = 0;
                break;
            case R.id.ll_program_2:
                selected = 1;
                break;
            case R.id.ll_program_3:
                selected = 2;
                break;
            case R.id.iv_fan_less:
                // At 0 the level stays 0, and at 6 the add button leaves it at 6.
                levels[selected] = Math.max(0, levels[selected] - 1);
                break;
            case R.id.iv_fan_add:
                levels[selected] = Math.min(MAX_LEVEL, levels[selected] + 1);
                break;
            case R.id.tv_submit:
                // With the switch off and the defaults, this builds "0,06:00,1,12:00,1,18:00,1".
                StringBuilder program = new StringBuilder(programOn ? "1" : "0");
                for (int i = 0; i < times.length; i++) {
                    program.append(',').append(times[i]).append(',').append(levels[i]);
                }
                controller.sendControl(info.token, info.gatewayThermostatInfo.deviceId,
                        info.gatewayThermostatInfo.thermostatId, program.toString(), info.networkMode);
                break;
            case R.id.iv_title_back:
                // Returns without redrawing, as the screen is being left.
                pop();
                return;
        }
        // Every other case, including submit and an unknown id, ends with a redraw.
        showProgram();
    }

    /** The selected period is highlighted, and the switch's colour tells on from off. */
    private void showProgram() {
        TextView[] timeViews = {tvTime1, tvTime2, tvTime3};
        TextView[] levelViews = {tvValue1, tvValue2, tvValue3};
        LinearLayout[] rows = {llProgram1, llProgram2, llProgram3};
        for (int i = 0; i < times.length; i++) {
            timeViews[i].setText(times[i]);
            levelViews[i].setText(String.valueOf(levels[i]));
            rows[i].setBackgroundColor(i == selected ? 0xFFE3F2FD : 0x00000000);
        }
        // The hour comes from characters 0 and 1 and the minute from index 3 on, so "18:05"
        // selects 18 and 5.
        pvHour.setSelected(Integer.parseInt(times[selected].substring(0, 2)));
        pvMin.setSelected(Integer.parseInt(times[selected].substring(3)));
        tvFanValue.setText(String.valueOf(levels[selected]));
        rlSwitch.setBackgroundColor(programOn ? 0xFFBBDEFB : 0xFFEEEEEE);
    }

    private static List<String> numbers(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Zero-padded, so picked text such as "07" fits the "hh:mm" form of times.
            list.add(String.format("%02d", i));
        }
        return list;
    }
}
