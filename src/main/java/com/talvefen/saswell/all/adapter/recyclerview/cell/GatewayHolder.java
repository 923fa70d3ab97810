/*
 * Binds one gateway row of the device list and handles every action taken from that row. The
 * constructor copies the row's expanded flag from the shared item list, condenses the child
 * receivers and thermostats into power, online and away lists, and wires the click, long-click and
 * popup listeners. refresh() then picks which buttons show and whether the away box is ticked.
 * Actions go through one click listener into helpers that toast and stop, start a child fragment
 * for a result (102, 103, 104 or 106), open a popup, or send a request through the
 * ControlRequester singleton. The expanded flag lives on gatewayInfo.isShow and is written back to
 * the item at the adapter position, so a rebind restores it.
 */
package com.talvefen.saswell.all.adapter.recyclerview.cell;

import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.recycler.adapter.base.holder.ViewHelper;
import com.saswell.thermostat.R;
import com.talvefen.saswell.all.model.domain.AddInfo;
import com.talvefen.saswell.all.model.domain.DeviceInfo;
import com.talvefen.saswell.all.model.domain.GatewayInfo;
import com.talvefen.saswell.all.model.domain.GatewayReciverInfo;
import com.talvefen.saswell.all.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.all.model.domain.MultiProgramInfo;
import com.talvefen.saswell.all.model.domain.RenameInfo;
import com.talvefen.saswell.all.model.mapper.StringCallback;
import com.talvefen.saswell.all.ui.state.ControlState;
import com.talvefen.saswell.all.ui.fragment.base.BaseFragment;
import com.talvefen.saswell.all.ui.fragment.config.AddGatewayThermostatFragment;
import com.talvefen.saswell.all.ui.fragment.control.gateway.FactorySettingFragment;
import com.talvefen.saswell.all.ui.fragment.devicelist.DeviceDragFragment;
import com.talvefen.saswell.all.ui.fragment.devicelist.DeviceListFragment;
import com.talvefen.saswell.all.ui.fragment.rename.RenameFragment;
import com.talvefen.saswell.all.ui.popup.MultiProgramPopup;
import com.talvefen.saswell.all.ui.popup.PasswordDialog;
import com.talvefen.saswell.all.ui.popup.TimeSettingPopup;
import com.talvefen.saswell.all.ui.popup.VentModePopup;

import timer.ProgramTime;

import java.util.ArrayList;
import java.util.List;

import manager.ControlRequester;
import manager.device.control.ControlManager;

import util.ResourceUtil;
import util.ToastUtil;

public class GatewayHolder implements StringCallback {

    /**
     * Row view accessor; every lookup by id in this class goes through it, except the hidden-view
     * fields below.
     */
    private ViewHelper viewHolder;
    private GatewayInfo gatewayInfo;
    private String token;
    /**
     * WIFI_MODE turns on the offline checks before add, away and time actions; DIRECT_MODE blocks
     * group management, rename and remove.
     */
    private ControlManager.NetworkMode networkMode;
    /**
     * Host used as the Activity source for popups and to start child fragments; removeGateway also
     * casts it to DeviceListFragment.
     */
    private BaseFragment fragment;
    /**
     * These five views come from the static DeviceListFragment.hiddenView, not from this row, so
     * all holders share them; of the five, only pointModeView is written here, in onResult.
     */
    EditText pointModeView;
    ImageView minusModeView;
    ImageView addModeView;
    EditText pwdView;
    TextView channelModeView;
    //提供可以设置时间的功能
    private TimeSettingPopup timeSettingPopup;
    private MultiProgramPopup programCopyPopup;

    //模式选择
    private VentModePopup ventModePopup;
    /**
     * Like the lists below, this is raw-typed and filled only in initViews, with one entry
     * appended per receiver.
     */
    List reciverOnlineList = new ArrayList();

    List<GatewayReciverInfo> reciverInfos;
    List<GatewayThermostatInfo> thermostatInfos;
    /**
     * Thermostat lists share one index per thermostat that survives the filter in initViews, so
     * their positions need not match gatewayThermostatInfos.
     */
    List thermostatOnlineList = new ArrayList();
    List thermostatPowerList = new ArrayList();
    List reciverPowerList = new ArrayList();
    /**
     * Read by both refresh layouts: a single true here ticks the gateway away box.
     */
    List thermostatAwayList = new ArrayList();

    // 密码输入框
    private PasswordDialog passwordPopup;

    /**
     * Wall-clock time of the last accepted toggle; starting at 0 lets the first tap pass, since
     * now minus 0 is far over 1500 ms.
     */
    private long lastClickTime = 0;

