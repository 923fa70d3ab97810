/*
 * Loads history chart data for one period, selected by mode (0 day, 1 week, 2 month, 3 year). The
 * last shown data is cached in DeviceStorage under "history_data_" plus the period name, the
 * device id and the setting value. onServiceBound requests history for the current mode.
 * onHistoryReceived keeps only replies for the view's setting and feeds them to parseResponse.
 * Once all three loaded flags are set, it shows and caches the state from buildStateKey if that
 * state differs from the cache. showSavedHistory draws the cached state, or the freshly built one
 * when nothing is cached.
 */
package com.talvefen.saswell.all.gateway.control.history;

import com.orhanobut.logger.Logger;
import com.talvefen.saswell.all.contract.device.gateway.setting.GatewaySettingContract;
import com.talvefen.saswell.all.model.control.device.alarm.AlarmControl;

import util.DeviceStorage;
import util.ResourceUtil;
import util.StringUtils;

public class GatewayHistoryPresenter extends GatewaySettingContract.BasePresenter {

    public static GatewayHistoryPresenter newInstance() {
        return new GatewayHistoryPresenter();
    }

    @Override
    public Object createModel() {
        return buildModel();
    }

    @Override
    public void initialize() {
        super.initialize();
        model.updateSetting(view.getSettingValue());
    }

    @Override
    public void onHistoryReceived(String state) {
        String childState = stripFirstField(state);
        // The second comma field must equal the view's setting value; replies for other settings
        // are dropped. Example: with setting "3", "x,3,a,b" passes and childState is "3,a,b".
        if(!state.split(",")[1].equals(view.getSettingValue())){
            return;
        }
        // The chart is updated only when parseResponse yields a non-empty result and all three
        // parts are loaded.
        if (!StringUtils.isEmpty(parseResponse(childState))) {
            if (firstLoaded && secondLoaded && thirdLoaded) {
                Logger.d("history get success.");
                // The built state is compared with the cached string, so data identical to the
                // cache is neither redrawn nor saved again.
                if(!buildStateKey().equals(getRequestPath())){
                    view.showChartData(buildStateKey(),mode);
                    saveHistory(buildStateKey());
                }
                // The flags are cleared after every complete set, whether or not the chart
                // changed, so the next three parts start a new set.
                setAllLoaded(false);
            }
        }
    }

    /**
     * Writes the state under the key for the current mode only when it differs from the stored
     * value; a mode outside 0 to 3 writes nothing. Example: mode 1, device "D1", setting "2" gives
     * the key "history_data_weekD12", with no separators.
     */
    public void saveHistory(String state) {
        switch (mode){
            case 0:
                if(state.equals(DeviceStorage.getString(ResourceUtil.getContext(),"history_data_day"+view.getDeviceId()+view.getSettingValue(),""))){
                    return;
                } else {
                    DeviceStorage.putString(ResourceUtil.getContext(),"history_data_day"+view.getDeviceId()+view.getSettingValue(), state);
                }
                break;
            case 1:
                if(state.equals(DeviceStorage.getString(ResourceUtil.getContext(),"history_data_week"+view.getDeviceId()+view.getSettingValue(),""))){
                    return;
                } else {
                    DeviceStorage.putString(ResourceUtil.getContext(),"history_data_week"+view.getDeviceId()+view.getSettingValue(), state);
                }
                break;
            case 2:
                if(state.equals(DeviceStorage.getString(ResourceUtil.getContext(),"history_data_month"+view.getDeviceId()+view.getSettingValue(),""))){
                    return;
                } else {
                    DeviceStorage.putString(ResourceUtil.getContext(),"history_data_month"+view.getDeviceId()+view.getSettingValue(), state);
                }
                break;
            case 3:
                if(state.equals(DeviceStorage.getString(ResourceUtil.getContext(),"history_data_year"+view.getDeviceId()+view.getSettingValue(),""))){
                    return;
                } else {
                    DeviceStorage.putString(ResourceUtil.getContext(),"history_data_year"+view.getDeviceId()+view.getSettingValue(), state);
                }
                break;
        }

    }

