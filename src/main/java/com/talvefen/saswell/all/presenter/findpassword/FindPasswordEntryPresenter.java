/*
 * Presenter for the first page of password recovery: it has no setup work, opens the email
 * recovery page when the email option is chosen, and closes itself on back.
 */
package com.talvefen.saswell.all.presenter.findpassword;

import com.talvefen.saswell.all.contract.settings.StatusContract;
import com.talvefen.saswell.all.model.password.SimpleModel;
import com.talvefen.saswell.all.ui.fragment.findpassword.FindPasswordFragment;

public class FindPasswordEntryPresenter extends StatusContract.Presenter {

    public static FindPasswordEntryPresenter newInstance() {
        return new FindPasswordEntryPresenter();
    }

    @Override
    public Object getModel() {
        return createModel();
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onEmailClick() {
        view.startFragment(FindPasswordFragment.newInstance());
    }

    @Override
    public void onBackClick() {
        view.finish();
    }

    /**
     * The model comes from SimpleModel, and no method of this presenter calls it.
     */
    public StatusContract.Model createModel() {
        return SimpleModel.create();
    }

}
