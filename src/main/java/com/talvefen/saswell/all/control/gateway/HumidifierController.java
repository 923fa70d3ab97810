/*
 * Runs a humidifier dial on ColorPresenter, whose 0..80 scale is the stored setpoint minus 10.
 * humidifierStatus "0" makes every edit work on the humidifier setpoint, and any other value on
 * the dehumidifier setpoint. The dial, plus and minus edits change only local state, then record
 * pendingValue and lastChangeTime. A Timer task every 400 ms sends the pending value once 400 ms
 * have passed with no change. "/SA4/" replies store warning ids for openWarnList, and stop cancels
 * the timer so that startRefreshTimer can build a new one.
 */
package com.talvefen.saswell.all.control.gateway;

import com.talvefen.saswell.all.device.widget.ColorWidget;
import com.talvefen.saswell.all.model.control.device.ModeControl;
import com.talvefen.saswell.all.model.control.device.alarm.FaultAlarm;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.history.WarnListFragment;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import manager.device.control.ControlManager;
import util.LogUtil;

public class HumidifierController extends ColorWidget.ColorPresenter {

    /**
     * Comma-separated integer ids from the last "/SA4/" reply, null until one arrives.
     */
    String warnIds;
    /**
     * A stored-scale value waiting to be sent, where null or empty means nothing is pending, and
     * it is shared between the UI thread and the Timer thread.
     */
    String pendingValue;
    /**
     * 0 means the dial has not been placed from the stored value yet.
     */
    int initState=0;
    private TimerTask pollTask = null;
    private Timer pollTimer = null;


    public static HumidifierController newInstance() {
        return new HumidifierController();
    }


    @Override
    public Object createModel() {
        return buildModel();
    }


    @Override
    protected void bindDeviceInfo() {

    }

    @Override
    protected boolean isIntegerTemp() {
        return false;
    }

    @Override
    public void setTemperature(float target){

        // The fraction is dropped and the value is clamped to 0..80, the range set in refreshStatus. A
        // dial value of 45 is stored as "55", so stored values span 10..90.
        int temp = (int)target;
        LogUtil.debug("targetTemp============>>>"+temp);
        // For example 95.6 becomes 95, is clamped to 80, and is stored as "90".
        if(temp>80){
            temp=80;
        }else if(temp<0){
            temp=0;
        }
        // the dial shows the stored value minus 10
        if(thermostat.humidifierStatus.equals("0")){
            thermostat.setHumidifier=String.valueOf(10+temp);

        }else{
            thermostat.setDehumidifer=String.valueOf(10+temp);
        }
        // The dial takes the dial-scale value, while the text shows the stored value.
        view.setTemperatureAnimated(temp, false);
        if(thermostat.humidifierStatus.equals("0")){
            view.showTargetHumidity(thermostat.setHumidifier);
        }else{
            view.showTargetHumidity(thermostat.setDehumidifer);
        }

    }

    @Override
    public void setHumidifierMode(String token, String deviceId, String mode, ControlManager.NetworkMode networkMode) {
        // Resetting initState lets the next refreshStatus place the dial again from the stored value.
        initState=0;
        model.setHumidifierMode(token, deviceId, mode, networkMode);

    }

    @Override
    public void onTemperatureDragEnd(float temperature) {
        // This sends nothing, and relies on setTemperature having already stored the value, which
        // becomes pending here.
        view.onUserChange();
        if(thermostat.humidifierStatus.equals("0")){
            pendingValue = thermostat.setHumidifier;
        }else{
                    pendingValue = thermostat.setDehumidifer;
         }
        // This restarts the 400 ms quiet period that the timer waits for.
        lastChangeTime = System.currentTimeMillis();
    }

    @Override
    public void requestThermostatStatus(String token, String deviceId, String thermostatId, ControlManager.NetworkMode networkMode) {
        model.requestThermostatStatus(token, deviceId, thermostatId, networkMode);
    }

