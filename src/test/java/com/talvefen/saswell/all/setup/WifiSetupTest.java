/*
 * Robolectric tests that drive the Wi-Fi set-up wizard through the app's own screens, reached from
 * the device list. The phone's Wi-Fi connection, scan results, location providers and permissions
 * are all set through shadows. phone() runs before each test and adds LOCAL_DEVICE as an offline
 * thermostat for the wizard to configure. The helpers are meant to be chained: joinWifi picks the
 * phone's current network, findDevice logs in and taps through to the first wizard step, and
 * openNetworking joins the router, runs findDevice, then switches to the device's network to reach
 * the networking step. The tests check the prefilled router name, the success and failure panels,
 * the location gate and the scan-based network list.
 */
package com.talvefen.saswell.all.setup;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.AppTestBase;
import com.talvefen.saswell.all.model.domain.SortKey;
import com.talvefen.saswell.all.ui.fragment.config.ConfigNetworkingFragment;
import com.talvefen.saswell.all.ui.fragment.config.ConfigTipsFragment;
import com.talvefen.saswell.all.ui.fragment.config.SsidListFragement;
import com.talvefen.saswell.all.ui.fragment.devicelist.DeviceListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Wi-Fi set-up wizard from the device list's "more" button. */
@RunWith(RobolectricTestRunner.class)
public class WifiSetupTest extends AppTestBase {

    /**
     * The device's own network name, which joinWifi gives the phone; the success test also expects
     * the new list row to carry it as its title.
     */
    static final String DEVICE_AP = "Thermostat-0001";

    Application app;
    WifiManager wifi;
    LocationManager location;

    @Before
    public void phone() {
        app = RuntimeEnvironment.getApplication();
        wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Both providers start enabled so the location check passes by default;
        // findDeviceNeedsLocationFirst switches GPS off to reach the dialog.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The device starts offline; the refusal test later expects its owner to still be null.
        devices.addThermostat(LOCAL_DEVICE, 1, "Thermostat").online = false;
    }

