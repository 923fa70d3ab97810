/*
 * Lists the Wi-Fi networks found by a DeviceConnectPresenter scan so the user can pick one, acting
 * as the view side of ManagerContract. The presenter is created in createPresenter and follows the
 * fragment lifecycle through resume, pause and release. It pulls the network mode, token and
 * selected position through the getters here. It pushes results back through showDevices,
 * showMessage, showLocationDialog and onRefreshComplete. A tap on a row stores its index and calls
 * onItemSelected, and a pull gesture calls rescan.
 */
package com.talvefen.saswell.all.ui.fragment.config;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.base.BasePresenter;
import com.talvefen.saswell.all.adapter.listview.SsidListAdapter;
import com.talvefen.saswell.all.device.control.ManagerContract;
import com.talvefen.saswell.all.devicesetup.DeviceConnectPresenter;
import com.talvefen.saswell.all.model.domain.SortKey;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment;
import com.talvefen.saswell.all.ui.view.PullToRefeshListView;

import java.util.ArrayList;
import java.util.List;

import manager.device.control.ControlManager;

import util.ResourceUtil;

public class SsidListFragement extends BaseStatusBarFragment<ManagerContract.ManagerPresenter> implements ManagerContract.ManagerView {

    /**
     * Assigned by SsidListFragement_ViewBinding and set back to null by its unbind.
     */
    PullToRefeshListView prlvDeviceList;
    /**
     * Starts empty and is filled only through showDevices.
     */
    private SsidListAdapter adapter;
    /**
     * Read from the arguments in onCreate and handed to the presenter through getNetworkMode. Null
     * if no arguments were set.
     */
    private ControlManager.NetworkMode networkMode;

    public static SsidListFragement newInstance(ControlManager.NetworkMode networkMode, String token) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("arg_find_ssid_network_mode", networkMode);
        bundle.putString("arg_token", token);
        SsidListFragement frag = new SsidListFragement();
        frag.setArguments(bundle);
        return frag;
    }

    private void initListView() {
        adapter = new SsidListAdapter(new ArrayList<SortKey>());
        prlvDeviceList.setAdapter(adapter);
        prlvDeviceList.setItemsCanFocus(false);
        prlvDeviceList.init();
        prlvDeviceList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        prlvDeviceList.setonRefreshListener(new PullToRefeshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull gesture restarts the presenter's scan, and onRefreshComplete ends the
                // refresh animation.
                presenter.rescan();
            }
        });
        prlvDeviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the list header
                selectedPosition=position-1;

                // The index is written before onItemSelected is called, so getSelectedPosition is already current
                // at that point. For example, a tap on list position 3 stores 2.
                presenter.onItemSelected();
            }
        });



    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_ssid_list;
    }

    @Override
    protected String getTitleText() {
        return ResourceUtil.getString(R.string.search_device);
    }

    @Override
    public BasePresenter createPresenter() {
        return DeviceConnectPresenter.newInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            networkMode=(ControlManager.NetworkMode) bundle.getSerializable("arg_find_ssid_network_mode");
            token = bundle.getString("arg_token");
        }
    }

    @Override
    public void afterViewCreated(View view, Bundle savedInstanceState) {
        super.afterViewCreated(view, savedInstanceState);
        initListView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause reach the presenter after the superclass has run, while release reaches
        // it before super.onDestroy.
        presenter.resume();
    }

    @Override
    public void onDestroy() {
        presenter.release();
        super.onDestroy();
    }

    /**
     * Called by the back-arrow binding. It only asks the presenter to end the refresh and does not
     * pop this fragment.
     */
    public void onClick() {
        presenter.endRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    public void onRefreshComplete() {
        // Ends the list's pull-to-refresh state once the presenter reports the scan is done.
        prlvDeviceList.onRefreshComplete();
    }

    @Override
    public void showLocationDialog() {

        // Uses the base class's activity. OK starts location settings through the activity with
        // request code 0, so the result goes to the activity, not to this fragment.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
        builder.setMessage(ResourceUtil.getString(R.string.need_to_visit_location));
        builder.setPositiveButton(ResourceUtil.getString(R.string.ok),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        dialog.dismiss();
                        activity.startActivityForResult(intent, 0);
                    }
                });
        builder.setNegativeButton(ResourceUtil.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.show();

    }

    @Override
    public void showMessage(String message) {
        Log.e("标题4", message);
        // The message becomes the screen title and replaces the one from getTitleText.
        setTitle(message);
    }

    @Override
    public ControlManager.NetworkMode getNetworkMode() {
        return networkMode;
    }

    @Override
    public void showDevices(List<SortKey> items) {//将扫描到的ssid列表展示出来
        // The position stored on a tap refers to the order of the items passed here.
        adapter.updateItems(items);
    }

    @Override
    public String getToken() {
        return token;
    }

    /**
     * Zero until the first tap. It then holds the tapped row minus the header, so a tap on the
     * header itself gives -1.
     */
    private int selectedPosition;
    @Override
    public int getSelectedPosition() {
        return selectedPosition;
    }

}
