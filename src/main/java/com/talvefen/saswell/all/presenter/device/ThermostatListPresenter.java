/*
 * Presenter for a thermostat list screen. It gets its model from ThermostatRepository, redraws the
 * view each time the screen becomes visible and closes the view on back. Lazy initialization does
 * nothing.
 */
package com.talvefen.saswell.all.presenter.device;

import com.talvefen.saswell.all.contract.control.GatewayControlContract;
import com.talvefen.saswell.all.model.repository.ThermostatRepository;

public class ThermostatListPresenter extends GatewayControlContract.Presenter {


    public static ThermostatListPresenter newInstance() {
        return new ThermostatListPresenter();
    }

    @Override
    public void onLazyInitView() {

    }

    @Override
    public void onSupportVisible() {
        view.refreshView();
    }

    @Override
    public void onBackPressed() {
        view.finish();
    }

    @Override
    public GatewayControlContract.Model createModel() {
        return ThermostatRepository.create();
    }

}
