package com.talvefen.saswell.all.contract.rename;

import com.talvefen.saswell.all.base.BasePresenter;
import com.talvefen.saswell.all.base.BaseView;
import com.talvefen.saswell.all.model.domain.RenameInfo;
import com.talvefen.saswell.all.model.rename.RenameModel;

public interface RenameContract {
    /**
     * The view supplies every rename input, including the rename type and gateway id, which the
     * presenter reads on demand.
     */
    interface View2 extends BaseView {
        String getThermostatId();

        String getOldName();

        String getDisCode();

        RenameInfo.RenameType getRenameType();

        String getGatewayId();

        String getNewName();
    }

    interface Model {
        void rename(String thermostatId, String oldName, String newName, RenameModel.RenameCallback callback);

        /**
         * Same as rename plus the extra disCode argument.
         */
        void renameWithDisCode(String thermostatId, String oldName, String newName, String disCode, RenameModel.RenameCallback callback);
    }

    abstract class Presenter extends BasePresenter<Model, View2> {
        public abstract void rename();

        public abstract void back();
    }
}
