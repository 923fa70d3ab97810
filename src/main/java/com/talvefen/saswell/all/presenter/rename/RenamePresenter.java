/*
 * Checks the typed title and tells the user a rename is under way. It then hands the title to
 * RenameModel with a callback that either closes the screen or shows the model's error text. The
 * rename type the view reports decides which of the model's two calls is used.
 */
package com.talvefen.saswell.all.presenter.rename;

import android.app.Activity;
import android.text.TextUtils;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.contract.rename.RenameContract;
import com.talvefen.saswell.all.model.domain.RenameInfo;
import com.talvefen.saswell.all.model.rename.RenameModel;

import util.ResourceUtil;

/**
 * Renames a thermostat, a gateway or a thermostat of a gateway. On success the screen closes with
 * RESULT_OK, so the device list reloads.
 */
public class RenamePresenter extends RenameContract.Presenter {

    public static RenamePresenter newInstance() {
        return new RenamePresenter();
    }

    @Override
    public Object getModel() {
        return RenameModel.create();
    }

    @Override
    public void submit() {
        String newTitle = view.getNewTitle();
        // Trimming only for the check means a title made of spaces alone counts as empty, and
        // nothing is sent.
        if (TextUtils.isEmpty(newTitle.trim())) {
            view.showMessage(ResourceUtil.getString(R.string.new_name_can_not_empty));
            return;
        }
        view.hideKeyboard();
        view.showMessage(ResourceUtil.getString(R.string.content_submit_rename));
        RenameModel.RenameCallback callback = new RenameModel.RenameCallback() {
            @Override
            public void onSuccess() {
                // The answer can come after the view is detached, so each callback checks view
                // before touching it.
                if (view != null) {
                    view.hideLoading();
                    view.setResult(Activity.RESULT_OK, null);
                    view.finish();
                }
            }

            @Override
            public void onError(String message) {
                if (view != null) {
                    view.hideLoading();
                    view.showMessage(message);
                }
            }
        };
        // Only a thermostat under a gateway needs its own id besides the device id; thermostats
        // and gateways both go through plain rename.
        if (view.getRenameType() == RenameInfo.RenameType.TypeGatewayThermostat) {
            model.renameWithType(view.getToken(), view.getDeviceId(), newTitle, view.getGatewayThermostatId(), callback);
        } else {
            model.rename(view.getToken(), view.getDeviceId(), newTitle, callback);
        }
    }

    @Override
    public void back() {
        // The keyboard is hidden before finish so it does not stay up over the screen underneath.
        view.hideKeyboard();
        view.finish();
    }
}
