/*
 * Shows the group titles of the device list in a list whose rows can be dragged into a new order.
 * newInstance fills the shared ControlState.items with the titles before the fragment is made.
 * onViewCreated builds a DragAdapter on that list and attaches an ItemTouchHelper whose callback
 * wraps the adapter. The adapter gets this fragment as its OnStartDragListener, so a drag it
 * starts comes back through onStartDrag to the helper. refreshView only redraws the adapter.
 */
package com.talvefen.saswell.all.ui.fragment.devicelist;

import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.adapter.recyclerview.DragAdapter;
import com.talvefen.saswell.all.adapter.touch.DividerItemDecoration;
import com.talvefen.saswell.all.adapter.touch.OnStartDragListener;
import com.talvefen.saswell.all.adapter.touch.SimpleItemTouchHelperCallback;
import com.talvefen.saswell.all.base.BasePresenter;
import com.talvefen.saswell.all.contract.control.GatewayControlContract;
import com.talvefen.saswell.all.model.domain.DeviceInfo;
import com.talvefen.saswell.all.presenter.device.ThermostatListPresenter;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment;
import com.talvefen.saswell.all.ui.state.ControlState;

import java.util.List;

import manager.device.control.ControlManager;
import util.ResourceUtil;

public class DeviceDragFragment extends BaseStatusBarFragment<GatewayControlContract.Presenter> implements OnStartDragListener, GatewayControlContract.View2 {
    AppBarLayout appbar;
    ImageView ivTitleBack;
    TextView tvTitle;
    RecyclerView recycler;
    DragAdapter dragAdapter;
    String storagePath = Environment.getExternalStorageDirectory().getPath() + '/';
    /**
     * Null until onViewCreated, so a call to onStartDrag before then would throw.
     */
    private ItemTouchHelper itemTouchHelper;

    public DeviceDragFragment() {
    }

    /** The devices of the list (the rows with a title) become the items to reorder. */
    public static DeviceDragFragment newInstance(List<DeviceInfo> rows) {
        // ControlState.items is static and shared, so it is cleared first; otherwise titles from
        // an earlier call would stay. For example, rows [A, a1, B] give [A, B].
        ControlState.items.clear();
        for (DeviceInfo row : rows) {
            if (!TextUtils.isEmpty(row.deviceTitle)) {
                ControlState.items.add(row.deviceTitle);
            }
        }
        return new DeviceDragFragment();
    }

    @Override
    public BasePresenter createPresenter() {
        return ThermostatListPresenter.newInstance();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_drag_layout;
    }

    @Override
    protected String getTitleText() {
        return ResourceUtil.getString(R.string.group_management);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle.setText(R.string.group_management);
        // The adapter is built on ControlState.items as it stands now, so newInstance must have
        // run before this view is created.
        dragAdapter = new DragAdapter(ControlState.items, this);
        recycler.setHasFixedSize(true);
        recycler.setAdapter(dragAdapter);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // The callback wraps the adapter so that the helper's drag events reach it. The helper
        // then hooks into the RecyclerView's touch handling.
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(
                dragAdapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recycler);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void refreshView() {
        dragAdapter.notifyDataSetChanged();
    }

    @Override
    public ControlManager.NetworkMode getNetworkMode() {
        // Both contract getters return null; callers get no network mode or token from this
        // screen.
        return null;
    }

    @Override
    public String getToken() {
        return null;
    }

    public void onClick(View view) {
        // Only the back arrow is handled, and the presenter decides where back leads.
        if (view.getId() == R.id.iv_title_back) {
            presenter.onBackPressed();
        }
    }
}
