/*
 * Binds ConfigNetworkingFragment's views from an inflated layout and sends their clicks back to
 * it. The constructor looks up each required view by id and assigns the typed ones to the
 * fragment's fields. It attaches a debouncing listener to five clickable views, and each listener
 * passes the clicked view to the fragment's single onClick(View). The clickable views are also
 * kept in this object's own fields so unbind can detach their listeners. unbind may run only once:
 * it clears the fragment fields and the listeners, then unbinds the base class.
 */
package com.talvefen.saswell.all.ui.fragment.config;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment_ViewBinding;

public class ConfigNetworkingFragment_ViewBinding extends BaseStatusBarFragment_ViewBinding {
    /**
     * Set to null by unbind, and a null value marks the bindings as already cleared.
     */
    private ConfigNetworkingFragment target;

    private View viewConfigWifi;
    private View viewEnjoy;
    private View viewServerRetry;
    private View viewShowPassword;
    private View viewTitleBack;

    public ConfigNetworkingFragment_ViewBinding(final ConfigNetworkingFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a layout edit that drops or retypes one of these views fails when the
        // fragment binds, not later.
        target.etWifiSsid = Utils.findRequiredViewAsType(source, R.id.et_wifi_ssid, "field 'etWifiSsid'", EditText.class);
        target.etWifiPassword = Utils.findRequiredViewAsType(source, R.id.et_wifi_password, "field 'etWifiPassword'", EditText.class);
        // When a view is both a field and a click target, it is found once, cast for the field and
        // reused for the listener. The description string only feeds the error message.
        view = Utils.findRequiredView(source, R.id.btn_config_wifi, "field 'btnConfigWifi' and method 'onClick'");
        target.btnConfigWifi = Utils.castView(view, R.id.btn_config_wifi, "field 'btnConfigWifi'", Button.class);
        viewConfigWifi = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_enjoy, "field 'btnEnjoy' and method 'onClick'");
        target.btnEnjoy = Utils.castView(view, R.id.btn_enjoy, "field 'btnEnjoy'", Button.class);
        viewEnjoy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llConfig = Utils.findRequiredViewAsType(source, R.id.ll_config, "field 'llConfig'", LinearLayout.class);
        target.llConnectSuccessful = Utils.findRequiredViewAsType(source, R.id.ll_connect_successful, "field 'llConnectSuccessful'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_server_retry, "field 'btnServerRetry' and method 'onClick'");
        target.btnServerRetry = Utils.castView(view, R.id.btn_server_retry, "field 'btnServerRetry'", Button.class);
        viewServerRetry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llConnectFailed = Utils.findRequiredViewAsType(source, R.id.ll_connect_failed, "field 'llConnectFailed'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_show_password, "field 'ivShowPassword' and method 'onClick'");
        target.ivShowPassword = Utils.castView(view, R.id.iv_show_password, "field 'ivShowPassword'", ImageView.class);
        viewShowPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back arrow has no field on the fragment, so only the reference needed to detach its
        // listener is kept.
        view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
        viewTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ConfigNetworkingFragment target = this.target;
        // A second call throws, because the first call has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.etWifiSsid = null;
        target.etWifiPassword = null;
        target.btnConfigWifi = null;
        target.btnEnjoy = null;
        target.llConfig = null;
        target.llConnectSuccessful = null;
        target.btnServerRetry = null;
        target.llConnectFailed = null;
        target.ivShowPassword = null;
        // The anonymous listeners capture target, so they are detached before the view references
        // are dropped. Otherwise the views would keep the fragment reachable.
        viewConfigWifi.setOnClickListener(null);
        viewConfigWifi = null;
        viewEnjoy.setOnClickListener(null);
        viewEnjoy = null;
        viewServerRetry.setOnClickListener(null);
        viewServerRetry = null;
        viewShowPassword.setOnClickListener(null);
        viewShowPassword = null;
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
        // The base binding is released last, after this class's fields are cleared.
        super.unbind();
    }
}