    // Drops the first comma-separated field of the state
    public String stripFirstField(String state) {
        String childState = "";
        String[] array = state.split(",");
        for (int i = 1; i < array.length; i++) {
            if (i != array.length - 1) {
                childState = childState + array[i] + ",";
            } else {
                childState = childState + array[i];
            }
        }
        return childState;
    }


    @Override
    public void onServiceBound() {
        if (model == null) return;
        // Starts the request for the currently selected period. Replies arrive through
        // onHistoryReceived.
        model.requestHistory(mode);
    }

    @Override
    public void showSavedHistory() {

        // A mode outside 0 to 3 leaves state empty, so the built state is shown and cached.
        String state="";
        switch (mode){
            case 0:
                state = DeviceStorage.getString(ResourceUtil.getContext(),"history_data_day"+view.getDeviceId()+view.getSettingValue(), "");
                break;
            case 1:
                state = DeviceStorage.getString(ResourceUtil.getContext(),"history_data_week"+view.getDeviceId()+view.getSettingValue(), "");
                break;
            case 2:
                state = DeviceStorage.getString(ResourceUtil.getContext(),"history_data_month"+view.getDeviceId()+view.getSettingValue(), "");
                break;
            case 3:
                state = DeviceStorage.getString(ResourceUtil.getContext(),"history_data_year"+view.getDeviceId()+view.getSettingValue(), "");
                break;
        }

        if (view == null) return;
        // With nothing cached, the state built from the loaded values is drawn and stored as the
        // new cache entry.
        if (state.equals("")) {
            view.showChartData(buildStateKey(),mode);
            saveHistory(buildStateKey());
        } else {
            Logger.d("恢复之前保存的历史全状态:" + state);
            // parseValues restores values from the cached string before drawing. If drawing
            // throws, only this mode's cache entry is removed, so the next call falls back to the
            // built state.
            parseValues(state);
            try {
                view.showChartData(state,mode);
            } catch (Exception e) {
                clearSavedState();
            }
        }
    }



    @Override
    protected String getRequestPath() {
        // A mode outside 0 to 3 returns null. onHistoryReceived then sees no match and always
        // redraws.
        String history = null;
        switch (mode){
            case 0:
                history = DeviceStorage.getString(ResourceUtil.getContext(),"history_data_day"+view.getDeviceId()+view.getSettingValue(), "");
                break;
            case 1:
                history = DeviceStorage.getString(ResourceUtil.getContext(),"history_data_week"+view.getDeviceId()+view.getSettingValue(), "");
                break;
            case 2:
                history = DeviceStorage.getString(ResourceUtil.getContext(),"history_data_month"+view.getDeviceId()+view.getSettingValue(), "");
                break;
            case 3:
                history = DeviceStorage.getString(ResourceUtil.getContext(),"history_data_year"+view.getDeviceId()+view.getSettingValue(), "");
                break;
        }
        return   history;
    }

    public GatewaySettingContract.Presenter buildModel() {
        return AlarmControl.create();
    }

    public void clearSavedState() {
        switch (mode){
            case 0:
                // Only the key for the current mode is removed; the other periods keep their
                // cache.
                DeviceStorage.remove(ResourceUtil.getContext(),"history_data_day"+view.getDeviceId()+view.getSettingValue());
                break;
            case 1:
                DeviceStorage.remove(ResourceUtil.getContext(),"history_data_week"+view.getDeviceId()+view.getSettingValue());
                break;
            case 2:
                DeviceStorage.remove(ResourceUtil.getContext(),"history_data_month"+view.getDeviceId()+view.getSettingValue());
                break;
            case 3:
                DeviceStorage.remove(ResourceUtil.getContext(),"history_data_year"+view.getDeviceId()+view.getSettingValue());
                break;
        }

    }
}
