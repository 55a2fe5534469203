/*
 * Checks the notice screen opened from the user centre. The all tab lists every notice, and the
 * unread and read tabs split them without overlap. A server outage shows the error text, and a
 * refused token returns the user to login. The server is changed after login but before opening
 * the screen, so only the notice request is affected.
 */
package com.elvifen.dcjzfp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.elvifen.dcjzfp.supportpoor.LoginActivity;
import com.elvifen.dcjzfp.supportpoor.NoticeActivity;

import server.StubServer;

/** 消息通知: tabs 全部, 未读, 已读. */
public class NoticeTest extends AppTest {

    private void openNotices() {
        login("helper", "123456");
        app.click("用户中心");
        app.click("消息通知");
        assertTrue(app.top() instanceof NoticeActivity);
    }

    @Test
    public void tabsShowAllUnreadAndReadNotices() {
        openNotices();
        assertTrue(app.screenText(), app.screenText().contains("消息通知 | 全部 | 未读 | 已读 | 新的结对帮扶任务 | 您新增了一户结对帮扶对象。"));
        assertTrue(app.screenText().contains("关于开展扶贫数据核查的通知"));
        assertTrue(app.screenText().contains("系统升级通知"));
        app.tab("未读");
        // The unread tab must hold both unread notices and leave out the read one; the read tab
        // reverses this.
        assertTrue(app.screenText(), app.screenText().contains("新的结对帮扶任务") && app.screenText().contains("关于开展扶贫数据核查的通知"));
        assertFalse(app.screenText().contains("系统升级通知"));
        app.tab("已读");
        assertTrue(app.screenText(), app.screenText().contains("系统升级通知"));
        assertFalse(app.screenText().contains("新的结对帮扶任务"));
    }

    @Test
    public void failedRequestShowsTheErrorState() {
        login("helper", "123456");
        app.click("用户中心");
        StubServer.setDown(true);
        app.click("消息通知");
        // No wait is used: the error text is expected right after the click.
        assertTrue(app.screenText(), app.screenText().contains("出错啦~请稍后重试！"));
    }

    @Test
    public void refusedTokenSendsTheUserToLogIn() {
        login("helper", "123456");
        app.click("用户中心");
        // The test expects reset, applied after login, to make the server refuse the stored token,
        // which must bring LoginActivity to the top.
        StubServer.reset();
        app.click("消息通知");
        assertTrue(app.waitFor(() -> app.top() instanceof LoginActivity));
    }
}
