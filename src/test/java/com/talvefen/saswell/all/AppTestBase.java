/*
 * Base for Robolectric tests that drive the real app screens against a local cloud server and
 * device server. Before each test, new servers open on ports picked at start, and ServerConfig's
 * static fields are pointed at them. That has to happen before launch(), because the app reads
 * those fields. Helpers find the fragment on top, tap, type, send touches and read dialog texts,
 * and they advance the main looper themselves. After each test, the screens stop, the reply
 * listeners are emptied and the servers close, so nothing carries over into the next test.
 */
package com.talvefen.saswell.all;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.model.mapper.TimeCalibrationDialog;
import com.talvefen.saswell.all.model.mapper.WifiUtil;
import com.talvefen.saswell.all.ui.fragment.devicelist.DeviceListFragment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import api.PushClient;
import api.ServerConfig;
import manager.bus.ReplyBus;
import standin.CloudServer;
import standin.DeviceServer;
import standin.Devices;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app from its launcher against the cloud and device stand-ins, started on free ports.
 */
public abstract class AppTestBase {

    /**
     * The account registered on the cloud server before every test, which logIn() uses.
     */
    protected static final String USER = "user@example.com";
    protected static final String PASSWORD = "secret123";
    /** The device the device stand-in plays for frames to an id it does not know. */
    protected static final String LOCAL_DEVICE = "103800000001";

    /**
     * The device model both servers read from; a test adds its devices here before launching the
     * app.
     */
    protected Devices devices;
    protected CloudServer cloud;
    protected DeviceServer device;
    protected MainActivity activity;
    protected ActivityController<MainActivity> controller;

    @Before
    public void startStandIns() throws Exception {
        devices = new Devices();
        // Port 0 lets the server take a free port, which getPort() reads back.
        cloud = new CloudServer(0, devices).start();
        cloud.addAccount(USER, PASSWORD);
        // The two zero ports are read back through getUdpPort() and getSetupPort().
        device = new DeviceServer(devices, LOCAL_DEVICE, 0, 0).start();
        // A test that replaces the device server must set deviceUdpPort again, since the new
        // server listens on another port.
        ServerConfig.cloudUrl = "http://127.0.0.1:" + cloud.getPort();
        ServerConfig.updateUrl = ServerConfig.cloudUrl + "/update";
        ServerConfig.deviceHost = "127.0.0.1";
        ServerConfig.deviceUdpPort = device.getUdpPort();
        ServerConfig.deviceSetupPort = device.getSetupPort();
    }

    /** WifiUtil.isFastClick() ignores a tap within 2 s of the last one, even one of an earlier test. */
    @Before
    public void forgetLastTap() throws Exception {
        // Sets the private static field to 0 by reflection, so the next tap is not swallowed as a
        // fast click. Tests that tap twice within 2 s call this again between the taps.
        Field last = WifiUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    @After
    public void stopStandIns() throws Exception {
        // this test's screens stop, so no timer of theirs sends into the next test
        if (controller != null) controller.pause().stop();
        // late replies land in this test, not the next
        Thread.sleep(800);
        // Runs the work those late replies posted to the main thread.
        idle();
        // and the screens of this test stop hearing the devices (their listeners outlive them)
        ReplyBus.getInstance().deleteObservers();
        // A second registry of listeners, kept in a private list and emptied by reflection.
        Field listeners = ReplyBus.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(ReplyBus.getInstance())).clear();
        // The push connection closes before the servers it talks to stop.
        PushClient.disconnect();
        cloud.stop();
        device.stop();
    }

    protected static void idle() {
        // Runs the tasks queued on the main looper; real network replies arrive only while other
        // code waits or sleeps.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for up to 15 s. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        await(condition, 15000);
    }

    /** Runs the main looper until the condition holds, for up to that many ms (for the code's own longer timers). */
    protected static void await(Callable<Boolean> condition, long millis) throws Exception {
        // The deadline is wall-clock time. The condition is checked after a first idle(), so an
        // already-met condition returns without sleeping. Each miss sleeps 20 ms and idles again,
        // so 15000 ms allows about 750 rounds. The "timed out" assertion fails once the clock
        // passes end.
        long end = System.currentTimeMillis() + millis;
        idle();
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
    }

