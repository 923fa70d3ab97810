/*
 * Shows the user's thermostats as a list and lets a tap, a long press or the title-bar buttons
 * start presenter actions. The arguments carry the token, network mode and device list.
 * onViewCreated attaches an empty adapter and builds the password dialog. Each showDevices call
 * reorders the groups by the saved names, gives the ordered list to the presenter, then either
 * creates the real adapter or replaces its data. Item clicks store the row index in position
 * before calling the presenter, which reads it back through getPosition. The presenter is unbound
 * whenever the screen pauses or is hidden.
 */
package com.talvefen.saswell.all.ui.fragment.devicelist;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.saswell.thermostat.R;
import com.talvefen.saswell.all.adapter.recyclerview.DeviceListAdapter;
import com.talvefen.saswell.all.base.BasePresenter;
import com.talvefen.saswell.all.contract.control.ThermostatControlContract;
import com.talvefen.saswell.all.model.domain.ControlGatewayThermostatInfo;
import com.talvefen.saswell.all.model.domain.DeviceInfo;
import com.talvefen.saswell.all.model.domain.DeviceListInfo;
import com.talvefen.saswell.all.model.mapper.StringCallback;
import com.talvefen.saswell.all.presenter.device.ThermostatManagePresenter;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment;
import com.talvefen.saswell.all.ui.fragment.control.gateway.HeatPumpFragment;
import com.talvefen.saswell.all.ui.popup.PasswordDialog;
import com.talvefen.saswell.all.ui.state.ControlState;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import manager.device.control.ControlManager;
import util.ResourceUtil;

public class DeviceListFragment extends BaseStatusBarFragment<ThermostatControlContract.Presenter> implements ThermostatControlContract.View2 {
    /**
     * Static, so every instance shares it, and each onCreate replaces it with a newly inflated
     * view.
     */
    public static View hiddenView;
    ImageView ivTitleMore;
    RecyclerView rvDeviceList;
    /**
     * Root of external storage with a trailing slash, fixed when the fragment is constructed;
     * orderGroups reads the user's file below it.
     */
    String storagePath = Environment.getExternalStorageDirectory().getPath() + '/';
    /**
     * Reused by every orderGroups call, which clears it first.
     */
    List<String> nameList = new ArrayList<>();
    List<String> idList = new ArrayList<>();
    List<String> extraList = new ArrayList<>();
    private DeviceListAdapter deviceAdapter;
    private List<DeviceInfo> deviceInfos;
    private ControlManager.NetworkMode networkMode;
    private PasswordDialog passwordDialog;
    private AlertDialog.Builder dialogBuilder;
    private StringCallback tipDisplay;
    private static final String ARG_DEVICE_LIST_INFO = "arg_device_list_info";
    /**
     * Index of the last tapped or long-pressed row in the adapter's data, which is the ordered
     * list from showDevices. setPosition can also set it.
     */
    private int position;

    public DeviceListFragment() {
    }

