/*
 * Maps the thermostat's numeric system and fan mode codes onto view selectors and handles the
 * user's mode choices. Each select method writes the new code into thermostat and sends it through
 * model. It then records the pending operation and redraws at once, so the screen shows the choice
 * before the device confirms it. The mode popup is refused while power is off, and the fan popup
 * also in fan-only mode. refreshView closes both popups when a state reports power off.
 */
package com.talvefen.saswell.all.presenter.control;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.contract.device.thermostat.base.ThermostatTimeContract;

import util.ResourceUtil;

public abstract class ThermostatControlPresenter<M extends ThermostatTimeContract.Presenter, V extends ThermostatTimeContract.View2> extends ThermostatTimeContract.BasePresenter<M, V> {

    @Override
    protected void updateSystemModeView() {
        // Codes are 1 heat, 2 cool, 3 fan only and 4 auto. Any other number leaves the mode
        // selector unchanged but still turns the fan control on.
        int mode = Integer.valueOf(thermostat.systemMode);

        // Fan speed cannot be chosen in fan-only mode, which toggleFanPopup also enforces.
        if (mode != 3) {
            view.setFanOn();
        } else {
            view.setFanOff();
        }

        switch (mode) {
            case 1:
                view.setModeHeat();
                break;
            case 2:
                view.setModeCool();
                break;
            case 3:
                view.setModeFanOnly();
                break;
            case 4:
                view.setModeAuto();
                break;
        }
    }

    @Override
    protected void updateTemperatureView() {

    }


    @Override
    protected void updateFanModeView() {
        // Codes are 1 low, 2 medium, 3 high and 4 auto; other numbers change no selection.
        int fanMode = Integer.valueOf(thermostat.fanMode);
        switch (fanMode) {
            case 1:
                view.selectFanLow();
                break;
            case 2:
                view.selectFanMedium();
                break;
            case 3:
                view.selectFanHigh();
                break;
            case 4:
                view.selectFanAuto();
                break;
        }
    }

    /**
     * The field is set before sending, so a resend after a failure repeats this mode.
     * beginSystemModeChange then records code 4.
     */
    public void selectFanOnlyMode() {
        thermostat.systemMode = String.valueOf(3);
        model.setSystemMode(3);
        this.beginSystemModeChange();
        this.updateSystemModeView();
    }

    @Override
    public void toggleModePopup() {
        // While power is off, a message replaces the popup.
        if (!thermostat.power) {
            view.showMessage(ResourceUtil.getString(R.string.open_power));
            return;
        }
        super.toggleModePopup();

    }

    /**
     * The steps follow the same order as selectFanOnlyMode: the field is set before sending so a
     * failure resend and the confirmation check both use code 4.
     */
    public void selectAutoMode() {
        thermostat.systemMode = String.valueOf(4);
        model.setSystemMode(4);
        this.beginSystemModeChange();
        this.updateSystemModeView();
    }

    /**
     * The field is set before sending, so a resend repeats speed 1 and a state within 2 seconds is
     * applied only if it reports fan mode 1.
     */
    public void selectFanLow() {
        thermostat.fanMode = String.valueOf(1);
        model.setFanMode(1);
        this.beginFanModeChange();
        this.updateFanModeView();
    }

    public void selectFanMedium() {
        thermostat.fanMode = String.valueOf(2);
        model.setFanMode(2);
        this.beginFanModeChange();
        this.updateFanModeView();
    }

    public void selectFanHigh() {
        thermostat.fanMode = String.valueOf(3);
        model.setFanMode(3);
        this.beginFanModeChange();
        this.updateFanModeView();
    }

    public void selectFanAuto() {
        thermostat.fanMode = String.valueOf(4);
        model.setFanMode(4);
        this.beginFanModeChange();
        this.updateFanModeView();
    }

    @Override
    public void toggleFanPopup() {
        if (!thermostat.power) {
            view.showMessage(ResourceUtil.getString(R.string.open_power));
        } else if (Integer.valueOf(thermostat.systemMode) == 3) {
            view.showMessage(ResourceUtil.getString(R.string.fan_can_not_show));
        } else {
            super.toggleFanPopup();
        }

    }

    public void selectHeatMode() {
        thermostat.systemMode = String.valueOf(1);
        model.setSystemMode(1);
        this.beginSystemModeChange();
        this.updateSystemModeView();
    }

    public void selectCoolMode() {
        thermostat.systemMode = String.valueOf(2);
        model.setSystemMode(2);
        this.beginSystemModeChange();
        this.updateSystemModeView();
    }

    @Override
    protected void refreshView() {
        // Popups are closed after the base redraw, so none stays open once the device reports
        // power off.
        super.refreshView();
        if (!thermostat.power) {
            if (view.isModePopupShowing()) {
                view.hideModePopup();
            }
            if (view.isFanPopupShowing()) {
                view.hideFanPopup();
            }
        }
    }
}
