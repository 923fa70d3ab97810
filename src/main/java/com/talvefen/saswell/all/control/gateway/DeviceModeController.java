/*
 * Presents a gateway thermostat scene on top of ScenePresenter, where only deviceType 6 gets its
 * own dial handling and refresh, and other types mostly keep the superclass behaviour. For type 6,
 * dial moves update the thermostat fields and the view but send nothing, and the command is sent
 * when the drag ends. The setting, limit, calibration and status requests pass straight to the
 * shared model, with the thermostat's ids and the view's token and network mode. openHistory and
 * openProgram copy the device identity and session into an info object and push a fragment onto
 * the view.
 */
package com.talvefen.saswell.all.control.gateway;

import android.os.Handler;

import com.talvefen.saswell.all.device.widget.SceneWidget;
import com.talvefen.saswell.all.model.control.device.StringKeyControl;
import com.talvefen.saswell.all.model.domain.GatewayHistoryInfo;
import com.talvefen.saswell.all.model.domain.GatewayMultiProgramInfo;
import com.talvefen.saswell.all.ui.fragment.control.gateway.history.GatewayHistoryFragment;
import com.talvefen.saswell.all.ui.fragment.control.gateway.program.GatewayMultiProgramFragment;

import manager.device.control.ControlManager;

/**
 * Scene presenter for gateway thermostats. deviceType 6 has three dials chosen by displayMode: 0
 * is temperature, 1 is the humidifier setpoint and 2 is the dehumidifier setpoint. Other types
 * fall back to the superclass.
 */
public class DeviceModeController extends SceneWidget.ScenePresenter{

    public static DeviceModeController newInstance() {
        return new DeviceModeController();
    }

    @Override
    public Object createModel() {
        // Returns whatever buildModel creates, which is a StringKeyControl here.
        return buildModel();
    }
	@Override
    public void setTemperature(float target){
		// For type 6 this only changes local state and the display, and onTemperatureDragEnd sends
		// the value.
		if(thermostat.deviceType==6){
            switch (displayMode){
                case 0:
                    // Whole numbers below ten get a leading zero, so 9.5 is stored as "09.5",
                    // while 22.5 stays "22.5".
                    if(target<10){
                        thermostat.targetTemperature="0"+String.valueOf(target);
                    }else{
                        thermostat.targetTemperature=String.valueOf(target);
                    }
                    view.showTargetTemperature(thermostat.targetTemperature);
                    break;
                case 1:
                    // The cast drops the fraction, so 45.7 becomes "45".
                    thermostat.setHumidifier=String.valueOf((int)target);
                    view.showHumidifyTarget(thermostat.setHumidifier);
                    break;
                case 2:
                    thermostat.setDehumidifer=String.valueOf((int)target);
                    view.showDehumidifyTarget(thermostat.setDehumidifer);
                    break;
                default:
                    break;
            }

        }else{
			// Every type other than 6 keeps the superclass dial handling.
			super.setTemperature(target);
		}
		
        
	}
	
    @Override
    public void enableSetting(String code){
        // enableSetting sends thermostatId followed by ",1" and disableSetting sends ",0". setSetting
        // appends the caller's value instead.
        model.sendCommand(view.getToken(), thermostat.deviceId, code,  thermostat.thermostatId+",1", view.getNetworkMode());

    }

    @Override
    public void setSetting(String code,String value){
        // With thermostatId "2" and value "30", the payload is "2,30".
        model.sendCommand(view.getToken(), thermostat.deviceId, code,  thermostat.thermostatId+","+ value, view.getNetworkMode());
    }

    @Override
    public void disableSetting(String code){
         model.sendCommand(view.getToken(), thermostat.deviceId, code,  thermostat.thermostatId+",0", view.getNetworkMode());

    }

    @Override
    public void setHumidifierMode(String token, String deviceId, String mode, ControlManager.NetworkMode networkMode) {
        // Forwards the call unchanged, as do the overrides that follow up to readSettings.
        model.setHumidifierMode(token, deviceId, mode, networkMode);
    }

