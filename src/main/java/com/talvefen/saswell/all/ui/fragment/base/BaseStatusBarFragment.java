/*
 * Adds a title bar to BaseFragment screens: initView adjusts the bound sub-title layout for the
 * status bar and sets the title from the subclass's getTitleText.
 */
package com.talvefen.saswell.all.ui.fragment.base;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvefen.saswell.all.base.BasePresenter;

import util.StatusBarUtil;

public abstract class BaseStatusBarFragment<P extends BasePresenter> extends BaseFragment<P> {

    /**
     * Package-private so the generated binding in this package can assign them.
     */
    LinearLayout llSubTitle;
    TextView tvTitle;

    @Override public void initView(View view, Bundle savedInstanceState) {
        StatusBarUtil.adjustTitleBar(llSubTitle, activity);
        setTitle(getTitleText());
    }

    protected abstract String getTitleText();

    /**
     * 设置标题
     */
    protected void setTitle(String title) {
        tvTitle.setText(title == null ? "" : title);
    }
}
