/*
 * Entry screen for password recovery. It has no input of its own and only routes the back tap and
 * the email option tap to the presenter from FindPasswordEntryPresenter.
 * ForgetPasswordFragment_ViewBinding supplies the click wiring and calls onClick for both ids.
 */
package com.talvefen.saswell.all.ui.fragment.findpassword;

import android.os.Bundle;
import android.view.View;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.base.BasePresenter;
import com.talvefen.saswell.all.contract.settings.StatusContract;
import com.talvefen.saswell.all.presenter.findpassword.FindPasswordEntryPresenter;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment;

public class ForgetPasswordFragment extends BaseStatusBarFragment<StatusContract.Presenter> implements StatusContract.View2 {

    public static ForgetPasswordFragment newInstance() {
        return new ForgetPasswordFragment();
    }

    @Override
    public BasePresenter createPresenter() {
        return FindPasswordEntryPresenter.newInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forget_password;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.forget_password_title);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Any id other than the two handled here is ignored; the binding attaches this method only to
     * those two views.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                presenter.onBackClick();
                break;
            case R.id.rl_find_passwd_email:
                presenter.onEmailClick();
                break;
        }
    }


}
