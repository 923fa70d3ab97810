/*
 * Drives the email step of password recovery. onSubmit reads the address from the view and rejects
 * an empty one; otherwise it asks the model to send the recovery request and reports the outcome
 * through the view. On success the user is taken back to the login page, while onBackClick closes
 * the page without submitting anything.
 */
package com.talvefen.saswell.all.presenter.findpassword;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.contract.settings.SettingsContract;
import com.talvefen.saswell.all.model.password.FindPasswordModel;
import com.talvefen.saswell.all.ui.fragment.login.LoginFragment;

import util.ResourceUtil;

public class FindPasswordEmailPresenter extends SettingsContract.Presenter {

    public static FindPasswordEmailPresenter newInstance() {
        return new FindPasswordEmailPresenter();
    }

    @Override
    public Object getModel() {
        return createModel();
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onSubmit() {
        String email = view.getEmail();
        // String.isEmpty is used here, so an address of only spaces passes this check and a null
        // from the view would throw before any message is shown.
        if (email.isEmpty()) {
            view.showMessage(ResourceUtil.getString(R.string.email_can_not_empty));
        } else {
            view.showMessage(ResourceUtil.getString(R.string.content_submit_find_password));
            model.findPassword(email, new FindPasswordModel.FindPasswordCallback() {
                @Override
                public void onSuccess() {
                    // The reply arrives later through the callback, so each handler checks that
                    // the view field is still set before touching it.
                    if (view != null) {
                        view.hideLoading();
                        view.showMessage(ResourceUtil.getString(R.string.find_password_success));
                        view.hideKeyboard();
                        // Pops the back stack down to the login page rather than only finishing
                        // this page.
                        view.popToFragment(LoginFragment.class, false);
                    }
                }

                @Override
                public void onError(String error) {
                    if (view != null) {
                        view.hideLoading();
                        view.showMessage(error);
                    }
                }
            });
        }
    }

    @Override
    public void onBackClick() {
        view.hideKeyboard();
        view.finish();
    }

    public SettingsContract.Model createModel() {
        return FindPasswordModel.create();
    }

}
