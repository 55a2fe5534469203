/*
 * Drives the password form in the user centre for the county account. A successful change returns
 * to login, after which only the new password works. Empty, mismatched or short passwords are
 * refused by the form itself without leaving the screen. The server's wrong-old-password answer is
 * shown, and an expired token sends the user back to login. change fills the three fields and
 * submits.
 */
package com.elvifen.dcjzfp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.annotation.Config;

import com.elvifen.dcjzfp.supportpoor.LoginActivity;
import com.elvifen.dcjzfp.supportpoor.MainActivity;
import com.elvifen.dcjzfp.supportpoor.UserCenterActivity;

import server.StubServer;

/** 修改密码 in the user centre. */
// the legacy graphics of tests draw each text line 41 px tall: a taller screen holds what a phone shows
@Config(qualifiers = "h720dp")
public class PasswordTest extends AppTest {

    private void change(String old, String password, String repeat) {
        app.type("et_uc_oldpwd", old);
        app.type("et_uc_newpwd", password);
        app.type("et_uc_repwd", repeat);
        app.click("确认修改");
    }

    private void openPasswordForm() {
        login("county", "123456");
        app.click("用户中心");
        app.click("修改密码");
    }

    private void submitLogin(String password) {
        app.type("login_et_username", "county");
        app.type("login_et_password", password);
        app.click("login_bt_submit");
    }

    @Test
    public void changedPasswordLogsOutAndOnlyTheNewOneLogsIn() {
        openPasswordForm();
        change("123456", "abcdef", "abcdef");
        assertTrue(app.waitFor(() -> app.top() instanceof LoginActivity));
        // The success toast is read only after the login screen is on top.
        assertEquals("修改密码成功", app.newToast());
        submitLogin("123456");
        // After the change the old password is refused.
        assertTrue(app.waitFor(() -> "账号或密码错误！".equals(app.newToast())));
        submitLogin("abcdef");
        assertTrue(app.waitFor(() -> app.top() instanceof MainActivity));
    }

    @Test
    public void formIsCheckedBeforeAnythingIsSent() {
        openPasswordForm();
        change("123456", "", "");
        // Three invalid submissions follow in turn: empty new fields, a repeat that differs in its
        // last letter, and a three-character password below the six-character minimum. Each gets
        // its own toast.
        assertEquals("新，旧密码不能为空", app.newToast());
        change("123456", "abcdef", "abcdeg");
        assertEquals("密码不与新密码一致", app.newToast());
        change("123456", "abc", "abc");
        assertEquals("密码长度应在6—30位之间", app.newToast());
        // None of them reached the server, so the user centre is still on top.
        assertTrue(app.top() instanceof UserCenterActivity);
    }

    @Test
    public void wrongOldPasswordShowsTheServersAnswerAndKeepsTheLogin() {
        openPasswordForm();
        change("111111", "abcdef", "abcdef");
        assertTrue(app.waitFor(() -> "原密码错误".equals(app.newToast())));
        assertTrue(app.top() instanceof UserCenterActivity);
    }

    @Test
    public void refusedTokenSendsTheUserToLogIn() {
        openPasswordForm();
        // The test expects reset after login to make the stored token refused, so the change is
        // answered with the expired-login toast and a return to login.
        StubServer.reset();
        change("123456", "abcdef", "abcdef");
        assertTrue(app.waitFor(() -> app.top() instanceof LoginActivity));
        assertEquals("登录已过期，请重新登录", app.newToast());
    }
}
