/*
 * Row for a network list: the layout is inflated and bound in createView, each bind shows the
 * SortKey's label, and one of four signal icons is chosen by the key's order value.
 */
package com.talvefen.saswell.all.adapter.listview.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.model.domain.SortKey;
import util.ResourceUtil;

public class SsidItemHolder extends BaseItemHolder {

    TextView tvSsid;
    ImageView ivSsidSingal;

    private SsidItemHolder() {
    }

    public static SsidItemHolder create() {
        return new SsidItemHolder();
    }

    @Override
    protected View createView() {
        // ButterKnife.bind fills tvSsid and ivSsidSingal from this layout, so both are set before
        // any bind call.
        View view = ResourceUtil.inflate(R.layout.list_item_ssid_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    private SortKey wifiInfo;

    protected void bindWifiInfo(SortKey wifi) {
        wifiInfo = wifi;
        tvSsid.setText(wifiInfo.label);
        updateSignalIcon();
    }

    @Override
    protected void onBind(Object data) {
        // The raw superclass passes Object, so data must be a SortKey or the cast throws.
        bindWifiInfo((SortKey) data);
    }


    private void updateSignalIcon() {
        int iconRes;
        // Examples: order 90 gives wifi_signal_0, 60 gives wifi_signal_2, 40 gives wifi_signal_3,
        // and 120 fails the first test and gives wifi_signal_1.
        if (wifiInfo.order > 85 && wifiInfo.order <= 100) {
            iconRes = R.drawable.wifi_signal_0;
        } else if (wifiInfo.order > 70) {
            iconRes = R.drawable.wifi_signal_1;
        } else if (wifiInfo.order > 55) {
            iconRes = R.drawable.wifi_signal_2;
        } else {
            iconRes = R.drawable.wifi_signal_3;
        }

        ivSsidSingal.setImageDrawable(ResourceUtil.getDrawable(iconRes));
    }
}
