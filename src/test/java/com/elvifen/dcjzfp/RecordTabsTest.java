/*
 * Tests the record tabs of a town's and a village's detail screens as the county user. Each record
 * shows its title, status and text, and a picture opens the full-screen pager. A tab with no
 * records shows the empty state, and scrolling to the end loads the next page. An expired session
 * on opening a town sends the user to log in.
 */
package com.elvifen.dcjzfp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.elvifen.dcjzfp.supportpoor.LoginActivity;
import com.elvifen.dcjzfp.supportpoor.PicPagerActivty;
import com.elvifen.dcjzfp.supportpoor.TownDetailActivity;
import com.elvifen.dcjzfp.supportpoor.VillgeDetailActivity;

import server.StubServer;

/** Issue 6: the records of a town's and a village's tabs (BasicFragment). */
public class RecordTabsTest extends AppTest {

    /**
     * Walks from the poverty-object entry through the town list into one town, waiting for its
     * overview record so tab clicks find a loaded screen.
     */
    private void openTown() {
        login("county", "123456");
        app.click("贫困对象");
        app.click("county_town");
        assertTrue(app.waitFor(() -> app.screenText().contains("东山镇")));
        app.click("东山镇");
        assertTrue(app.waitFor(() -> app.top() instanceof TownDetailActivity && app.screenText().contains("东山镇辖2个行政村")));
    }

    @Test
    public void townAndVillageTabsListTheirRecordsAndAPictureOpensFullScreen() {
        openTown();
        assertTrue(app.screenText(), app.screenText().contains("乡镇概况 | 已通过 | 东山镇辖2个行政村，其中贫困村1个"));
        app.click("iv_pic");
        assertTrue(app.top() instanceof PicPagerActivty);
        assertEquals(new ArrayList<>(Collections.singletonList("seed/slide1.png")), app.top().getIntent().getSerializableExtra("url"));
        app.back();
        app.tab("下辖行政村");
        assertTrue(app.waitFor(() -> app.screenText().contains("青石村")));
        app.click("青石村");
        assertTrue(app.screenText(), app.waitFor(() -> app.top() instanceof VillgeDetailActivity
                && app.screenText().contains("村情介绍 | 待审核 | 青石村位于东山镇北部，以种植业为主")));
    }

    @Test
    public void theEndOfALongTabAsksForItsNextPage() {
        login("county", "123456");
        app.click("贫困对象");
        app.click("county_town");
        assertTrue(app.waitFor(() -> app.screenText().contains("西河乡")));
        app.click("西河乡");
        app.tab("下辖行政村");
        assertTrue(app.waitFor(() -> app.screenText().contains("石门村")));
        app.click("石门村");
        app.tab("四好村建设");
        // Records are listed from 11 downward: record 11 is on the first page, and record 01 only
        // shows once reaching the end of the list asks for the next page.
        assertTrue(app.screenText(), app.waitFor(() -> app.screenText().contains("四好村建设11 | 待审核 | 第11项")));
        app.scrollToEnd("recycle_layout");
        assertTrue(app.screenText(), app.waitFor(() -> app.screenText().contains("四好村建设01 | 待审核 | 第1项")));
    }

    @Test
    public void aTabWithoutRecordsShowsTheEmptyState() {
        openTown();
        app.tab("三有");
        assertTrue(app.screenText(), app.waitFor(() -> app.screenText().contains("暂无数据")));
    }

    @Test
    public void anExpiredLoginLeadsToTheLoginScreen() {
        login("county", "123456");
        // Resetting after login makes the stored token unknown to the stub. The town screen is
        // started directly with its extras, so its first request is the one refused.
        StubServer.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TownDetailActivity.class);
        intent.putExtra("towncode", "500101101");
        intent.putExtra("townname", "东山镇");
        app.start(intent);
        assertTrue(app.waitFor(() -> app.top() instanceof LoginActivity));
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
