/*
 * Checks where the object tile leads for each role. A town user reaches TypeActivity and sees only
 * their own town. A village user has the town option hidden and gets a toast instead of an empty
 * household list. A county user lands on CountyActivity with rankings and a way on to every town.
 * A guest is refused and stays on the main screen.
 */
package com.elvifen.dcjzfp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.elvifen.dcjzfp.supportpoor.CountyActivity;
import com.elvifen.dcjzfp.supportpoor.MainActivity;
import com.elvifen.dcjzfp.supportpoor.TownListActivity;
import com.elvifen.dcjzfp.supportpoor.TypeActivity;
import com.elvifen.dcjzfp.supportpoor.VillageListActivity;

/** Issue 5: the 贫困对象 tile by role, the type screen's probes and the county screen. */
public class ObjectTypeTest extends AppTest {

    @Test
    public void townUserChoosesTownsAndSeesOnlyTheirTown() {
        login("town", "123456");
        app.click("ll_poormanager");
        assertTrue(app.top() instanceof TypeActivity);
        app.click("乡镇");
        assertTrue(app.waitFor(() -> app.top() instanceof TownListActivity && app.screenText().contains("东山镇")));
        // The town user sees only their own town; the other town is absent.
        assertFalse(app.screenText().contains("西河乡"));
    }

    @Test
    public void villageUserHasNoTownTileAndAnEmptyListOnlyToasts() {
        login("village2", "123456");
        app.click("ll_poormanager");
        assertEquals(View.GONE, app.find("ll_type_town").getVisibility());
        app.click("贫困户");
        assertTrue(app.waitFor(() -> "无关联户数据".equals(ShadowToast.getTextOfLatestToast())));
        // The toast replaces navigation, so TypeActivity stays on top when there are no
        // households.
        assertTrue(app.top() instanceof TypeActivity);
        app.click("贫困村");
        assertTrue(app.waitFor(() -> app.top() instanceof VillageListActivity && app.screenText().contains("石门村")));
    }

    @Test
    public void countyUserGetsTheRankingsAndTheWayOnToTheTowns() {
        login("county", "123456");
        app.click("ll_poormanager");
        assertTrue(app.top() instanceof CountyActivity);
        // The ranking row gives rank, town, and the counts of pending and approved entries.
        assertTrue(app.waitFor(() -> app.screenText().contains("1. | 东山镇 | 待审核：0 | 已通过：1")));
        app.tab("行政村排行");
        assertTrue(app.screenText(), app.waitFor(() -> app.screenText().contains("河湾村 | 西河乡")));
        app.click("乡镇列表");
        // The county's town list must hold both towns, unlike the town user's list.
        assertTrue(app.waitFor(() -> app.top() instanceof TownListActivity
                && app.screenText().contains("东山镇") && app.screenText().contains("西河乡")));
    }

    @Test
    public void guestMayNotSeeTheObjects() {
        login("guest", "123456");
        app.click("ll_poormanager");
        // No wait is used: the refusal toast is expected at once, and no screen opens.
        assertEquals("无权限查看", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof MainActivity);
    }
}