    public static DeviceListFragment newInstance(DeviceListInfo deviceListInfo) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_DEVICE_LIST_INFO, deviceListInfo);
        DeviceListFragment fragment = new DeviceListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showPasswordDialog() {
        // Built once per view at wrap-content size. openHeatPump shows it and sets its listener on
        // each call.
        passwordDialog = new PasswordDialog(activity, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        passwordDialog.init(true);
    }

    private void setupAdapter(List<DeviceInfo> datas) {
        // The click listeners are set only here, so rows in the empty adapter from onViewCreated
        // do not react to taps.
        deviceAdapter = new DeviceListAdapter(datas, token, networkMode, this);
        deviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The index is stored before the presenter call because the presenter reads it
                // through getPosition.
                DeviceListFragment.this.position = position;
                presenter.onItemClick();
            }
        });
        deviceAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                DeviceListFragment.this.position = position;
                presenter.onItemLongClick();
                // Returning true consumes the long press, so it is not also handled as a click.
                return true;
            }
        });

        // When the view is not bound, rvDeviceList is null and the adapter is built but not
        // attached.
        if (deviceAdapter != null && rvDeviceList != null) {
            rvDeviceList.setAdapter(deviceAdapter);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return ThermostatManagePresenter.newInstance();
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void openHeatPump(final ControlGatewayThermostatInfo controlInfo) {
        // Needs the passwordDialog from onViewCreated. The listener is replaced on each call, so
        // it confirms against this call's controlInfo.
        passwordDialog.showAtLocation(getView().getRootView(), Gravity.CENTER, 0, 0);
        passwordDialog.setListener(new PasswordDialog.PasswordListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm(String value) {
                // Fixed code that unlocks the heat pump page
                if (value.equals("1234")) {
                    passwordDialog.dismiss();
                    // A thermostatType of "3" opens the heat pump screen with the flag true, and
                    // any other type with false; a null type throws here.
                    if (controlInfo.gatewayThermostatInfo.thermostatType.equals("3")) {
                        start(HeatPumpFragment.newInstance(controlInfo, true));
                    } else {
                        start(HeatPumpFragment.newInstance(controlInfo, false));
                    }
                } else {
                    // A wrong entry leaves the dialog open and only shows a message.
                    showMessage("密码错误");
                }
            }
        });
    }

    @Override
    public void showThermostatMenu(String title, int icon, String message, String positive, String negative) {
        // The positive button leads to presenter.onRename and the negative one to
        // presenter.onRemoveClick. Neither handler dismisses the dialog, which closes on a button
        // press as AlertDialog does by default.
        android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setIcon(icon)
                .setMessage(message)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.onRename();
                    }
                }).setNegativeButton(negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.onRemoveClick();
                    }
                }).create();
        dialog.show();
        // The button colors are set after show() because AlertDialog creates its buttons only when
        // shown; before that getButton returns null.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ResourceUtil.getColor(R.color.saswell_red));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ResourceUtil.getColor(R.color.saswell_red));
    }

    @Override
    public void showConfirmDialog(String title, String message, String positive, String negative) {
        android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On the positive button, confirmRemove runs before refresh. The negative
                        // button has no listener and only closes the dialog.
                        presenter.confirmRemove();
                        presenter.refresh();
                    }
                }).setNegativeButton(negative, null).create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ResourceUtil.getColor(R.color.saswell_red));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ResourceUtil.getColor(R.color.saswell_red));

    }

    /**
     * The groups (a row with a title and the rows under it) in the order of the names that the
     * Groups screen saved in drag.txt, a line {"name":"<name>"}, each. Groups it does not name
     * follow in the list's own order.
     */
    private List<DeviceInfo> orderGroups(List<DeviceInfo> deviceList) {
        nameList.clear();
        try {
            // The file is read from storagePath, then userName, then drag.txt. A missing or
            // unreadable file raises an IOException and leaves nameList empty.
            BufferedReader reader = new BufferedReader(new FileReader(storagePath + ControlState.userName + "/drag.txt"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Drops the first nine and the last three characters of each line. A line shorter
                // than twelve characters throws StringIndexOutOfBoundsException, which the
                // IOException handler does not catch.
                nameList.add(line.substring(9, line.length() - 3));
            }
            reader.close();
        } catch (IOException e) {
            // Nothing saved: the list keeps its order.
        }
        List<DeviceInfo> ordered = new ArrayList<>();
        // Each saved name walks the whole list. A titled row sets inGroup to whether it is the
        // named header not yet taken, and the untitled rows after it follow that flag until the
        // next titled row. For example, rows [A, a1, B, b1] with names [B, A] give [B, b1, A, a1].
        // A name with no matching header adds nothing, and a repeated name finds its header
        // already taken.
        for (String name : nameList) {
            boolean inGroup = false;
            for (DeviceInfo row : deviceList) {
                if (!TextUtils.isEmpty(row.deviceTitle)) {
                    inGroup = name.equals(row.deviceTitle) && !ordered.contains(row);
                }
                if (inGroup) {
                    ordered.add(row);
                }
            }
        }
        // Rows not yet placed keep their list order at the end, including groups that were not
        // named and untitled rows before the first header. With no saved names the result keeps
        // the input order.
        for (DeviceInfo row : deviceList) {
            if (!ordered.contains(row)) {
                ordered.add(row);
            }
        }
        return ordered;
    }

    @Override
    public void showDevices(List<DeviceInfo> deviceList) {
        // The ordered list, not the list from the arguments, goes to the presenter and to the
        // adapter.
        deviceList = orderGroups(deviceList);
        updatePresenterList(deviceList);
        // The adapter from onViewCreated starts with no data, so the first call with rows builds
        // the real adapter with its listeners; later calls only swap the data. An empty list
        // leaves the adapter empty, so the next call builds a new adapter again.
        if (deviceAdapter.getData().size() <= 0) {
            setupAdapter(deviceList);
        } else {
            deviceAdapter.replaceData(deviceList);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_list;
    }

    @Override
    protected String getTitleText() {
        return ResourceUtil.getString(R.string.main_title);
    }


    /** Under another screen the list stops listening, as when paused; shown again, it binds again. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            presenter.unbindService(activity);
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        // The presenter stops listening before the superclass pauses.
        presenter.unbindService(activity);
        super.onPause();
    }

    @Override
    public ControlManager.NetworkMode getNetworkMode() {
        return networkMode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, token, networkMode and deviceInfos stay null, and getDevices and
        // getToken then return null. A bundle without the key fails on the token read.
        if (bundle != null) {
            DeviceListInfo deviceListInfo = (DeviceListInfo) bundle.getSerializable(ARG_DEVICE_LIST_INFO);
            token = deviceListInfo.token;
            networkMode = deviceListInfo.networkMode;
            deviceInfos = deviceListInfo.deviceInfos;
        }
        // Inflated with no parent, so the root layout parameters from the XML are not applied
        // until the view is added somewhere.
        hiddenView = getLayoutInflater().inflate(R.layout.hidden_mode, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // In any other network mode the more button keeps the visibility the layout gives it.
        if (getNetworkMode() == ControlManager.NetworkMode.WIFI_MODE) {
            ivTitleMore.setVisibility(View.VISIBLE);
        }
        // A placeholder adapter with no data is attached before presenter.onLazyInitView (on
        // resume), so the list exists when the presenter replies.
        deviceAdapter = new DeviceListAdapter(null, token, networkMode, this);
        rvDeviceList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvDeviceList.setAdapter(deviceAdapter);
        // With nested scrolling off, this list does not pass nested scroll events to a parent.
        rvDeviceList.setNestedScrollingEnabled(false);
        // openHeatPump depends on this.
        showPasswordDialog();

    }

    @Override
    public void refreshView() {
        deviceAdapter.notifyDataSetChanged();
    }

    public void updatePresenterList(List<DeviceInfo> deviceInfos) {
        presenter.saveDevices(deviceInfos);
    }

    @Override
    public void onStatusUpdate(String time) {
        // The binder is fetched from the adapter on every update, so the time goes to whatever
        // binder the current adapter holds; tipDisplay keeps only the last one.
        tipDisplay = deviceAdapter.getGatewayBinder();
        tipDisplay.onResult(time);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onStatusNotify(String deviceTime) {

        // Needs at least six dash-separated parts. Parts p0 to p5 become "p0p1-p2-p3 p4:p5", with
        // p0 and p1 joined directly. Fewer parts throw ArrayIndexOutOfBoundsException.
        String[] array = deviceTime.split("-");

        String time = array[0] + array[1] + "-" + array[2] + "-" + array[3] + " " + array[4] + ":" + array[5];

        // A new builder is made on each notification and kept in dialogBuilder. The OK button only
        // dismisses the dialog.
        dialogBuilder = new AlertDialog.Builder(getActivity()).setIcon(R.mipmap.icon_app)
                .setTitle(ResourceUtil.getString(R.string.look_time))
                .setMessage(ResourceUtil.getString(R.string.look_time_msg) + time)
                .setPositiveButton(ResourceUtil.getString(R.string.reset_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialogBuilder.create().show();
    }


    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public List<DeviceInfo> getDevices() {
        // Returns the list from the arguments, not the reordered list from showDevices.
        return deviceInfos;
    }

    @Override
    public String getToken() {
        return token;
    }

    public void onClick(View view) {
        // Other ids are ignored. The back arrow goes through goBack rather than the presenter.
        switch (view.getId()) {
            case R.id.iv_title_back:
                goBack();
                break;
            case R.id.iv_title_more:
                presenter.showConfigTips();
                break;
        }
    }
}
