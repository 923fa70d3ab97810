/*
 * Binds a receiver row: its name, a status button whose text and background follow reciverPower
 * and reciverOnline, and an output icon. Listeners are attached once from the constructor, while
 * bind reads the held info to draw the row. Tapping the status button sends a turn-on or turn-off
 * request through ControlRequester with the stored token and network mode. A long press on the row
 * opens the DeviceListFragment's remove confirmation.
 */
package com.talvefen.saswell.all.adapter.recyclerview.cell;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.saswell.thermostat.R;
import com.talvefen.saswell.all.model.domain.GatewayReciverInfo;
import com.talvefen.saswell.all.ui.fragment.base.BaseFragment;
import com.talvefen.saswell.all.ui.fragment.devicelist.DeviceListFragment;

import manager.ControlRequester;
import manager.device.control.ControlManager;

import util.ResourceUtil;
import util.ToastUtil;

public class ReceiverBinder {
    private BaseViewHolder holder;
    private GatewayReciverInfo info;
    private BaseFragment fragment;

    private String token;
    private ControlManager.NetworkMode mode;

    private ReceiverBinder(BaseViewHolder holder, GatewayReciverInfo info, String token, ControlManager.NetworkMode mode, BaseFragment fragment) {
        this.holder = holder;
        this.info = info;
        this.token = token;
        this.mode=mode;
        this.fragment = fragment;
        initialize();
    }

    public static ReceiverBinder create(BaseViewHolder holder, GatewayReciverInfo info, String token, ControlManager.NetworkMode mode,BaseFragment fragment) {
        return new ReceiverBinder(holder, info, token, mode, fragment);
    }

    /**
     * Runs once per create, and both setters replace any listener a previous binder put on the
     * same recycled views. Returning true from the long click consumes the press, so no click
     * follows.
     */
    private void initialize() {
        holder.getView(R.id.tv_reciver_status).setOnClickListener(clickListener);
        holder.getView(R.id.ll_reciver).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showRemoveDialog();
                return true;
            }
        });
    }

    /**
     * A field initializer, so it is assigned before the constructor body calls initialize, which
     * attaches it.
     */
    private View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId()==R.id.tv_reciver_status){
                // While powered, the button's label comes from reciverOnline and a tap asks for
                // the opposite state; while unpowered it only shows a toast.
                if(!info.reciverPower){
                    // power off
                    ToastUtil.show(ResourceUtil.getString(R.string.device_offline_can_not_away));
                }else if(info.reciverPower && info.reciverOnline){
                    // power on, online
                    ControlRequester.getInstance().turnReceiverOff(token,info.deviceId,"126",mode);
                }else if(info.reciverPower && !info.reciverOnline){
                    //power on , off line
                    ControlRequester.getInstance().turnReceiverOn(token,info.deviceId,"126",mode);
                }
            }
        }
    };

    /**
     * Nothing happens without a fragment. Otherwise this row's current adapter position is stored
     * on the fragment before its confirm dialog opens with the notice, question and yes/no texts.
     */
    private void showRemoveDialog() {
        if (fragment == null) return;
        ((DeviceListFragment) fragment).setPosition(holder.getAdapterPosition());
        ((DeviceListFragment) fragment).showConfirmDialog(ResourceUtil.getString(R.string.dialog_notice), ResourceUtil.getString(R.string.really_want_remove), ResourceUtil.getString(R.string.remove_yes),
                ResourceUtil.getString(R.string.remove_no));
    }

    /**
     * Order matters: showName sets the name black, and showPowerStatus may then grey it for an
     * unpowered receiver.
     */
    public void bind() {
        showName();
        showPowerStatus();
        showOutputStatus();
    }

    private void showName() {
        holder.setText(R.id.tv_reciver, R.string.reciver);
        holder.setTextColor(R.id.tv_reciver, ResourceUtil.getColor(R.color.saswell_black));
    }

    private void showPowerStatus(){
        if(info.reciverPower){
            showOnState();
        }else{
            showOfflineStatus();
        }
    }

    /**
     * Called only when reciverPower is true, so reciverOnline alone picks the on or off text; both
     * use the reciver_on background.
     */
    private void showOnState() {
        if(info.reciverOnline && info.reciverPower){
            showOnStatus();
        }else{
            showOffStatus();
        }
    }

    /**
     * Needs online, power and output all true. For an unpowered receiver, showOfflineStatus has
     * already hidden the icon, and it is hidden again here.
     */
    private void showOutputStatus(){
        if(info.reciverOnline && info.reciverPower && info.reciverOutput){
            showOutputOn();
        }else {
            showOutputOff();
        }
    }

    /*离线状态*/
    private void showOfflineStatus() {
        holder.setTextColor(R.id.tv_reciver, ResourceUtil.getColor(R.color.saswell_light_grey));
        holder.setText(R.id.tv_reciver_status, ResourceUtil.getString(R.string.reciver_offline))
                .setTextColor(R.id.tv_reciver_status, ResourceUtil.getColor(R.color.saswell_white))
                .setBackgroundRes(R.id.tv_reciver_status, R.drawable.reciver_off);

        holder.setVisible(R.id.iv_reciver_output,false);
    }

     /*在线，开机状态*/
    private void showOnStatus() {
        holder
                .setText(R.id.tv_reciver_status, ResourceUtil.getString(R.string.reciver_on))
                .setTextColor(R.id.tv_reciver_status, ResourceUtil.getColor(R.color.saswell_white))
                .setBackgroundRes(R.id.tv_reciver_status, R.drawable.reciver_on);
    }

    private void showOffStatus(){
        holder
                .setText(R.id.tv_reciver_status, ResourceUtil.getString(R.string.reciver_off))
                .setTextColor(R.id.tv_reciver_status, ResourceUtil.getColor(R.color.saswell_white))
                .setBackgroundRes(R.id.tv_reciver_status, R.drawable.reciver_on);
    }

    /*在线，开机, 输出状态*/
    private void showOutputOn() {
        holder.setVisible(R.id.iv_reciver_output,true);
    }

    /*无输出状态*/
    private void showOutputOff(){
        holder.setVisible(R.id.iv_reciver_output,false);
    }
}
