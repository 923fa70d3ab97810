/*
 * Gives every screen a shared lifecycle around an MVP presenter. onAttach stores the activity and
 * context. onViewCreated binds views, builds the loading dialog, the device requester and the
 * presenter, then calls the subclass's initView. Later lifecycle calls pass visibility to the
 * presenter, detach it and unbind the views. The BaseView methods mostly delegate to
 * Fragmentation's start, pop and popTo, or to the shared loadingDialog. Subclasses supply
 * getLayoutId or getCustomView, plus initView and createPresenter.
 */
package com.talvefen.saswell.all.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.base.BasePresenter;
import com.talvefen.saswell.all.base.BaseView;
import com.talvefen.saswell.all.connect.ConnectContract;
import com.talvefen.saswell.all.global.ThermostatApplication;
import com.talvefen.saswell.all.ui.view.LoadingDialog;

import manager.ControlRequester;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import util.ToastUtil;

/**
 * Base for screens with a presenter. Views are bound and the presenter is attached when the view
 * is created, and the presenter is detached in onDestroy(). A ConnectContract.MvpPresenter hears
 * onSupportVisible whenever the screen shows, and onLazyInitView before the first one after its
 * view is created.
 */
public abstract class BaseFragment<P extends BasePresenter> extends SupportFragment implements BaseView {

    /**
     * Simple class name of the concrete subclass, set in onViewCreated, so it is null before the
     * view exists.
     */
    protected String tag;

    private long lastTimestamp = 0;
    /**
     * Left for subclasses to fill; AddGatewayThermostatFragment sets it from its arguments in
     * onCreate.
     */
    protected String token;

    public P presenter;
    private Unbinder unbinder;
    protected Activity activity;
    protected Context context;
    protected LoadingDialog loadingDialog;
    /**
     * True from the end of onViewCreated until supportVisible first hands it to the presenter; a
     * recreated view sets it again, so onLazyInitView runs once per view.
     */
    private boolean lazyInitPending;

    protected ThermostatApplication app;
    protected ControlRequester deviceManager;


    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null getCustomView result is used as is, and getLayoutId is then never consulted.
        if (getCustomView() != null) {
            return getCustomView();
        } else {
            // Inflating with a null parent means the layout root's layout_ attributes are not
            // applied against the container.
            return inflater.inflate(getLayoutId(), null);
        }
    }

    @Override public void setResult(int resultCode, Bundle data) {
        // Fragmentation's setFragmentResult hands resultCode and data to the fragment that started
        // this one with startForResult.
        setFragmentResult(resultCode, data);
    }

    @Override public void onAttach(Context context) {
        // The cast throws ClassCastException if the context is not an Activity; both fields are
        // set before super.onAttach runs.
        activity = (Activity) context;
        this.context = context;
        super.onAttach(context);
    }

    public void onPrepare(Bundle savedInstanceState){}

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        tag = this.getClass().getSimpleName();
        // Binding comes first so onPrepare, initPresenter and initView can use bound fields, and
        // initPresenter precedes initView so initView can call the presenter.
        unbinder = ButterKnife.bind(this, view);
        onPrepare(getArguments());
        initPresenter();
        initView(view, savedInstanceState);
        super.onViewCreated(view, savedInstanceState);
        // Set last, so that the next supportVisible, from onResume or onHiddenChanged, fires
        // onLazyInitView only after initView has finished.
        lazyInitPending = true;
    }

    @Override public void onResume() {
        super.onResume();
        // A hidden fragment gets its supportVisible later, from onHiddenChanged(false).
        if (!isHidden()) {
            supportVisible();
        }
    }

    /** Screens under the top one are hidden, and shown again when it pops. */
    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown while not resumed is handled by onResume instead, so each show reaches
        // supportVisible once.
        if (!hidden && isResumed()) {
            supportVisible();
        }
    }

    /** The first time after the view is created, the subclass's own view set-up has run too. */
    private void supportVisible() {
        // Presenters that are not ConnectContract.MvpPresenter get neither callback; for those
        // that are, the first show calls onLazyInitView before onSupportVisible, and later shows
        // call only onSupportVisible.
        if (presenter instanceof ConnectContract.MvpPresenter) {
            if (lazyInitPending) {
                lazyInitPending = false;
                ((ConnectContract.MvpPresenter) presenter).onLazyInitView();
            }
            ((ConnectContract.MvpPresenter) presenter).onSupportVisible();
        }
    }

    @Override public void popToFragment(Class<?> targetFragmentClass, boolean includeSelf) {
        popTo(targetFragmentClass, includeSelf);
    }

    @Override public void startFragment(SupportFragment toFragment) {
        start(toFragment);
    }

    @Override public void startFragmentForResult(SupportFragment toFragment, int requestCode) {
        startForResult(toFragment, requestCode);
    }




    @Override public void showToast(String msg) {
        ToastUtil.show(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * All screens use the vertical animator unless a subclass overrides this.
     */
    @Override protected FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultVerticalAnimator();
    }

    public abstract int getLayoutId();


    /**
     * 默认返回null
     *
     * @return null
     */
    public View getCustomView() {
        return null;
    }

    /**
     * Runs from onViewCreated, so the loading dialog is rebuilt and the presenter recreated and
     * attached each time the view is created.
     */
    public void initPresenter() {
        /** ----------------初始化数据/设备管理相关 ------------------*/
        // 初始化数据
        loadingDialog = new LoadingDialog(activity, R.style.DialogTheme);

        // ControlRequester is a shared instance, and every screen calls init(context) on it again.
        deviceManager = ControlRequester.getInstance();
        deviceManager.init(context);

        /** ----------------初始化Presenter------------------*/
        app = (ThermostatApplication) activity.getApplication();
        // When createPresenter() returns null, presenter stays null and the null check in
        // onDestroy() skips detaching.
        presenter = (P) createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }

    }

    /**
     * 统一处理返回键
     */
    @Override public boolean onBackPressedSupport() {
        // 栈顶Fragment弹出
        if (getFragmentManager().getBackStackEntryCount() > 1) {
            // Back is consumed (true) only when the back stack holds more than one entry; otherwise
            // false lets the caller handle it.
            pop();
            return true;
        } else {
            return false;
        }
    }

    @Override public void hideLoading() {
        // The null check lets this run before initPresenter has created the dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override public void onDestroy() {
        if (presenter != null) {
            // This runs after onDestroyView has already unbound the views.
            presenter.detachView();
        }
        super.onDestroy();
    }

    public abstract void initView(View view, Bundle savedInstanceState);

    @Override public void showMessage(String msg) {
        showMessageDialog(msg);
    }

    @Override public void startFragmentWithPop(SupportFragment toFragment) {
        startWithPop(toFragment);
    }

    @Override public boolean isLoadingShowing() {
        // Unlike hideLoading, this reads loadingDialog without a null check, so initPresenter must
        // have run.
        return loadingDialog.isShowing();
    }

    @Override public void finish() {
        // Pops this fragment whatever the back-stack depth, whereas goBack goes through the
        // more-than-one-entry check.
        pop();
    }

    @Override public void goBack() {
        // The boolean result is dropped; with one entry or none, nothing happens.
        onBackPressedSupport();
    }

    @Override public void hideKeyboard() {
        if (getView() != null) {
            hideSoftInput();
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override public void onDetach() {
        super.onDetach();
    }

    protected void showMessageDialog(String msg) {
        // Messages use the same LoadingDialog, so hideLoading also closes them; dismissing first
        // lets a new message replace one already showing.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }
}
