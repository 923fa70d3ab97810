/*
 * Drives the device list screen. It connects to a direct or a push service, chosen by the view's
 * network mode, loads the device list into the view, and turns clicks on rows into control pages,
 * menus, removals and renames. Every list load goes through the shared listListener. Status
 * messages from the model's observer pass through lastState first. Direct mode builds its requests
 * from the first device the view already holds, so it loads nothing while that list is empty. The
 * click, remove and rename handlers all find their row in the model's list at view.getPosition().
 */
package com.talvefen.saswell.all.presenter.device;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.saswell.thermostat.R;
import com.talvefen.saswell.all.contract.control.ThermostatControlContract;
import com.talvefen.saswell.all.factory.GatewayControlFactory;
import com.talvefen.saswell.all.factory.ThermostatControlFactory;
import com.talvefen.saswell.all.model.listener.CommandResponseListener;
import com.talvefen.saswell.all.model.listener.ConnectCallback;
import com.talvefen.saswell.all.model.listener.ServiceConnectListener;
import com.talvefen.saswell.all.model.repository.DeviceListRepository;
import com.talvefen.saswell.all.model.repository.DeviceListRepository.DeviceListCallback;
import com.talvefen.saswell.all.model.repository.DeviceListRepository.DeviceRemoveCallback;
import com.talvefen.saswell.all.model.domain.ControlGatewayThermostatInfo;
import com.talvefen.saswell.all.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.all.model.domain.DeviceInfo;
import com.talvefen.saswell.all.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.all.model.domain.RenameInfo;
import com.talvefen.saswell.all.model.domain.ThermostatInfo;
import com.talvefen.saswell.all.ui.state.ControlState;
import com.talvefen.saswell.all.ui.fragment.config.ConfigTipsFragment;
import com.talvefen.saswell.all.ui.fragment.control.gateway.FanControlFragment;
import com.talvefen.saswell.all.ui.fragment.rename.RenameFragment;

import java.util.List;

import manager.device.control.ControlManager;

import util.LogUtil;
import util.ResourceUtil;

public class ThermostatManagePresenter extends ThermostatControlContract.Presenter {

    private int pollInterval = 10;

    public static ThermostatManagePresenter newInstance() {
        return new ThermostatManagePresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Bundle data) {
        // Request codes 102, 103 and 104 all reload the list, but only on RESULT_OK. Code 102 is
        // the rename screen started in onRename. The Groups screen (106) returns no result: the
        // list is shown again in the order it saved. Other codes change nothing.
        switch (requestCode) {
            case 102:
                if (resultCode == Activity.RESULT_OK) {
                    loadDevices();
                }
                break;
            case 103:
                if (resultCode == Activity.RESULT_OK) {
                    loadDevices();
                }
                break;
            case 104:
                if (resultCode == Activity.RESULT_OK) {
                    loadDevices();
                }
                break;
            // Unlike the other codes, resultCode is not checked here and no request is made: the
            // view simply gets the list the model already holds.
            case 106:
                view.showDevices(model.getDevices());
                break;
        }
    }

