package com.talvefen.saswell.all.base;

import android.app.Activity;
import android.os.Bundle;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * What a presenter may ask of its screen: navigation, results, toasts and the loading dialog.
 */
public interface BaseView {

    BasePresenter createPresenter();

    void setResultData(int resultCode, Bundle data);

    void popToFragment(Class<?> targetFragmentClass, boolean includeSelf);

    void startFragment(SupportFragment toFragment);

    void startFragmentForResult(SupportFragment toFragment, int requestCode);

    void startFragmentWithPop(SupportFragment toFragment);

    void showToast(String msg);

    /** Shows the loading dialog with the message. */
    void showMessage(String msg);

    void hideLoadingDialog();

    boolean isLoadingShowing();

    void closeFragment();

    void goBack();

    void hideKeyboard();

    Activity getActivity();

    boolean isAdded();

    default boolean isActive() {
        return isAdded();
    }

    default void showLoading(String msg) {
        showMessage(msg);
    }

    default void showTip(String msg) {
        showMessage(msg);
    }

    default void showProgress(String msg) {
        showMessage(msg);
    }

    default void hideLoading() {
        hideLoadingDialog();
    }

    default void dismissLoading() {
        hideLoadingDialog();
    }

    default void finish() {
        closeFragment();
    }

    default void finishView() {
        closeFragment();
    }

    default void setResult(int resultCode, Bundle data) {
        setResultData(resultCode, data);
    }

    default void openFragment(SupportFragment toFragment) {
        startFragment(toFragment);
    }

    default void showFragment(SupportFragment toFragment) {
        startFragment(toFragment);
    }

    default void showFragment(Class<?> targetFragmentClass, boolean includeSelf) {
        popToFragment(targetFragmentClass, includeSelf);
    }

    default void openPage(Class<?> targetFragmentClass, boolean includeSelf) {
        popToFragment(targetFragmentClass, includeSelf);
    }
}
