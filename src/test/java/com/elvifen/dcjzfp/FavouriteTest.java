/*
 * Drives the user centre's 我的关注 list through the inherited app helper. Each test logs in, opens
 * the user centre through openFavourites, then reads the joined screen text or clicks rows by
 * their visible text. The county user's list holds one town, one village and one household, and
 * the guest user's list is empty. The cancel and follow-again tests reopen 我的关注 after acting, so
 * the result is read back from a reloaded list and not only from the row's button label.
 */
package com.elvifen.dcjzfp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.annotation.Config;

import com.elvifen.dcjzfp.supportpoor.PoorListDetailActivity;
import com.elvifen.dcjzfp.supportpoor.TownDetailActivity;
import com.elvifen.dcjzfp.supportpoor.UserCenterActivity;
import com.elvifen.dcjzfp.supportpoor.VillgeDetailActivity;

/** 我的关注 in the user centre: the list, its rows, cancel and follow again. */
// the legacy graphics of tests draw each text line 41 px tall: a taller screen holds what a phone shows
@Config(qualifiers = "h720dp")
public class FavouriteTest extends AppTest {

    /**
     * Logs in as the given user with the common test password and asserts the user centre is on
     * top, so later clicks resolve against that screen.
     */
    private void openFavourites(String user) {
        login(user, "123456");
        app.click("用户中心");
        assertTrue(app.top() instanceof UserCenterActivity);
    }

    @Test
    public void listShowsTheFollowedTownVillageAndHousehold() {
        openFavourites("county");
        // The whole run is matched as one string: town, then village, then household, each ending
        // in its 已关注 button. A change of order or of any separator fails the test.
        assertTrue(app.screenText(), app.screenText().contains("退出登录 | 东山镇 | 示例县 | 已关注 | 青石村 | 东山镇 | 已关注"
                + " | 张大山 | 13900000001 | 东山镇-青石村 | 已关注"));
    }

    /**
     * Clicks a row, checks which screen class came to the top, and keeps that screen's start
     * intent. It then goes back, so the next call starts again from the list.
     */
    private Intent openRow(String row, Class<?> screen) {
        app.click(row);
        assertEquals(app.screenText(), screen, app.top().getClass());
        Intent intent = app.top().getIntent();
        // Every row, whatever its kind, must open its detail screen with scanTag set to yes.
        assertEquals("yes", intent.getStringExtra("scanTag"));
        app.back();
        return intent;
    }

    @Test
    public void rowOpensItsTownVillageOrHousehold() {
        openFavourites("county");
        // The codes nest. The village code 500101101201 begins with the town code 500101101, and
        // the household code adds 0001 to the village code.
        assertEquals("500101101", openRow("东山镇", TownDetailActivity.class).getStringExtra("towncode"));
        assertEquals("500101101201", openRow("青石村", VillgeDetailActivity.class).getStringExtra("code"));
        assertEquals("5001011012010001", openRow("张大山", PoorListDetailActivity.class).getStringExtra("housecode"));
    }

    @Test
    public void confirmedCancelUnfollowsOnTheServer() {
        openFavourites("county");
        app.click("已关注");
        // Clicking 已关注 only asks for confirmation at first; nothing changes until 确定 is pressed.
        assertTrue(app.screenText(), app.screenText().contains("dialog:提示 | 您确定要取消次关注？"));
        app.click("确定");
        // waitFor keeps polling, because the success toast is not asserted to be there at once.
        assertTrue(app.waitFor(() -> "取消关注成功".equals(app.newToast())));
        // The row stays in the list, with its button switched to +关注.
        assertTrue(app.screenText().contains("东山镇 | 示例县 | +关注"));
        app.click("我的关注");
        // In the reloaded list the town row is the only one carrying 示例县, so its absence shows the
        // town alone was dropped while the village stays.
        assertFalse(app.screenText(), app.screenText().contains("示例县"));
        assertTrue(app.screenText().contains("青石村"));
    }

    @Test
    public void dismissedCancelKeepsTheFollow() {
        openFavourites("county");
        app.click("已关注");
        // Dismissing the dialog must leave both the row's label and the reloaded list at 已关注.
        app.click("取消");
        assertTrue(app.screenText().contains("东山镇 | 示例县 | 已关注"));
        app.click("我的关注");
        assertTrue(app.screenText(), app.screenText().contains("东山镇 | 示例县 | 已关注"));
    }

    @Test
    public void unfollowedRowFollowsAgain() {
        openFavourites("county");
        app.click("已关注");
        app.click("确定");
        // The button label, not a toast, is awaited here before the row is followed again.
        assertTrue(app.waitFor(() -> app.screenText().contains("东山镇 | 示例县 | +关注")));
        app.click("+关注");
        assertTrue(app.waitFor(() -> "关注成功".equals(app.newToast())));
        assertTrue(app.screenText().contains("东山镇 | 示例县 | 已关注"));
        app.click("我的关注");
        assertTrue(app.screenText(), app.screenText().contains("东山镇 | 示例县 | 已关注"));
    }

    @Test
    public void userWithoutFavouritesSeesTheEmptyState() {
        openFavourites("guest");
        // The empty-state text comes directly after the 退出登录 button, with no rows between them.
        assertTrue(app.screenText(), app.screenText().contains("退出登录 | 抱歉，暂无数据"));
    }
}
