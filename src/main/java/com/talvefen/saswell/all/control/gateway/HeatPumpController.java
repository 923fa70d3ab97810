/*
 * Fills a heat pump parameter list from device replies through a ParamControl. The constructor's
 * listener passes every "/S20/" reply to applyStatus, which writes the comma fields into the
 * ListItems by position while power is on. applyStatus then hands the list to the fragment.
 * Commands use the token, device id and network mode held in controlInfo.
 */
package com.talvefen.saswell.all.control.gateway;

import com.talvefen.saswell.all.device.widget.WidgetPanel;
import com.talvefen.saswell.all.model.listener.CommandResponseListener;
import com.talvefen.saswell.all.model.control.device.ParamControl;
import com.talvefen.saswell.all.model.domain.ControlGatewayThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.control.gateway.HeatPumpFragment;

import java.util.List;

import entity.ContentItems.ListItem;
import manager.device.control.ControlManager;

public class HeatPumpController extends WidgetPanel.PanelBase {

    private ParamControl model;

    private ControlGatewayThermostatInfo controlInfo;

    private List<ListItem> items;

    private Boolean powerOn;

    private HeatPumpFragment heatPumpFragment;
	
	public HeatPumpController(HeatPumpFragment heatPumpFragment,ControlGatewayThermostatInfo controlInfo,List<ListItem> items,Boolean powerOn) {
		this.heatPumpFragment=heatPumpFragment;
        this.controlInfo = controlInfo;
        this.model = new ParamControl();
        this.items = items;
        this.powerOn = powerOn;
        model.observeStatus(new CommandResponseListener() {
            @Override
            public void onResponse(String state) {
                if(state.contains("/S20/")){
                    applyStatus(state);
                }
            }
        });
	}
	
    public void applyStatus(String state) {
        // Item i takes values[i + 1], because values[0] is the part before the first comma. The
        // response needs at least items.size() + 1 comma fields.
        String values[] = state.split(",");
        if(state.contains("/S20/")) {
        	// powerOn is unboxed here, so it must not be null, and when it is false the items keep
        	// their old values.
        	if(powerOn) {
	        	for(int i=0;i<items.size();i++) {
	        		ListItem item=items.get(i);
	        		if(i==0) {
	        			// "on" / "off"
	        			item.setValue(values[i+1].equals("1")?"\u5f00\u542f":"\u5173\u95ed");
	        		}else if(i==1) {
	        			// "neither cooling nor heating" / "heating" / "cooling"
	        			item.setValue(values[i+1].equals("0")?"\u4e0d\u5236\u51b7\u4e0d\u5236\u70ed":(values[i+1].equals("1")?"\u5236\u70ed":"\u5236\u51b7"));
	        		}else if(i==2||i==3||i==9||i==10||i==11||i==12||i==13||i==14||i==19||i==20) {
	        			// These indexes get a degree sign appended, so "26" shows as "26°".
	        			item.setValue(values[i+1]+"\u00b0");
	        		}else
	        			item.setValue(values[i+1]);
	        	}
        	}
        }
        // The list goes to the fragment on every call, including when power is off.
        heatPumpFragment.setItems(items);
    }


    public void sendCommand(String key, String value) {
        model.sendCommand(controlInfo.token, controlInfo.gatewayThermostatInfo.deviceId,
                key, value, controlInfo.networkMode);
    }


    public void sendCommandWithMode(String token, String id, String key, ControlManager.NetworkMode networkMode) {
        model.sendCommandWithCode(token, id, key, networkMode);
    }


    /** The screen is gone: its device replies stop. */
    public void release() {
        model.disconnect();
    }
}
