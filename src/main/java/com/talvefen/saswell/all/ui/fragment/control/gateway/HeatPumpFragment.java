/*
 * Shows a settings screen for one gateway thermostat as a list of title and value rows, in one of
 * two layouts: a heat pump or a mixing-water thermostat, fixed by the isHeatPump argument.
 * onCreate reads the arguments and calls loadData, which builds the rows and the
 * HeatPumpController before onCreateView hands those rows to the RecyclerView adapter. Tapping an
 * editable row records its position in selectedIndex and opens the rvSetting overlay with one
 * sub-panel: on/off, mode, or a temperature SeekBar. The confirm button then reads which tick
 * image is visible, or the SeekBar progress, and sends one command code with a value through the
 * controller. onDestroyView releases the controller and unbinds the views.
 */
package com.talvefen.saswell.all.ui.fragment.control.gateway;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import entity.ContentItems;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.adapter.listview.BaseRecyclerAdapter;
import com.talvefen.saswell.all.adapter.listview.holder.CommonViewHolder;
import com.talvefen.saswell.all.control.gateway.HeatPumpController;
import com.talvefen.saswell.all.model.domain.ControlGatewayThermostatInfo;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import util.StatusBarUtil;

/**
 * Fragment from the Fragmentation library, so pop() on the back button removes it from that
 * library's fragment stack.
 */
public class HeatPumpFragment extends SupportFragment {

    /**
     * Deserialized from the arguments in onCreate. Its gatewayThermostatInfo supplies the
     * thermostat id sent with most commands and, for the mixing thermostat, every initial row
     * value.
     */
    protected ControlGatewayThermostatInfo controlInfo;
    protected Activity activity;
    /**
     * Created in loadData during onCreate, so it exists before any click can call sendCommand. It
     * is released in onDestroyView.
     */
    protected HeatPumpController presenter;
    Unbinder unbinder;
    LinearLayout llSubTitle;
    TextView tvTitle;
    RecyclerView rvListView;
    /**
     * Overlay that holds the three sub-panels (switch, mode, bar). Row taps show it, and both the
     * cancel and confirm buttons hide it.
     */
    RelativeLayout rvSetting;
    LinearLayout llSwitchSetting;
    ImageView ivOpen;
    ImageView ivClose;
    LinearLayout llModeSetting;
    ImageView ivHeat;
    ImageView ivCool;
    LinearLayout llHeatAndCool;
    ImageView ivHeatAndCool;
    LinearLayout llBarSetting;
    SeekBar barSetValue;
    TextView tvBarValue;
    TextView tvSetting;
    /**
     * Row data built by buildItems. The same list object is passed to the controller and, via
     * onCreateView, to the adapter.
     */
    List<ContentItems.ListItem> items;
    /**
     * Set by a tap on a row with a panel and read by the confirm button. Cancel only hides the
     * panel, so the last such index stays in effect.
     */
    int selectedIndex;

    /**
     * Boxed flag read from the arguments. Every branch unboxes it, so it must be set before
     * loadData runs in onCreate.
     */
    Boolean isHeatPump;

