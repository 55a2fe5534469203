/*
 * Drives the user-centre screen through the shared app helper: each test logs in as a stub-server
 * user, opens 用户中心 and checks the screen text, the top activity or the stored login data. Screen
 * text is matched as one string whose fields are joined by " | ", so a field that changes or moves
 * fails the check. The phone test logs out and back in to show that the new number survives a
 * fresh login.
 */
package com.elvifen.dcjzfp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

import com.elvifen.dcjzfp.supportpoor.LoginActivity;
import com.elvifen.dcjzfp.supportpoor.MainActivity;
import com.elvifen.dcjzfp.supportpoor.NoticeActivity;
import com.elvifen.dcjzfp.supportpoor.UserCenterActivity;
import com.elvifen.dcjzfp.utils.SPDataUtils;

/** 个人中心: the stored user, my records, the phone, the notices and logging out. */
// the legacy graphics of tests draw each text line 41 px tall: a taller screen holds what a phone shows
@Config(qualifiers = "h720dp")
public class UserCenterTest extends AppTest {

    /**
     * Fails at once if 用户中心 does not lead to UserCenterActivity, so every caller starts from that
     * screen.
     */
    private void openUserCentre(String user, String password) {
        login(user, password);
        app.click("用户中心");
        assertTrue(app.top() instanceof UserCenterActivity);
    }

    @Test
    public void userCentreShowsTheLoggedInUser() {
        openUserCentre("county", "123456");
        String screen = app.screenText();
        // The screen text is the assertion message, so a failure prints what was actually shown.
        assertTrue(screen, screen.contains("个人中心 | 检查更新 | 周县长 | 13800000001 | 县扶贫办 主任"));
    }

    @Test
    public void myRecordsAreListedByReviewStatus() {
        openUserCentre("helper", "123456");
        app.click("我的记录");
        // With no filter, both statuses are listed; 家庭收入 is checked only after uc_recycle is
        // scrolled to its end.
        assertTrue(app.screenText(), app.screenText().contains("微心愿 | 已通过 | 电视机已送到家中 | 产业帮扶 | 待审核 | 发放核桃苗200株"));
        app.scrollToEnd("uc_recycle");
        assertTrue(app.screenText(), app.screenText().contains("家庭收入 | 已通过"));
        // The 待审核 filter keeps the pending 产业帮扶 record and drops the approved 微心愿 one.
        app.click("待审核");
        assertTrue(app.screenText(), app.screenText().contains("产业帮扶 | 待审核 | 发放核桃苗200株"));
        assertFalse(app.screenText().contains("微心愿"));
        // The 已通过 filter shows both approved records next to each other, with the pending one
        // gone.
        app.click("已通过");
        assertTrue(app.screenText(), app.screenText().contains("微心愿 | 已通过 | 电视机已送到家中 | 家庭收入 | 已通过"));
        assertFalse(app.screenText().contains("产业帮扶"));
    }

    @Test
    public void newPhoneIsSavedOnTheServer() {
        openUserCentre("helper", "123456");
        app.click("修改手机");
        app.type("et_uc_phone", "13912345678");
        app.click("保存");
        // The save does not finish at once, so the test waits for the success toast before it
        // reads the screen.
        assertTrue(app.waitFor(() -> "修改成功".equals(app.newToast())));
        assertTrue(app.screenText().contains("陈帮扶 | 13912345678"));
        // Logging out and opening the centre again shows the new number is read back after a fresh
        // login, not just left in the edit field.
        app.click("退出登录");
        openUserCentre("helper", "123456");
        assertTrue(app.screenText(), app.screenText().contains("陈帮扶 | 13912345678"));
    }

    @Test
    public void withTheServerDownTheFollowListAndAPhoneChangeSaySo() {
        login("helper", "123456");
        // The server goes down only after login, so the login succeeds and only the user-centre
        // requests fail.
        StubServer.setDown(true);
        app.click("用户中心");
        assertTrue(app.screenText(), app.waitFor(() -> app.screenText().contains("出错啦~请稍后重试！")));
        app.click("修改手机");
        app.type("et_uc_phone", "13912345678");
        app.click("保存");
        // A failed phone save reports through a toast, whereas the failed list puts its error text
        // on the screen.
        assertTrue(app.waitFor(() -> "请检查网络连接".equals(app.newToast())));
    }

    @Test
    public void noticesOpenFromTheUserCentre() {
        openUserCentre("county", "123456");
        app.click("消息通知");
        assertTrue(app.top() instanceof NoticeActivity);
    }

    @Test
    public void logOutForgetsTheLoginAndShowsTheLoginScreen() {
        openUserCentre("county", "123456");
        app.click("退出登录");
        assertTrue(app.top() instanceof LoginActivity);
        // After logout, the stored login data's access token reads as an empty string.
        assertEquals("", SPDataUtils.getInstance(RuntimeEnvironment.getApplication()).getLoginData().getAccess_token());
        // Pressing back on the login screen must not return to MainActivity.
        app.back();
        assertFalse(app.top() instanceof MainActivity);
    }
}
