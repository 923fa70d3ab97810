/*
 * Model with no members of its own; create() returns a new instance that only carries the
 * inherited connection behaviour.
 */
package com.talvefen.saswell.all.model.password;

import com.talvefen.saswell.all.connect.BaseConnectPresenter;
import com.talvefen.saswell.all.contract.settings.StatusContract;

public class SimpleModel extends BaseConnectPresenter implements StatusContract.Model {

    public static SimpleModel create() {
        return new SimpleModel();
    }

}
