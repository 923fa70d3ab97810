/*
 * Base for the device-list tests. addDevices puts one thermostat and two gateways owned by USER
 * into devices, and openList logs in and waits until the list's RecyclerView holds exactly ROWS
 * children. The row helpers then reach into those children by index, so the ROW_ constants hold
 * only for that set of devices in that order. The dialog and popup helpers read whatever
 * Robolectric recorded last, so a test must show the dialog or popup just before using them.
 */
package com.talvefen.saswell.all.devicelist;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.AppTestBase;
import com.talvefen.saswell.all.ui.fragment.devicelist.DeviceListFragment;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;

import standin.Devices;

import static org.robolectric.Shadows.shadowOf;

/**
 * The user's devices in the cloud stand-in, and the rows of the device list.
 */
abstract class DeviceListTestBase extends AppTestBase {

    static final String THERMOSTAT = "103800000002";
    /** A gateway of type 7: a receiver, a thermostat, a ventilator, a heat pump and a mixed-water thermostat. */
    static final String VILLA = "101500000007";
    /** A gateway of type 5 with two thermostats. */
    static final String OFFICE = "101500000005";

    /** The rows: the thermostat, then each gateway with its thermostats and then its receivers. */
    static final int ROW_THERMOSTAT = 0, ROW_VILLA = 1, ROW_ROOM = 2, ROW_VENTILATOR = 3, ROW_HEAT_PUMP = 4,
            ROW_RECEIVER = 6, ROW_OFFICE = 7, ROW_OFFICE_ROOM = 8, ROWS = 10;

    /**
     * Device records from devices; tests change their fields (owner, online, values, groups,
     * status) and read them back to see what the app sent.
     */
    Devices.Device thermostat;
    Devices.Device villa;
    Devices.Device office;

    /** The list's presenter stops listening, so this test's late frames reach no later test's list. */
    @After
    public void leaveTheApp() {
        // Null when the test never started a screen, so tests that fail before logIn still reach
        // this hook without a NullPointerException.
        if (controller != null) {
            controller.pause();
        }
    }

    /** Logs in to the list of the user's devices, once every row is shown. */
    void openList() throws Exception {
        // Order matters: the devices are added before logging in, and all ten children are awaited
        // so that every ROW_ index points at an attached row.
        addDevices();
        logIn();
        awaitRows(ROWS);
    }

    void addDevices() {
        thermostat = devices.addThermostat(THERMOSTAT, 1, "Living room");
        villa = devices.addGateway(VILLA, 7, "Villa", "1-1-1", "1-2-1-40-1-0-0-19-22-5-35",
                "2-1-1-2-1-300-20-15-0-1", "3-3-1-1", "4-4-1-1-1-1-30-35-40-38-50");
        office = devices.addGateway(OFFICE, 5, "Office", "11-1-0-0-1-0-21-20-5-35-4", "12-1-0-0-1-0-18-17-5-35-4");
        // Owner is set on all three so that they belong to the user who logs in.
        thermostat.owner = villa.owner = office.owner = USER;
    }

    void awaitRows(int count) throws Exception {
        // The fragment is awaited first, so rows() does not look for the list view before the list
        // screen is on top.
        awaitScreen(DeviceListFragment.class);
        // Waits for exactly count children, so a list with more or fewer rows never satisfies it.
        await(() -> rows().getChildCount() == count);
    }

    RecyclerView rows() {
        return (RecyclerView) view(R.id.rv_device_list);
    }

    View row(int position) {
        // getChildAt counts attached child views, not adapter positions; the two agree here only
        // because awaitRows saw every row attached.
        return rows().getChildAt(position);
    }

    String rowText(int position, int id) {
        // Throws ClassCastException if the view with id is no TextView, and NullPointerException
        // if the row lacks that id.
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    void clickIn(int position, int id) {
        tap(row(position).findViewById(id));
        idle();
    }

    /** Opens a row's panel of actions (a long press on its title). */
    void panel(int position, int id) {
        row(position).findViewById(id).performLongClick();
        idle();
    }

    /** Taps a button of the dialog shown last. */
    static void dialogButton(int which) {
        // Covers AlertDialogs only; if none has been shown, getLatestAlertDialog gives null and
        // this throws.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(which));
        idle();
    }

    static void confirm() {
        dialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    /** Whether the dialog shown last holds the text, even once a reload has closed it. */
    static boolean shown(String text) {
        // Uses ShadowDialog, so any dialog type counts, and searches the whole decor view through
        // find, so the text may sit in any TextView but must equal that view's full text.
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null;
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the view of the popup shown last that reads the text. */
    static void clickInPopup(String text) {
        View content = popup().getContentView();
        // The content is measured and laid out before the tap, so the tapped view has a size and
        // position to receive it.
        layOut(content);
        tap(find(content, text));
        idle();
    }

    static void layOut(View view) {
        // Width is capped at 1080 px with AT_MOST; the height spec 0 is UNSPECIFIED with size 0,
        // so the content takes its natural height.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), 0);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /** The first view under view that reads the text, or is of the class. */
    static View find(View view, Object text) {
        // text doubles as a Class: then any instance matches, as in find(content,
        // NumberPicker.class); otherwise only a TextView, buttons included, whose whole text
        // equals it.
        if (text instanceof Class ? ((Class<?>) text).isInstance(view)
                : view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // Depth-first in child order, so the first match in layout order wins; a view that is not
        // a ViewGroup ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The device info the screen on top was opened with. */
    Object screenInfo() {
        Bundle args = top().getArguments();
        for (String key : args.keySet()) {
            Object value = args.get(key);
            // Returns the first Serializable argument whose class's simple name starts with
            // Control; a Bundle's keys have no fixed order, so with two such values either may
            // come back.
            if (value instanceof Serializable && value.getClass().getSimpleName().startsWith("Control")) {
                return value;
            }
        }
        return null;
    }

    void back() throws Exception {
        activity.onBackPressed();
        idle();
    }
}
