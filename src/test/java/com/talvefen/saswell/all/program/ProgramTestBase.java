/*
 * Sets up the program tests. A counter observer goes on the ReplyBus before each test and comes
 * off after it, so frames from one test never count in the next. count matches frames by the reply
 * code between slashes. openControl adds a thermostat owned by USER, logs in and taps the first
 * device row to open its control screen.
 */
package com.talvefen.saswell.all.program;

import android.support.v7.widget.RecyclerView;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.AppTestBase;

import org.junit.After;
import org.junit.Before;

import java.util.List;
import java.util.Observer;
import java.util.concurrent.CopyOnWriteArrayList;

import manager.bus.ReplyBus;
import standin.Devices;

/**
 * A thermostat's control screen opened from the list, and the reply frames the app has taken in:
 * the bus hands a frame to this counter after the screens that listened later, so a count
 * reached means the screen has seen the frame.
 */
public abstract class ProgramTestBase extends AppTestBase {

    /**
     * The device id as it appears in frame topics; frames pushed for 103800000008 belong to
     * another device.
     */
    protected static final String ID = "103800000009";

    /**
     * A copy-on-write list, so count can iterate while the bus is adding frames.
     */
    protected final List<String> frames = new CopyOnWriteArrayList<>();
    /**
     * String.valueOf turns a null frame into "null" instead of failing.
     */
    private final Observer counter = (o, frame) -> frames.add(String.valueOf(frame));

    @Before
    public void countFrames() {
        ReplyBus.getInstance().addObserver(counter);
    }

    @After
    public void stopCounting() {
        // ReplyBus is a single shared instance, so without removal the counter would go on
        // receiving frames after the test.
        ReplyBus.getInstance().deleteObserver(counter);
    }

    /** Frames of the reply code, e.g. "S06". */
    protected int count(String code) {
        int n = 0;
        for (String frame : frames) {
            // The slashes keep a code from matching inside a payload: "/103800000009/S06/1/3,1"
            // counts once for "S06".
            n += frame.contains("/" + code + "/") ? 1 : 0;
        }
        return n;
    }

    /** A thermostat of the type with program mode on (S00 field 5) or off; its control screen open. */
    protected Devices.Device openControl(int type, String programOn) throws Exception {
        // programOn is the sixth status value, index 5, which matches the device.status[5] that
        // the program switch test reads.
        Devices.Device device = devices.addThermostat(ID, type, "Hall", "1", "20", "21", "0", "0", programOn, "1", "0", "1");
        device.owner = USER;
        logIn();
        RecyclerView list = (RecyclerView) view(R.id.rv_device_list);
        // The row must be laid out before it can be tapped.
        await(() -> list.getChildCount() > 0);
        tap(list.getChildAt(0));
        idle();
        return device;
    }
}