    /**
     * The adapter position must be a valid index into modeList, because the flag copy below reads
     * it before any view work.
     */
    private GatewayHolder(ViewHelper viewHolder, GatewayInfo gatewayInfo, String token, ControlManager.NetworkMode networkMode, BaseFragment fragment, List<DeviceInfo> modeList) {
        this.viewHolder = viewHolder;
        this.gatewayInfo = gatewayInfo;
        this.token = token;
        this.networkMode = networkMode;
        this.fragment = fragment;
        // Field initializers run before this body, so this assignment replaces the empty list
        // created at the itemList declaration with the adapter's shared list.
        this.itemList = modeList;

        // The stored expanded flag is copied onto the fresh gatewayInfo before initViews, so
        // refresh() reopens the edit panel a rebound row had open.
        gatewayInfo.isShow = itemList.get(viewHolder.getPosition()).isShow;
        initViews();
    }

    /**
     * Only way to build a holder; the private constructor runs initViews at once, so hiddenView
     * and fragment.getActivity() must already be available.
     */
    public static GatewayHolder create(ViewHelper viewHolder, GatewayInfo gatewayInfo, String token, ControlManager.NetworkMode mode, BaseFragment fragment, List<DeviceInfo> modeList) {
        return new GatewayHolder(viewHolder, gatewayInfo, token, mode, fragment, modeList);
    }

    /**
     * Same effect as applyAwayChecked; this one serves toggleAwayDirect and logs a different tag.
     */
    private void setAwayChecked(boolean isChecked) {
        viewHolder.setChecked(R.id.cb_away, isChecked);
        Log.e("cb_away打开", "2222");
    }

    /**
     * Used by toggleAway just before the request reads the box back.
     */
    private void applyAwayChecked(boolean isChecked) {
        viewHolder.setChecked(R.id.cb_away, isChecked);
        Log.e("cb_away打开", "33333");
    }

    /**
     * Opens the add screen for a receiver when isReceiver is true, or a thermostat otherwise,
     * after the mode, online and per-type count checks. Receivers return with request 104,
     * thermostats with 103.
     */
    private void addChildDevice(boolean isReceiver) {

        // Offline check only in Wi-Fi mode. Offline with isReceiver true falls into the first
        // branch and shows the receiver toast; offline with false reaches the else and shows the
        // thermostat toast. Online passes both.
        if (networkMode == ControlManager.NetworkMode.WIFI_MODE) {
            if (gatewayInfo.online || isReceiver) {
                if (!gatewayInfo.online && isReceiver) {
                    ToastUtil.show(ResourceUtil.getString(R.string.device_offline_can_not_add_reciver));
                    return;
                }
            } else {
                ToastUtil.show(ResourceUtil.getString(R.string.device_offline_can_not_add_thermostat));
                return;
            }
        }

        // Stays 0 when the thermostat list is null or empty; that count governs the limits for
        // types 1 and 2.
        int childThermostatCount = 0;

        if (gatewayInfo.gatewayThermostatInfos != null && gatewayInfo.gatewayThermostatInfos.size() > 0) {
            childThermostatCount = gatewayInfo.gatewayThermostatInfos.size();
            Logger.d("childThermostatCount = " + childThermostatCount);
            // Published only when children exist, so an empty gateway leaves the previous
            // ControlState value in place.
            ControlState.childThermostatCount = gatewayInfo.gatewayThermostatInfos.size();
        }

        AddInfo info = new AddInfo();
        info.token = token;
        info.deviceId = gatewayInfo.deviceId;
        info.networkMode = networkMode;
        info.isReiver = isReceiver;

        String message = null;

        // With childThermostatCount 9 a type 1 gateway opens the screen and with 10 it toasts;
        // type 2 accepts only when it has no thermostat yet. Types outside 1 to 5 neither open a
        // screen nor toast.
        if (gatewayInfo.deviceType == 1) {
            if (childThermostatCount < 10) {
                fragment.startForResult(AddGatewayThermostatFragment.newInstance(info), 103);
            } else {
                message = ResourceUtil.getString(R.string.thermostat_is_limit);
            }
        } else if (gatewayInfo.deviceType == 2) {
            if (childThermostatCount < 1) {
                fragment.startForResult(AddGatewayThermostatFragment.newInstance(info), 103);
            } else {
                message = ResourceUtil.getString(R.string.thermostat_is_limit);
            }
        } else if (gatewayInfo.deviceType == 3 || gatewayInfo.deviceType == 4 || gatewayInfo.deviceType == 5) {
            // For types 3 to 5 both child lists are read without a null check, so they must be set
            // for these types.
            int size = gatewayInfo.gatewayReciverInfos.size();
            if (isReceiver) {
                // Any size other than exactly 1, including 0, opens the add-receiver screen; size
                // 1 shows the single-receiver toast.
                if (size != 1) {
                    fragment.startForResult(AddGatewayThermostatFragment.newInstance(info), 104);
                } else {
                    message = ResourceUtil.getString(R.string.device_receiver_maxone);
                }
            } else {
                if (gatewayInfo.gatewayThermostatInfos.size() < 10) {
                    fragment.startForResult(AddGatewayThermostatFragment.newInstance(info), 103);
                } else {
                    message = ResourceUtil.getString(R.string.device_hermostats_max10);
                }
            }
        }

        if (message != null) {
            ToastUtil.show(message);
        }
    }