    /**
     * Chooses the connection by the view's network mode. If the model already reports state 1,
     * that branch loads the list at once. Otherwise a direct connect loads it only on success, and
     * a push connect only logs. The activity argument is not read. The status observer below is
     * registered on every call that gets past the null check.
     */
    public void bindService(Activity activity) {
        // Returning this early means no connection is made and no status observer is registered.
        if (view == null) return;

        if (view.getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE) {
            if (model.getDirectServiceState() != 1) {
                model.connectDirect(new ConnectCallback() {
                    @Override
                    public void onError(String error) {
                        // The view is checked again because the callback can run after the screen
                        // has detached.
                        if (view != null) view.showMessage(ResourceUtil.getString(R.string.connect_error));
                    }

                    @Override
                    public void onSuccess(String host, String ip) {
                        // In this branch, the first list load only happens after a direct connect
                        // succeeds.
                        loadDevices();
                    }
                });
            } else {
                Logger.d("mIModel.getPushServiceState() = " + model.getDirectServiceState() + "\n当前已绑定直连服务，不需要重复绑定");
                // 获取设备列表
                loadDevices();
            }


        } else {
            if (model.getPushServiceState() != 1) {
                // The push connect uses the view's token. None of these listener methods loads
                // devices: they only log or show a network error. In push mode the list therefore
                // comes from onSupportVisible's own load or from later statuses.
                model.connectPush(view.getToken(), new ServiceConnectListener() {
                    @Override
                    public void onConnect() {
                        Logger.d("BindServiceModel ==> onConnect.");
                    }

                    @Override
                    public void onConnectFailed(Throwable e) {
                        if (view != null) {
                            view.showMessage(ResourceUtil.getString(R.string.network_error));
                            Logger.e(e, "BindServiceModel ==> onConnectFailed.");
                        }
                    }

                    @Override
                    public void onDisconnect() {
                        Logger.d("BindServiceModel ==> onDisconnect.");
                    }

                    @Override
                    public void onDisconnectFailed(Throwable e) {
                        Logger.e(e, "BindServiceModel ==> onDisconnectFailed.");
                    }
                });
            } else {
                Logger.d("mIModel.getPushServiceState() = " + model.getPushServiceState() + "\n当前已绑定推送服务，不需要重复绑定");
                // 获取设备列表
                loadDevices();
            }
        }

        // Each status is split on "/". Field 2 holds a code (S09, S06 or S11) and field 4 the
        // payload passed to the view. For example, "a/b/S09/c/d" splits into five parts, and the
        // view gets onStatusUpdate("d"). With S11 it would get onStatusNotify("d") instead.
        model.observeStatus(new CommandResponseListener() {
            @Override
            public void onResponse(String status) {
                Log.i("states信息", status);
                // A status equal to the previous one is dropped, so a repeated status updates the
                // view and reloads the list only once. lastState is set before the view check
                // below, so a status that arrives while the view is gone is still remembered and
                // is skipped if it comes again.
                if (status.equals(lastState)) {
                    return;
                }
                lastState = status;

                if (view == null || model == null) return;
                if ("S09".equals(status.split("/")[2])) {
                     view.onStatusUpdate(status.split("/")[4]);
                } else if ("S06".equals(status.split("/")[2])) {
                    Log.e("states信息  S06", status);
                } else if ("S11".equals(status.split("/")[2])) {
                    view.onStatusNotify(status.split("/")[4]);
                }

                // In direct mode the status is also read as a device list, but only when three
                // things hold: the view holds at least one device, the status contains that first
                // device's id, and the status contains the segment /S7F/. The first device's type
                // tells parseDevices how to read it.
                if ( view.getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE) {
                    // 从状态中解析设备列表

                    if (view.getDevices().size() <= 0) return;
                    String deviceId = view.getDevices().get(0).deviceId;
                    int deviceType = view.getDevices().get(0).deviceType;

                    if (!status.contains(deviceId)) return;
                    if (!status.contains("/S7F/")) return;

                    List<DeviceInfo> deviceList = model.parseDevices(status, deviceType);
                    view.showDevices(deviceList);
                }

                // Every new status reaches this line unless one of the direct-mode checks above
                // returned early. In push mode each new status therefore causes a full reload. In
                // direct mode the parsed list is shown and then requested again.
                loadDevices();
            }
        });

    }

    @Override
    public void saveDevices(List<DeviceInfo> deviceList) {
        model.saveDevices(deviceList);
    }

    /**
     * The activity argument is not used. disconnect is called on the model whatever the network
     * mode.
     */
    public void unbindService(Activity activity) {
        model.disconnect();
    }

    /**
     * The list is loaded before binding. When the service is already bound, bindService loads it a
     * second time.
     */
    @Override
    public void onSupportVisible() {
        Logger.d("onSupportVisible.");
        loadDevices();
        bindService(view.getActivity());
    }

    /**
     * Only direct mode does anything here: it redraws the devices the view already holds, without
     * sending a request. A null or empty list is left alone.
     */
    @Override
    public void refreshDevices() {
        if (view.getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE) {
            if (view.getDevices() == null) return;
            if (view.getDevices().size() <= 0) return;
            view.showDevices(view.getDevices());
        }
    }

    @Override
    public void onDestroy() {
        // The connection is closed only if a view is still attached when the screen is destroyed.
        if (view != null)
            unbindService(view.getActivity());
    }

    /**
     * Both modes report through listListener, which shows the list and hides loading. Direct mode
     * addresses its request with the first device's id and type, so an empty view list means
     * nothing is requested. Push mode needs only the token.
     */
    @Override
    public void loadDevices() {
        if (view == null || model == null) return;
        if (view.getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE) {
            // 获取设备列表
            if(view.getDevices().size() > 0) {
                String deviceId = view.getDevices().get(0).deviceId;
                int deviceType = view.getDevices().get(0).deviceType;
                // An exception from starting the direct request stops here and is shown as a
                // connect error instead of reaching the caller.
                try {
                    model.loadDirectDevices(deviceId, deviceType, listListener);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (view != null)view.showMessage(ResourceUtil.getString(R.string.connect_error));
                }
            }
        } else {
            model.loadDevices(view.getToken(), listListener);
        }
    }

