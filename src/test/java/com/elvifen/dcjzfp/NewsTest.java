/*
 * Exercises the news screens opened from main-screen tiles. It covers each news type's category
 * tabs, switching category, opening an item in WebViewActivity with its extras, the exposure tab
 * inside the supervision screen, and the categories kept for a failed server. openNews launches
 * the app, taps a tile and waits for both NewsActivity and a known row, so later checks see a
 * loaded list. The prefix checks depend on screen text starting with the activity name in
 * brackets.
 */
package com.elvifen.dcjzfp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

import com.elvifen.dcjzfp.supportpoor.JianDuActivity;
import com.elvifen.dcjzfp.supportpoor.NewsActivity;
import com.elvifen.dcjzfp.supportpoor.WebViewActivity;

import server.StubServer;

/** Issue 10: the news categories of each news type, their lists, and the exposure tab of 监督. */
public class NewsTest extends AppTest {

    private void openNews(String tile, String row) {
        launch();
        app.click(tile);
        assertTrue(app.waitFor(() -> app.top() instanceof NewsActivity));
        assertTrue(app.screenText(), app.waitFor(() -> app.screenText().contains(row)));
    }

    @Test
    public void newsAreListedByCategoryAndOpenTheirPage() {
        openNews("扶贫新闻", "青石村核桃基地喜获丰收");
        String screen = app.screenText();
        // The prefix fixes the order of the header and the first two category tabs.
        assertTrue(screen, screen.startsWith("[NewsActivity]\n扶贫新闻 | 工作动态 | 媒体报道 | "));
        assertTrue(screen, screen.contains("东山镇召开脱贫攻坚推进会"));
        // Rows marked as drafts must not appear in the list.
        assertFalse(screen, screen.contains("（草稿）"));
        app.tab("媒体报道");
        assertTrue(app.screenText(), app.waitFor(() -> app.screenText().contains("媒体聚焦示例县扶贫成效")));
        app.click("媒体聚焦示例县扶贫成效");
        assertTrue(app.waitFor(() -> app.top() instanceof WebViewActivity));
        // Both extras are passed as strings, here 5 and 5 for this media item.
        assertEquals("5", app.top().getIntent().getStringExtra("newdata"));
        assertEquals("5", app.top().getIntent().getStringExtra("datatype"));
        // once the page has loaded, its loading dialog is gone and the served page is shown
        assertTrue(app.screenText(), app.waitFor(() -> app.screenText().contains("媒体聚焦示例县扶贫成效 | 多家媒体报道")));
        // Once the page text is shown, no dialog text may remain on screen.
        assertFalse(app.screenText(), app.screenText().contains("dialog:"));
    }

    @Test
    public void policyAndPioneerNewsHaveTheirOwnCategories() {
        openNews("扶贫政策", "关于打赢脱贫攻坚战的决定");
        assertTrue(app.screenText(), app.screenText().startsWith("[NewsActivity]\n扶贫政策 | 国家政策 | 地方政策 | "));
        app.tab("地方政策");
        assertTrue(app.screenText(), app.waitFor(() -> app.screenText().contains("县产业扶贫资金管理办法")));
        // NewsActivity is started directly with pid 4, with no tile click, and must show its own
        // header, category and item.
        open(NewsActivity.class, new Intent().putExtra("pid", "4"));
        assertTrue(app.screenText(), app.waitFor(() -> app.screenText().contains("脱贫先锋 | 先进典型 | 脱贫先锋张大山")));
    }

    @Test
    public void theExposureTabOfSupervisionListsItsNews() {
        launch();
        app.click("监督");
        assertTrue(app.waitFor(() -> app.top() instanceof JianDuActivity));
        app.tab("曝光台");
        assertTrue(app.screenText(), app.waitFor(() -> app.screenText().contains("曝光台 | 关于扶贫资金违规使用的通报")));
        // The add button stays hidden on the exposure tab.
        assertEquals(View.GONE, app.find("content_add").getVisibility());
        app.click("关于扶贫资金违规使用的通报");
        assertTrue(app.waitFor(() -> app.top() instanceof WebViewActivity));
        // This item opens with newdata 8 and datatype 7.
        assertEquals("8", app.top().getIntent().getStringExtra("newdata"));
        assertEquals("7", app.top().getIntent().getStringExtra("datatype"));
    }

    @Test
    public void theCategoriesSeenLastAreShownWhenTheServerFails() {
        openNews("扶贫新闻", "青石村核桃基地喜获丰收");
        // The first visit loads the categories. The second visit, with the server down, still
        // shows the category tabs but not the earlier list row, so only the categories are kept.
        app.back();
        StubServer.setDown(true);
        app.click("扶贫新闻");
        assertTrue(app.waitFor(() -> app.top() instanceof NewsActivity));
        assertTrue(app.screenText(), app.waitFor(() -> app.screenText().contains("扶贫新闻 | 工作动态 | 媒体报道")));
        assertFalse(app.screenText(), app.screenText().contains("青石村核桃基地喜获丰收"));
    }
}
