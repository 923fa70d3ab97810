/*
 * Starts the app with the login screen as the root fragment. The back key goes first to the top
 * SupportFragment, and the activity finishes only if that fragment does not handle it.
 */
package com.talvefen.saswell.all;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import com.talvefen.saswell.all.ui.fragment.login.LoginFragment;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * The launcher: shows the login screen as the root and hands the back key to the screens.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation. After a restore, the fragment manager brings the login fragment
        // back itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            String root = LoginFragment.class.getName();
            // The class name serves as both the fragment tag and the back-stack name, so the root
            // can later be found or popped by that name.
            getFragmentManager().beginTransaction()
                    .add(android.R.id.content, LoginFragment.newInstance(), root)
                    .addToBackStack(root).commit();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment top = getFragmentManager().findFragmentById(android.R.id.content);
        // Finishes the activity rather than popping the root, so back never leaves an empty
        // screen.
        if (!(top instanceof SupportFragment) || !((SupportFragment) top).onBackPressedSupport()) {
            finish();
        }
    }
}
