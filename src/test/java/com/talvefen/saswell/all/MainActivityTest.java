/*
 * Checks that the launcher opens the login screen and that it shows the app's version, the same
 * 1.0 that UpdateTest treats as installed.
 */
package com.talvefen.saswell.all;


import com.saswell.thermostat.R;
import com.talvefen.saswell.all.ui.fragment.login.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

    @Test
    public void launcherShowsTheLoginScreenWithTheAppVersion() throws Exception {
        launch();
        assertTrue(top() instanceof LoginFragment);
        assertEquals("Version 1.0", text(R.id.tv_version));
    }
}
