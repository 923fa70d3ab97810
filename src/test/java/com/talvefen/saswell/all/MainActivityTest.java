package com.talvefen.saswell.all;

import android.os.Looper;
import android.widget.TextView;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.ui.fragment.login.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsTheLoginScreenWithTheAppVersion() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getFragmentManager().findFragmentById(android.R.id.content) instanceof LoginFragment);
        TextView version = activity.findViewById(R.id.tv_version);
        assertEquals("Version 1.0", version.getText().toString());
    }
}
