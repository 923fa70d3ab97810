/*
 * Checks the registration form against the cloud server. A valid e-mail and matching passwords
 * create the account and return to login with both fields filled. Each refused case shows its
 * reason and stays on the form.
 */
package com.talvefen.saswell.all.account;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.AppTestBase;
import com.talvefen.saswell.all.ui.fragment.login.LoginFragment;
import com.talvefen.saswell.all.ui.fragment.register.RegisterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import util.ResourceUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AppTestBase {

    private void openRegister() throws Exception {
        launch();
        click(R.id.ll_register);
        awaitScreen(RegisterFragment.class);
    }

    /**
     * Typing and tapping only; callers wait for the outcome.
     */
    private void register(String email, String password, String verify) {
        type(R.id.et_email, email);
        type(R.id.et_password, password);
        type(R.id.et_verify_pssword, verify);
        click(R.id.btn_register);
    }

    @Test
    public void registeringCreatesTheAccountAndFillsTheLoginScreen() throws Exception {
        openRegister();
        register("new@example.com", "newpass1", "newpass1");
        awaitScreen(LoginFragment.class);
        assertEquals("new@example.com", text(R.id.et_user_name));
        assertEquals("newpass1", text(R.id.et_password));
        assertTrue(cloud.hasAccount("new@example.com"));
    }

    @Test
    public void aRefusedRegistrationSaysWhy() throws Exception {
        openRegister();
        // Passwords that differ, then a 3-character one below the 6-character minimum, then an
        // empty one, then the already registered USER.
        register("new@example.com", "newpass1", "newpass2");
        await(() -> dialogText().contains(ResourceUtil.getString(R.string.two_password_not_match)));
        register("new@example.com", "new", "new");
        await(() -> dialogText().contains(ResourceUtil.getString(R.string.password_length_must_not_be_less_than_6_16)));
        register("new@example.com", "", "newpass1");
        await(() -> dialogText().contains(ResourceUtil.getString(R.string.password_can_not_null)));
        register(USER, "newpass1", "newpass1");
        await(() -> dialogText().contains(ResourceUtil.getString(R.string.register_failed_email_already_exists)));
        assertTrue(top() instanceof RegisterFragment);
    }
}
