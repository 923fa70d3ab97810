/*
 * Tests that drive the manager singletons directly against a local CloudServer and DeviceServer:
 * device control over the cloud and over direct UDP, the device list, Wi-Fi set-up, delete, add
 * and bind, and file download. setUp builds one shared Devices holding an owned thermostat and
 * gateway, starts both servers on loopback, points the static ServerConfig fields at their ports
 * and logs in for a token. Every callback appends a string to events, and await keeps idling the
 * main looper until enough events have arrived, so most tests assert the exact event list. The
 * managers keep their callbacks between tests, which is why tearDown waits and drains the looper
 * before stopping the servers.
 */
package manager;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observer;
import java.util.concurrent.Callable;

import api.PushClient;
import api.ServerConfig;
import manager.adddevice.AddDeviceHandler;
import manager.adddevice.AddDeviceListener;
import manager.bus.ReplyBus;
import manager.device.add.AddCallback;
import manager.device.add.DeviceAddManager;
import manager.device.control.ControlCallback;
import manager.device.control.ControlManager;
import manager.device.delete.DeleteCallback;
import manager.device.delete.DeviceDeleteManager;
import manager.device.list.DeviceListListener;
import manager.device.list.DeviceListManager;
import manager.device.wifi.DeviceWifiConfigurator;
import manager.device.wifi.ProgressListener;
import manager.download.DownloadCallback;
import manager.download.DownloadManager;
import model.DeviceInfo;
import service.DataListener;
import standin.CloudServer;
import standin.DeviceServer;
import standin.Devices;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static manager.device.control.ControlManager.NetworkMode.DIRECT_MODE;
import static manager.device.control.ControlManager.NetworkMode.WIFI_MODE;

