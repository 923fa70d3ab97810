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
        return createSettings();
    }
	@Override
    public void setTemperature(float target){
		if(thermostat.deviceType==6){
            switch (displayMode){
                case 0:
                    // Values below 10 get a leading "0", so 5.5 becomes "05.5" and 22.0 becomes
                    // "22.0".
                    if(target<10){
                        thermostat.targetTemperature="0"+String.valueOf(target);
                    }else{
                        thermostat.targetTemperature=String.valueOf(target);
                    }
                    view.showUnit(thermostat.targetTemperature);
                    break;
                case 1:
                    thermostat.setHumidifier=String.valueOf((int)target);
                    view.showStatusText(thermostat.setHumidifier);
                    break;
                case 2:
                    thermostat.setDehumidifer=String.valueOf((int)target);
                    view.showNoteText(thermostat.setDehumidifer);
                    break;
                default:
                    break;
            }

        }else{
			super.setTemperature(target);
		}
		
        
	}
	
    @Override
    public void onSelect(String code){
        // onSelect sends thermostatId followed by ",1" and onDeselect sends ",0". onSelectPair
        // appends the caller's values instead.
        model.sendDelete(view.getToken(), thermostat.deviceId, code,  thermostat.thermostatId+",1", view.getNetworkMode());

    }

    @Override
    public void onSelectPair(String code,String values){
        model.sendDelete(view.getToken(), thermostat.deviceId, code,  thermostat.thermostatId+","+ values, view.getNetworkMode());
    }

    @Override
    public void onDeselect(String code){
         model.sendDelete(view.getToken(), thermostat.deviceId, code,  thermostat.thermostatId+",0", view.getNetworkMode());

    }

    @Override
    public void onQuickUpdate(String values, String code, String thermostatId, ControlManager.NetworkMode networkMode) {
        model.sendQuickDelete(values, code, thermostatId, networkMode);
    }

    @Override
    public void onUpdate(String values, String code, String thermostatId, String name, ControlManager.NetworkMode networkMode) {
        model.sendUpdate(values,code,thermostatId,name,networkMode);

    }

    @Override
    public void onDelete(String values, String code, String thermostatId, ControlManager.NetworkMode networkMode) {
        model.sendQuickUpdate(values, code, thermostatId, networkMode);
    }
    @Override
    public void onFullSubmit(String token, String deviceId, String thermostatId, String name,String type, String power, ControlManager.NetworkMode networkMode) {
        model.sendFullCommand(token, deviceId, thermostatId, name, type, power, networkMode);
    }
    @Override
    public void onDetailedSubmit(String values,String code, String thermostatId, String name, ControlManager.NetworkMode networkMode) {
        model.sendDetailedCommand(values,code,thermostatId,name,networkMode);

    }
    @Override
    public void onExtendedSubmit(String token,String deviceId, String code,String number,String day,ControlManager.NetworkMode networkMode) {
        model.sendExtendedCommand(token,deviceId,code,number,day,networkMode);
    }

	@Override
	public void onSubmit(String token, String deviceId, String code, ControlManager.NetworkMode networkMode) {
		// For type 6 the code is sent as the value of a "1A" command, and other types send it as
		// the command key. The Handler binds to the calling thread's Looper, so this must run on a
		// Looper thread.
		if(thermostat.deviceType==6){
			model.sendDelete(token, deviceId, "1A", code, networkMode);	
			// follow-up "48" command one second later
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					// view and thermostat are read when the runnable fires, one second later, not
					// when it is posted. The session token comes from view, not from the token
					// parameter.
					model.sendDelete(view.getToken(), thermostat.deviceId, "48", "1", view.getNetworkMode());

				}
			}, 1000);
			
		}else {
			model.sendCommand(token, deviceId, code, networkMode);

		}
    }


    @Override
    public void onSimpleSubmit(String token,String code,ControlManager.NetworkMode networkMode){
    	// This is the only submit path that tolerates a null model.
    	if(model!=null) {
    		model.sendSimpleCommand(token, code, networkMode);
    	}
    }


    @Override
    public void onTemperatureDrag(float temperature) {
        if(thermostat.deviceType==6){
            switch (displayMode){
                case 0:
                    String target="";
                    // Padded the same way as setTemperature, so 5.5 becomes "05.5".
                    if(temperature< 10){
                        target = "0" + String.valueOf(temperature);
                    }else{
                        target = String.valueOf(temperature);

                    }
                    model.setMode(target);
                    break;
                case 1:
                    String humidifier=String.valueOf((int)temperature);
                    // The value is thermostatId, then 0 for the humidifier or 1 for the
                    // dehumidifier, then the setpoint. For example "<id>,0,45".
                    model.sendDelete(view.getToken(), thermostat.deviceId,"43",  thermostat.thermostatId + ",0,"+humidifier,view.getNetworkMode());
                    break;
                case 2:
                    String dehumidifer=String.valueOf((int)temperature);
                    model.sendDelete(view.getToken(), thermostat.deviceId,"43", thermostat.thermostatId + ",1,"+dehumidifer,view.getNetworkMode());
                    break;
                default:
                    break;
            }

        }else{
            super.onTemperatureDrag(temperature);
        }


    }
    @Override
    public void onDetach() {
        // The superclass update always runs first. Types 5, 6 and 7 skip the low-power handling.
        // For other types lowPowerWarning must not be null.
        super.onDetach();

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
        if (thermostat.lowPowerWarning.equals("1")) {
            view.hideDetails();
        } else {
            view.hideAll();

        }


    }

    @Override
    public void openHistory() {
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
        // masterId and thermostatId both take this thermostat's id.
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
        info.heatOrCold = 1;
        // Only types 3, 4 and 5 open the program screen. For other types the info built above goes
        // unused.
        if(info.deviceType==3||info.deviceType==4||info.deviceType==5) {
            view.startFragment(GatewayMultiProgramFragment.newInstance(info));
        }
    }
    
    @Override
    public void onPrepare(){
        view.showUnit(thermostat.targetTemperature);
        
    }

    @Override
    public String getTitle(){
        // The title shows minTemperature and the subtitle shows maxTemperature.
        return thermostat.minTemperature;
    }
    @Override
    public String getSubtitle(){
        return thermostat.maxTemperature;
    }


    public SceneWidget.SceneModel createSettings(){
        return StringKeyControl.create();
    }

    @Override
    protected void bindDeviceInfo(){

        view.showDetailA();

    }

    @Override
    protected void refreshView() {
        super.refreshView();
        // Type 6 adds the humidity fields on top of the base view. With power off all three dials
        // show "OFF".
        if(thermostat.deviceType == 6) {
            bindDeviceInfo();
            if(thermostat.humidifierStatus.equals("0")){
                view.showDetailB();
            }else{
                view.showDetailC();
            }
            view.showName(thermostat.curHumidifier);
            if(thermostat.power){
                view.showStatusText(thermostat.setHumidifier);
                view.showNoteText(thermostat.setDehumidifer);
                view.showUnit(thermostat.targetTemperature);
            }else{
                view.showStatusText("OFF");
                view.showNoteText("OFF");

                view.showUnit("OFF");
            }
            view.showDetailD();

        }
    }
    @Override
    protected boolean isIntegerTemp() {
        return false;
    }

}
