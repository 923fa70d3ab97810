/*
 * Drives the login screen's direct-connection entry, where the phone talks to a gateway over its
 * Wi-Fi instead of through the cloud. Each positive test replaces the device server so it answers
 * as a given gateway, points deviceUdpPort at the new port and makes the phone report a Wi-Fi
 * name. It then checks that the list opens in DIRECT_MODE with that gateway's rows. The negative
 * test checks that the app sends the user to the Wi-Fi settings or shows a connection error.
 */
package com.talvefen.saswell.all.account;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.AppTestBase;
import com.talvefen.saswell.all.model.domain.DeviceInfo;
import com.talvefen.saswell.all.model.domain.GatewayReciverInfo;
import com.talvefen.saswell.all.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.devicelist.DeviceListFragment;
import com.talvefen.saswell.all.ui.fragment.login.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.List;

import api.ServerConfig;
import manager.device.control.ControlManager;
import standin.DeviceServer;
import util.ResourceUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DirectConnectionTest extends AppTestBase {

    /** The phone joins the Wi-Fi of that name. */
    private static void joinWifi(String ssid) {
        // Only the SSID is set; the network id keeps its default.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
    }

    @Test
    public void aGatewaysWifiOpensItsThermostatsAndReceiversInDirectMode() throws Exception {
        // a thermostat "id-online-unit-lowPower-power-away-target-current" and a receiver "online-output-power"
        devices.addGateway("101500000001", 1, "Home", "3-1-0-0-1-0-22-19", "1-0-1");
        device.stop();
        // A new server on a new port plays this gateway for frames to ids it does not know.
        device = new DeviceServer(devices, "101500000001", 0, 0).start();
        ServerConfig.deviceUdpPort = device.getUdpPort();
        joinWifi("SASWELL-01");
        launch();
        click(R.id.tv_direct);
        DeviceListFragment list = awaitScreen(DeviceListFragment.class);
        assertEquals(ControlManager.NetworkMode.DIRECT_MODE, list.getNetworkMode());
        List<DeviceInfo> shown = list.getDevices();
        assertEquals(3, shown.size());
        assertEquals("101500000001", shown.get(0).deviceId);
        assertEquals("22", ((GatewayThermostatInfo) shown.get(1)).targetTemperature);
        assertTrue(((GatewayReciverInfo) shown.get(2)).reciverPower);
    }

    @Test
    public void aType7GatewayNamedOnlyInTheSavedNetworksListsItsThermostats() throws Exception {
        // a receiver, a room "id-2-power-humidity-mode-roomType-away-current-target-min-max" and a heat pump
        devices.addGateway("101500000007", 7, "Villa", "1-1-1", "1-2-1-40-1-0-0-19-22-5-35", "3-3-1-1");
        device.stop();
        device = new DeviceServer(devices, "101500000007", 0, 0).start();
        ServerConfig.deviceUdpPort = device.getUdpPort();
        // Here only the saved network of the connection's id carries the name.
        joinSavedNetwork("SASWELL-07");
        launch();
        click(R.id.tv_direct);
        List<DeviceInfo> shown = awaitScreen(DeviceListFragment.class).getDevices();
        // Four rows: the gateway, the room (target "22"), the heat pump with itemType 7 and, last,
        // the receiver that was listed first among the groups.
        assertEquals(4, shown.size());
        assertEquals("22", ((GatewayThermostatInfo) shown.get(1)).targetTemperature);
        assertEquals(7, ((GatewayThermostatInfo) shown.get(2)).itemType);
        assertTrue(shown.get(3) instanceof GatewayReciverInfo);
    }

    @Test
    public void anotherWifiOrNoAnswerIsRefused() throws Exception {
        joinWifi("HomeNetwork1");
        launch();
        click(R.id.tv_direct);
        // A Wi-Fi name the app does not accept opens the system Wi-Fi settings with a toast.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(ResourceUtil.getString(R.string.add_SSID), ShadowToast.getTextOfLatestToast());

        // no device of that name answers (the device stand-in plays none)
        joinWifi("SASWELL_THERMO01");
        // The second tap comes within 2 s of the first and would otherwise be ignored.
        forgetLastTap();
        click(R.id.tv_direct);
        // Moves the looper's clock on 10 s, so the app's timeout fires without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(dialogText().contains(ResourceUtil.getString(R.string.connect_error)));
        assertTrue(top() instanceof LoginFragment);
    }
}
