/*
 * Drives the add-device screen for a gateway thermostat or receiver. newInstance packs an AddInfo
 * into the arguments, and onCreate unpacks it into fields that the presenter reads back through
 * the getters. The presenter sets the add button's text and progress through the show methods and
 * setProgress. A tap on the add button goes to presenter.onAddClick; the dialog from showAddDialog
 * starts the add with addDevice.
 */
package com.talvefen.saswell.all.ui.fragment.config;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.base.BasePresenter;
import com.talvefen.saswell.all.devicesetup.RoomAddPresenter;
import com.talvefen.saswell.all.device.control.ControlContract;
import com.talvefen.saswell.all.model.domain.AddInfo;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment;
import com.talvefen.saswell.all.ui.view.ProgressButton;

import manager.device.control.ControlManager;

import util.ResourceUtil;

public class AddGatewayThermostatFragment extends BaseStatusBarFragment<ControlContract.ControlPresenter> implements ControlContract.ControlView {

    /**
     * Bound by the view binding and set to null by unbind in onDestroyView.
     */
    ProgressButton btnAddThermostat;
    /**
     * A second reference to the same button, looked up in initView; unbind does not clear it, so
     * showSuccess and showFailed fall back to it once btnAddThermostat is null.
     */
    private ProgressButton btnAddThermostatFallback;
    private String deviceId;
    private ControlManager.NetworkMode networkMode;
    private boolean isReceiver;

    /**
     * The AddInfo is stored as a Serializable under "arg_add_gateway_thermostat" and read back in
     * onCreate(Bundle).
     */
    public static AddGatewayThermostatFragment newInstance(AddInfo addInfo) {
        Bundle args = new Bundle();
        args.putSerializable("arg_add_gateway_thermostat", addInfo);
        AddGatewayThermostatFragment fragment = new AddGatewayThermostatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BasePresenter createPresenter() {
        return RoomAddPresenter.newInstance();
    }

    /**
     * isReceiver picks the dialog message. Only the positive button starts adding;
     * dismissing the dialog starts nothing.
     */
    @Override public void showAddDialog(boolean isReceiver) {
        String content;
        if (isReceiver) {
            content = getString(R.string.add_Rdialog_message);
        } else {
            content = getString(R.string.add_dialog_message);
        }

        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.add_dialog_title))
                .setMessage(content)
                .setPositiveButton(getString(R.string.add_dialog_config), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.addDevice();
                    }
                })
                .create();
        alertDialog.show();
        // getButton only returns the button once the dialog has been shown, so the colour is
        // applied after show().
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ResourceUtil.getColor(
                R.color.saswell_red));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_gateway_thermostat;
    }

    @Override
    protected String getTitleText() {
        // The title is whatever text the add button holds at the moment super.initView runs.
        return btnAddThermostat.getText().toString().trim();
    }

    @Override public String getToken() {
        // The token from the AddInfo is what this view returns as the command.
        return token;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            AddInfo addInfo = (AddInfo) bundle.getSerializable("arg_add_gateway_thermostat");
            // token is the inherited BaseFragment field, and isReceiver comes from
            // AddInfo.isReiver; without arguments all four keep their defaults, null and false.
            token = addInfo.token;
            deviceId = addInfo.deviceId;
            networkMode = addInfo.networkMode;
            isReceiver = addInfo.isReiver;
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Runs before super.initView, so any button text the presenter sets here is already there
        // when getTitleText reads it for the title.
        presenter.showAddButton();
        super.initView(view, savedInstanceState);
        btnAddThermostatFallback = view.findViewById(R.id.btn_add_thermostat);
    }

    @Override public void setProgress(int progress) {
        btnAddThermostat.setProgressNotInUiThread(progress, true);
    }

    @Override public String getDeviceId() {
        // deviceId, networkMode and isReceiver are returned just as onCreate stored them.
        return deviceId;
    }

    @Override public ControlManager.NetworkMode getNetworkMode() {
        return networkMode;
    }

    @Override public boolean isReceiver() {
        return isReceiver;
    }

    @Override public void showAddReceiver() {
        btnAddThermostat.setText(ResourceUtil.getString(R.string.add_reciver));
    }

    @Override public void showAddThermostat() {
        btnAddThermostat.setText(ResourceUtil.getString(R.string.add_thermostat));
    }

    @Override public void showAdding() {
        btnAddThermostat.setText(ResourceUtil.getString(R.string.room_adding));
    }

    @Override public void showSuccess() {
        // Any exception while setting the text is caught and printed, not thrown.
        try {
            if (btnAddThermostat != null) {
                btnAddThermostat.setText(ResourceUtil.getString(R.string.room_add_success));
            } else {
                btnAddThermostatFallback.setText(ResourceUtil.getString(R.string.room_add_success));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public void showFailed() {
        if (btnAddThermostat == null) {
            btnAddThermostatFallback.setText(ResourceUtil.getString(R.string.room_add_failed));
        } else {
            btnAddThermostat.setText(ResourceUtil.getString(R.string.room_add_failed));
        }
    }

    /**
     * The view binding wires this to the add button and the back icon. Back closes through the presenter
     * instead of popping the fragment.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                presenter.close();
                break;

            case R.id.btn_add_thermostat:
                presenter.onAddClick(isReceiver);
                break;
        }
    }
}
