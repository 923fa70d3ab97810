/*
 * Drives a screen that edits a thermostat program of six periods, each a start time and a set
 * temperature, and sends the result to the device and to local storage. Incoming records, from
 * device reports through observeStatus or from storage through loadProgram, go to the subclass's
 * onProgramReceived, which can fill times and temperatures with parseTimes and parseTemperatures.
 * User edits change only the edit buffer (hourValues, minuteValues, temperatureValues) for the
 * period at selectedIndex. hasChanges compares that buffer with the saveSnapshot baseline to show
 * or hide the submit button, and submit serialises the buffer. initialize must run first, because
 * it hands the view's token, device id and network mode to the model.
 */
package com.talvefen.saswell.all.control.presenter;

import android.app.Activity;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.saswell.thermostat.R;
import com.talvefen.saswell.all.device.panel.ModeContract;
import com.talvefen.saswell.all.model.control.ControlCallback;
import com.talvefen.saswell.all.model.listener.CommandResponseListener;
import com.talvefen.saswell.all.model.listener.ConnectCallback;
import com.talvefen.saswell.all.model.listener.ServiceConnectListener;

import manager.device.control.ControlManager;

import util.DeviceStorage;
import util.ResourceUtil;
import util.StringUtils;
import util.TimeUtil;

/**
 * Base presenter for the program screen; subclasses decide what onProgramReceived does with each
 * record.
 */
