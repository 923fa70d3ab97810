/*
 * Adds no members: SimpleModel and SimpleView only rename ModeModel and ModeView, and
 * SimplePresenter extends ProgramPresenter bound to these types.
 */
package com.talvefen.saswell.all.device.panel;

import com.talvefen.saswell.all.control.presenter.ProgramPresenter;

public interface SimpleContract {

    interface SimpleModel extends ModeContract.ModeModel {
    }

    interface SimpleView extends ModeContract.ModeView {
    }

    abstract class SimplePresenter<M extends SimpleModel, V extends SimpleView> extends ProgramPresenter<M, V> {
    }

}