    /**
     * Shared with the adapter: syncShowState writes into it and DeviceDragFragment receives the
     * same list.
     */
    List<DeviceInfo> itemList = new ArrayList<DeviceInfo>();

    ControlRequester deviceManager = new ControlRequester();

    /**
     * Runs once per holder, from the constructor: fills the child lists, then attaches listeners
     * and builds the vent, password, time and program-copy popups.
     */
    private void initViews() {
        //描述： 此处是对于隐藏页面的初始化
        pointModeView = DeviceListFragment.hiddenView.findViewById(R.id.point_mode);
        minusModeView = DeviceListFragment.hiddenView.findViewById(R.id.minus_mode);
        addModeView = DeviceListFragment.hiddenView.findViewById(R.id.add_mode);
        pwdView = DeviceListFragment.hiddenView.findViewById(R.id.etPwd);
        channelModeView = DeviceListFragment.hiddenView.findViewById(R.id.channel_mode);

        // Clears three of the four lists before refilling them from the current children.
        reciverPowerList.clear();
        thermostatPowerList.clear();
        thermostatAwayList.clear();
        if (gatewayInfo.gatewayReciverInfos != null && gatewayInfo.gatewayReciverInfos.size() != 0) {
            reciverInfos = gatewayInfo.gatewayReciverInfos;
            for (int i = 0; i < reciverInfos.size(); i++) {
                GatewayReciverInfo reciver = reciverInfos.get(i);
                reciverPowerList.add(reciver.reciverPower);
                reciverOnlineList.add(reciver.reciverOnline);
            }
        }


        if (gatewayInfo.gatewayThermostatInfos != null && gatewayInfo.gatewayThermostatInfos.size() != 0) {
            thermostatInfos = gatewayInfo.gatewayThermostatInfos;
            for (int i = 0; i < thermostatInfos.size(); i++) {
                GatewayThermostatInfo gatewayThermostat = thermostatInfos.get(i);
                // Children of deviceType 7 are kept only when thermostatType is "2". For children
                // [type 7 with "1", type 3], each list gets one entry, for the second child.
                if (gatewayThermostat.deviceType == 7 && !gatewayThermostat.thermostatType.equals("2")) {
                    continue;
                } else {
                    thermostatPowerList.add(gatewayThermostat.power);
                    // A powered-off thermostat is recorded as offline. The away entry depends only
                    // on online, so an online thermostat that is powered off still reports its
                    // away flag.
                    if (gatewayThermostat.power) {
                        thermostatOnlineList.add(gatewayThermostat.online);
                    } else {
                        thermostatOnlineList.add(false);
                    }

                    if (gatewayThermostat.online) {
                        thermostatAwayList.add(gatewayThermostat.away);
                    } else {
                        thermostatAwayList.add(false);
                    }

                }
            }
        }


        // The checkbox is non-focusable and the listener sits on its frame fl_cb_away, so the box
        // changes only through the code in clickListener.
        viewHolder.getView(R.id.cb_away).setFocusable(false);
        viewHolder.getView(R.id.fl_cb_away).setOnClickListener(clickListener);
        viewHolder.getView(R.id.tv_rename_gateway).setOnClickListener(clickListener);
        viewHolder.getView(R.id.tv_add_thermostat).setOnClickListener(clickListener);
        viewHolder.getView(R.id.tv_remove_gateway).setOnClickListener(clickListener);
        viewHolder.getView(R.id.tv_setting_time).setOnClickListener(clickListener);
        viewHolder.getView(R.id.tv_look_time).setOnClickListener(clickListener);
        viewHolder.getView(R.id.tv_program_copy).setOnClickListener(clickListener);
        viewHolder.getView(R.id.tv_add_reciver).setOnClickListener(clickListener);
        viewHolder.getView(R.id.tv_group_management).setOnClickListener(clickListener);


        // Vent mode button: blocked while offline, otherwise opens the popup and preselects from
        // systemMode, with "1" as heat, "2" as cool and anything else as vent.
        viewHolder.getView(R.id.ven_mode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!gatewayInfo.online) {
                    ToastUtil.show(ResourceUtil.getString(R.string.device_offline_can_not_away));
                    return;
                }
                // Drop-down x offset is the button's own X position plus 15 pixels.
                ventModePopup.showAsDropDown(viewHolder.getView(R.id.ven_mode), (int) viewHolder.getView(R.id.ven_mode).getX() + 15, 0);

                if (gatewayInfo.systemMode.equals("1")) {
                    ventModePopup.selectHeat();
                } else if (gatewayInfo.systemMode.equals("2")) {
                    ventModePopup.selectCool();
                } else {
                    ventModePopup.selectVent();
                }
            }
        });
        viewHolder.getView(R.id.ll_gateway_title).setOnClickListener(new View.OnClickListener() {
            // Times of the last five title taps, newest last, kept per listener so each row counts
            // its own taps.
            long[] clickTimes = new long[5];

            @Override
            public void onClick(View v) {
                if (gatewayInfo == null) {
                    return;
                }

                // A title tap only collapses an open edit panel; opening it is left to the long
                // press below.
                if (gatewayInfo.isShow) {
                    hideEditButtons();
                    gatewayInfo.setShow(false);
                    syncShowState();
                }


                // 一秒内连续点击五次弹出密码框
                if (gatewayInfo.companyId == 1015 && (gatewayInfo.deviceType == 3 || gatewayInfo.deviceType == 6)) {
                    // Shifts the window left and appends now, so clickTimes[0] becomes the tap
                    // four taps back. With taps at 0, 200, 400, 600 and 800 ms, the fifth tap
                    // finds 0 at or after 800 minus 1000 and shows the dialog. The zeros a new row
                    // starts with fail this check once uptime is over a second.
                    System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
                    clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
                    if (clickTimes[0] >= (SystemClock.uptimeMillis() - 1000)) {
                        passwordPopup.showAtLocation(viewHolder.getView(R.id.tv_setting_time).getRootView(), Gravity.CENTER, 0, 0);
                    }
                }

            }
        });

        // Long press opens the edit panel if closed; returning true consumes the event so no click
        // follows.
        viewHolder.getView(R.id.ll_gateway_title).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!gatewayInfo.isShow) {
                    gatewayInfo.isShow = true;
                    showEditButtons();
                    syncShowState();
                }
                return true;
            }
        });

        initModePopup();

        // A confirmed time goes straight to sendSettingTime, which does its own offline check.
        timeSettingPopup = new TimeSettingPopup(fragment.getActivity(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        timeSettingPopup.setDismissible(true);
        timeSettingPopup.setListener(new TimeSettingPopup.TimeSettingListener() {
            @Override
            public void onTimeSet(ProgramTime programTime) {
                Logger.e(programTime.toString());
                sendSettingTime(programTime);
            }
        });

        // Built from a snapshot of the current thermostats; later changes to the children appear
        // only after the popup is rebuilt in onConfirm.
        programCopyPopup = new MultiProgramPopup(fragment.getActivity(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, buildMultiProgramList());
        programCopyPopup.setDismissible(true);
        programCopyPopup.setListener(new MultiProgramPopup.MultiProgramListener() {
            @Override
            public void onConfirm(List<MultiProgramInfo> programList, String programMasterId) {
                // Joins the chosen thermostat ids with "-", splits them back into a list, drops
                // the master id and joins again. Ids A, B, C with master B become "A-B-C", then
                // [A, B, C], then [A, C], sent as "A-C". An empty selection gives an empty string.
                String thermostatIds = "";
                for (int i = 0; i < programList.size(); i++) {
                    if (i < programList.size() - 1) {
                        thermostatIds += programList.get(i).thermostatId + "-";
                    } else {
                        thermostatIds += programList.get(i).thermostatId;
                    }
                }
                Logger.d("thermostatIds = " + thermostatIds + "& masterDeviceId = " + programMasterId);

                List idList = new ArrayList<String>();
                String[] strs = thermostatIds.split("-");
                for (int i = 0; i < strs.length; i++) {
                    idList.add(strs[i]);
                }
                for (int j = 0; j < idList.size(); j++) {
                    if (idList.get(j).equals(programMasterId)) {
                        idList.remove(j);
                    }
                }
                String str = "";
                for (int z = 0; z < idList.size(); z++) {
                    if (z < idList.size() - 1) {
                        str += idList.get(z) + "-";
                    } else {
                        str += idList.get(z);
                    }
                }
                // Sends the master id and the other ids to the gateway in one request.
                ControlRequester.getInstance().copyProgram(token, gatewayInfo.deviceId, programMasterId, str, networkMode);

                //保证每次触发完子节点复制之后都可以从新创建
                programCopyPopup = new MultiProgramPopup(fragment.getActivity(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, buildMultiProgramList());
                // Passing this reattaches the same anonymous listener to the new popup, so every
                // later confirm runs this code again.
                programCopyPopup.setDismissible(true);
                programCopyPopup.setListener(this);
            }
        });
    }

    /**
     * Writes gatewayInfo.isShow back to the shared item at this row's adapter position; the log
     * records the value before the overwrite.
     */
    private void syncShowState() {
        DeviceInfo deviceInfo = itemList.get(viewHolder.getPosition());
        Log.i("isShow========", deviceInfo.deviceTitle + "===>" + deviceInfo.isShow);
        itemList.get(viewHolder.getPosition()).isShow = gatewayInfo.isShow;
    }

    /**
     * Layout for types outside 3 to 7: time, copy and add-receiver are hidden and only the away
     * box reflects state.
     */
    private void refreshDefaultLayout() {
        viewHolder.setVisible(R.id.tv_setting_time, false);
        viewHolder.setVisible(R.id.tv_program_copy, false);
        viewHolder.setVisible(R.id.tv_add_reciver, false);
        if (gatewayInfo.online) {
            showOnlineStyle();

            // Online with no thermostats unchecks the box; otherwise it is ticked when any
            // filtered thermostat is away.
            if (gatewayInfo.gatewayThermostatInfos == null || gatewayInfo.gatewayThermostatInfos.size() == 0) {
                viewHolder.setChecked(R.id.cb_away, false);
            } else {

                if (thermostatAwayList.contains(true)) {
                    viewHolder.setChecked(R.id.cb_away, true);
                } else {
                    viewHolder.setChecked(R.id.cb_away, false);
                }
            }
        } else {
            showOfflineStyle();
            Log.e("关闭", "1111111");


        }

    }

    /**
     * 更改管理最下方的几个按钮的展示情况
     */
    private void refreshTypeLayout() {
        // Starts from the common set, then types 6 and 7 hide time and copy again.
        viewHolder.setVisible(R.id.cb_away, true);
        viewHolder.setVisible(R.id.tv_setting_time, true);
        viewHolder.setVisible(R.id.tv_program_copy, true);

        // Types 6 and 7 show the mode label from systemMode: "2" and "1" get the cool and heat
        // labels. Any other value gets a different fallback label for each type.
        if (gatewayInfo.deviceType == 6) {
            viewHolder.setVisible(R.id.fl_ventialtor_mode_layout, true);

            if (gatewayInfo.systemMode.equals("2")) {
                viewHolder.setText(R.id.ven_mode, "制冷");
            } else if (gatewayInfo.systemMode.equals("1")) {
                viewHolder.setText(R.id.ven_mode, "制热");
            } else {
                viewHolder.setText(R.id.ven_mode, "通风");
            }

            viewHolder.setVisible(R.id.tv_setting_time, false);
            viewHolder.setVisible(R.id.tv_program_copy, false);
        } else if (gatewayInfo.deviceType == 7) {
            viewHolder.setVisible(R.id.fl_ventialtor_mode_layout, true);
            if (gatewayInfo.systemMode.equals("2")) {
                viewHolder.setText(R.id.ven_mode, "制冷");
            } else if (gatewayInfo.systemMode.equals("1")) {
                viewHolder.setText(R.id.ven_mode, "制热");
            } else {
                viewHolder.setText(R.id.ven_mode, "自动");
            }


            viewHolder.setVisible(R.id.tv_setting_time, false);
            viewHolder.setVisible(R.id.tv_program_copy, false);
        } else {
            // Type 5 shows the look-time button; types 3 and 4 show add-receiver.
            if (gatewayInfo.deviceType == 5) {
                viewHolder.setVisible(R.id.tv_look_time, true);
            } else {
                viewHolder.setVisible(R.id.tv_add_reciver, true);
            }
        }

        if (gatewayInfo.online) {
            showOnlineStyle();

            if (gatewayInfo.gatewayThermostatInfos == null || gatewayInfo.gatewayThermostatInfos.size() == 0) {
                viewHolder.setChecked(R.id.cb_away, false);
            } else {
                // Like refreshDefaultLayout, this ticks the away box from the away list.
                if (thermostatAwayList.contains(true)) {
                    viewHolder.setChecked(R.id.cb_away, true);
                } else {
                    viewHolder.setChecked(R.id.cb_away, false);
                }
            }
        } else {
            showOfflineStyle();
        }
    }

    /**
     * Dark name text and a visible mode button for an online gateway.
     */
    private void showOnlineStyle() {
        viewHolder.setTextColor(R.id.tv_gateway_name, ResourceUtil.getColor(R.color.item_text_dark_grey));
        viewHolder.setVisible(R.id.ven_mode, true);
    }

    /**
     * Besides the light text, offline always clears the away box, whatever the away list holds.
     */
    private void showOfflineStyle() {
        viewHolder.setTextColor(R.id.tv_gateway_name, ResourceUtil.getColor(R.color.item_text_light_grey));
        viewHolder.setVisible(R.id.ven_mode, false);
        viewHolder.setChecked(R.id.cb_away, false);
    }

    /**
     * Length is counted in bytes of the default charset (UTF-8 on Android), not characters. A
     * title of 12 three-byte characters is 36 bytes and shows as its first 11 characters plus
     * "..."; an ASCII title of 34 characters or fewer shows whole.
     */
    private void bindTitle() {
        if (gatewayInfo.deviceTitle.getBytes().length > 34) {
            String newStr = gatewayInfo.deviceTitle.substring(0, 11) + "...";
            viewHolder.setText(R.id.tv_gateway_name, newStr);
        } else {
            viewHolder.setText(R.id.tv_gateway_name, gatewayInfo.deviceTitle);
        }
    }


    /**
     * Lets one toggle through per 1500 ms. A rejected tap does not move lastClickTime, so the wait
     * counts from the last accepted one.
     */
    private boolean canClickNow() {
        long now = System.currentTimeMillis();

        if (now - lastClickTime >= 1500) {
            lastClickTime = now;
            return true;
        }

        return false;
    }




    /**
     * Resets ControlState.groupChanged, then opens the drag screen on the shared itemList with
     * request 106.
     */
    private void openGroupManagement() {

        if (networkMode == ControlManager.NetworkMode.DIRECT_MODE) {
            ToastUtil.show(ResourceUtil.getString(R.string.cannot_do_direct_mode));
            return;
        }
        ControlState.groupChanged = false;

        fragment.startForResult(DeviceDragFragment.newInstance(itemList), 106);
    }

    /**
     * Shared by every edit button and the away frame. It first collapses an open edit panel, so
     * even a tap that ends in a toast leaves the panel closed.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (gatewayInfo.isShow) {
                hideEditButtons();
                gatewayInfo.setShow(false);
                syncShowState();
            }

            switch (v.getId()) {
                //group
                case R.id.tv_group_management:
                    openGroupManagement();
                    break;
                //add reciver
                case R.id.tv_add_reciver:
                    addChildDevice(true);
                    break;
                case R.id.fl_cb_away: {
                    // Types 3 to 7 need to be online and have children, then use the gateway-level
                    // away request; other types use toggleAwayDirect with its own checks.
                    if (gatewayInfo.deviceType == 3 || gatewayInfo.deviceType == 4 || gatewayInfo.deviceType == 5 || gatewayInfo.deviceType == 6 || gatewayInfo.deviceType == 7) {
                        if (gatewayInfo.online) {
                            // Blocks only when the receiver list is null and the thermostat list
                            // is empty; the thermostat list must be non-null here.
                            if (gatewayInfo.gatewayReciverInfos == null && gatewayInfo.gatewayThermostatInfos.size() == 0) {
                                ToastUtil.show(ResourceUtil.getString(R.string.add_sub_device_can_switch_control));
                                viewHolder.setChecked(R.id.cb_away, false);
                                Log.e("cb_away关闭", "4444");
                                return;
                            } else {
                                toggleAway();
                            }
                        } else {
                            ToastUtil.show(ResourceUtil.getString(R.string.device_offline_can_not_away));
                        }
                    } else {
                        toggleAwayDirect();
                    }
                }
                break;
                // Only sends the query; this method handles no reply.
                case R.id.tv_look_time: {
                    if (!gatewayInfo.online) {
                        ToastUtil.show(ResourceUtil.getString(R.string.device_offline_can_not_away));
                        return;
                    }
                    ControlRequester.getInstance().queryTime(token, gatewayInfo.deviceId, networkMode);
                }
                break;
                case R.id.tv_program_copy: {
                    if (!gatewayInfo.online) {
                        ToastUtil.show(ResourceUtil.getString(R.string.device_offline_can_not_away));
                        return;
                    }
                    // Copy needs at least one thermostat to offer as master.
                    if (gatewayInfo.gatewayThermostatInfos.size() <= 0) {
                        return;
                    }
                    programCopyPopup.showAtLocation(viewHolder.getView(R.id.tv_setting_time).getRootView(), Gravity.CENTER, 0, 0);
                }
                break;
                case R.id.tv_rename_gateway: {
                    renameGateway();
                }
                break;
                case R.id.tv_setting_time: {
                    if (!gatewayInfo.online) {
                        ToastUtil.show(ResourceUtil.getString(R.string.device_offline_can_not_away));
                        return;
                    }
                    timeSettingPopup.showAtLocation(viewHolder.getView(R.id.tv_setting_time).getRootView(), Gravity.CENTER, 0, 0);
                }
                break;
                case R.id.tv_remove_gateway: {
                    removeGateway();
                }
                break;
                case R.id.tv_add_thermostat: {
                    addChildDevice(false);
                }
                break;
            }
        }
    };

    /**
     * Builds the vent mode popup and the password dialog used by the five-tap title gesture.
     */
    private void initModePopup() {
        ventModePopup = new VentModePopup(fragment.getActivity(), gatewayInfo.deviceType, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ventModePopup.setDismissible(true);
        ventModePopup.setListener(new VentModePopup.VentModeListener() {

            @Override
            public void onHeatSelected() {

                // Type 7 sends command "03" with values 1, 2 or 3; other types send "12" with 1, 2
                // or 6. Heat, cool and vent pick the value.
                if (gatewayInfo.deviceType == 7) {
                    ControlRequester.getInstance().sendCommand(token, gatewayInfo.deviceId, "03", "1", networkMode);
                } else {
                    ControlRequester.getInstance().sendCommand(token, gatewayInfo.deviceId, "12", "1", networkMode);
                }

            }

            @Override
            public void onCoolSelected() {

                if (gatewayInfo.deviceType == 7) {
                    ControlRequester.getInstance().sendCommand(token, gatewayInfo.deviceId, "03", "2", networkMode);
                } else {
                    ControlRequester.getInstance().sendCommand(token, gatewayInfo.deviceId, "12", "2", networkMode);
                }

            }

            @Override
            public void onVentSelected() {

                if (gatewayInfo.deviceType == 7) {
                    ControlRequester.getInstance().sendCommand(token, gatewayInfo.deviceId, "03", "3", networkMode);
                } else {
                    ControlRequester.getInstance().sendCommand(token, gatewayInfo.deviceId, "12", "6", networkMode);
                }

            }
        });


        // 输入密码对话框
        passwordPopup = new PasswordDialog(fragment.getActivity(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        passwordPopup.setDismissible(true);
        passwordPopup.setListener(new PasswordDialog.PasswordListener() {
            @Override
            public void onCancel() {
                passwordPopup.dismiss();
            }

            @Override
            public void onConfirm(String password) {
                // An empty password toasts and keeps the dialog open.
                if (password.isEmpty()) {
                    ToastUtil.show(ResourceUtil.getString(R.string.user_password_can_not_empty));
                    return;
                }

                // Only type 6 acts on a password; for any other type confirm does nothing and the
                // dialog stays open.
                if (gatewayInfo.deviceType == 6) {
                    // Either accepted password opens factory settings with only the children whose
                    // thermostatType is "1". The second one passes "1" as the second argument
                    // instead of "0".
                    if ("<FACTORY_PASSWORD>".equals(password) || "<PRODUCTION_PASSWORD>".equals(password)) {
                        ArrayList<GatewayThermostatInfo> thermostatList = new ArrayList<GatewayThermostatInfo>();
                        for (GatewayThermostatInfo thermostat : gatewayInfo.gatewayThermostatInfos) {
                            if (thermostat.thermostatType.equals("1")) {
                                thermostatList.add(thermostat);
                            }
                        }

                        FactorySettingFragment f = FactorySettingFragment.newInstance(thermostatList, ("<PRODUCTION_PASSWORD>".equals(password)) ? "1" : "0");
                        // The factory screen's gatewayId field is given the session token, along
                        // with the network mode.
                        f.gatewayId = token;
                        f.networkMode = networkMode;

                        fragment.start(f);
                        passwordPopup.dismiss();
                    } else {
                        ToastUtil.show(ResourceUtil.getString(R.string.user_password_error));
                    }
                }
            }
        });

    }

    /**
     * Type 5 shows rename, remove and look-time and hides both add buttons. Types 6 and 7 hide
     * only add-thermostat and return early, leaving time and copy as the layout set them. Other
     * types show add-receiver, and all non-6/7 types then show time and copy.
     */
    private void showEditButtons() {
        if (gatewayInfo.deviceType == 5) {
            viewHolder.setVisible(R.id.sub_ll_edit_gateway, true);
            viewHolder.setVisible(R.id.tv_add_reciver, false);
            viewHolder.setVisible(R.id.tv_add_thermostat, false);
            viewHolder.setVisible(R.id.tv_rename_gateway, true);
            viewHolder.setVisible(R.id.tv_remove_gateway, true);
            viewHolder.setVisible(R.id.tv_look_time, true);

        } else if (gatewayInfo.deviceType == 6 || gatewayInfo.deviceType == 7) {
            // The early return keeps time and copy hidden for these types, matching
            // refreshTypeLayout.
            viewHolder.setVisible(R.id.sub_ll_edit_gateway, true);
            viewHolder.setVisible(R.id.tv_add_thermostat, false);
            return;

        } else {
            viewHolder.setVisible(R.id.sub_ll_edit_gateway, true);
            viewHolder.setVisible(R.id.tv_add_reciver, true);
        }
        viewHolder.setVisible(R.id.tv_setting_time, true);
        viewHolder.setVisible(R.id.tv_program_copy, true);

    }

    /**
     * Hides only the container; the children keep their visibility until showEditButtons sets them
     * again.
     */
    private void hideEditButtons() {
        viewHolder.setVisible(R.id.sub_ll_edit_gateway, false);
    }


    /**
     * Blocked in direct mode; otherwise opens rename with the current title and request 102.
     */
    private void renameGateway() {
        if (networkMode == ControlManager.NetworkMode.DIRECT_MODE) {
            ToastUtil.show(ResourceUtil.getString(R.string.cannot_do_direct_mode));
            return;
        }

        RenameInfo info = new RenameInfo();
        info.token = token;
        info.deviceId = gatewayInfo.deviceId;
        info.renameType = RenameInfo.RenameType.TypeGateway;
        info.oldTitle = gatewayInfo.deviceTitle;
        fragment.startForResult(RenameFragment.newInstance(info), 102);
    }


    /**
     * Stores the row position on the list fragment and shows its confirm dialog, where removal
     * carries on; fragment must be a DeviceListFragment here.
     */
    private void removeGateway() {
        if (networkMode == ControlManager.NetworkMode.DIRECT_MODE) {
            ToastUtil.show(ResourceUtil.getString(R.string.cannot_do_direct_mode));
            return;
        }


        if (fragment == null) {
            return;
        }

        DeviceListFragment f = (DeviceListFragment) fragment;

        f.setPosition(viewHolder.getPosition());
        f.showConfirmDialog(ResourceUtil.getString(R.string.dialog_notice), ResourceUtil.getString(R.string.really_want_remove), ResourceUtil.getString(R.string.remove_yes), ResourceUtil.getString(R.string.remove_no));
    }


    /**
     * One entry per thermostat in list order; only the first gets true as its fourth argument. A
     * null or empty list gives an empty result.
     */
    private List<MultiProgramInfo> buildMultiProgramList() {
        List<MultiProgramInfo> programList = new ArrayList<MultiProgramInfo>();

        if (gatewayInfo.gatewayThermostatInfos != null && gatewayInfo.gatewayThermostatInfos.size() > 0) {
            int i = 0;
            for (GatewayThermostatInfo p : gatewayInfo.gatewayThermostatInfos) {
                // i serves only to tell the first element from the rest, so it stops at 1.
                if (i == 0) {
                    programList.add(new MultiProgramInfo(p.thermostatId, p.thermostatTitle, false, true, p.partNum));
                    i++;
                } else {
                    programList.add(new MultiProgramInfo(p.thermostatId, p.thermostatTitle, false, false, p.partNum));
                }
            }
        }

        return programList;
    }

    /**
     * Called on each bind: sets edit panel visibility from isShow, then the title, then the
     * type-specific layout.
     */
    public void refresh() {
        if (gatewayInfo.isShow) {
            showEditButtons();
        } else {
            hideEditButtons();
        }

        bindTitle();

        // Types 3 to 7 use the type layout; every other value, including 1 and 2, uses the default
        // one.
        if (
                gatewayInfo.deviceType == 3 ||
                        gatewayInfo.deviceType == 4 ||
                        gatewayInfo.deviceType == 5 ||
                        gatewayInfo.deviceType == 6 ||
                        gatewayInfo.deviceType == 7
                ) {

            refreshTypeLayout();
        } else {
            refreshDefaultLayout();
        }
    }

    //发送定时请求
    public void sendSettingTime(ProgramTime dateTime) {

        // Sends unless in Wi-Fi mode with the gateway offline; in direct mode the request goes out
        // even when offline. The success toast follows at once, without waiting for a reply.
        if (!(networkMode == ControlManager.NetworkMode.WIFI_MODE && !gatewayInfo.online)) {
            //调用定时的接口的进行处理
            ControlRequester.getInstance().setProgramTime(token, gatewayInfo.deviceId, dateTime, networkMode);
        } else {
            ToastUtil.show(ResourceUtil.getString(R.string.device_offline_can_not_away));
            return;
        }

        //弹出提示
        ToastUtil.show(ResourceUtil.getString(R.string.setting_time_success));
    }

    /**
     * Called with a string result; it goes into the point-mode field of the shared hidden view.
     */
    @Override
    public void onResult(String str) {
        Log.e("str信息",str);
        pointModeView.setText(str);
    }


    /**
     * Gateway-level away toggle used by types 3 to 7: a Wi-Fi offline check, then the click
     * throttle.
     */
    public void toggleAway() {
        if (networkMode == ControlManager.NetworkMode.WIFI_MODE) {
            if (!gatewayInfo.online) {
                ToastUtil.show(ResourceUtil.getString(R.string.device_offline_can_not_away));
                return;
            }
            buildMultiProgramList();
        }

        // A throttled tap only toasts, leaving the box and the gateway unchanged.
        if (canClickNow()) {

            // The box is flipped first. The request then sends the flipped box, the new state.
            applyAwayChecked(!((CheckBox) viewHolder.getView(R.id.cb_away)).isChecked());
            ControlRequester.getInstance().setGatewayAway(token, gatewayInfo.deviceId, ((CheckBox) viewHolder.getView(R.id.cb_away)).isChecked(), networkMode);
        } else {
            ToastUtil.show(ResourceUtil.getString(R.string.try_again_after_one_second));
        }
    }

    /**
     * Away toggle for types outside 3 to 7: same offline and throttle gates, but sends setAway
     * instead of setGatewayAway.
     */
    public void toggleAwayDirect() {
        if (networkMode == ControlManager.NetworkMode.WIFI_MODE && !gatewayInfo.online) {
            ToastUtil.show(ResourceUtil.getString(R.string.device_offline_can_not_away));
            return;
        }

        if (canClickNow()) {

            // Like toggleAway, the request below reads the box after the flip, so it sends the
            // new state.
            setAwayChecked(!((CheckBox) viewHolder.getView(R.id.cb_away)).isChecked());

            ControlRequester.getInstance().setAway(token, gatewayInfo.deviceId, ((CheckBox) viewHolder.getView(R.id.cb_away)).isChecked(), networkMode);
        } else {
            ToastUtil.show(ResourceUtil.getString(R.string.try_again_after_one_second));
        }

    }

}
