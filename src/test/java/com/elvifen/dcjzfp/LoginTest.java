/*
 * Covers launching and logging in. A plain launch lands on MainActivity with its slide text. A
 * valid login stores role, token and user id through SPDataUtils. Invalid or unauthorised logins
 * are refused with a toast, and LoginActivity stays on top. submit opens a fresh login screen and
 * fills both fields before tapping the button.
 */
package com.elvifen.dcjzfp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.elvifen.dcjzfp.javabean.LoginBean;
import com.elvifen.dcjzfp.supportpoor.LoginActivity;
import com.elvifen.dcjzfp.supportpoor.MainActivity;
import com.elvifen.dcjzfp.utils.SPDataUtils;

public class LoginTest extends AppTest {
    @Test
    public void startReachesTheMainScreenWithItsSlides() {
        launch();
        assertTrue(app.top() instanceof MainActivity);
        assertTrue(app.waitFor(() -> app.screenText().contains("精准扶贫 精准脱贫")));
        // The result is discarded; the call only requires the object-manager tile to be found on
        // the main screen.
        app.find("ll_poormanager");
    }

    @Test
    public void logInStoresTheLoginAndShowsTheMainScreen() {
        login("county", "123456");
        LoginBean.DataBean stored = SPDataUtils.getInstance(RuntimeEnvironment.getApplication()).getLoginData();
        // The county account is expected to carry role id 5, and both the token and the user id
        // must be non-empty.
        assertEquals(5, stored.getRole_id());
        assertFalse(stored.getAccess_token().isEmpty());
        assertFalse(stored.getUser_id().isEmpty());
    }

    private void submit(String user, String password) {
        app.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        app.type("login_et_username", user);
        app.type("login_et_password", password);
        app.click("login_bt_submit");
    }

    @Test
    public void wrongPasswordIsRefused() {
        submit("county", "654321");
        assertTrue(app.waitFor(() -> "账号或密码错误！".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(app.top() instanceof LoginActivity);
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyRequest() {
        submit("county", "");
        // No wait is used: the empty-field toast is asserted straight after the click, because it
        // comes before any request.
        assertEquals("用户名或者密码不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof LoginActivity);
    }

    @Test
    public void newsEditorIsRefusedAndNothingIsStored() {
        submit("editor", "123456");
        assertTrue(app.waitFor(() -> "新闻发布员无权限登录".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(app.top() instanceof LoginActivity);
        // An empty stored token after the refused editor login shows that nothing was saved.
        assertEquals("", SPDataUtils.getInstance(RuntimeEnvironment.getApplication()).getLoginData().getAccess_token());
    }
}
