/*
 * Collects an email address for password recovery and forwards the back and submit taps to the
 * presenter, which reads the address back through getEmail. The view fields are filled in and the
 * click and touch handlers attached by FindPasswordFragment_ViewBinding, so they hold views only
 * between binding and unbind. Focus on the email field toggles the selected state of the icon
 * beside it.
 */
package com.talvefen.saswell.all.ui.fragment.findpassword;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.base.BasePresenter;
import com.talvefen.saswell.all.contract.settings.SettingsContract;
import com.talvefen.saswell.all.presenter.findpassword.FindPasswordEmailPresenter;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment;

/**
 * Email step of password recovery. The presenter actually used is the one returned by
 * createPresenter.
 */
public class FindPasswordFragment extends BaseStatusBarFragment<SettingsContract.Presenter> implements SettingsContract.View2 {

    EditText etEmail;

    ImageView ivEnterEmail;

    public static FindPasswordFragment newInstance() {
        return new FindPasswordFragment();
    }

    @Override
    public BasePresenter createPresenter() {
        return FindPasswordEmailPresenter.newInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find_password;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.forget_password_title);
    }

    @Override
    public String getEmail() {
        return etEmail.getText().toString().trim();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The null check covers a focus change delivered after unbind has set the icon
                // field back to null.
                if (ivEnterEmail!=null) {
                    ivEnterEmail.setSelected(hasFocus);
                }
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                presenter.onBackClick();
                break;
            case R.id.btn_find_passwd_email:
                presenter.onSubmit();
                break;
        }
    }

    /**
     * 触屏隐藏键盘
     */
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Hides the keyboard and consumes the touch when any view in the activity holds focus;
        // otherwise the activity handles the event.
        if (getActivity().getCurrentFocus() != null) {
            hideSoftInput();
            return true;
        } else {
            return getActivity().onTouchEvent(motionEvent);
        }

    }


}