    @Override
    public void refresh() {
        view.refreshView();
    }

    @Override
    public void onLazyInitView() {
        // Loads without any binding step, so in direct mode nothing is requested until the view
        // holds a device.
        loadDevices();
    }

    @Override
    public void onItemClick() {

        // The row is looked up at the view's position, and a failed lookup ends the click. Rows
        // with companyId 1038 are cast to ThermostatInfo. Rows with companyId 1015 and one of the
        // four gateway item types are cast to GatewayThermostatInfo. Any other row does nothing,
        // and an offline device shows a message instead of opening a page.
        if (model == null || view == null) return;
        // 选择了设备后，跳转到控制界面
        DeviceInfo deviceInfo = null;
        try {
            deviceInfo = model.getDevices().get(view.getPosition());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (deviceInfo == null) return;

        if (deviceInfo.companyId == 1038) {
            ControlThermostatInfo controlThermostatInfo = new ControlThermostatInfo();
            controlThermostatInfo.thermostatInfo = (ThermostatInfo) deviceInfo;
            controlThermostatInfo.networkMode = view.getNetworkMode();
            controlThermostatInfo.token = view.getToken();

            if (controlThermostatInfo.thermostatInfo.online) {
                // ThermostatControlFactory picks the control fragment by device type. The info
                // passed to it carries the view's network mode and token along with the device.
                view.startFragment(ThermostatControlFactory.createThermostatFragment(controlThermostatInfo.thermostatInfo.deviceType, controlThermostatInfo));
            } else {
                view.showMessage(ResourceUtil.getString(R.string.device_offline));
            }
        } else if (deviceInfo.companyId == 1015 && (deviceInfo.itemType == DeviceInfo.DEVICE_TYPE_GATEWAY_THERMOSTAT ||
                deviceInfo.itemType == DeviceInfo.DEVICE_TYPE_GATEWAY_VENTILATOR ||
                deviceInfo.itemType == DeviceInfo.DEVICE_TYPE_GATEWAY_HEATPUMP ||
                deviceInfo.itemType == DeviceInfo.DEVICE_TYPE_GATEWAY_MIX_THERMOSTAT)) {

            GatewayThermostatInfo gatewayThermostatInfo = (GatewayThermostatInfo) deviceInfo;

            if (deviceInfo.online) {
                final ControlGatewayThermostatInfo controlInfo = new ControlGatewayThermostatInfo();
                controlInfo.networkMode = view.getNetworkMode();
                controlInfo.token = view.getToken();
                controlInfo.gatewayThermostatInfo = gatewayThermostatInfo;
                // Device type 7 with thermostat type "1" opens the fan page directly, and types
                // "3" or "4" go through openHeatPump. Every other case uses the gateway
                // factory keyed by device type.
                if(deviceInfo.deviceType == 7 && gatewayThermostatInfo.thermostatType.equals("1")){//风机盘管，直接进入控制页面
                    view.startFragment(FanControlFragment.newInstance(controlInfo));
                }else if (deviceInfo.deviceType == 7 && (gatewayThermostatInfo.thermostatType.equals("3") || gatewayThermostatInfo.thermostatType.equals("4"))){

                    view.openHeatPump(controlInfo);
                }else {//其它温控器，则跳转到控制页面
                    view.startFragment(GatewayControlFactory.createGatewayFragment(controlInfo.gatewayThermostatInfo.deviceType, controlInfo));
                }
            } else {
                view.showMessage(ResourceUtil.getString(R.string.device_offline));
            }
        }
    }

    @Override
    public void onItemLongClick() {
        // Only companyId 1015 rows react. A gateway thermostat gets a menu whose icon reflects its
        // away flag, and a gateway receiver gets a remove confirmation. Other rows do nothing.
        // Here the lookup is not wrapped in a try, so the position must lie inside the model's
        // list.
        if (model == null || view == null) return;
        // 长按设备，根据不同的设备，弹出移除、重命名弹框
        DeviceInfo deviceInfo = model.getDevices().get(view.getPosition());

        if (deviceInfo.companyId == 1015) {
            if (deviceInfo.itemType == DeviceInfo.DEVICE_TYPE_GATEWAY_THERMOSTAT) {
                GatewayThermostatInfo gatewayThermostatInfo = (GatewayThermostatInfo) deviceInfo;
                int thermostatIcon = gatewayThermostatInfo.away ? R.drawable.away_mode : R.drawable.no_away_mode;

                view.showThermostatMenu(gatewayThermostatInfo.thermostatTitle, thermostatIcon,
                        ResourceUtil.getString(R.string.do_as_follows),
                        ResourceUtil.getString(R.string.rename_title),
                        ResourceUtil.getString(R.string.remove_thermostat));
            } else if (deviceInfo.itemType == DeviceInfo.DEVICE_TYPE_GATEWAY_RECIVER) {
                // 弹两个按钮的：删除，取消
                String title = ResourceUtil.getString(R.string.dialog_notice);
                String content = ResourceUtil.getString(R.string.really_want_remove);
                String yes = ResourceUtil.getString(R.string.remove_yes);
                String no = ResourceUtil.getString(R.string.remove_no);

                view.showConfirmDialog(title, content, yes, no);
            }
        }
    }

    /**
     * This shows the same confirmation as a receiver long-press. The removal itself happens in
     * confirmRemove, which reads the row at view.getPosition() again, so the position must stay
     * the same between the two calls.
     */
    @Override
    public void onRemoveClick() {
        // 移除点击，弹确认对话框
        String title = ResourceUtil.getString(R.string.dialog_notice);
        String content = ResourceUtil.getString(R.string.really_want_remove);
        String yes = ResourceUtil.getString(R.string.remove_yes);
        String no = ResourceUtil.getString(R.string.remove_no);

        view.showConfirmDialog(title, content, yes, no);
    }

    /**
     * The path depends on item type. Rows that are neither gateway thermostats nor gateway
     * receivers go through removeDevice with only the device id. The two gateway types go through
     * removeThermostat with a thermostat id as well. Each path shows the submit message first, and
     * every callback returns early if the view is gone.
     */
    @Override
    public void confirmRemove() {
        if (model == null || view == null) return;
        // 确认移除后，根据不同的设备类型，调用不同的移除接口
        DeviceInfo deviceInfo = null;
        try {
            deviceInfo = model.getDevices().get(view.getPosition());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (deviceInfo == null) return;

        if (deviceInfo.itemType != DeviceInfo.DEVICE_TYPE_GATEWAY_THERMOSTAT && deviceInfo.itemType != DeviceInfo.DEVICE_TYPE_GATEWAY_RECIVER) {
            view.showMessage(ResourceUtil.getString(R.string.content_submit_remove_device));
            // Only device type 5 is also unbound through the model before removeDevice is called.
            if (deviceInfo.deviceType == 5)
                model.unbindDevice(view.getToken(), deviceInfo.deviceId, view.getNetworkMode());
            model.removeDevice(view.getToken(), deviceInfo.deviceId, new DeviceRemoveCallback() {
                @Override
                public void onSuccess() {
                    if (view == null) return;
                    // The list is reloaded before loading is hidden. The reload's listListener
                    // hides loading again once the new list arrives.
                    loadDevices();
                    view.hideLoading();
                    view.showMessage(ResourceUtil.getString(R.string.remove_success));
                }

                @Override
                public void onError(String error) {
                    if (view == null) return;
                    view.hideLoading();
                    view.showMessage(error);
                }
            });

        } else {
            DeviceRemoveCallback deviceRemoveCallback;
            String deviceId;
            String thermostatId;
            if (deviceInfo.itemType == DeviceInfo.DEVICE_TYPE_GATEWAY_RECIVER) {
                // 接收器
                LogUtil.d("接收器删除已触发");
                view.showMessage(ResourceUtil.getString(R.string.content_submit_remove_device));

                deviceId = deviceInfo.deviceId;
                // No thermostat id is read from a receiver row, so a fixed string fills that slot.
                thermostatId = "126";
                deviceRemoveCallback = new DeviceRemoveCallback() {
                    @Override
                    public void onSuccess() {
                        if (view == null || model == null) return;
                        // After removal, direct mode asks the gateway for its list again. Push
                        // mode fetches the list again and shows the result.
                        if (view.getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE) {
                            view.hideLoading();
                            view.showMessage(ResourceUtil.getString(R.string.remove_success));
                            loadDevices();
                        } else {
                            // Push mode uses a separate callback rather than listListener, so the
                            // success message and the new list appear together once the reload
                            // returns. A failed reload only hides loading, with no message.
                            model.loadDevices(view.getToken(), new DeviceListCallback() {
                                @Override
                                public void onSuccess(List<DeviceInfo> deviceInfos) {
                                    if (view == null) return;
                                    view.hideLoading();
                                    view.showMessage(ResourceUtil.getString(R.string.remove_success));
                                    view.showDevices(deviceInfos);
                                }

                                @Override
                                public void onError(String error) {
                                    if (view == null) return;
                                    view.hideLoading();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (view == null) return;
                        view.hideLoading();
                        view.showMessage(error);
                    }
                };
            } else {
                // 温控器
                LogUtil.i("温控器删除已触发");
                view.showMessage(ResourceUtil.getString(R.string.content_submit_remove_device));
                // The shared room-name list in ControlState is emptied before a thermostat removal
                // is sent. The log right after it records a size of 0.
                ControlState.roomNames.clear();
                Log.d("listRoomName数量", ControlState.roomNames.size()+"");
                deviceId = deviceInfo.deviceId;
                // Unlike the receiver path, the thermostat id here is read from the gateway row
                // itself.
                thermostatId = ((GatewayThermostatInfo) deviceInfo).thermostatId;
                deviceRemoveCallback = new DeviceRemoveCallback() {
                    @Override
                    public void onSuccess() {
                        if (view == null || model == null) return;
                        if (view.getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE) {
                            view.hideLoading();
                            view.showMessage(ResourceUtil.getString(R.string.remove_success));
                            loadDevices();
                        } else {
                            model.loadDevices(view.getToken(), new DeviceListCallback() {
                                @Override
                                public void onSuccess(List<DeviceInfo> deviceInfos) {
                                    if (view == null) return;
                                    view.hideLoading();
                                    view.showMessage(ResourceUtil.getString(R.string.remove_success));
                                    view.showDevices(deviceInfos);
                                }

                                @Override
                                public void onError(String error) {
                                    if (view == null) return;
                                    view.hideLoading();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (view == null) return;
                        view.hideLoading();
                        view.showMessage(error);
                    }
                };
            }
            // Both gateway paths end in this one call, which passes the id pair chosen above and
            // the view's current network mode.
            model.removeThermostat(view.getToken(), deviceId, thermostatId, view.getNetworkMode(), deviceRemoveCallback);
        }
    }

    @Override
    public void onRename() {
        // Builds a RenameInfo for the selected row and opens the rename screen with request code
        // 102. An OK result from that screen makes onActivityResult reload the list. Plain
        // thermostats keep their device title. Gateway thermostats are refused in direct mode, and
        // otherwise carry their thermostat id and title. Any other item type still opens the
        // screen, with only the token and device id set.
        String token = view.getToken();
        DeviceInfo deviceInfo = model.getDevices().get(view.getPosition());

        RenameInfo renameInfo = new RenameInfo();
        renameInfo.token = token;
        renameInfo.deviceId = deviceInfo.deviceId;
        if (deviceInfo.itemType == DeviceInfo.DEVICE_TYPE_THERMOSTAT) {
            renameInfo.oldTitle = deviceInfo.deviceTitle;
            renameInfo.renameType = RenameInfo.RenameType.TypeThermostat;

        } else if (deviceInfo.itemType == DeviceInfo.DEVICE_TYPE_GATEWAY_THERMOSTAT) {
            if(view.getNetworkMode()==ControlManager.NetworkMode.DIRECT_MODE){
                view.showMessage(ResourceUtil.getString(R.string.cannot_do_direct_mode));
                return;
            }
            GatewayThermostatInfo gatewayThermostatInfo = (GatewayThermostatInfo) deviceInfo;
            renameInfo.gatewayThermostatId = gatewayThermostatInfo.thermostatId;
            renameInfo.renameType = RenameInfo.RenameType.TypeGatewayThermostat;
            renameInfo.oldTitle = gatewayThermostatInfo.thermostatTitle;
        }

        view.startFragmentForResult(RenameFragment.newInstance(renameInfo), 102);
    }


    @Override
    public void showConfigTips() {
        // Wi-Fi模式下，进入设备配置向导
        if (view.getNetworkMode() == ControlManager.NetworkMode.WIFI_MODE) {
            view.startFragment(ConfigTipsFragment.newInstance(view.getNetworkMode(), view.getToken()));
        }
    }

    @Override
    public ThermostatControlContract.Model createModel() {
        return DeviceListRepository.create();
    }


    /**
     * Holds the last status the observer acted on. It is one field shared by every observer
     * registered through bindService.
     */
    String lastState = "";
    /**
     * One callback shared by every loadDevices call. Results reach the view only while it is
     * attached. Errors are logged and only hide loading, without a message to the user.
     */
    private DeviceListCallback listListener = new DeviceListCallback() {
        @Override
        public void onError(String error) {
            Logger.d(error);
            if (view != null) {
                view.hideLoading();
            }
        }

        @Override
        public void onSuccess(List<DeviceInfo> deviceList) {
            if (view != null) {
                view.showDevices(deviceList);
                view.hideLoading();
            }
        }
    };
}