public abstract class ProgramPresenter<M extends ModeContract.ModeModel, V extends ModeContract.ModeView>
        extends ModeContract.ModePresenter<M, V> {

    /**
     * Comma-joined program built by submit, such as "06:00,21,08:00,16,…,22:00,16", with no
     * trailing comma.
     */
    protected String programData;
    //星期选择方式
    protected String multiWeekValue;

    /**
     * Last received start times and temperatures, index 0 to 5; saveSnapshot builds the change
     * baseline from these, not from the edit buffer.
     */
    protected String[] times = new String[]{"06:00", "08:00", "12:00", "14:00", "18:00", "22:00"};
    protected String[] temperatures = new String[]{"21", "16", "21", "16", "21", "16"};
    /**
     * Edit buffer split into hour and minute; setHour, setMinute and refreshSelection read and
     * write it at selectedIndex.
     */
    protected String[] hourValues = new String[]{"06", "08", "12", "14", "18", "22"};
    protected String[] minuteValues = new String[]{"00", "00", "00", "00", "00", "00"};
    protected String[] minuteOptions = new String[]{"00", "15", "30", "45"};
    /**
     * Edited temperatures per period, kept as text; values under 10 are zero-padded by the step
     * methods.
     */
    protected String[] temperatureValues = new String[]{"21", "16", "21", "16", "21", "16"};
    protected int lastWeek = 1;
    protected int temperature;
    protected String[] hourLabels;

    private long lastClickTime = 0;
    /**
     * Debounce for togglePower: a tap goes through only if at least 1500 ms have passed since the
     * last accepted one. If a tap at t is accepted, a tap at t+1000 is refused without moving
     * lastClickTime, so a tap at t+1500 is accepted.
     */
    private boolean canClick() {
        long currentTime = System.currentTimeMillis();
        //判断时间间隔是否超过1.5秒
        if (currentTime - lastClickTime >= 1500) {
            //满足条件，允许点击
            lastClickTime = currentTime;
            return true;
        } else {
            //否则，【不允许】点击
            return false;
        }
    }

    //获取全状态失败后的重试次数
    protected static int retryCount = 0;

    /**
     * Fills hourLabels with "00" to "23"; for example i = 7 gives "07" and i = 15 gives "15".
     */
    protected void initPeriods() {
        hourLabels = new String[24];
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hourLabels[i] = String.format("%02d", i);
            } else {
                hourLabels[i] = String.valueOf(i);
            }
        }
    }

    /**
     * Defaults to 2 and is replaced from storage in initialize; it is part of the key for stored
     * program records.
     */
    protected int deviceType = 2;

    private void showTemperatureUnits() {
        if (view.isTempC()) {
            view.showCelsiusUnits();

        } else {
            view.showFahrenheitUnits();
        }
    }

    protected void showCurrentTemp() {
        view.showTemperature(temperatureValues[selectedIndex]);
    }

    /**
     * Selects the period in force now: the last one starting at or before this hour (before the
     * first, the day's last one still runs).
     */
    protected void locateCurrentPeriod() {
        int hour = TimeUtil.getInstance().hour;
        // Starting at 6 means an hour before every start time falls through to the default branch
        // and picks period 6.
        int tab = hourValues.length;
        // The loop keeps the last match, not the first. With the default hours and hour = 13,
        // indices 0 to 2 match (06, 08, 12), so tab = 3; hour = 3 matches none, so tab stays 6.
        for (int i = 0; i < hourValues.length; i++) {
            if (Integer.parseInt(hourValues[i]) <= hour) tab = i + 1;
        }
        switch (tab) {
            case 1: selectTab1(); break;
            case 2: selectTab2(); break;
            case 3: selectTab3(); break;
            case 4: selectTab4(); break;
            case 5: selectTab5(); break;
            default: selectTab6(); break;
        }
    }

    protected int currentWeek = 1;
    protected int switchState = 1;

    protected StringBuilder savedState = new StringBuilder();
    protected StringBuilder currentState = new StringBuilder();
    protected boolean saved = true;
    protected boolean enabled = true;
    protected String pendingValue;
    protected boolean pending;
    protected String lastStatus = "";

    public void connect(final Activity activity) {
        if (view == null) return;
        if (view.getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE){
            // Any state other than 1 binds the direct service first, and status is fetched only
            // from onSuccess; otherwise it is fetched straight away.
            if (model.getDirectServiceState() != 1) {
                model.connectDirect(new ConnectCallback() {
                    @Override
                    public void onError(String featureCode) {
                        if (view != null) view.showToast(ResourceUtil.getString(R.string.connect_error));
                    }

                    @Override
                    public void onSuccess(String featureCode, String macAddress) {
                        fetchDeviceStatus();
                    }
                });
            } else {
                if (model != null) Logger.d("mIModel.getPushServiceState() = " + model.getDirectServiceState() +
                        "\n当前已绑定直连服务，不需要重复绑定");
                fetchDeviceStatus();
            }
        } else {
            // Same rule for the push service, which is bound with the view's token; a failed bind
            // shows a toast and fetches nothing.
            if (model.getPushServiceState() != 1) {
                model.connectPush(view.getToken(), new ServiceConnectListener() {
                    @Override
                    public void onConnect() {
                        Logger.d("BindServiceModel ==> onConnect.");
                        fetchDeviceStatus();
                    }

                    @Override
                    public void onConnectFailed(Throwable t) {
                        if (view != null) {
                            view.showToast(ResourceUtil.getString(R.string.network_error));
                            Logger.e(t, "BindServiceModel ==> onConnectFailed.");
                        }
                    }

                    @Override
                    public void onDisconnect() {

                    }

                    @Override
                    public void onDisconnectFailed(Throwable t) {
                        Logger.e(t, "BindServiceModel ==> onDisconnectFailed.");
                    }
                });
            } else {
                if (model != null) Logger.d("mIModel.getPushServiceState() = " + model.getPushServiceState() +
                        "\n当前已绑定推送服务，不需要重复绑定");
                fetchDeviceStatus();
            }
        }

        // Device reports arrive as "/"-separated fields: field 1 must match this device's id,
        // field 2 must be "S06", and field 4 holds the comma-separated program. A message with
        // fewer than five fields throws here.
        model.observeStatus(new CommandResponseListener() {
            @Override
            public void onResponse(String message) {
                Log.e("数据修改后的更新提示",message);
                if (view != null && model != null && !StringUtils.isEmpty(message)) {
                    String[] params = message.split("/");
                    if (params[1].equals(view.getDeviceId())) {
                        if (params[2].equals("S06")) {
                            String[] rule = params[4].split(",");
                            // A 16-item program is the four header items plus six time,temp pairs,
                            // and a 12-item one has four pairs. Either length forces saved to true
                            // so the record is handled, and then leaves saved false. Any other
                            // length is handled only if saved was already true.
                            if (rule.length == 16 || rule.length == 12){
                                saved = true;
                            }
                            if (saved) {
                                onProgramReceived(params[4]);
                            }
                            if (rule.length == 16 || rule.length == 12){
                                saved = false;
                            }

                        }
                    }
                }
            }
        });

        // onSuccess clears the retry state. onFailure refetches status only while a fetch is
        // pending, up to three times: retryCount goes 1, 2, 3, then the fourth failure resets it
        // to 0.
        model.setControlCallback(new ControlCallback() {
            @Override
            public void onSuccess() {
                retryCount = 0;
                pending = false;
            }

            @Override
            public void onFailure() {
                if (retryCount < 3 && pending) {
                    retryCount++;
                    Logger.d("第" + retryCount + "次重新请求获取温控器全状态。");
                    fetchDeviceStatus();
                } else {
                    Logger.d("三次请求全状态失败，提示网络异常。");
                    retryCount = 0;
                    pending = false;
                }
            }
        });
    }

    abstract protected void onProgramReceived(String message);

    /**
     * Replays the locally stored record for this label and week. The leading "label," is stripped
     * so the subclass sees the same shape as a device report.
     */
    protected void loadProgram(String label,int weekValue) {
        //去本地读取保存的编程信息并回显出来
        Log.e("deviceId",label);
        Log.e("weekValue",weekValue+"");
        String lastProgramStatus = DeviceStorage.getProgramStatus(label, deviceType,weekValue);
        Logger.d("lastProgramStatus = " + lastProgramStatus);
        try {
            if (!StringUtils.isEmpty(lastProgramStatus)) {
                onProgramReceived(lastProgramStatus.replace(label + ",", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
            DeviceStorage.removeProgramStatus(label, deviceType,weekValue);
        }
    }

    protected void saveProgram(String label, int weekValue, String message) {


        DeviceStorage.saveProgramStatus(label, deviceType,weekValue, message);
    }

    /**
     * Pads single digits: 5 gives "05", 12 gives "12".
     */
    public String formatTwoDigits(int value) {
        return value < 10 ? String.format("%02d", value) : String.valueOf(value);
    }

    protected void saveDeviceType(String label, int type) {
        DeviceStorage.saveDeviceType(label, type);
    }

    protected int previousIndex = -1;

    protected int selectedIndex;

    protected int selectedTab = 1;

    public void onResume() {

    }

    /**
     * Writes the text into the period label for selectedIndex; an index outside 0 to 5 changes
     * nothing.
     */
    protected void updateTempView(String value) {
        switch (selectedIndex) {
            case 0:
                view.setPeriodTemperature1(value);
                break;
            case 1:
                view.setPeriodTemperature2(value);
                break;
            case 2:
                view.setPeriodTemperature3(value);
                break;
            case 3:
                view.setPeriodTemperature4(value);
                break;
            case 4:
                view.setPeriodTemperature5(value);
                break;
            case 5:
                view.setPeriodTemperature6(value);
                break;
        }
    }

    /**
     * Shows the new hour with the period's current minute and stores it in the buffer. hasChanges
     * then shows or hides submit by comparing against the baseline.
     */
    public void setHour(String value) {

        switch (selectedIndex) {
            case 0:
                view.setPeriodTime1(value + ":" + minuteValues[selectedIndex]);
                break;
            case 1:
                view.setPeriodTime2(value + ":" + minuteValues[selectedIndex]);
                break;
            case 2:
                view.setPeriodTime3(value + ":" + minuteValues[selectedIndex]);
                break;
            case 3:
                view.setPeriodTime4(value + ":" + minuteValues[selectedIndex]);
                break;
            case 4:
                view.setPeriodTime5(value + ":" + minuteValues[selectedIndex]);
                break;
            case 5:
                view.setPeriodTime6(value + ":" + minuteValues[selectedIndex]);
                break;
        }
        hourValues[selectedIndex] = value;
        hasChanges();
    }

    /**
     * Mirror of setHour for minutes, keeping the stored hour, for example hour "08" with minute
     * "30" shows "08:30".
     */
    public void setMinute(String minute) {
        switch (selectedIndex) {
            case 0:
                view.setPeriodTime1(hourValues[selectedIndex] + ":" + minute);
                break;
            case 1:
                view.setPeriodTime2(hourValues[selectedIndex] + ":" + minute);
                break;
            case 2:
                view.setPeriodTime3(hourValues[selectedIndex] + ":" + minute);
                break;
            case 3:
                view.setPeriodTime4(hourValues[selectedIndex] + ":" + minute);
                break;
            case 4:
                view.setPeriodTime5(hourValues[selectedIndex] + ":" + minute);
                break;
            case 5:
                view.setPeriodTime6(hourValues[selectedIndex] + ":" + minute);
                break;
        }
        minuteValues[selectedIndex] = minute;
        hasChanges();
    }

    /**
     * Only "1" and "0" change the view; any other text leaves it as it is.
     */
    protected void setPowerState(String message) {
        if (message.equals("1")) {
            view.showProgramOn();
        } else if (message.equals("0")) {

            view.showProgramOff();
        }
    }

    /**
     * Record layout after the label is 3,1,switchState,id and then time,temp pairs, so temperatures
     * sit at items 5,7,9,11,13,15; a 4-period record (12 items) fills the first four.
     */
    protected void parseTemperatures(String message) {

        String[] data = message.split(",");
        int index = 0;
        // The index + 5 bound stops early on short records. A 16-item record fills all six slots;
        // a 12-item one stops after four (index 6 + 5 = 11 < 12, index 8 + 5 = 13 fails), leaving
        // slots 4 and 5 at their earlier values, which are still shown below.
        for (int i = 0; i < temperatures.length && index + 5 < data.length; i++) {
            temperatures[i] = data[index + 5];
            //获取当前温度值
            temperatureValues[i] = temperatures[i];
            index += 2;
        }

        view.setPeriodTemperature1(temperatures[0]);
        view.setPeriodTemperature2(temperatures[1]);
        view.setPeriodTemperature3(temperatures[2]);
        view.setPeriodTemperature4(temperatures[3]);
        if (temperatures.length >= 6) {
            view.setPeriodTemperature5(temperatures[4]);
            view.setPeriodTemperature6(temperatures[5]);
        }
    }

    /**
     * Times sit at items 4, 6, …, 14, one before each temperature, with the same early stop as
     * parseTemperatures. Only times is updated, so restoreFromTimes must run for the hour and
     * minute buffers to match.
     */
    protected void parseTimes(String message) {
        String[] data = message.split(",");
        int index = 0;
        for (int i = 0; i < times.length && index + 4 < data.length; i++) {
            times[i] = data[index + 4];
            index += 2;
        }
        view.setPeriodTime1(times[0]);
        view.setPeriodTime2(times[1]);
        view.setPeriodTime3(times[2]);
        view.setPeriodTime4(times[3]);
        if (times.length >= 6) {
            view.setPeriodTime5(times[4]);
            view.setPeriodTime6(times[5]);
        }
    }
    protected int getDeviceType(String label) {
        return DeviceStorage.getDeviceType(label);
    }

    @Override
    public void initialize() {
        // Reads the stored device type before anything else so that later storage reads and writes
        // use the right key.
        deviceType = getDeviceType(view.getDeviceId());
        model.setToken(view.getToken());
        model.setDeviceId(view.getDeviceId());
        model.setNetworkMode(view.getNetworkMode());
        initPeriods();
        view.showTitle(ResourceUtil.getString(R.string.program_title_text));
        // Matches the default selectedIndex 0 and selectedTab 1, so the view and the presenter
        // both start on period 1.
        view.selectPeriod1();
        showHourPicker("08");
        showMinutePicker("00");
        showTemperatureUnits();
    }

    public void saveCurrentDeviceType() {
        if (view == null) return;
        saveDeviceType(view.getDeviceId(), deviceType);
    }

    public void loadSelectedProgram() {
        connect(view.getActivity());
    }

    @Override
    public void onBackClick() {
        view.finish();
    }

    /**
     * Marks a fetch as pending so that a failure reported to the control callback can trigger a
     * retry; requests the program for currentWeek and switchState.
     */
    public void fetchDeviceStatus() {
        pending = true;
        if (model != null && view != null) model.loadProgram(currentWeek,switchState);
    }

    /**
     * Debounced by canClick. It clears pending so that a failed switch command does not start a
     * status refetch, then flips the view's on/off flag and sends the command for the new state.
     */
    public void togglePower() {
        if (!canClick()) {
            view.showToast(ResourceUtil.getString(R.string.try_again_after_one_second));
            return;
        }

        pending = false;
        Log.e("编程开关状态 1",String.valueOf(view.isProgramOn()));
        view.setProgramOn(!view.isProgramOn());
        Log.e("编程开关状态 2",String.valueOf(view.isProgramOn()));
        if (view.isProgramOn()) {
            model.switchProgramOn();
            view.showProgramOn();
        } else {
            // Program mode 2 is switched off with switchProgramOffMode2; other modes with switchProgramOff.
            if (view.getDeviceKind() == 2){
                model.switchProgramOffMode2();
            } else {
                model.switchProgramOff();
            }
            view.showProgramOff();
        }
    }

    /**
     * Adds one to the displayed value and clamps it at the view's maximum. Integer.valueOf throws
     * if the text isn't a whole number. For example "09" gives 10, shown as "10", and 8 gives 9,
     * padded to "09". The result goes to the display, the edit buffer and the period label.
     */
    public void increaseTemperature() {
        view.prepareTemperatureChange();
        //获取当前textView 的温度
        Log.e("温度",view.getTemperatureText());

        temperature = Integer.valueOf(view.getTemperatureText());
        temperature = temperature + 1;

        if (temperature > view.getMaxTemperature()) {
            temperature = view.getMaxTemperature();
        }



        String message = String.valueOf(temperature);
        if (temperature < 10) {
            message = "0" + temperature;
        }

        view.showTemperature(message);
        //设置当前选中的settemp
        this.temperatureValues[selectedIndex] = message;
        updateTempView(message);
        hasChanges();
    }

    /**
     * Same as increaseTemperature, but subtracts one and clamps at the minimum: with a minimum of
     * 5, "05" gives 4, which is clamped back to "05".
     */
    public void decreaseTemperature() {
        view.prepareTemperatureChange();
        temperature = Integer.valueOf(view.getTemperatureText());
        temperature = temperature - 1;


        if (temperature < view.getMinTemperature()) {
            temperature = view.getMinTemperature();
        }

        String message = String.valueOf(temperature);
        if (temperature < 10) {
            message = "0" + temperature;
        }

        view.showTemperature(message);
        //设置当前选中的settemp
        this.temperatureValues[selectedIndex] = message;
        updateTempView(message);
        hasChanges();
    }

    /**
     * Each selectTab method highlights its period in the view, then refreshSelection moves the
     * presenter's indices and pickers to match.
     */
    public void selectTab1() {
        view.selectPeriod1();
        selectedTab = 1;
        refreshSelection();
    }

    public void selectTab2() {
        view.selectPeriod2();
        selectedTab = 2;
        refreshSelection();
    }

    public void selectTab3() {
        view.selectPeriod3();
        selectedTab = 3;
        refreshSelection();
    }

    public void selectTab4() {
        view.selectPeriod4();
        selectedTab = 4;
        refreshSelection();
    }

    public void selectTab5() {
        view.selectPeriod5();
        selectedTab = 5;
        refreshSelection();
    }

    public void selectTab6() {
        view.selectPeriod6();
        selectedTab = 6;
        refreshSelection();
    }

    public void submit() {
        Log.e("submitClicked: ","提交");
        pending = false;
        programData = "";
        // Each period adds "hh:mm,temp"; a comma follows every pair except the last, since times
        // and temperatures both have six entries.
        for (int i = 0; i < times.length; i++) {
            String time = hourValues[i] + ":" + minuteValues[i];
            String temperature = temperatureValues[i];
            programData += time + "," + temperature;
            if (i < temperatures.length - 1) {
                programData += ",";
            }
        }

        // A null, empty or "1" selection sends only to currentWeek, and only when something changed.
        if (multiWeekValue == null || "".equals(multiWeekValue) || multiWeekValue.equals("1") || multiWeekValue.length() < 1) {
            // When the baseline is empty, hasChanges returns false, so nothing is sent on this
            // path until saveSnapshot has run.
            if (hasChanges()) {
                // Stored record shape is label,3,1,switchState,id,program, which is what
                // loadProgram and the parsers expect.
                String data = view.getDeviceId() + ",3,1," + switchState + "," + currentWeek + "," + programData;
                Log.e("status222", data);
                model.saveProgram(currentWeek, switchState, programData);
                saveProgram(view.getDeviceId(), currentWeek, data);
            }
        } else {
            //多个ID依次发送，并在本地保存
            String[] ids = multiWeekValue.split("-");
            for (int i = 0; i < ids.length; i++) {
                String data = view.getDeviceId() + "," + 3 + "," + 1 + "," + switchState + "," + ids[i] + "," + programData;
                Log.e("status333", data);
                model.saveProgram(Integer.valueOf(ids[i]), switchState, programData);
                saveProgram(view.getDeviceId(), Integer.parseInt(ids[i]), data);
                try {
                    // Blocks the calling thread one second after each week, so "2-4-6" takes about
                    // three seconds.
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // Marks the buffer as submitted and hides the button whichever path ran.
        saved = true;
        view.hideSubmit();
    }

    /**
     * Maps tab 1 to 6 onto selectedIndex 0 to 5, with previousIndex one lower (-1 for tab 1). It
     * then reloads the display and pickers from the buffer.
     */
    protected void refreshSelection() {
        previousIndex = selectedTab - 2;
        selectedIndex = selectedTab - 1;
        view.showPeriodIcon(selectedIndex);
        view.showTemperature(temperatureValues[selectedIndex]);
        showHourPicker(hourValues[selectedIndex]);
        showMinutePicker(minuteValues[selectedIndex]);
    }

    /**
     * Returns false until a baseline exists. The current string is built in the same shape as the
     * baseline, "hh:mmtemp" per period such as "06:0021", so an untouched buffer compares equal.
     * saved and the submit button change only when the button's visibility actually switches.
     */
    protected boolean hasChanges() {
        if (savedState.length() == 0) return false;
        currentState.setLength(0);
        for (int i = 0; i < hourValues.length; i++) {
            currentState.append(hourValues[i]).append(":").append(minuteValues[i]).append(temperatureValues[i]);
        }
        String current = currentState.toString();
        if (current.equals(savedState.toString())) {
            if (view.isSubmitShown()) {
                view.hideSubmit();
                saved = true;
            }
            return false;
        }
        //此时有更改 没有设置过
        Logger.d("changestatus=====" + currentState);
        if (!view.isSubmitShown()) {
            view.showSubmit();
            saved = false;
        }

        return true;
    }

    /**
     * Resets the baseline from times and temperatures, so it should run after a record has been
     * parsed; it does not reflect later edits to the buffer.
     */
    protected void saveSnapshot() {
        savedState.setLength(0);
        for (int i = 0; i < times.length; i++) {
            savedState.append(times[i]).append(temperatures[i]);
        }
    }

    /**
     * Splits each "hh:mm" back into hourValues and minuteValues; a time without ":" throws.
     */
    protected void restoreFromTimes() {
        // For example "06:00" splits into hour "06" and minute "00".
        for (int i = 0; i < times.length; i++) {
            String[] parts = times[i].split(":");
            hourValues[i] = parts[0];
            minuteValues[i] = parts[1];
        }
    }
}
