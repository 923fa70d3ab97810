/*
 * Renames a device through the inherited api, with or without a thermostatId. Both variants go
 * through the same RenameListener, so their results are reported identically. The listener turns
 * success into onSuccess and any failure code into one localized onError message.
 */
package com.talvefen.saswell.all.model.rename;

import com.saswell.thermostat.R;

import com.talvefen.saswell.all.connect.BaseConnectPresenter;
import com.talvefen.saswell.all.contract.rename.RenameContract;

import manager.device.add.AddCallback;

import util.ResourceUtil;

public class RenameModel extends BaseConnectPresenter implements RenameContract.Model {

    public static RenameModel create() {
        return new RenameModel();
    }

    @Override
    public void rename(String token, String deviceId, String newName, RenameCallback callback) {
        // A new listener per request keeps each callback tied to its own call.
        api.rename(token, deviceId, newName, new RenameListener(callback));
    }

    @Override
    public void renameWithType(String token, String deviceId, String newName, String thermostatId, RenameCallback callback) {
        // Same as rename but also passes thermostatId along; token, deviceId and newName travel
        // unchanged.
        api.renameWithType(token, deviceId, newName,thermostatId,new RenameListener(callback));
    }

    /**
     * As a non-static inner class, each listener holds a reference to its RenameModel as well as
     * to the callback, which may be null.
     */
    public class RenameListener implements AddCallback {
        RenameCallback callback;

        public RenameListener(RenameCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess() {
            if (callback != null) {
                callback.onSuccess();
            }
        }

        @Override
        public void onFailure(int failedCode) {
            String result;
            // Code 1005 and any unlisted code both produce the rename-failed text; only 1000 and
            // 10008 have their own messages, the latter the empty-new-name text.
            switch (failedCode) {
                case 1000:
                    result = ResourceUtil.getString(R.string.network_error);
                    break;
                case 10008:
                    result = ResourceUtil.getString(R.string.new_name_can_not_empty);
                    break;
                case 1005:
                    result = ResourceUtil.getString(R.string.rename_failed);
                    break;
                default:
                    result = ResourceUtil.getString(R.string.rename_failed);

            }

            if (callback != null) {
                callback.onError(result);
            }
        }
    }

    public interface RenameCallback {

        void onSuccess();

        void onError(String message);
    }

}