    @Override
    public void turnSettingOff(String name, String token, String deviceId, String thermostatId, ControlManager.NetworkMode networkMode) {
        model.turnSettingOff(name,token,deviceId,thermostatId,networkMode);

    }

    @Override
    public void requestThermostatStatus(String token, String deviceId, String thermostatId, ControlManager.NetworkMode networkMode) {
        model.requestThermostatStatus(token, deviceId, thermostatId, networkMode);
    }
    @Override
    public void setTemperatureLimits(String name, String min, String max, String token,String deviceId, String thermostatId, ControlManager.NetworkMode networkMode) {
        model.setTemperatureLimits(name, min, max, token, deviceId, thermostatId, networkMode);
    }
    @Override
    public void turnSettingOn(String name,String token, String deviceId, String thermostatId, ControlManager.NetworkMode networkMode) {
        model.turnSettingOn(name,token,deviceId,thermostatId,networkMode);

    }
    @Override
    public void setCalibration(String name,String value, String token,String deviceId,String thermostatId,ControlManager.NetworkMode networkMode) {
        model.setCalibration(name,value,token,deviceId,thermostatId,networkMode);
    }

	@Override
	public void readSettings(String token, String deviceId, String thermostatId, ControlManager.NetworkMode networkMode) {
		// Both send the "1A" read for the thermostat; type 6 follows it with "48". The Handler
		// binds to the calling thread's Looper, so this must run on a Looper thread.
		if(thermostat.deviceType==6){
			// The value sent with "1A" is the thermostatId alone.
			model.sendCommand(token, deviceId, "1A", thermostatId, networkMode);	
			// follow-up "48" command one second later
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					// At run time this reads the token, device id and network mode again from the
					// view and the thermostat, not from the method arguments, and always sends the
					// value "1".
					model.sendCommand(view.getToken(), thermostat.deviceId, "48", "1", view.getNetworkMode());

				}
			}, 1000);
			
		}else {
			// Types other than 6 leave the read to the model.
			model.readSettings(token, deviceId, thermostatId, networkMode);

		}
    }


    @Override
    public void requestGatewayStatus(String token,String deviceId,ControlManager.NetworkMode networkMode){
    	// This is the only request here that tolerates a null model.
    	if(model!=null) {
    		model.requestGatewayStatus(token, deviceId, networkMode);
    	}
    }


    @Override
    public void onTemperatureDragEnd(float temperature) {
        if(thermostat.deviceType==6){
            switch (displayMode){
                case 0:
                    // This builds the same zero-padded text as setTemperature, so 8.0 is sent as
                    // "08.0".
                    String target="";
                    if(temperature< 10){
                        target = "0" + String.valueOf(temperature);
                    }else{
                        target = String.valueOf(temperature);

                    }
                    model.setTargetTemperature(target);
                    break;
                case 1:
                    String humidifier=String.valueOf((int)temperature);
                    // The payload is thermostatId, then 0 for the humidifier, then the truncated
                    // value, so id "3" at 45.9 sends "3,0,45".
                    model.sendCommand(view.getToken(), thermostat.deviceId,"43",  thermostat.thermostatId + ",0,"+humidifier,view.getNetworkMode());
                    break;
                case 2:
                    String dehumidifer=String.valueOf((int)temperature);
                    // Selector 1 marks the dehumidifier setpoint in the same "43" command.
                    model.sendCommand(view.getToken(), thermostat.deviceId,"43", thermostat.thermostatId + ",1,"+dehumidifer,view.getNetworkMode());
                    break;
                default:
                    break;
            }

        }else{
            // The superclass handles drag end for every other type.
            super.onTemperatureDragEnd(temperature);
        }


    }
    @Override
    public void refreshStatus() {
        // The superclass refresh always runs, and the low-power badge is handled only for types
        // other than 5, 6 and 7.
        super.refreshStatus();

        // Without a view there is nothing to update.
        if(view==null) {
            return;
        }
        if (thermostat.deviceType == 5)
            return;
        if(thermostat.deviceType==6)
            return;
        if(thermostat.deviceType==7){
            return;
        }
        // Only the exact text "1" shows the warning, and any other value hides it.
        if (thermostat.lowPowerWarning.equals("1")) {
            view.showLowPowerWarning();
        } else {
            view.hideLowPowerWarning();

        }


    }

    @Override
    public void openHistory() {
        // The history screen gets the device identity from the thermostat and the session from the
        // view.
        GatewayHistoryInfo info = new GatewayHistoryInfo();

        info.deviceId = thermostat.deviceId;
        info.networkMode = view.getNetworkMode();
        info.token = view.getToken();
        info.thermostatId = thermostat.thermostatId;
        view.startFragment(GatewayHistoryFragment.newInstance(info));
    }

    @Override
    public void openProgram() {
        GatewayMultiProgramInfo info = new GatewayMultiProgramInfo();
        info.deviceId = thermostat.deviceId;
        // masterId and thermostatId both take the current thermostatId.
        info.masterId = thermostat.thermostatId;
        info.thermostatId = thermostat.thermostatId;

        info.deviceType = thermostat.deviceType;
        info.mNetworkMode = view.getNetworkMode();
        info.token = view.getToken();

        // unit "0" selects the minTempC/maxTempC bounds, and any other unit selects
        // minTempF/maxTempF.
        info.isTempC = (thermostat.unit.equals("0")) ? true : false;
        if (info.isTempC) {
            info.minTemp = minTempC;
            info.maxTemp = maxTempC;
        } else {
            info.minTemp = minTempF;
            info.maxTemp = maxTempF;
        }
        // heatOrCold is always 1 here.
        info.heatOrCold = 1;
        // The program screen opens only for types 3, 4 and 5, and for any other type the info is
        // built and then dropped.
        if(info.deviceType==3||info.deviceType==4||info.deviceType==5) {
            view.startFragment(GatewayMultiProgramFragment.newInstance(info));
        }
    }
    
    @Override
    public void showTargetTemperature(){
        view.showTargetTemperature(thermostat.targetTemperature);
        
    }

    @Override
    public String getMinTemperature(){
        // Returns the thermostat's stored string as it is, with no unit conversion.
        return thermostat.minTemperature;
    }
    @Override
    public String getMaxTemperature(){
        return thermostat.maxTemperature;
    }


    public SceneWidget.SceneModel buildModel(){
        // Public, so callers can get a new StringKeyControl without going through createModel.
        return StringKeyControl.create();
    }

    @Override
    protected void bindDeviceInfo(){

        // Type 6 needs only the sub-settings panel.
        view.showSubSettings();

    }

    @Override
    protected void refreshView() {
        // The superclass refresh runs first, then type 6 adds its humidity and setpoint views on
        // top.
        super.refreshView();
        if(thermostat.deviceType == 6) {
            bindDeviceInfo();
            // humidifierStatus "0" selects the humidify state, and any other value selects
            // dehumidify.
            if(thermostat.humidifierStatus.equals("0")){
                view.showHumidifyStatus();
            }else{
                view.showDehumidifyStatus();
            }
            view.showCurrentHumidity(thermostat.curHumidifier);
            // With power off, all three targets read "OFF" and the stored setpoints are not shown.
            if(thermostat.power){
                view.showHumidifyTarget(thermostat.setHumidifier);
                view.showDehumidifyTarget(thermostat.setDehumidifer);
                view.showTargetTemperature(thermostat.targetTemperature);
            }else{
                view.showHumidifyTarget("OFF");
                view.showDehumidifyTarget("OFF");

                view.showTargetTemperature("OFF");
            }
            view.showTemperatureLimits();

        }
    }
    @Override
    protected boolean isIntegerTemp() {
        // Returns false for every device type.
        return false;
    }

}
