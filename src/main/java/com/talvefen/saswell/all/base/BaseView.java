/*
 * Lists what a presenter may ask of its screen: navigation between SupportFragment screens,
 * results, toasts, the loading dialog, the keyboard, and whether the screen is still attached.
 */
package com.talvefen.saswell.all.base;

import android.app.Activity;
import android.os.Bundle;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * What a presenter may ask of its screen: navigation, results, toasts and the loading dialog.
 */
public interface BaseView {

    BasePresenter createPresenter();

    void setResult(int resultCode, Bundle data);

    /**
     * includeSelf decides whether the target fragment is popped too.
     */
    void popToFragment(Class<?> targetFragmentClass, boolean includeSelf);

    void startFragment(SupportFragment toFragment);

    void startFragmentForResult(SupportFragment toFragment, int requestCode);

    void startFragmentWithPop(SupportFragment toFragment);

    void showToast(String msg);

    /** Shows the loading dialog with the message. */
    void showMessage(String msg);

    void hideLoading();

    boolean isLoadingShowing();

    void finish();

    void goBack();

    void hideKeyboard();

    Activity getActivity();

    /**
     * Lets a presenter check the screen is still attached before using getActivity.
     */
    boolean isAdded();
}