    /** The phone joins the network of that name. */
    void joinWifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setNetworkId(1);
        shadowOf(wifi).setConnectionInfo(info);
    }

    /** From "more" on the device list to the wizard's first step, tapping "find device". */
    void findDevice() throws Exception {
        logIn();
        click(R.id.iv_title_more);
        awaitScreen(ConfigTipsFragment.class);
        // Location permission and providers are checked on this tap, as
        // findDeviceNeedsLocationFirst shows, so callers set them up first.
        click(R.id.btn_find_device);
    }

    /** The wizard up to the networking step: the phone leaves its router for the device's own network. */
    void openNetworking() throws Exception {
        // Granted before findDevice; without it the tap requests the permission instead of moving
        // on.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The router is joined first because its name is what the networking screen later
        // prefills.
        joinWifi("Home");
        findDevice();
        joinWifi(DEVICE_AP);
        // The activity is left and resumed after the phone switches to the device's network, the
        // way a user returns from the system Wi-Fi settings; the networking screen is awaited only
        // after that.
        leaveAndReturn();
        awaitScreen(ConfigNetworkingFragment.class);
    }

    @Test
    public void wizardSetsUpTheDeviceAndTheListShowsIt() throws Exception {
        openNetworking();
        assertEquals("Home", text(R.id.et_wifi_ssid));
        type(R.id.et_wifi_password, "pw123456");
        click(R.id.btn_config_wifi);
        // Set-up runs asynchronously, so the success panel is polled for rather than checked at
        // once.
        await(() -> view(R.id.ll_connect_successful).getVisibility() == View.VISIBLE);
        assertEquals("Home", devices.get(LOCAL_DEVICE).ssid);
        // The phone's saved network holds the router name in quotes, while the device's ssid holds
        // it without them.
        assertEquals("\"Home\"", wifi.getConfiguredNetworks().get(0).SSID);
        click(R.id.btn_enjoy);
        awaitScreen(DeviceListFragment.class);
        RecyclerView list = (RecyclerView) view(R.id.rv_device_list);
        // Exactly one row is expected, titled with the device's network name.
        await(() -> list.getChildCount() == 1
                && DEVICE_AP.equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString()));
    }

    /** A phone that names its network only through the saved one, in quotes: the router's name has none. */
    @Test
    public void routerNameFromTheSavedNetworkLosesItsQuotes() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        joinSavedNetwork("Home");
        findDevice();
        joinWifi(DEVICE_AP);
        leaveAndReturn();
        awaitScreen(ConfigNetworkingFragment.class);
        // The expected value has no quotes, even though the name came from a saved network that
        // stores it quoted.
        assertEquals("Home", text(R.id.et_wifi_ssid));
    }

    @Test
    public void aDeviceRefusingTheSetUpShowsTheFailurePanel() throws Exception {
        // With accept false the device refuses the set-up, so the wizard must end on the failure
        // panel.
        devices.get(LOCAL_DEVICE).accept = false;
        openNetworking();
        // A blank name is rejected with a toast before anything is sent; the name is then typed
        // properly for the real attempt.
        type(R.id.et_wifi_ssid, " ");
        click(R.id.btn_config_wifi);
        assertEquals(activity.getString(R.string.wifi_name_can_not_be_empty), ShadowToast.getTextOfLatestToast());
        type(R.id.et_wifi_ssid, "Home");
        click(R.id.btn_config_wifi);
        // three tries, 4 s apart
        await(() -> view(R.id.ll_connect_failed).getVisibility() == View.VISIBLE, 30000);
        assertEquals(View.GONE, view(R.id.ll_connect_successful).getVisibility());
        // A refused set-up leaves the device unbound.
        assertNull(devices.get(LOCAL_DEVICE).owner);
    }

    @Test
    public void findDeviceNeedsLocationFirst() throws Exception {
        joinWifi("Home");
        findDevice();
        // With no permission granted, the tap requests fine location first.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity).getNextStartedActivity(); // the permission request
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Permission is now granted but GPS is off, so the next tap must show the enable-location
        // dialog, start no activity and stay on the tips screen.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        click(R.id.btn_find_device);
        assertTrue(dialogText().contains(activity.getString(R.string.enable_location)));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(top() instanceof ConfigTipsFragment);
    }

    /** Already on the device's network: the device's and then the router's network are picked from a scan. */
    @Test
    public void ssidListPicksTheDeviceAndTheRouterFromAScan() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Three networks with different signal levels; the device's one is the strongest.
        shadowOf(wifi).setScanResults(Arrays.asList(scan("Neighbour", -80), scan(DEVICE_AP, -40), scan("Home", -60)));
        joinWifi(DEVICE_AP);
        findDevice();
        awaitScreen(SsidListFragement.class);
        ListView list = (ListView) view(R.id.prlv_device_list);
        // The first list offers only the device's network; the neighbour and the router are left
        // out.
        await(() -> labels(list).equals(Arrays.asList(DEVICE_AP)));
        // Position 1 because the list's header row takes position 0, which labels() also skips.
        list.performItemClick(null, 1, 0);
        idle();
        assertEquals(activity.getString(R.string.choose_wifi), text(R.id.tv_title));
        // The second list leaves out the device's network and must hold Home before Neighbour.
        assertEquals(Arrays.asList("Home", "Neighbour"), labels(list));
        list.performItemClick(null, 1, 0);
        awaitScreen(ConfigNetworkingFragment.class);
        assertEquals("Home", text(R.id.et_wifi_ssid));
    }

    static ScanResult scan(String ssid, int level) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.level = level;
        return result;
    }

    /** The networks the list shows, under its header row. */
    static List<String> labels(ListView list) {
        List<String> labels = new ArrayList<>();
        // When a ListView has headers, getAdapter() returns a wrapping adapter whose count and
        // positions include them, so starting at the header count skips those rows. Every item
        // after them is read as a SortKey.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            labels.add(((SortKey) list.getAdapter().getItem(i)).label);
        }
        return labels;
    }
}
