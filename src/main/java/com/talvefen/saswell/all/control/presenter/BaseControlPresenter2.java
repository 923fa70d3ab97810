/*
 * Shared presenter for screens that show three comma-separated series for whichever of four modes
 * is selected. start binds the direct or push service through bindServices. After a successful
 * bind, each mode switch and each reported control failure within the retry limit, refreshIfReady
 * shows the saved history and calls the subclass's onServiceBound. S05 status responses for the
 * view's device reach the subclass through onHistoryReceived, and parseResponse stores a
 * response's series in the slot for the current mode. buildStateKey and parseValues turn the
 * current mode's three series into one dash-joined string and back.
 */
package com.talvefen.saswell.all.control.presenter;

import android.app.Activity;

import com.orhanobut.logger.Logger;
import com.saswell.thermostat.R;
import com.talvefen.saswell.all.device.panel.LevelContract;
import com.talvefen.saswell.all.model.listener.CommandResponseListener;
import com.talvefen.saswell.all.model.listener.ConnectCallback;
import com.talvefen.saswell.all.model.listener.ServiceConnectListener;
import com.talvefen.saswell.all.model.control.ControlCallback;

import manager.device.control.ControlManager;
import util.ResourceUtil;

public abstract class BaseControlPresenter2<M extends LevelContract.LevelModel, V extends LevelContract.LevelView>
        extends LevelContract.LevelPresenter<M, V> {

    /**
     * Each mode keeps its own First, Second and Third series, so one mode's data is kept while
     * another mode is shown. These defaults stay until parseResponse or parseValues replaces them.
     */
    private String mode0First = "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0";
    private String mode0Second = "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0";
    private String mode0Third = "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0";

    private String mode1First = "0,0,0,0,0,0,0";
    private String mode1Second = "0,0,0,0,0,0,0";
    private String mode1Third = "0,0,0,0,0,0,0";

    private String mode2First = "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0";
    private String mode2Second = "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0";
    private String mode2Third = "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0";

    private String mode3First = "0,0,0,0,0,0,0,0,0,0,0,0";
    private String mode3Second = "0,0,0,0,0,0,0,0,0,0,0,0";
    private String mode3Third = "0,0,0,0,0,0,0,0,0,0,0,0";

    /**
     * selectDay, selectWeek, selectMonth and selectYear set mode to 0, 1, 2 and 3. With any other value the
     * saveValue methods and parseValues store nothing, and buildStateKey returns an empty string.
     */
    protected int mode = 0;

    /**
     * parseResponse sets a flag to true when it stores a response of type 0, 1 or 2, and
     * setAllLoaded clears all three together on each mode switch.
     */
    protected boolean firstLoaded;
    protected boolean secondLoaded;
    protected boolean thirdLoaded;

    /**
     * Static, so one count is shared by all instances of this class and its subclasses; the
     * control callback raises it, and a success or any mode switch resets it to 0.
     */
    private static int retryCount = 0;

    private String normalize(String targetString) {
        String[] str = targetString.split(",");
        int[] ints = new int[str.length];
        for (int i = 0; i < str.length; i++) {
            ints[i] = Integer.parseInt(str[i].replace("I", "1"));
        }

        // Puts a comma after every value but the last; an input made only of commas splits into no
        // tokens, and the result stays empty.
        String result = "";
        for (int i = 0; i < ints.length; i++) {
            if (i != ints.length - 1) {
                result += ints[i] + ",";
            } else {
                result += ints[i];
            }
        }

        return result;
    }

    private void saveValueA(String targetString) {
        switch (mode) {
            case 0:
                mode0First = targetString;
                break;
            case 1:
                mode1First = targetString;
                break;
            case 2:
                mode2First = targetString;
                break;
            case 3:
                mode3First = targetString;
                break;
            default:
                break;
        }
    }

    private void saveValueB(String targetString) {
        switch (mode) {
            case 0:
                mode0Second = targetString;
                break;
            case 1:
                mode1Second = targetString;
                break;
            case 2:
                mode2Second = targetString;
                break;
            case 3:
                mode3Second = targetString;
                break;
            default:
                break;
        }
    }

    private void saveValueC(String targetString) {
        switch (mode) {
            case 0:
                mode0Third = targetString;
                break;
            case 1:
                mode1Third = targetString;
                break;
            case 2:
                mode2Third = targetString;
                break;
            case 3:
                mode3Third = targetString;
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing while view or model is null, which covers the connect, retry and lifecycle
     * paths that call it. showSavedHistory runs before onServiceBound.
     */
    private void refreshIfReady() {
        if (BaseControlPresenter2.this.view != null
                && BaseControlPresenter2.this.model != null) {
            showSavedHistory();
            onServiceBound();
        }
    }

    /**
     * Returns the normalized series, or null when field 1 is not the shown mode or normalize
     * throws. Only normalize is inside the try, so a missing or non-numeric field 1 or 2 throws
     * out of the method.
     */
    protected String parseResponse(String json) {
        String[] value = json.split(",");
        if (Integer.parseInt(value[1]) != mode) {
            return null;// 只获取界面正在显示的状态给UI
        }

        int type = Integer.parseInt(value[2]);

        int index = json.indexOf(",");
        // Skips field 0 and then four characters, which are field 1, field 2 and their commas only
        // when both are one digit. In mode 1, "X,1,2,03,I0" leaves "03,I0", which normalizes to
        // "3,10"; type 2 then stores it as mode1Third and sets thirdLoaded.
        String data = json.substring(index + 1).substring(4);
        String str;
        try {
            str = normalize(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        switch (type) {
            case 0:
                saveValueA(str);
                firstLoaded = true;
                break;

            case 1:
                saveValueB(str);
                secondLoaded = true;
                break;

            case 2:
                saveValueC(str);
                thirdLoaded = true;
                break;

            // Any other type still returns the normalized series but stores nothing and sets no
            // flag.
            default:
                break;
        }

        return str;
    }

    /**
     * Does nothing if view is null. Otherwise it picks the direct or push path from the view's
     * network mode and connects only when the model's state is not 1; both paths end in
     * refreshIfReady. Each call passes new listener objects to observeStatus,
     * bindDevice and setControlCallback.
     */
    public void bindServices(Activity activity) {
        if (view == null) {
            return;
        }

        if (view.getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE) {
            if (!(model.getDirectServiceState() == 1)) {
                // On error only a toast is shown and no refresh runs.
                model.connectDirect(new ConnectCallback() {
                    @Override
                    public void onSuccess(String thermostatId, String type) {
                        refreshIfReady();
                    }

                    @Override
                    public void onError(final String reason) {
                        if (BaseControlPresenter2.this.view != null) {
                            BaseControlPresenter2.this.view.showToast(ResourceUtil.getString(R.string.connect_error));
                        }
                    }
                });
            } else {
                Logger.d("mIModel.getPushServiceState() = " + model.getDirectServiceState()
                        + "\n当前已绑定直连服务，不需要重复绑定");
                refreshIfReady();
            }
        } else {
            if (model.getPushServiceState() != 1) {
                // The push connection uses the view's current token; a failure shows a toast and
                // logs only while view is non-null, and disconnect callbacks never refresh.
                model.connectPush(view.getToken(), new ServiceConnectListener() {
                    @Override
                    public void onConnect() {
                        Logger.d("BindServiceModel ==> onConnect.");
                        refreshIfReady();
                    }

                    @Override
                    public void onConnectFailed(Throwable e) {
                        if (BaseControlPresenter2.this.view != null) {
                            BaseControlPresenter2.this.view.showToast(ResourceUtil.getString(R.string.network_error));
                            Logger.e(e, "BindServiceModel ==> onConnectFailed.");
                        }
                    }

                    @Override
                    public void onDisconnect() {
                    }

                    @Override
                    public void onDisconnectFailed(Throwable e) {
                        Logger.e(e, "BindServiceModel ==> onDisconnectFailed.");
                    }
                });
            } else {
                Logger.d("mIModel.getPushServiceState() = " + model.getPushServiceState()
                        + "\n当前已绑定推送服务，不需要重复绑定");
                refreshIfReady();
            }
        }

        // Registered right after the connect request and outside its callbacks, so the listener is
        // set whether or not the connection succeeds.
        model.observeStatus(new CommandResponseListener() {
            @Override
            public void onResponse(String response) {
                if (BaseControlPresenter2.this.view == null
                        || BaseControlPresenter2.this.model == null) {
                    return;
                }

                // Fields are split on '/'. Field 1 must equal the view's name and field 2 must be
                // "S05"; field 4 then goes to onHistoryReceived. Responses with too few fields
                // throw ArrayIndexOutOfBoundsException.
                String[] responseValues = response.split("/");

                String tId = BaseControlPresenter2.this.view.getDeviceId();
                if (tId.equals(responseValues[1]) && responseValues[2].equals("S05")) {
                    onHistoryReceived(responseValues[4]);
                }
            }
        });

        // Failures one to three in a row each raise retryCount and call refreshIfReady again; a
        // fourth failure resets the count to 0 without refreshing. Because the count is static,
        // failures reported to another instance count toward the same limit.
        model.setControlCallback(new ControlCallback() {
            @Override
            public void onSuccess() {
                retryCount = 0;
            }

            @Override
            public void onFailure() {
                if (retryCount < 3) {
                    ++retryCount;
                    Logger.d("第" + retryCount + "次重新请求获取历史全状态。");
                    refreshIfReady();
                } else {
                    Logger.d("三次请求全状态失败，提示网络异常。");
                    retryCount = 0;
                }
            }
        });
    }

    protected void setAllLoaded(boolean bool) {
        firstLoaded = bool;
        secondLoaded = bool;
        thirdLoaded = bool;
    }

    /**
     * Reverse of buildStateKey: in mode 0, "1,2-3,4-5,6" sets mode0First to "1,2", mode0Second to
     * "3,4" and mode0Third to "5,6". Fewer than three parts, including an empty string, throws
     * ArrayIndexOutOfBoundsException. Extra parts are ignored, and the loaded flags are not
     * touched.
     */
    protected void parseValues(String contents) {
        String[] params = contents.split("-");

        switch (mode) {
            case 0:
                mode0First = params[0];
                mode0Second = params[1];
                mode0Third = params[2];
                break;
            case 1:
                mode1First = params[0];
                mode1Second = params[1];
                mode1Third = params[2];
                break;
            case 2:
                mode2First = params[0];
                mode2Second = params[1];
                mode2Third = params[2];
                break;
            case 3:
                mode3First = params[0];
                mode3Second = params[1];
                mode3Third = params[2];
                break;
        }
    }

    @Override
    public void initialize() {
        view.showMessage(ResourceUtil.getString(R.string.history_title_name));

        model.setToken(view.getToken());
        model.setDeviceId(view.getDeviceId());
        model.setNetworkMode(view.getNetworkMode());
    }

    @Override
    public void start() {
        bindServices(view.getActivity());
    }

    /**
     * Receives field 4 of each S05 status response whose field 1 equals the view's device id.
     */
    public abstract void onHistoryReceived(String state);

    /** The title bar's back: leaves the screen. */
    @Override
    public void stop() {
        view.hideLoading();
        view.finish();
    }

    /**
     * Each of selectDay, selectWeek, selectMonth and selectYear switches the mode, clears the retry count and
     * loaded flags, and requests the state again for the new mode.
     */
    @Override
    public void selectDay() {
        retryCount = 0;
        mode = 0;
        setAllLoaded(false);
        refreshIfReady();
    }

    @Override
    public void selectWeek() {
        retryCount = 0;
        mode = 1;
        setAllLoaded(false);
        refreshIfReady();
    }

    @Override
    public void selectMonth() {
        retryCount = 0;
        mode = 2;
        setAllLoaded(false);
        refreshIfReady();
    }

    @Override
    public void selectYear() {
        retryCount = 0;
        mode = 3;
        setAllLoaded(false);
        refreshIfReady();
    }

    /**
     * Fires showSavedHistory without changing mode, flags or retry count, and without
     * refreshIfReady's null checks.
     */
    @Override
    public void onChartLaidOut() {
        showSavedHistory();
    }

    /**
     * The three series are joined with '-' so that parseValues can split them back: after
     * parseValues("1,2-3,4-5,6") in mode 0 this returns the same string.
     */
    protected String buildStateKey() {
        String result = "";

        switch (mode) {
            case 0:
                result = mode0First + "-" + mode0Second + "-" + mode0Third;
                break;
            case 1:
                result = mode1First + "-" + mode1Second + "-" + mode1Third;
                break;
            case 2:
                result = mode2First + "-" + mode2Second + "-" + mode2Third;
                break;
            case 3:
                result = mode3First + "-" + mode3Second + "-" + mode3Third;
                break;
        }

        return result;
    }

    /**
     * Called only through refreshIfReady, right after showSavedHistory; onChartLaidOut does not
     * reach it.
     */
    public abstract void onServiceBound();

    protected abstract String getRequestPath();
}