    /**
     * Packs both values as Serializable under the keys that onCreate reads back. The keys must
     * stay in sync between the two methods.
     */
    public static HeatPumpFragment newInstance(ControlGatewayThermostatInfo controlInfo, Boolean isHeatPump) {
        Bundle bundle = new Bundle();
        HeatPumpFragment fragment = new HeatPumpFragment();
        bundle.putSerializable("arg_heat_pump_control", controlInfo);
        bundle.putSerializable("isHeatPump",isHeatPump);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds an adapter over data that renders each row and wires its click to open the matching
     * edit panel. Positions, not titles, decide the panel, so the order of rows in buildItems
     * defines the behaviour.
     */
    private void initList(RecyclerView recyclerView, List<ContentItems.ListItem> data) {
        BaseRecyclerAdapter<ContentItems.ListItem> adapter = new BaseRecyclerAdapter<ContentItems.ListItem>(getActivity(), data, R.layout.item_content_layout) {
            @Override
            public void bindItem(CommonViewHolder holder, final ContentItems.ListItem item, final int position) {
                // Every row shows its title and current value. Only the first few rows are
                // editable; the rest are read-only readings.
                holder.setText(R.id.txt_title, item.getTitle());
                holder.setText(R.id.txt_params, item.getValue());
                // The arrow shows only on rows the click switch can edit. These are positions 0 to
                // 3 for the heat pump and 0 to 4 otherwise; taps on other rows are ignored.
                if (isHeatPump ? (position > 3) : (position > 4)) {
                    holder.setVisible(R.id.img_jt, false);
                } else {
                    holder.setVisible(R.id.img_jt, true);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Rows without an arrow open no panel and leave the open panel's row in
                        // effect for the confirm button.
                        if (isHeatPump ? (position > 3) : (position > 4)) return;
                        // Saved before the panel opens so that btn_confirm_setting in onClick
                        // knows which command to send.
                        selectedIndex = position;
                        switch (position) {
                            case 0:
                                // Row 0 is power in both layouts. The switch panel preselects the
                                // tick from the row text: the off label ticks close, and any other
                                // value ticks open.
                                tvSetting.setText("开关机");
                                rvSetting.setVisibility(View.VISIBLE);
                                llSwitchSetting.setVisibility(View.VISIBLE);
                                llModeSetting.setVisibility(View.GONE);
                                llBarSetting.setVisibility(View.GONE);
                                if (item.getValue().equals("关闭")) {
                                    ivClose.setVisibility(View.VISIBLE);
                                    ivOpen.setVisibility(View.INVISIBLE);
                                } else {
                                    ivClose.setVisibility(View.INVISIBLE);
                                    ivOpen.setVisibility(View.VISIBLE);
                                }
                                break;
                            // Row 1 is the mode. The heat pump has three choices, while the mixing
                            // thermostat has only heat or cool.
                            case 1:
                                if (isHeatPump) {
                                    tvSetting.setText("工作模式");
                                    rvSetting.setVisibility(View.VISIBLE);
                                    llSwitchSetting.setVisibility(View.GONE);
                                    llModeSetting.setVisibility(View.VISIBLE);
                                    llBarSetting.setVisibility(View.GONE);
                                    // For the heat pump, the cool label ticks cool and the heat
                                    // label ticks heat. Any other text falls through to the
                                    // combined heat-and-cool tick.
                                    if (item.getValue().equals("制冷")) {
                                        ivHeatAndCool.setVisibility(View.INVISIBLE);
                                        ivHeat.setVisibility(View.INVISIBLE);
                                        ivCool.setVisibility(View.VISIBLE);
                                    } else {
                                        if (item.getValue().equals("制热")) {
                                            ivHeatAndCool.setVisibility(View.INVISIBLE);
                                            ivHeat.setVisibility(View.VISIBLE);
                                        } else {
                                            ivHeatAndCool.setVisibility(View.VISIBLE);
                                            ivHeat.setVisibility(View.INVISIBLE);
                                        }
                                        ivCool.setVisibility(View.INVISIBLE);
                                    }
                                } else {
                                    tvSetting.setText("冷热模式");
                                    rvSetting.setVisibility(View.VISIBLE);
                                    llSwitchSetting.setVisibility(View.GONE);
                                    llModeSetting.setVisibility(View.VISIBLE);
                                    llBarSetting.setVisibility(View.GONE);
                                    // The combined option is removed for the mixing thermostat, so
                                    // only heat or cool can be confirmed.
                                    llHeatAndCool.setVisibility(View.GONE);
                                    if (item.getValue().equals("制冷")) {
                                        ivHeat.setVisibility(View.INVISIBLE);
                                        ivCool.setVisibility(View.VISIBLE);
                                    } else {
                                        ivHeat.setVisibility(View.VISIBLE);
                                        ivCool.setVisibility(View.INVISIBLE);
                                    }

                                }
                                break;
                            case 2:
                                if (isHeatPump) {
                                    tvSetting.setText("回水温度");
                                    rvSetting.setVisibility(View.VISIBLE);
                                    llSwitchSetting.setVisibility(View.GONE);
                                    llModeSetting.setVisibility(View.GONE);
                                    llBarSetting.setVisibility(View.VISIBLE);
                                    // The bar covers 0..450 in tenths of a degree above 10.0,
                                    // which is 10.0° to 55.0°.
                                    barSetValue.setMax(450);
                                    // Strips the dot and the degree sign to get tenths, then
                                    // subtracts 10.0°. For example, "16.0" becomes "160", which
                                    // gives 160 - 100 = 60. Text that does not parse as an integer
                                    // after stripping throws NumberFormatException here.
                                    barSetValue.setProgress(Integer.valueOf(item.getValue().replace(".", "").replace("°", "")) - 100);
                                    tvBarValue.setText(item.getValue());
                                } else {
                                    // Row 2 of the mixing thermostat is the water pump switch,
                                    // which reuses the power switch panel and its tick logic.
                                    tvSetting.setText("水泵开关");
                                    rvSetting.setVisibility(View.VISIBLE);
                                    llSwitchSetting.setVisibility(View.VISIBLE);
                                    llModeSetting.setVisibility(View.GONE);
                                    llBarSetting.setVisibility(View.GONE);
                                    if (item.getValue().equals("关闭")) {
                                        ivClose.setVisibility(View.VISIBLE);
                                        ivOpen.setVisibility(View.INVISIBLE);
                                    } else {
                                        ivClose.setVisibility(View.INVISIBLE);
                                        ivOpen.setVisibility(View.VISIBLE);
                                    }
                                }
                                break;
                            case 3:
                                // The heat pump only sets the title here and then continues to the
                                // shared bar setup after the if. The mixing-thermostat branch
                                // returns early so that bar setup is skipped.
                                if (isHeatPump) {
                                    tvSetting.setText("水箱温度");
                                } else {
                                    tvSetting.setText("阀门开关");
                                    rvSetting.setVisibility(View.VISIBLE);
                                    llSwitchSetting.setVisibility(View.VISIBLE);
                                    llModeSetting.setVisibility(View.GONE);
                                    llBarSetting.setVisibility(View.GONE);
                                    if (item.getValue().equals("关闭")) {
                                        ivClose.setVisibility(View.VISIBLE);
                                        ivOpen.setVisibility(View.INVISIBLE);
                                    } else {
                                        ivClose.setVisibility(View.INVISIBLE);
                                        ivOpen.setVisibility(View.VISIBLE);
                                    }
                                    // Leaving onClick here is what keeps the bar panel hidden for
                                    // the valve switch.
                                    return;
                                }
                                // Shared bar setup for the heat pump's tank temperature row. It
                                // uses the same 10.0° offset as row 2.
                                rvSetting.setVisibility(View.VISIBLE);
                                llSwitchSetting.setVisibility(View.GONE);
                                llModeSetting.setVisibility(View.GONE);
                                llBarSetting.setVisibility(View.VISIBLE);
                                barSetValue.setMax(450);
                                barSetValue.setProgress(Integer.valueOf(item.getValue().replace(".", "").replace("°", "")) - 100);
                                tvBarValue.setText(item.getValue());
                                break;
                            case 4:
                                // Row 4 is editable only for the mixing thermostat, as its cooling
                                // set point. For the heat pump the earlier guard never lets
                                // position 4 reach this switch.
                                if (!isHeatPump) {
                                    tvSetting.setText("制冷温度设定");
                                    rvSetting.setVisibility(View.VISIBLE);
                                    llSwitchSetting.setVisibility(View.GONE);
                                    llModeSetting.setVisibility(View.GONE);
                                    llBarSetting.setVisibility(View.VISIBLE);
                                    barSetValue.setMax(450);
                                    barSetValue.setProgress(Integer.valueOf(item.getValue().replace(".", "").replace("°", "")) - 100);
                                    tvBarValue.setText(item.getValue());
                                }
                                break;
                        }
                    }
                });
            }
        };
        // Adapter attached here, in onCreateView, using the list already built in onCreate.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View dataView = inflater.inflate(R.layout.fragment_heat_pump_control, container, false);
        // The list is found by id here. The other view fields are expected to be bound by
        // ButterKnife in onViewCreated.
        RecyclerView recyclerView = dataView.findViewById(R.id.rv_heat_pump_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Lets the vertical list size to its content.
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("选中了", "");
            }
        });
        // items is non-null here because onCreate calls loadData, which runs buildItems, before
        // the view is created.
        initList(recyclerView, items);
        return dataView;
    }

    /**
     * The order matters: the rows must exist before the controller is built with them. Only the
     * heat pump sends sendCommandWithMode right away, using the token, device id, thermostat id
     * and network mode from controlInfo.
     */
    public void loadData() {

        buildItems();
        presenter = new HeatPumpController(this, controlInfo, items, isHeatPump);
        if (isHeatPump) presenter.sendCommandWithMode(controlInfo.token, controlInfo.gatewayThermostatInfo.deviceId, controlInfo.gatewayThermostatInfo.thermostatId, controlInfo.networkMode);
    }

    @Override
    public void onAttach(Context context) {
        // Saved for onViewCreated, which locks the orientation and passes it to StatusBarUtil. The
        // cast assumes the host context is an Activity.
        activity = (Activity) context;
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Locks this screen to portrait while it is shown.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Binding must come before initViews, which uses llSubTitle, tvTitle, rvSetting and
        // barSetValue.
        unbinder = ButterKnife.bind(this, view);
        initViews(view, savedInstanceState);
    }

    /**
     * Click handler for the title bar, the overlay's options and its buttons. Option taps only
     * move the tick images; nothing is sent until the confirm button, which reads those ticks
     * back.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                pop();
                break;
            // Exactly one of the open and close ticks is visible at a time. The confirm branches
            // test the close tick.
            case R.id.tv_open:
                ivClose.setVisibility(View.INVISIBLE);
                ivOpen.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_close:
                ivClose.setVisibility(View.VISIBLE);
                ivOpen.setVisibility(View.INVISIBLE);
                break;
            // Each mode option shows its own tick and hides the other two, so the confirm branch
            // finds at most one visible.
            case R.id.tv_heat:
                ivHeat.setVisibility(View.VISIBLE);
                ivHeatAndCool.setVisibility(View.INVISIBLE);
                ivCool.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_cool:
                ivHeat.setVisibility(View.INVISIBLE);
                ivHeatAndCool.setVisibility(View.INVISIBLE);
                ivCool.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_heat_cool:
                ivHeat.setVisibility(View.INVISIBLE);
                ivHeatAndCool.setVisibility(View.VISIBLE);
                ivCool.setVisibility(View.INVISIBLE);
                break;
            // Hides the panel without sending anything. selectedIndex keeps the last tapped row.
            case R.id.btn_cancel_setting:
                rvSetting.setVisibility(View.GONE);
                break;
            // Sends one command chosen by the last tapped row, then hides the panel.
            case R.id.btn_confirm_setting:
                switch (selectedIndex) {
                    case 0:
                        // Power uses code "41" with "<thermostatId>,1" for on and
                        // "<thermostatId>,0" for off. Any state where the close tick is not
                        // visible counts as on.
                        if (ivClose.getVisibility() != View.VISIBLE) {
                            presenter.sendCommand("41", controlInfo.gatewayThermostatInfo.thermostatId + "," + 1);
                        } else {
                            presenter.sendCommand("41", controlInfo.gatewayThermostatInfo.thermostatId + "," + 0);
                        }
                        break;
                    case 1:
                        if (isHeatPump) {
                            // Heat pump mode uses code "23" with no thermostat id. Heat-and-cool
                            // sends "0", heat sends "1", and anything else (cool) sends "2".
                            if (ivHeatAndCool.getVisibility() == View.VISIBLE) {
                                presenter.sendCommand("23", "0");
                            } else if (ivHeat.getVisibility() == View.VISIBLE) {
                                presenter.sendCommand("23", "1");
                            } else {
                                presenter.sendCommand("23", "2");
                            }
                        } else {
                            // The mixing thermostat uses code "03": "1" for heat and "2"
                            // otherwise. This matches buildItems, which shows heat when runMode is
                            // "1".
                            if (ivHeat.getVisibility() == View.VISIBLE) {
                                presenter.sendCommand("03", "1");
                            } else {
                                presenter.sendCommand("03", "2");
                            }
                        }
                        break;
                    case 2:
                        if (isHeatPump) {
                            // Converts progress back to degrees rounded down to a half degree,
                            // plus 10. For example, progress 57 gives 5 + (7 - 2) / 10.0 + 10 =
                            // 15.5, and 63 gives 6 + 0.0 + 10 = 16.0. The sum is a double, so the
                            // value is sent as "<id>,15.5".
                            presenter.sendCommand("21", controlInfo.gatewayThermostatInfo.thermostatId + "," + ((barSetValue.getProgress() / 10) + ((barSetValue.getProgress() % 10 - barSetValue.getProgress() % 10 % 5) / 10.0) + 10));
                        } else {
                            if (ivClose.getVisibility() == View.VISIBLE) {
                                // Water pump uses code "34" with the thermostat id and 0 for off
                                // or 1 for on.
                                presenter.sendCommand("34", controlInfo.gatewayThermostatInfo.thermostatId+","+0);
                            } else {
                                presenter.sendCommand("34", controlInfo.gatewayThermostatInfo.thermostatId+","+1);
                            }
                        }
                        break;
                    case 3:
                        if (isHeatPump) {
                            // Tank temperature uses code "22" with the same progress-to-degrees
                            // conversion as code "21".
                            presenter.sendCommand("22", controlInfo.gatewayThermostatInfo.thermostatId + "," + ((barSetValue.getProgress() / 10) + ((barSetValue.getProgress() % 10 - barSetValue.getProgress() % 10 % 5) / 10.0) + 10));
                        } else {
                            if (ivClose.getVisibility() == View.VISIBLE) {
                                // Valve uses code "35" with the thermostat id and 0 for off or 1
                                // for on.
                                presenter.sendCommand("35", controlInfo.gatewayThermostatInfo.thermostatId+","+0);
                            } else {
                                presenter.sendCommand("35", controlInfo.gatewayThermostatInfo.thermostatId+","+1);
                            }
                        }
                        break;
                    case 4:
                        // Reached only from the mixing thermostat's row 4, since heat pump rows
                        // above 3 never set selectedIndex. The cooling set point is sent as code
                        // "42" using the bar conversion.
                        presenter.sendCommand("42", controlInfo.gatewayThermostatInfo.thermostatId + "," + ((barSetValue.getProgress() / 10) + ((barSetValue.getProgress() % 10 - barSetValue.getProgress() % 10 % 5) / 10.0) + 10));
                        break;
                }
                // Hides the panel after every confirm, whatever command was sent.
                rvSetting.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Replaces the row list and asks the adapter attached to rvListView to refresh.
     */
    public void setItems(List<ContentItems.ListItem> items) {
        this.items = items;
        ((BaseRecyclerAdapter) rvListView.getAdapter()).refresh();
    }

    /**
     * Builds a fresh list whose order fixes each row's position, and so which panel and command
     * that row maps to. The heat pump rows are fixed placeholder values.
     */
    public void buildItems() {
        items = new ArrayList<>();
        // Heat pump rows 0-3 are the editable ones (power, mode, return-water and tank set
        // points). The rest are fault and sensor readings.
        if (isHeatPump) {
            ContentItems.ListItem itemKgj = new ContentItems.ListItem();
            itemKgj.setTitle("开关机状态");
            itemKgj.setValue("开启");
            items.add(itemKgj);
            ContentItems.ListItem itemGzms = new ContentItems.ListItem();
            itemGzms.setTitle("工作模式设定");
            itemGzms.setValue("制热");
            items.add(itemGzms);
            ContentItems.ListItem itemHstwsd = new ContentItems.ListItem();
            itemHstwsd.setTitle("回水温度设定");
            // The set-point text must hold only digits and a dot, with at most a degree sign, so
            // the bar setup can parse it after stripping.
            itemHstwsd.setValue("16.0");
            items.add(itemHstwsd);
            ContentItems.ListItem itemSxwsd = new ContentItems.ListItem();
            itemSxwsd.setTitle("水箱温度设定");
            itemSxwsd.setValue("16.0");
            items.add(itemSxwsd);
            ContentItems.ListItem itemGz1 = new ContentItems.ListItem();
            itemGz1.setTitle("系统故障1");
            itemGz1.setValue("--");
            items.add(itemGz1);
            ContentItems.ListItem itemGz2 = new ContentItems.ListItem();
            itemGz2.setTitle("系统故障2");
            itemGz2.setValue("--");
            items.add(itemGz2);
            ContentItems.ListItem itemGz3 = new ContentItems.ListItem();
            itemGz3.setTitle("系统故障3");
            itemGz3.setValue("--");
            items.add(itemGz3);
            ContentItems.ListItem itemGz4 = new ContentItems.ListItem();
            itemGz4.setTitle("系统故障4");
            itemGz4.setValue("--");
            items.add(itemGz4);
            ContentItems.ListItem itemYjdl = new ContentItems.ListItem();
            itemYjdl.setTitle("压机电流");
            itemYjdl.setValue("20");
            items.add(itemYjdl);
            ContentItems.ListItem itemHswd = new ContentItems.ListItem();
            itemHswd.setTitle("回水温度");
            itemHswd.setValue("12.0");
            items.add(itemHswd);
            ContentItems.ListItem itemCswd = new ContentItems.ListItem();
            itemCswd.setTitle("出水温度");
            itemCswd.setValue("12.0");
            items.add(itemCswd);
            ContentItems.ListItem itemSxwswd = new ContentItems.ListItem();
            itemSxwswd.setTitle("水箱温度温度");
            itemSxwswd.setValue("12.0");
            items.add(itemSxwswd);
            ContentItems.ListItem itemSwwd = new ContentItems.ListItem();
            itemSwwd.setTitle("室外温度");
            itemSwwd.setValue("12.0");
            items.add(itemSwwd);
            ContentItems.ListItem itemPgwd = new ContentItems.ListItem();
            itemPgwd.setTitle("盘管温度");
            itemPgwd.setValue("13.0");
            items.add(itemPgwd);
            ContentItems.ListItem itemQqwd = new ContentItems.ListItem();
            itemQqwd.setTitle("吸气温度");
            itemQqwd.setValue("30.0");
            items.add(itemQqwd);
            ContentItems.ListItem itemYjyxpl = new ContentItems.ListItem();
            itemYjyxpl.setTitle("压机运行频率");
            itemYjyxpl.setValue("11");
            items.add(itemYjyxpl);
            ContentItems.ListItem itemZffjzs = new ContentItems.ListItem();
            itemZffjzs.setTitle("制流风机转速");
            itemZffjzs.setValue("33");
            items.add(itemZffjzs);
            ContentItems.ListItem itemGylyz = new ContentItems.ListItem();
            itemGylyz.setTitle("高压压力值");
            itemGylyz.setValue("22");
            items.add(itemGylyz);
            ContentItems.ListItem itemEVI = new ContentItems.ListItem();
            itemEVI.setTitle("EVI回路力压值");
            itemEVI.setValue("11");
            items.add(itemEVI);
            ContentItems.ListItem itemJjq1 = new ContentItems.ListItem();
            itemJjq1.setTitle("经济器出温度");
            itemJjq1.setValue("13.0");
            items.add(itemJjq1);
            ContentItems.ListItem itemJjq2 = new ContentItems.ListItem();
            itemJjq2.setTitle("经济器进温度");
            itemJjq2.setValue("13.5");
            items.add(itemJjq2);
        } else {
            // Mixing thermostat values come from controlInfo.gatewayThermostatInfo. Rows 0-4 are
            // editable, and the rest are status readings.
            ContentItems.ListItem itemKgj = new ContentItems.ListItem();
            itemKgj.setTitle("开关机状态");
            // The switch panel compares against the off label, so these strings drive the
            // preselected tick.
            itemKgj.setValue(controlInfo.gatewayThermostatInfo.power ? "开启" : "关闭");
            items.add(itemKgj);
            ContentItems.ListItem itemLrms = new ContentItems.ListItem();
            itemLrms.setTitle("冷热模式");
            // A runMode of "1" shows heat, and any other value shows cool.
            itemLrms.setValue(controlInfo.gatewayThermostatInfo.runMode.equals("1") ? "制热" : "制冷");
            items.add(itemLrms);
            ContentItems.ListItem itemSbkg = new ContentItems.ListItem();
            itemSbkg.setTitle("水泵开关");
            itemSbkg.setValue(controlInfo.gatewayThermostatInfo.waterPumpStatus ? "开启" : "关闭");
            items.add(itemSbkg);
            ContentItems.ListItem itemFmkg = new ContentItems.ListItem();
            itemFmkg.setTitle("阀门开关");
            itemFmkg.setValue(controlInfo.gatewayThermostatInfo.valveStatus ? "开启" : "关闭");
            items.add(itemFmkg);
            ContentItems.ListItem itemLrszsd = new ContentItems.ListItem();
            itemLrszsd.setTitle("制冷温度设定");
            // The degree sign is added here and stripped again before parsing when the row opens
            // the bar.
            itemLrszsd.setValue(controlInfo.gatewayThermostatInfo.targetTemperature + "°");
            items.add(itemLrszsd);
            ContentItems.ListItem itemGzzt = new ContentItems.ListItem();
            itemGzzt.setTitle("工作状态");
            itemGzzt.setValue(controlInfo.gatewayThermostatInfo.outputStatus ? "工作" : "停止");
            items.add(itemGzzt);
            ContentItems.ListItem itemSbzt = new ContentItems.ListItem();
            itemSbzt.setTitle("水泵状态");
            itemSbzt.setValue(controlInfo.gatewayThermostatInfo.waterPumpStatus ? "开启" : "关闭");
            items.add(itemSbzt);
            ContentItems.ListItem itemCswd = new ContentItems.ListItem();
            itemCswd.setTitle("出水温度");
            itemCswd.setValue(controlInfo.gatewayThermostatInfo.outWaterTemp + "°");
            items.add(itemCswd);
            ContentItems.ListItem itemFmzt = new ContentItems.ListItem();
            itemFmzt.setTitle("当前阀门开度");
            // The valve opening is shown as a percent and cannot be edited.
            itemFmzt.setValue(controlInfo.gatewayThermostatInfo.valveValue + "%");
            items.add(itemFmzt);
            ContentItems.ListItem itemHswd = new ContentItems.ListItem();
            itemHswd.setTitle("回水温度");
            itemHswd.setValue(controlInfo.gatewayThermostatInfo.inWaterTemp + "°");
            items.add(itemHswd);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, controlInfo and isHeatPump stay null. loadData then unboxes
        // isHeatPump.
        Bundle bundle = getArguments();
        if (bundle != null) {
            controlInfo = (ControlGatewayThermostatInfo) bundle.getSerializable("arg_heat_pump_control");
            isHeatPump = (Boolean) bundle.getSerializable("isHeatPump");
        }
        // Called here, before the view exists, so items and presenter are ready for onCreateView
        // and for clicks.
        loadData();
    }

    public void initViews(View view, Bundle savedInstanceState) {
        // Pads the title bar using StatusBarUtil with the activity saved in onAttach.
        StatusBarUtil.applyTopPadding(llSubTitle, activity);
        if (isHeatPump) {
            tvTitle.setText("热泵设置");
        } else {
            tvTitle.setText("混水温控器设置");
        }
        //赋值一个透明度比较大的颜色
        rvSetting.getBackground().setAlpha(30);
        // Keeps the value label next to the bar in step while dragging.
        barSetValue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Only the heat pump rewrites the label from progress. For the mixing thermostat
                // the label keeps the row text set when the panel opened.
                if (isHeatPump) {
                    // Same conversion as the confirm button, shown with a degree sign. For
                    // example, progress 60 shows "16.0°".
                    tvBarValue.setText(String.valueOf((barSetValue.getProgress() / 10) + ((barSetValue.getProgress() % 10 - barSetValue.getProgress() % 10 % 5) / 10.0) + 10) + "°");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the controller created in loadData, then drops the ButterKnife bindings made in
        // onViewCreated.
        presenter.release();
        unbinder.unbind();
    }

}
