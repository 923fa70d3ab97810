/*
 * Gives the gateway tests one gateway record with the id GATEWAY. openList creates it with the
 * given type and dash-separated groups, gives it to USER, logs in and returns the list once more
 * than the gateway's row is attached; open then taps child row 1 and waits for the expected
 * screen. reopen, later, field and awaitField serve the checks after a screen has sent commands,
 * reading back the group strings the record holds.
 */
package com.talvefen.saswell.all.gateway;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.saswell.thermostat.R;
import com.talvefen.saswell.all.AppTestBase;
import com.talvefen.saswell.all.ui.fragment.devicelist.DeviceListFragment;

import java.time.Duration;
import java.util.List;

import standin.Devices;

import static org.robolectric.Shadows.shadowOf;

/**
 * A gateway of the user in the cloud stand-in, and its thermostat's screen opened from its row.
 */
abstract class GatewayTestBase extends AppTestBase {

    static final String GATEWAY = "101590000001";

    Devices.Device gateway;

    /** Logs in to the list with the gateway's row and its children's. */
    RecyclerView openList(int type, String... groups) throws Exception {
        gateway = devices.addGateway(GATEWAY, type, "Home", groups);
        gateway.owner = USER;
        logIn();
        RecyclerView list = (RecyclerView) view(R.id.rv_device_list);
        // More than one child means the gateway's row and at least one child row are attached, so
        // getChildAt(1) in open is not null.
        await(() -> list.getChildCount() > 1);
        return list;
    }

    /** Taps the row of the gateway's first child (the row under the gateway's). */
    <T> T open(Class<T> screen, int type, String... groups) throws Exception {
        // Row 1 is the first child only because the gateway's own row sits at 0.
        tap(openList(type, groups).getChildAt(1));
        return awaitScreen(screen);
    }

    /** Goes back to the list, waits for it to load the devices again (new row records) and taps the first child's row. */
    void reopen() throws Exception {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_device_list);
        List<?> rows = ((BaseQuickAdapter) list.getAdapter()).getData();
        // The old record is kept so that the await can tell by identity when the reload has
        // replaced it; a record with equal content would not count.
        Object gatewayRow = rows.get(0);
        click(R.id.iv_title_back);
        awaitScreen(DeviceListFragment.class);
        await(() -> rows.get(0) != gatewayRow);
        tap(list.getChildAt(1));
    }

    /** Lets the main looper's clock run on, for what the screens post with a delay. */
    static void later(long millis) {
        // idleFor advances the paused main looper's clock by millis and runs the tasks that fall
        // due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The first field of the child's group in the stand-in, by its index. */
    String field(int child, int index) {
        // Synchronized on the gateway record, so the read does not interleave with other code
        // holding the same lock.
        synchronized (gateway) {
            // Splits on dashes: index 3 of "73-1-1-3-0" is "3"; an index past the end throws
            // ArrayIndexOutOfBoundsException.
            return gateway.groups.get(child).split("-")[index];
        }
    }

    void awaitField(int child, int index, String value) throws Exception {
        // value comes first in equals, so a null field cannot throw here.
        await(() -> value.equals(field(child, index)));
    }
}
