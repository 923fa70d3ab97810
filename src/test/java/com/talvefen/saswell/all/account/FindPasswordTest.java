/*
 * Goes from the login screen through the forgot-password choice to the e-mail form, then checks
 * what the cloud server's answer does. A known address returns to login with a success dialog. An
 * empty or unknown address keeps the form and shows why.
 */
package com.talvefen.saswell.all.account;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.AppTestBase;
import com.talvefen.saswell.all.ui.fragment.findpassword.FindPasswordFragment;
import com.talvefen.saswell.all.ui.fragment.findpassword.ForgetPasswordFragment;
import com.talvefen.saswell.all.ui.fragment.login.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import util.ResourceUtil;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest extends AppTestBase {

    /**
     * Typing and tapping only; callers wait for the result themselves.
     */
    private void findPassword(String email) throws Exception {
        type(R.id.et_email, email);
        click(R.id.btn_find_passwd_email);
    }

    private void openFindPassword() throws Exception {
        launch();
        click(R.id.tv_forget);
        awaitScreen(ForgetPasswordFragment.class);
        click(R.id.rl_find_passwd_email);
        awaitScreen(FindPasswordFragment.class);
    }

    @Test
    public void aKnownEmailGetsItsPasswordAndReturnsToLogin() throws Exception {
        openFindPassword();
        // USER is the account the server knows.
        findPassword(USER);
        awaitScreen(LoginFragment.class);
        assertTrue(dialogText().contains(ResourceUtil.getString(R.string.find_password_success)));
    }

    @Test
    public void anEmptyOrUnknownEmailSaysWhy() throws Exception {
        openFindPassword();
        // An empty address, then one the server has no account for.
        findPassword("");
        await(() -> dialogText().contains(ResourceUtil.getString(R.string.email_can_not_empty)));
        findPassword("nobody@example.com");
        await(() -> dialogText().contains(ResourceUtil.getString(R.string.email_is_not_exists)));
        assertTrue(top() instanceof FindPasswordFragment);
    }
}
