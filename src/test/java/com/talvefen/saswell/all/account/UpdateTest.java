/*
 * Serves an update description and a 64 KiB file from the cloud server, then checks the update
 * dialog the app shows at launch. Accepting it downloads the file with a progress dialog.
 * Cancelling stops the download early with no failure toast. A description naming the installed
 * version brings no dialog.
 */
package com.talvefen.saswell.all.account;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Environment;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;

import util.ResourceUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends AppTestBase {

    /**
     * 64 KiB, 65536 bytes of zeros.
     */
    private static final int SIZE = 64 * 1024;
    private File apk;

    @Before
    public void putUpdate() {
        cloud.putFile("thermostat_update_info.json",
                "{\"version\":\"2.0\",\"description\":\"Faster\"}".getBytes(StandardCharsets.UTF_8));
        cloud.putFile("2015112410012523.apk", new byte[SIZE]);
        apk = new File(Environment.getExternalStorageDirectory(), "thermostat/2015112410012523.apk");
        // A missing file has length 0, so each test starts counting from nothing.
        apk.delete();
    }

    /** From the start to the update dialog, whose "update" starts the download. */
    private ProgressDialog startUpdate() throws Exception {
        launch();
        await(() -> dialogText().contains(ResourceUtil.getString(R.string.latest_version) + "2.0\nFaster"));
        // The positive button starts the download, and the progress dialog becomes the latest
        // dialog.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        idle();
        return (ProgressDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void updateDownloadsTheNewVersionWithProgress() throws Exception {
        ProgressDialog progress = startUpdate();
        await(() -> !progress.isShowing());
        // Done means the dialog closed at 100 with all 65536 bytes written.
        assertEquals(100, progress.getProgress());
        assertEquals(SIZE, apk.length());
    }

    @Test
    public void cancelStopsTheDownloadWithoutAFailure() throws Exception {
        // Each chunk is served 50 ms apart, so the cancel lands mid-download.
        cloud.filePauseMs = 50;
        ProgressDialog progress = startUpdate();
        await(() -> progress.getProgress() > 0);
        tap(progress.getButton(DialogInterface.BUTTON_NEGATIVE));
        idle();
        // the download stops at its next chunk
        Thread.sleep(1000);
        idle();
        // Cancelling must not be reported as a failure toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(apk.length() < SIZE);
    }

    @Test
    public void theInstalledVersionIsNotOffered() throws Exception {
        // Replaces the description with the installed version, 1.0.
        cloud.putFile("thermostat_update_info.json", "{\"version\":\"1.0\"}".getBytes(StandardCharsets.UTF_8));
        launch();
        // Real time for the check to reach the server and its reply to come back before idle()
        // runs it.
        Thread.sleep(1000);
        idle();
        assertFalse(dialogText().contains(ResourceUtil.getString(R.string.latest_version)));
    }
}
