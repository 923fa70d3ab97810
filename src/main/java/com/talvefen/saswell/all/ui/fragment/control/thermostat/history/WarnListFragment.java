/*
 * Shows a list of fault alarms on a screen of its own, without a presenter. The list arrives
 * through the arguments bundle, is read in onCreate and is given to a WarnListAdapter in
 * onCreateView. onAttach keeps the host activity. onViewCreated uses it to lock portrait
 * orientation, and initViews uses it to adapt the title bar. ButterKnife binds the title views in
 * onViewCreated and releases them in onDestroyView, and the back button pops the fragment.
 */
package com.talvefen.saswell.all.ui.fragment.control.thermostat.history;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.adapter.listview.WarnListAdapter;
import com.talvefen.saswell.all.model.control.device.alarm.FaultAlarm;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import util.StatusBarUtil;

public class WarnListFragment extends SupportFragment {

    protected Context context;
    protected Activity activity;
    Unbinder unbinder;

    ImageView ivTitleBack;
    TextView tvTitle;
    LinearLayout llSubTitle;


    /**
     * Starts empty so there is a list to show when no arguments were set.
     */
    private List<FaultAlarm> warnList = new ArrayList<>();

    public static WarnListFragment newInstance(ArrayList<FaultAlarm> warnList) {
        Bundle args = new Bundle();
        args.putSerializable("arg_thermostat_warn_control", warnList);
        WarnListFragment fragment = new WarnListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       // onCreate runs before onCreateView, so the adapter gets the list read from the arguments.
       WarnListAdapter mAdapter = new WarnListAdapter(getActivity(),android.R.layout.simple_list_item_1, warnList);
        View mView = inflater.inflate(R.layout.fragment_warn_list, container, false);

        // The list view is found directly because the ButterKnife binding is created only later,
        // in onViewCreated.
        ListView lvRch = mView.findViewById(R.id.lv_rch_warn_list);
        lvRch.setAdapter(mAdapter);
        return mView;
    }


    @Override
    public void onAttach(Context context) {
        // The cast throws ClassCastException if the host context is not an Activity; activity is
        // used later in onViewCreated and initViews.
        activity = (Activity) context;
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Binding must come before initViews, which reads tvTitle and llSubTitle.
        unbinder = ButterKnife.bind(this, view);
        initViews(view, savedInstanceState);
        super.onViewCreated(view, savedInstanceState);
    }

    // Reads the alarm list passed in through newInstance
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            warnList = (ArrayList<FaultAlarm>) args.getSerializable("arg_thermostat_warn_control");
        }
    }

    public void initViews(View view, Bundle savedInstanceState) {
        StatusBarUtil.adaptTitleBar(llSubTitle, activity);
        tvTitle.setText("故障消息");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onViewCreated, leaving the fields null until the next view
        // is created.
        unbinder.unbind();
    }

    public void onClick(View v) {

        // The binding routes only the back view here, and pop removes this fragment from the
        // fragmentation back stack.
        switch (v.getId()) {
            case R.id.iv_title_back: {
                pop();
                break;
            }
        }
    }

}
