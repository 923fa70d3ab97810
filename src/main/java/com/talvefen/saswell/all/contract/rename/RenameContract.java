package com.talvefen.saswell.all.contract.rename;

import com.talvefen.saswell.all.base.BasePresenter;
import com.talvefen.saswell.all.base.BaseView;
import com.talvefen.saswell.all.model.domain.RenameInfo;
import com.talvefen.saswell.all.model.rename.RenameModel;

public interface RenameContract {
    /**
     * The view supplies every rename input, including the rename type and the gateway thermostat
     * id, which the presenter reads on demand.
     */
    interface View2 extends BaseView {
        String getDeviceId();

        String getOldTitle();

        String getToken();

        RenameInfo.RenameType getRenameType();

        String getGatewayThermostatId();

        String getNewTitle();
    }

    interface Model {
        void rename(String token, String deviceId, String newName, RenameModel.RenameCallback callback);

        /**
         * Same as rename, for the thermostat thermostatId of the gateway deviceId.
         */
        void renameWithType(String token, String deviceId, String newName, String thermostatId, RenameModel.RenameCallback callback);
    }

    abstract class Presenter extends BasePresenter<Model, View2> {
        public abstract void submit();

        public abstract void back();
    }
}
