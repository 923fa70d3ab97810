/*
 * Links a screen's presenter to its view and model. attachView stores the view, gets the model
 * from getModel and then calls onCreate. detachView calls onDestroy before clearing both.
 * Subclasses override the hooks rather than attachView.
 */
package com.talvefen.saswell.all.base;

/**
 * A screen's presenter: holds its view and model while the screen is attached.
 */
public abstract class BasePresenter<M, V> {

    public M model;
    public V view;

    public void attachView(V view) {
        this.view = view;
        // The view is set first, so getModel can use it. The cast is unchecked, so a wrong model
        // type fails only where the model is first used as M.
        this.model = (M) getModel();
        onCreate();
    }

    public void detachView() {
        // onDestroy runs before view and model are cleared, so it can still reach both.
        onDestroy();
        view = null;
        model = null;
    }

    /**
     * The model this presenter works with; null when it needs none.
     */
    public Object getModel() {
        return null;
    }

    public void onCreate() {
    }

    public void onDestroy() {
    }

    public void onBackClick() {
    }

    public void onSubmit() {
    }
}
