/*
 * Guides the user onto a thermostat's Wi-Fi hotspot and then hands off to network configuration.
 * The find-device button calls findDevice. It checks location permission and both location
 * providers, records the phone's current Wi-Fi SSID as the router network, sets pendingConfig and
 * opens the system Wi-Fi settings. On the return, onResume reads the SSID again. If it now names a
 * thermostat hotspot, onResume builds a ConfigNetwrokingInfo from both SSIDs and the token and
 * starts ConfigNetworkingFragment. If the phone is already on a thermostat hotspot when the button
 * is pressed, findDevice opens SsidListFragement instead.
 */
package com.talvefen.saswell.all.ui.fragment.config;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.base.BasePresenter;
import com.talvefen.saswell.all.model.domain.ConfigNetwrokingInfo;
import com.talvefen.saswell.all.model.mapper.WifiUtil;
import com.talvefen.saswell.all.ui.state.ControlState;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment;

import manager.device.control.ControlManager;

import util.ResourceUtil;
import util.ToastUtil;

public class ConfigTipsFragment extends BaseStatusBarFragment {
    /**
     * Only findDevice sets this, and only onResume clears it.
     */
    boolean pendingConfig = false;
    /**
     * Network the phone was on when findDevice ran, later used as the router SSID. Null until
     * findDevice assigns it.
     */
    String ssid;
    private final int defaultState = 0;

    /**
     * The network mode is stored under the key SsidListFragement reads, and handed on to it when
     * the phone is already on a device's network.
     */
    public static ConfigTipsFragment newInstance(ControlManager.NetworkMode networkMode, String token) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("arg_find_ssid_network_mode", networkMode);
        // onCreate reads the token back, and it goes both into the configuration info and to
        // SsidListFragement.
        bundle.putString("arg_token", token);
        ConfigTipsFragment frag = new ConfigTipsFragment();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_config_tips;
    }

    @Override
    protected String getTitleText() {
        return ResourceUtil.getString(R.string.search_device);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments bundle, token is left as it is.
        if (bundle != null) {
            token = bundle.getString("arg_token");
        }
    }

    @Override
    public void afterViewCreated(View view, Bundle savedInstanceState) {
        super.afterViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isEmpty check runs only when pendingConfig is true, and findDevice sets that only
        // after ssid has been assigned and used, so the field is not null here.
        if (pendingConfig && !ssid.isEmpty()) {
            // This local shadows the field. It holds the network the phone is on now, while
            // this.ssid still holds the router network captured before the user went to settings.
            String ssid = WifiUtil.getWifiSsid(getActivity());
            Log.i(tag, "设备Ssid：" + ssid);
            // Matching is by substring, so "SASWELL-1234" counts as a device hotspot while "Home"
            // leaves pendingConfig set for the next resume.
            if (ssid.contains("Thermostat") || ssid.contains("SASWELL")) {
                ConfigNetwrokingInfo configInfo = new ConfigNetwrokingInfo();
                // Quote characters are removed, so a reported "Thermostat_A" in quotes is stored
                // as Thermostat_A.
                ssid = ssid.replace("\"", "");
                configInfo.deviceSsid =ssid;
                SharedPreferences sp=getActivity().getSharedPreferences("config",Activity.MODE_PRIVATE);
                String routerSsid=sp.getString("routerSsid","");
                // A router SSID saved in the "config" preferences takes priority. A missing or
                // empty entry falls back to the one captured in findDevice, stripped of quotes
                // as the device SSID is.
                configInfo.routerSsid = "".equals(routerSsid)? this.ssid.replace("\"", "") : routerSsid;
                configInfo.token = token;
                ConfigNetworkingFragment mConfigNetworkingFragment = ConfigNetworkingFragment.newInstance(configInfo);
                start(mConfigNetworkingFragment);

                // Cleared only after the configuration screen is started, so a return from
                // settings while still on a non-device network keeps waiting.
                pendingConfig = false;
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The view binding calls this for the back arrow and the find-device button, and any other id
     * does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                pop();
                break;
            case R.id.btn_find_device:
                findDevice();
                break;
        }
    }

    /**
     * Shown when either location provider is off. The positive button opens location settings, and
     * if that intent cannot be started it opens the general settings screen instead.
     */
    private void showLocationDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getContext());
        builder.setTitle("2131624071:");
        builder.setTitle(R.string.enable_location);
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Intent mLocationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(mLocationIntent);
                } catch (Exception e) {
                    Intent mSettingsIntent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(mSettingsIntent);
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }

    /**
     * Every early exit leaves pendingConfig unchanged, so the user presses the button again after
     * granting permission or turning location on.
     */
    private void findDevice() {
        // Runtime permission applies from API 23, and request code 1 is the one
        // onRequestPermissionsResult handles.
        if (Build.VERSION.SDK_INT >= 23) {
            int permissionCheck = android.support.v4.app.ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                android.support.v4.app.ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        1
                );
                // The request is asynchronous and the result callback only logs, so this press
                // ends here without searching.
                return;
            }
        }

        LocationManager locationManager;
        boolean gpsEnabled;
        boolean networkEnabled;

            locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Both providers must be enabled: with only GPS or only network location on, the dialog is
        // shown.
        if (gpsEnabled && networkEnabled) {
            final WifiManager wm = (WifiManager) getActivity().getSystemService(Context.WIFI_SERVICE);
            // If Wi-Fi is off, it is switched on and settings are opened, but no SSID is captured
            // and pendingConfig stays false. The return from settings then does nothing until the
            // button is pressed again.
            if (WifiUtil.isWifiEnabled(getActivity())) {
                ssid = WifiUtil.getWifiSsid(getActivity());
                // Stored in the shared ControlState before the hotspot check, so it holds the
                // phone's network even when the flow goes to the SSID list.
                ControlState.currentSsid = ssid;
                if (ssid.contains("Thermostat")||ssid.contains("SASWELL")) {
                    // the thermostat's own hotspot cannot serve as the router network
                    // (the user picks the device's and the router's networks from a scan instead)
                    ToastUtil.show(R.string.unavailable_wifi);
                    // The network mode is passed on unchanged from this fragment's own arguments.
                    start(SsidListFragement.newInstance((ControlManager.NetworkMode) getArguments().getSerializable("arg_find_ssid_network_mode"), token));
                    return;
                }
                pendingConfig = true;
            } else {
                wm.setWifiEnabled(true);
            }
            // Reached from both Wi-Fi branches. onResume handles the return from this screen.
            Intent mWifiIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            startActivity(mWifiIntent);
            ToastUtil.show(R.string.add_SSID);
        } else {
            showLocationDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // An empty grantResults array counts as denied, as does any result other than
                // granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission Granted 允许定位功能
                    Log.i(tag, "onRequestPermissionsResult granted");
                } else {
                    Log.i(tag, "onRequestPermissionsResult denied 没有对应的权限");
                }
                break;
            }
        }
    }

}
