/*
 * Drives the rename screen. It receives a RenameInfo in its arguments, and onCreate copies that
 * object's fields into instance state. onViewCreated prefills the single text field with the old
 * title. The presenter reads those values, plus the edited text, through the getters, and the back
 * arrow and rename button forward to presenter.back and presenter.submit.
 */
package com.talvefen.saswell.all.ui.fragment.rename;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.base.BasePresenter;
import com.talvefen.saswell.all.contract.rename.RenameContract;
import com.talvefen.saswell.all.presenter.rename.RenamePresenter;
import com.talvefen.saswell.all.model.domain.RenameInfo;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment;
import util.ResourceUtil;

public class RenameFragment extends BaseStatusBarFragment<RenameContract.Presenter> implements RenameContract.View2 {

    EditText etRename;

    private RenameInfo renameInfo;
    private String deviceId;
    private RenameInfo.RenameType renameType;
    private String gatewayThermostatId;
    private String oldTitle;

    /**
     * The key "arg_device_info" must match the one read in onCreate. Storing the info as fragment
     * arguments keeps it available when the fragment is recreated.
     */
    public static RenameFragment newInstance(RenameInfo info) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("arg_device_info", info);
        RenameFragment fragment = new RenameFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BasePresenter createPresenter() {
        return RenamePresenter.newInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rename;
    }

    @Override
    protected String getTitleText() {
        return ResourceUtil.getString(R.string.rename_title);
    }

    /**
     * Without arguments nothing is copied, so every getter returns null and the text field starts
     * with null text.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            renameInfo = (RenameInfo) bundle.getSerializable("arg_device_info");
            // Fills the token field inherited from the base fragment, which getToken returns.
            token = renameInfo.token;
            this.deviceId = renameInfo.deviceId;
            this.renameType = renameInfo.renameType;
            this.gatewayThermostatId = renameInfo.gatewayThermostatId;
            this.oldTitle = renameInfo.oldTitle;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etRename.setText(oldTitle);
    }

    @Override
    public String getToken() {
        return token;
    }

    /**
     * Unlike the register screen, this text is not trimmed, so "  Hall " is passed to the
     * presenter with its spaces.
     */
    @Override
    public String getNewTitle() {
        return etRename.getText().toString();
    }

    @Override
    public RenameInfo.RenameType getRenameType() {
        return renameType;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String getGatewayThermostatId() {
        return gatewayThermostatId;
    }

    @Override
    public String getOldTitle() {
        return oldTitle;
    }

    /**
     * Any other id matches no case and is ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                presenter.back();
                break;
            case R.id.btn_rename:
                presenter.submit();
                break;
        }
    }

    /**
     * Attached to ll_rename. While a view has focus, a touch only hides the keyboard and is
     * consumed; otherwise it is passed to the activity's onTouchEvent.
     */
    public boolean onTouch(View view, MotionEvent event) {
        if (getActivity().getCurrentFocus() != null) {
            hideSoftInput();
            return true;
        } else {
            return getActivity().onTouchEvent(event);
        }
    }
}
