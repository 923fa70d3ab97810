package com.talvefen.saswell.all.contract.device.thermostat.base;

public interface ThermostatInfoContract {
    /**
     * Generic so that ThermostatSettingContract and ThermostatTimeContract can extend its
     * interfaces with their own.
     */
    abstract class BasePresenter<M extends Presenter, V extends View2> extends com.talvefen.saswell.all.presenter.control.DeviceControlPresenter<M, V> {
    }

    interface Presenter extends ThermostatDetailInfoContract.Presenter {

        /**
         * Index and value are set separately, both as ints.
         */
        void setIndex(int index);

        void setValue(int value);

    }

    interface View2 extends ThermostatDetailInfoContract.View2 {

        void dismiss();

        void hideLoading();

        /**
         * Lock state and whether locking is allowed are two separate queries.
         */
        boolean isLocked();

        boolean isLockAllowed();

        void lockItem();

        void refreshView();

        void showLoading();

        void showRetry();

        void unlockItem();
    }
}
