/*
 * Asks the inherited api to start password recovery for an email and turns the outcome into either
 * a success call or one localized error message. Any result code that reaches onResultCode is
 * reported as an error, while onSuccess is passed straight through. Each request gets its own
 * anonymous listener bound to that request's callback.
 */
package com.talvefen.saswell.all.model.password;

import com.saswell.thermostat.R;

import com.talvefen.saswell.all.connect.BaseConnectPresenter;
import com.talvefen.saswell.all.contract.settings.SettingsContract;

import manager.adddevice.AddDeviceListener;

import util.ResourceUtil;

public class FindPasswordModel extends BaseConnectPresenter implements SettingsContract.Model {

    public static FindPasswordModel create() {
        return new FindPasswordModel();
    }

    @Override
    public void findPassword(String email, final FindPasswordCallback callback) {
        api.findPassword(email, new AddDeviceListener() {
            @Override
            public void onResultCode(int code) {
                String result;
                // Known codes map to specific messages, for example 20014 to the email-not-found
                // text and 20004 to the email-format text. Any other code gives the general
                // find-password-failed message.
                switch (code) {
                    case 1000:
                        result = ResourceUtil.getString(R.string.network_error);
                        break;
                    case 10008:
                        result = ResourceUtil.getString(R.string.user_name_can_not_empty);
                        break;
                    case 20004:
                        result = ResourceUtil.getString(R.string.email_format_error);
                        break;
                    case 20014:
                        result = ResourceUtil.getString(R.string.email_is_not_exists);
                        break;
                    default:
                        result = ResourceUtil.getString(R.string.find_password_failed);
                }
                // Both paths skip the callback when it is null, so a caller may pass none.
                if (callback != null) {
                    callback.onError(result);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public interface FindPasswordCallback {

        void onSuccess();

        void onError(String message);
    }
}