    protected MainActivity launch() {
        // setup() takes the Activity through create, start and resume. The controller is kept so
        // stopStandIns and leaveAndReturn can drive its lifecycle later.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    /** The phone's connection names no network; the saved one of its id does, in quotes, as Android keeps it. */
    protected static void joinSavedNetwork(String ssid) {
        // The WifiInfo gets only the id that addNetwork gave the saved config, no SSID, so the app
        // has to find the name through the saved network of that id.
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration saved = new WifiConfiguration();
        saved.SSID = "\"" + ssid + "\"";
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setNetworkId(wifi.addNetwork(saved));
        shadowOf(wifi).setConnectionInfo(info);
    }

    /** The user leaves the app (say for the phone's settings) and comes back to it. */
    protected void leaveAndReturn() {
        // The lifecycle calls must come in this order, the one Android uses when a user leaves and
        // comes back.
        controller.pause().stop().restart().start().resume();
        idle();
    }

    protected Fragment top() {
        // The fragment placed in the Activity's content view through the framework
        // FragmentManager, or null when there is none.
        return activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Waits until the screen on top is of the class. */
    protected <T> T awaitScreen(final Class<T> screen) throws Exception {
        // isInstance is false for null, so the wait also covers the time before any fragment is
        // placed.
        await(() -> screen.isInstance(top()));
        return screen.cast(top());
    }

    protected View view(int id) {
        // Looks only inside the top fragment's view; ids on dialogs or popups are not found here.
        return top().getView().findViewById(id);
    }

    protected void click(int id) {
        tap(view(id));
        idle();
    }

    /** A tap, on a view the user can see. */
    protected static void tap(View view) {
        // isShown is false when the view or any parent is hidden, so a test cannot press a button
        // the user could not see. performClick sends no touch events.
        assertTrue("not shown", view.isShown());
        view.performClick();
    }

    protected void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    /** A touch on the view at (x, y), as the finger's action. */
    protected static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Both times are taken from now, and x and y are relative to the view's own top-left
        // corner.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Taps the dial's ring at its right: 3/4 of the way, 30 on a 5-35 range. */
    protected void dialRight() {
        View ccv = view(R.id.ccv);
        // Down and up at the same point, 4 px inside the right edge and at half the height, make a
        // tap rather than a drag.
        float cy = ccv.getHeight() / 2f;
        touch(ccv, MotionEvent.ACTION_DOWN, ccv.getWidth() - 4, cy);
        touch(ccv, MotionEvent.ACTION_UP, ccv.getWidth() - 4, cy);
        idle();
    }

    /** Slides the power switch's thumb to its far end. */
    protected void slide() {
        View slide = view(R.id.slide_switch_view);
        float y = slide.getHeight() / 2f;
        // The press starts one half-height in from the left edge. The move and release land at
        // twice the width, beyond the right edge, so the thumb goes fully across whatever the
        // width is.
        touch(slide, MotionEvent.ACTION_DOWN, y, y);
        touch(slide, MotionEvent.ACTION_MOVE, slide.getWidth() * 2, y);
        touch(slide, MotionEvent.ACTION_UP, slide.getWidth() * 2, y);
        idle();
    }

    /** The device-clock dialog that is showing, or null. */
    protected static Dialog clockDialog() {
        // getShownDialogs keeps every dialog shown during the test, even dismissed ones; only one
        // that is still showing counts.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof TimeCalibrationDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** The texts of the dialog shown last (message, title, buttons), one a line. */
    protected static String dialogText() {
        // Only the latest dialog is read. Once it is dismissed the result is empty, so contains()
        // checks stay false until it shows again.
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder texts = new StringBuilder();
        if (dialog != null && dialog.isShowing()) {
            collectTexts(dialog.getWindow().getDecorView(), texts);
        }
        return texts.toString();
    }

    /**
     * Depth-first, in child order. Buttons and edit fields are TextViews, so their texts are
     * collected too.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** From the launcher to the device list of USER. */
    protected DeviceListFragment logIn() throws Exception {
        // Fills in the account that startStandIns registered and waits for its device list.
        launch();
        type(R.id.et_user_name, USER);
        type(R.id.et_password, PASSWORD);
        click(R.id.btn_login);
        return awaitScreen(DeviceListFragment.class);
    }
}