    @Override
    protected void updateDeviceState(String state) {
        // The split runs for every reply, but only the "/SA4/" branch uses it.
        String[] values = state.split("/");
        if(state.contains("/SA4/")){
             // Warning responses are kept for openWarnList, and only other responses reach the
             // superclass. The ids are in the fifth "/" segment.
             warnIds = values[4];
        }else{
            super.updateDeviceState(state);
        }


    }
    @Override
    public void stop() {
        // The superclass stop runs first, then the timer and task are cleared.
        super.stop();
        // A cancelled timer takes no more tasks, so the next start makes new ones.
        if(pollTimer!=null){
            pollTimer.cancel();
            pollTimer = null;
        }
        if(pollTask!=null){
            pollTask.cancel();
            pollTask = null;
        }
    }
    @Override
    public void increaseTemperature(){
        view.onUserChange();
        int temp ;
        if(thermostat.humidifierStatus.equals("0")){
            // Integer.valueOf throws NumberFormatException if the stored setpoint is not numeric.
            temp  = Integer.valueOf(thermostat.setHumidifier);
        }else{
            temp  = Integer.valueOf(thermostat.setDehumidifer);
        }

        // No clamp applies here, unlike setTemperature, so stored 90 becomes 91 and the dial gets
        // 81.
        temp++;
        if(thermostat.humidifierStatus.equals("0")){
            thermostat.setHumidifier=String.valueOf(temp);
        }else{
            thermostat.setDehumidifer=String.valueOf(temp);
        }
        // The dial shows stored minus 10, so stored 56 puts it at 46.0.
        view.setTemperatureAnimated(temp-10.0f, false);
        if(thermostat.humidifierStatus.equals("0")){
            view.showTargetHumidity(thermostat.setHumidifier);
            pendingValue = thermostat.setHumidifier;
        }else{
            view.showTargetHumidity(thermostat.setDehumidifer);
            pendingValue = thermostat.setDehumidifer;
        }



        lastChangeTime = System.currentTimeMillis();
    }
    @Override
    public void decreaseTemperature(){
        view.onUserChange();

        int temp ;
        if(thermostat.humidifierStatus.equals("0")){
            temp  = Integer.valueOf(thermostat.setHumidifier);
        }else{
            temp  = Integer.valueOf(thermostat.setDehumidifer);
        }

        // The step mirrors increaseTemperature, one unit down on the stored scale with no clamp.
        temp--;
        if(thermostat.humidifierStatus.equals("0")){
            thermostat.setHumidifier=String.valueOf(temp);
        }else{
            thermostat.setDehumidifer=String.valueOf(temp);
        }
        view.setTemperatureAnimated(temp-10.0f, false);
        if(thermostat.humidifierStatus.equals("0")){
            view.showTargetHumidity(thermostat.setHumidifier);
            pendingValue = thermostat.setHumidifier;
        }else{
            view.showTargetHumidity(thermostat.setDehumidifer);
            pendingValue = thermostat.setDehumidifer;
        }
        lastChangeTime = System.currentTimeMillis();
        pendingOperation = OPERATION_TEMPERATURE_ID;
    }
    @Override
    public void openWarnList() {

        ArrayList<FaultAlarm> list = new ArrayList<>();
        // Without an "/SA4/" reply the list stays empty, and each id is parsed with
        // Integer.valueOf, which throws on non-numeric text.
        if(warnIds != null){
            String[] warnList = warnIds.split(",");
            for(String warn : warnList) {
                list.add(new FaultAlarm(Integer.valueOf(warn)));
            }
        }

        view.startFragment(WarnListFragment.newInstance(list));
    }
    @Override
    public void requestAlarms() {
        // "4A" is sent with only the thermostatId as its value.
        model.sendCommand(view.getToken(), thermostat.deviceId, "4A", thermostat.thermostatId, view.getNetworkMode());

    }

    public ColorWidget.ColorModel buildModel(){
        return ModeControl.create();
    }


    @Override
    public void refreshStatus() {
        super.refreshStatus();
        // The dial range is 0..80, which matches the clamp in setTemperature.
        view.setRange( Float.valueOf(0.0f),Float.valueOf(80.0f));
        if(thermostat.humidifierStatus.equals("0")){
            view.showHumidifyStatus();
            view.showTargetHumidity(thermostat.setHumidifier);
        }else{

            view.showDehumidifyStatus();
            view.showTargetHumidity(thermostat.setDehumidifer);
        }
        view.showCurrentTemperature(thermostat.currentTemperature);
        view.showCurrentHumidity(thermostat.curHumidifier);
        // The dial is placed only once until setHumidifierMode resets initState, so later calls leave
        // the dial where it is.
        if(initState==0){
            // The stored text is parsed as a float and 10 is taken off, so "55" places the dial at
            // 45.0.
            view.setTemperatureAnimated( Float.valueOf(thermostat.humidifierStatus.equals("0") ? thermostat.setHumidifier : thermostat.setDehumidifer)-10, false);
            initState=1;
        }

    }
    @Override
    public void startRefreshTimer(){
        // The task is built once and reused until stop clears it.
        if(pollTask ==null) {
            // sends the pending value once no change happened for 400 ms
            pollTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer thread, so the first send happens on the first tick more
                    // than 400 ms after the last change, between 400 and 800 ms later.
                    if (System.currentTimeMillis() - lastChangeTime > 400) {
                        if (pendingValue != null && !pendingValue.equals("")) {
                            // Taken before the send, so a change made during the send stays pending.
                            String value = pendingValue;
                            pendingValue = "";
                            if (model != null) {
                                // The branch reads humidifierStatus at send time, not at the time
                                // of the edit.
                                if(thermostat.humidifierStatus.equals("0")){
                                    model.setHumidifierTarget(view.getToken(), thermostat.deviceId, thermostat.thermostatId, value, view.getNetworkMode());
                                }else{
                                    model.setDehumidifierTarget(view.getToken(), thermostat.deviceId, thermostat.thermostatId, value, view.getNetworkMode());
                                }
                            }
                        }
                    }
                }
            };
        }
        if(pollTimer==null){
            pollTimer = new Timer();
            // The first run is after 400 ms, then every 400 ms until stop cancels the timer.
            pollTimer.schedule(pollTask, 400, 400);
        }
    }

}
