/*
 * Tests the follow heart on the town, village and household detail screens. openTown reaches a
 * town through the 乡镇列表 list, and openFromType reaches a village or household through a tile on
 * the type screen. tap clicks the heart and waits for an expected toast. Each follow test logs in
 * and opens the same screen again after tapping, so the heart's label is checked on a rebuilt
 * screen. The leader test expects no toast and an unchanged +关注.
 */
package com.elvifen.dcjzfp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;

import com.elvifen.dcjzfp.supportpoor.PoorListDetailActivity;
import com.elvifen.dcjzfp.supportpoor.TownDetailActivity;
import com.elvifen.dcjzfp.supportpoor.VillgeDetailActivity;

/** Issue 5: following and unfollowing from the town, village and household screens' heart. */
public class FollowTest extends AppTest {

    /**
     * The heart view is a TextView, and its label, +关注 or 已关注, is the followed state these tests
     * check.
     */
    private String heart() {
        return ((TextView) app.find("image_heart")).getText().toString();
    }

    private void openTown(String user, String town) {
        login(user, "123456");
        app.click("ll_poormanager");
        app.click("乡镇列表");
        // Waits for the town list to show the name before clicking it.
        assertTrue(app.waitFor(() -> app.screenText().contains(town)));
        app.click(town);
        assertTrue(app.top() instanceof TownDetailActivity);
    }

    /** A town or village user's village or household, from the type screen. */
    private void openFromType(String user, String tile, String name) {
        login(user, "123456");
        app.click("ll_poormanager");
        app.click(tile);
        assertTrue(app.waitFor(() -> app.screenText().contains(name)));
        app.click(name);
    }

    private void tap(String toast) {
        // The first newToast result is thrown away, so the wait below compares only what a later
        // call returns after the click.
        app.newToast();
        app.click("image_heart");
        assertTrue(app.waitFor(() -> toast.equals(app.newToast())));
    }

    @Test
    public void followingATownIsKeptOnTheServer() {
        openTown("county", "西河乡");
        assertEquals("+关注", heart());
        tap("关注成功");
        assertEquals("已关注", heart());
        // Logging in and opening the town again rebuilds the detail screen, so 已关注 here comes from
        // reloaded data.
        openTown("county", "西河乡");
        assertEquals("已关注", heart());
    }

    @Test
    public void followingAVillageIsKeptOnTheServer() {
        openFromType("town", "贫困村", "柳树村");
        assertTrue(app.top() instanceof VillgeDetailActivity);
        assertEquals("+关注", heart());
        tap("关注成功");
        assertEquals("已关注", heart());
        openFromType("town", "贫困村", "柳树村");
        assertEquals("已关注", heart());
    }

    @Test
    public void unfollowingAHouseholdRemovesItFromTheServer() {
        openFromType("town", "贫困户", "王建国");
        assertTrue(app.top() instanceof PoorListDetailActivity);
        // Two taps in turn: the first follows, and the second unfollows with its own toast, 取消了关注.
        tap("关注成功");
        tap("取消了关注");
        assertEquals("+关注", heart());
        openFromType("town", "贫困户", "王建国");
        assertEquals("+关注", heart());
    }

    @Test
    public void leaderCannotFollow() {
        openTown("leader", "东山镇");
        // Reads newToast once before clicking, so the null after the click means the tap raised no
        // toast of its own.
        app.newToast();
        app.click("image_heart");
        assertNull(app.newToast());
        assertEquals("+关注", heart());
    }
}
