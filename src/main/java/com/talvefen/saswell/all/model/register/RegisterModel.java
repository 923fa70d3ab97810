/*
 * Registers an account by email and password through the inherited api, passing both returned
 * tokens on success and a single localized message on failure. Failure codes are logged before
 * mapping, so the raw code stays visible in logs while the caller only sees text.
 */
package com.talvefen.saswell.all.model.register;

import com.orhanobut.logger.Logger;
import com.saswell.thermostat.R;

import com.talvefen.saswell.all.connect.BaseConnectPresenter;
import com.talvefen.saswell.all.contract.account.AccountContract;

import manager.register.RegisterListener;

import util.ResourceUtil;

public class RegisterModel extends BaseConnectPresenter implements AccountContract.Model {

    public static RegisterModel create() {
        return new RegisterModel();
    }

    @Override
    public void register(String email, String password, final RegisterCallback callback) {
        api.register(email, password, new RegisterListener() {
            @Override
            public void onSuccess(String accessToken, String refreshToken) {
                // The access and refresh tokens are handed over untouched and in this order.
                if (callback != null) {
                    callback.onSuccess(accessToken, refreshToken);
                }
            }

            @Override
            public void onFailure(int failedCode) {
                Logger.d("failedCode = " + failedCode);
                String result;
                // For example, 20009 yields the email-already-exists message, 20004 the
                // email-format message and 1000 the network-error message; every other code gives
                // the general register-failed text.
                switch (failedCode) {
                    case 1000:
                        result = ResourceUtil.getString(R.string.network_error);
                        break;
                    case 20004:
                        result = ResourceUtil.getString(R.string.register_failed_email_format_error);
                        break;
                    case 20009:
                        result = ResourceUtil.getString(R.string.register_failed_email_already_exists);
                        break;
                    default:
                        result = ResourceUtil.getString(R.string.register_failed);
                }

                if (callback != null) {
                    callback.onError(result);
                }
            }
        });
    }

    public interface RegisterCallback {

        void onSuccess(String accessToken, String refreshToken);

        void onError(String message);
    }

}