/**
 * The managers' jobs against the cloud and device stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class LowerLayerTest {

    static final String THERMOSTAT = "103800000001";
    static final String GATEWAY = "101500000001";
    static final String USER = "user@example.com";

    /**
     * Both servers share this one Devices, so a change made through either server is visible to
     * the assertions.
     */
    Devices devices;
    CloudServer cloud;
    DeviceServer device;
    String token;
    /** What the callbacks reported, in order. */
    final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        devices = new Devices();
        devices.addThermostat(THERMOSTAT, 1, "Hall").owner = USER;
        // Two group strings for the gateway; both reappear in the S7F frame, followed by the 3
        // passed here.
        devices.addGateway(GATEWAY, 3, "Gateway", "5-1-1-0-1-0-21-20-1-1", "6-1-1-0-1-0-19-22-1-1").owner = USER;
        // Ports are not fixed: they are read back with getPort(), getUdpPort() and getSetupPort().
        cloud = new CloudServer(0, devices).start();
        device = new DeviceServer(devices, THERMOSTAT, 0, 0).start();
        ServerConfig.cloudUrl = "http://127.0.0.1:" + cloud.getPort();
        ServerConfig.deviceHost = "127.0.0.1";
        ServerConfig.deviceUdpPort = device.getUdpPort();
        // ServerConfig fields are static, so every test overwrites them here; the Wi-Fi set-up
        // test repoints the setup port to its own server.
        ServerConfig.deviceSetupPort = device.getSetupPort();
        // Cloud calls take this token; direct-mode calls below pass null.
        token = cloud.login(USER);
    }

    @After
    public void tearDown() throws Exception {
        // Managers are shared: let late results (a thermostat's repeated send, the status request
        // after a set-up) reach this test's callbacks, not the next one's.
        Thread.sleep(800);
        // Idling delivers any callbacks posted during the sleep before the push channel and
        // servers go down.
        shadowOf(Looper.getMainLooper()).idle();
        PushClient.disconnect();
        cloud.stop();
        device.stop();
    }

    /** Runs the main looper until the condition holds. */
    static void await(Callable<Boolean> condition, long millis) throws Exception {
        // The condition is checked before each idle, so one that already holds returns at once;
        // past the deadline the assertion fails with "timed out".
        long end = System.currentTimeMillis() + millis;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives the server and manager threads time to make progress between
            // looper idles.
            Thread.sleep(20);
        }
    }

    void awaitEvents(int count) throws Exception {
        // At least count, not exactly, so a late extra event does not break the wait; the exact
        // list is asserted afterwards.
        await(() -> events.size() >= count, 15000);
    }

    final ControlCallback controlCallback = new ControlCallback() {
        @Override
        public void onSuccess() {
            events.add("success");
        }

        @Override
        public void onError(int errorCode) {
            events.add("error " + errorCode);
        }
    };

    @Test
    public void cloudCommandChangesTheDeviceAndItsReplyComesBackThroughThePushChannel() throws Exception {
        PushClient.connect(token);
        Observer observer = (o, frame) -> events.add("frame " + frame);
        ReplyBus.getInstance().addObserver(observer);
        ControlManager.getInstance().setCallback(controlCallback);
        // Command "02" with "25" sets status field 2, which the assertion below reads back.
        ControlManager.getInstance().sendCommandByMode(token, THERMOSTAT, "02", "25", WIFI_MODE);
        // a thermostat gets each command twice, and answers each
        awaitEvents(3);
        ReplyBus.getInstance().removeObserver(observer);
        assertEquals("25", devices.get(THERMOSTAT).status[2]);
        String frame = "frame /" + THERMOSTAT + "/S00/1/1,20,25,0,0,0,1,0,1";
        // Success comes first, then one identical frame for each of the two answered copies, each
        // showing 25 in field 2.
        assertEquals(Arrays.asList("success", frame, frame), events);
    }

    @Test
    public void cloudCommandToAnOfflineDeviceFails() throws Exception {
        // An offline gateway makes the cloud command fail with code 1003.
        devices.get(GATEWAY).online = false;
        ControlManager.getInstance().setCallback(controlCallback);
        ControlManager.getInstance().sendCommandByMode(token, GATEWAY, "12", "1", WIFI_MODE);
        awaitEvents(1);
        assertEquals("error 1003", events.get(0));
    }

    @Test
    public void directCommandReachesTheDeviceAndItsReplyTheDataListeners() throws Exception {
        DataListener listener = data -> events.add("frame " + data);
        ReplyBus.getInstance().registerListener(listener);
        ControlManager.getInstance().setCallback(controlCallback);
        // Direct mode needs no token and reaches the device through deviceHost and deviceUdpPort.
        ControlManager.getInstance().sendCommandByMode(null, THERMOSTAT, "04", "1", DIRECT_MODE);
        awaitEvents(2);
        ReplyBus.getInstance().unregisterListener(listener);
        assertEquals("1", devices.get(THERMOSTAT).status[4]);
        // Only one reply frame is expected here, unlike the two of the cloud command; field 4 now
        // reads 1.
        assertEquals(Arrays.asList("success", "frame /" + THERMOSTAT + "/S00/1/1,20,21,0,1,0,1,0,1"), events);
    }

    @Test
    public void directConnectAnswersTheGatewaysS7fFrame() throws Exception {
        // The reply is passed straight to the given lambda rather than through the list listener.
        DeviceListManager.getInstance().requestDirectConnect(GATEWAY, data -> events.add(data));
        awaitEvents(1);
        // The frame is the id, S7F and 1, then both group strings joined by a comma, then the
        // gateway's type.
        assertEquals("/" + GATEWAY + "/S7F/1/5-1-1-0-1-0-21-20-1-1,6-1-1-0-1-0-19-22-1-1/3", events.get(0));
    }

    @Test
    public void deviceListComesFromTheCloud() throws Exception {
        final List<DeviceInfo> list = new ArrayList<>();
        DeviceListManager.getInstance().setListListener(new DeviceListListener() {
            @Override
            public void onList(List<DeviceInfo> devices) {
                list.addAll(devices);
                events.add("list");
            }

            @Override
            public void onError(int errorCode) {
                events.add("error " + errorCode);
            }
        });
        DeviceListManager.getInstance().loadDeviceList(token);
        awaitEvents(1);
        assertEquals(2, list.size());
        assertEquals(THERMOSTAT, list.get(0).deviceId);
        // Each expected companyId equals the first four digits of the device's id, 1038 and 1015.
        assertEquals(1038, list.get(0).companyId);
        // The listed status has one more leading field than the device's own status frame
        // "1,20,21,0,0,0,1,0,1".
        assertEquals("1,1,20,21,0,0,0,1,0,1", list.get(0).status);
        assertEquals(1015, list.get(1).companyId);
        assertEquals(1, list.get(1).online);
    }

    private final ProgressListener progressListener = new ProgressListener() {
        @Override
        public void onProgress(int percent) {
        }

        @Override
        public void onSuccess() {
            events.add("success");
        }

        @Override
        public void onFailed(int errorCode) {
            events.add("failed " + errorCode);
        }
    };

    /**
     * Sets only the SSID, with no network id.
     */
    private void joinWifi(String ssid) {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(info);
    }

    @Test
    public void wifiSetUpConfiguresTheDeviceAndAddsItToTheAccount() throws Exception {
        String newDevice = "103800000009";
        // The new device starts offline and without an owner, and gets its own DeviceServer.
        devices.addThermostat(newDevice, 2, "New").online = false;
        DeviceServer fresh = new DeviceServer(devices, newDevice, 0, 0).start();
        // Only the setup port is repointed; the UDP port still belongs to the first server.
        ServerConfig.deviceSetupPort = fresh.getSetupPort();
        // The phone is put on the same network name that startConfig is given as the device's.
        joinWifi("Thermostat_0009");
        DeviceWifiConfigurator.getInstance().setProgressListener(progressListener);
        DeviceWifiConfigurator.getInstance().startConfig(RuntimeEnvironment.getApplication(), token,
                "Thermostat_0009", "home", "secret");
        awaitEvents(1);
        // Stopped here because tearDown stops only the first device server.
        fresh.stop();
        assertEquals("success", events.get(0));
        assertEquals("home", devices.get(newDevice).ssid);
        // After set-up the device holds the router name "home" and is bound to the logged-in user.
        assertEquals(USER, devices.get(newDevice).owner);
    }

    @Test
    public void wifiSetUpFailsOnAnotherNetwork() throws Exception {
        // The phone is on the router rather than on the device's network, so set-up fails with
        // 1007.
        joinWifi("home");
        DeviceWifiConfigurator.getInstance().setProgressListener(progressListener);
        DeviceWifiConfigurator.getInstance().startConfig(RuntimeEnvironment.getApplication(), token,
                "Thermostat_0009", "home", "secret");
        awaitEvents(1);
        assertEquals("failed 1007", events.get(0));
    }

    @Test
    public void connectDeviceSucceedsOnOkAndFailsOnNo() throws Exception {
        DeviceWifiConfigurator.getInstance().setProgressListener(progressListener);
        DeviceWifiConfigurator.getInstance().connectDevice(token, THERMOSTAT, DIRECT_MODE);
        awaitEvents(1);
        // The first, direct-mode request has already succeeded; the device now refuses, so the
        // WIFI_MODE request must report 1007.
        devices.get(THERMOSTAT).accept = false;
        DeviceWifiConfigurator.getInstance().connectDevice(token, THERMOSTAT, WIFI_MODE);
        // The WIFI_MODE request is made before the push channel connects, and its result is
        // awaited only after PushClient.connect.
        PushClient.connect(token);
        awaitEvents(2);
        assertEquals(Arrays.asList("success", "failed 1007"), events);
    }

    private final DeleteCallback deleteCallback = new DeleteCallback() {
        @Override
        public void onSuccess() {
            events.add("success");
        }

        @Override
        public void onError(int errorCode) {
            events.add("error " + errorCode);
        }
    };

    @Test
    public void deleteThroughTheCloudUnbindsTheDevice() throws Exception {
        DeviceDeleteManager.getInstance().setDeleteCallback(deleteCallback);
        DeviceDeleteManager.getInstance().deleteDevice(THERMOSTAT, GATEWAY);
        awaitEvents(1);
        assertEquals("success", events.get(0));
        // Deleting through the cloud clears the thermostat's owner.
        assertNull(devices.get(THERMOSTAT).owner);
    }

    @Test
    public void deleteThroughTheGatewayRemovesTheChildOrReportsNo() throws Exception {
        DeviceDeleteManager.getInstance().setDeleteCallback(deleteCallback);
        // Group "5" is removed from the gateway, leaving only the group string that starts with 6.
        DeviceDeleteManager.getInstance().deleteDeviceByMode(null, GATEWAY, "5", DIRECT_MODE);
        awaitEvents(1);
        assertEquals(Arrays.asList("6-1-1-0-1-0-19-22-1-1"), devices.get(GATEWAY).groups);
        // Repeating the delete for the group that is now gone must report 1007.
        DeviceDeleteManager.getInstance().deleteDeviceByMode(null, GATEWAY, "5", DIRECT_MODE);
        awaitEvents(2);
        assertEquals(Arrays.asList("success", "error 1007"), events);
    }

    @Test
    public void addAndBindThroughTheCloud() throws Exception {
        // Added without an owner, so it can be bound.
        devices.addThermostat("103800000002", 1, "Spare");
        DeviceAddManager.getInstance().setAddCallback(new AddCallback() {
            @Override
            public void onSuccess() {
                events.add("success");
            }

            @Override
            public void onFailure(int failedCode) {
                events.add("failure " + failedCode);
            }
        });
        DeviceAddManager.getInstance().addDevice("key", "103800000002", "mac");
        awaitEvents(1);
        // An id not in Devices fails with 20001.
        DeviceAddManager.getInstance().addDevice("key", "103800000077", "mac");
        awaitEvents(2);
        devices.get("103800000002").ssid = "home";
        // The device's ssid is set to "home" and its owner cleared, so addDeviceViaWifi can bind
        // it again: "home" succeeds and "elsewhere" fails with 1005.
        devices.get("103800000002").owner = null;
        DeviceAddManager.getInstance().addDeviceViaWifi("home", "secret", "code", token);
        awaitEvents(3);
        DeviceAddManager.getInstance().addDeviceViaWifi("elsewhere", "secret", "code", token);
        awaitEvents(4);
        assertEquals(Arrays.asList("success", "failure 20001", "success", "failure 1005"), events);
        assertEquals(USER, devices.get("103800000002").owner);

        AddDeviceHandler.getInstance().setListener(new AddDeviceListener() {
            @Override
            public void onSuccess() {
                events.add("success");
            }

            @Override
            public void onResultCode(int resultCode) {
                events.add("code " + resultCode);
            }
        });
        // AddDeviceHandler gives the same split as DeviceAddManager: the known id succeeds and the
        // unknown one reports 20001.
        AddDeviceHandler.getInstance().addDevice("103800000002");
        awaitEvents(5);
        AddDeviceHandler.getInstance().addDevice("103800000077");
        awaitEvents(6);
        assertEquals(Arrays.asList("success", "code 20001"), events.subList(4, 6));
    }

    private final DownloadCallback downloadCallback = new DownloadCallback() {
        @Override
        public void onProgress(int progress) {
        }

        @Override
        public void onSuccess() {
            events.add("success");
        }

        @Override
        public void onFailed() {
            events.add("failed");
        }

        @Override
        public void onPaused() {
            events.add("paused");
        }

        @Override
        public void onCancelled() {
            events.add("cancelled");
        }

        @Override
        public void onIncomplete() {
            events.add("incomplete");
        }
    };

    private byte[] apk;
    private File dir;

    /** Serves the update file app.apk; downloads go to a fresh folder. */
    private void serveApk() {
        apk = new byte[300000];
        for (int i = 0; i < apk.length; i++) {
            // Bytes follow i * 31 cut to a byte, so a misplaced or missing byte shows up in the
            // comparison; for example i = 9 gives 279, stored as 23.
            apk[i] = (byte) (i * 31);
        }
        // Served at /update/app.apk, the path that download() requests.
        cloud.putFile("app.apk", apk);
        dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dl");
        // mkdirs returns true only if it created the folder, so this asserts that each test starts
        // from a new, empty one.
        assertTrue(dir.mkdirs());
    }

    private void download(String fileName) {
        DownloadManager.getInstance().startDownload(ServerConfig.cloudUrl + "/update/app.apk", dir.getPath(), fileName,
                downloadCallback);
    }

    @Test
    public void downloadSavesTheServedFile() throws Exception {
        serveApk();
        download("app.apk");
        awaitEvents(1);
        assertEquals("success", events.get(0));
        assertArrayEquals(apk, Files.readAllBytes(new File(dir, "app.apk").toPath()));

        // a server that gives no length: the file is saved whole
        cloud.fileLengthUnknown = true;
        download("whole.apk");
        awaitEvents(2);
        assertEquals("success", events.get(1));
        assertArrayEquals(apk, Files.readAllBytes(new File(dir, "whole.apk").toPath()));
    }

    @Test
    public void aServerErrorOnTheRestOfAPartKeepsThePartAsItWas() throws Exception {
        serveApk();
        // A 1000-byte start of the file is already on disk, so the download asks only for the
        // rest.
        byte[] part = Arrays.copyOf(apk, 1000);
        Files.write(new File(dir, "app.apk").toPath(), part);
        // The server answers that ranged request with 503; the download must fail and leave the
        // 1000 bytes unchanged.
        cloud.rangeErrorStatus = 503;
        download("app.apk");
        awaitEvents(1);
        assertEquals("failed", events.get(0));
        assertArrayEquals(part, Files.readAllBytes(new File(dir, "app.apk").toPath()));
    }

    @Test
    public void aSecondDownloadWhileOneRunsStartsNothingAndLosesNoFile() throws Exception {
        serveApk();
        // a copy longer than the served file: the running download ends incomplete and deletes its file
        Files.write(new File(dir, "app.apk").toPath(), new byte[apk.length + 1]);
        Files.write(new File(dir, "old.apk").toPath(), apk);
        download("app.apk");
        // Started while the first download is still running; the exact list below shows that it
        // reported nothing.
        download("old.apk");
        awaitEvents(1);
        assertEquals(Arrays.asList("incomplete"), events);
        assertTrue(new File(dir, "old.apk").exists());
        // old.apk, named by the second call, survives, while the first download's over-long
        // app.apk is deleted.
        assertTrue(!new File(dir, "app.apk").exists());
    }
}
