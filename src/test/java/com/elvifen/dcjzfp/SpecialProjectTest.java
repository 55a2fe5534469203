/*
 * Walks the special-fund list and what each fund opens. The list shows completed counts and paid
 * money with percentage bars, and each fund type opens its own list screen with its own extra.
 * Sub-projects and villages can be searched by name and open their details. A project's detail
 * shows the add button only on work tabs and never for the leader. Other tests cover searches
 * without hits, a user with no projects, paging after a refresh and a not-started project opened
 * directly. openFundsOf logs in and opens the list; openFunds also waits for the village fund row.
 */
package com.elvifen.dcjzfp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.elvifen.dcjzfp.supportpoor.IndustryProjectActivity;
import com.elvifen.dcjzfp.supportpoor.PoorMoveProjectActivity;
import com.elvifen.dcjzfp.supportpoor.ProjectDetailsActivity;
import com.elvifen.dcjzfp.supportpoor.ProjectItemActivity;
import com.elvifen.dcjzfp.supportpoor.SpecialProjectActivity;
import com.elvifen.dcjzfp.supportpoor.VillageProjectActivity;

/** Issue 9: the special-fund list, a fund's sub-projects, the village overview and a project's detail tabs. */
public class SpecialProjectTest extends AppTest {

    /**
     * Waits for the village fund row, so all rows are drawn before the screen text is read.
     */
    private void openFunds(String user) {
        openFundsOf(user);
        assertTrue(app.screenText(), app.waitFor(() -> app.screenText().contains("村级扶贫资金项目")));
    }

    /** Scrolls the sub-project list to its end, where more load, until the row shows. */
    private boolean scrollsToTheLast(String row) {
        // The scroll sits inside the wait's condition, so each retry scrolls again and can load
        // one more page until the row appears or the wait gives up.
        return app.waitFor(() -> {
            app.scrollToEnd("villagepro_recy");
            return app.screenText().contains(row);
        });
    }

    private void openFundsOf(String user) {
        login(user, "123456");
        app.click("ll_project");
        // Checked at once because the list screen opens before its data arrives;
        // aUserWithoutProjectsIsToldSo relies on this to skip waiting for rows.
        assertTrue(app.top() instanceof SpecialProjectActivity);
    }

    private void openFund(String name, Class<?> screen, String rowText) {
        app.click(name);
        // isInstance lets a caller pass the expected screen class; type and row are waited for
        // together because the list fills after the screen opens.
        assertTrue(app.screenText(), app.waitFor(() -> screen.isInstance(app.top()) && app.screenText().contains(rowText)));
    }

    @Test
    public void fundListShowsCountsAndMoneyWithTheirBars() {
        openFunds("county");
        assertTrue(app.top() instanceof SpecialProjectActivity);
        String screen = app.screenText();
        // The percentages follow from the bars below: 1 of 12 projects done gives 8.33%, and
        // 550000 of 2250000 paid gives 24.44%. A fund with nothing done shows 0 and 0.00 with 0%.
        assertTrue(screen, screen.contains("产业扶贫项目 | 已完成项目： | 1 | 8.33% | 已拨付资金： | 550000.00 | 24.44%"));
        assertTrue(screen, screen.contains("易地扶贫搬迁项目 | 已完成项目： | 0 | 0% | 已拨付资金： | 0.00 | 0%"));
        assertTrue(screen, screen.contains("村级扶贫资金项目 | 已完成项目： | 1 | 33.33% | 已拨付资金： | 360000.00 | 48%"));
        // The first fund's bars hold raw numbers: max is the fund's total, progress the finished
        // count or paid amount.
        ProgressBar count = (ProgressBar) app.find("tv_allproject_numprogress");
        assertEquals(12, count.getMax());
        assertEquals(1, count.getProgress());
        ProgressBar money = (ProgressBar) app.find("tv_allproject_moneyprogress");
        assertEquals(2250000, money.getMax());
        assertEquals(550000, money.getProgress());
    }

    @Test
    public void eachFundOpensTheListItsTypeNeeds() {
        openFunds("county");
        openFund("产业扶贫项目", IndustryProjectActivity.class, "核桃种植基地");
        assertEquals("1", app.top().getIntent().getStringExtra("project_id"));
        app.back();
        openFund("易地扶贫搬迁项目", PoorMoveProjectActivity.class, "张大山");
        assertEquals("2", app.top().getIntent().getStringExtra("project_id"));
        app.back();
        openFund("村级扶贫资金项目", ProjectItemActivity.class, "东山镇青石村");
        // The village fund opens its overview with is_house "3" rather than a project_id.
        assertEquals("3", app.top().getIntent().getStringExtra("is_house"));
    }

    @Test
    public void subProjectsAreSearchedByNameAndOpenTheirDetail() {
        openFunds("county");
        openFund("产业扶贫项目", IndustryProjectActivity.class, "生猪养殖合作社");
        // A row reads name, state, paid / total and progress, e.g. 250000 of 500000 gives 50%.
        assertTrue(app.screenText(), app.screenText().contains("核桃种植基地 | 进行中 | 250000.00 | / | 500000.00 | 50%"));
        assertTrue(app.screenText(), app.screenText().contains("生猪养殖合作社 | 已结束 | 300000.00 | / | 300000.00 | 100%"));
        app.type("search_edit", "核桃");
        app.click("search_submit");
        assertTrue(app.screenText(), app.waitFor(() -> !app.screenText().contains("生猪养殖合作社")));
        // settle runs all pending work, so the checks below see the final list rather than one
        // still being replaced.
        app.settle();
        assertTrue(app.screenText().contains("核桃种植基地"));
        assertFalse("a search lists only its hits", app.screenText().contains("电商服务站"));
        // Loading the next page during a search must ask for more hits of that search, not pages
        // of the whole list.
        app.scrollToEnd("villagepro_recy");
        assertFalse("loading more keeps the search", app.screenText().contains("电商服务站"));
        app.click("核桃种植基地");
        assertTrue(app.waitFor(() -> app.top() instanceof ProjectDetailsActivity));
        assertEquals("1", app.top().getIntent().getStringExtra("id"));
    }

    @Test
    public void villageOverviewIsSearchedByVillageAndOpensTheVillagesProjects() {
        openFunds("county");
        openFund("村级扶贫资金项目", ProjectItemActivity.class, "东山镇柳树村");
        // A village row reads place, amount in 万, a percentage and a date beginning 2017.
        assertTrue(app.screenText(), app.screenText().contains("东山镇青石村 | 35万 | 74% | 2017."));
        app.type("search_edit", "柳树");
        app.click("search_submit");
        assertTrue(app.screenText(), app.waitFor(() -> !app.screenText().contains("东山镇青石村")));
        app.click("东山镇柳树村");
        assertTrue(app.screenText(), app.waitFor(() -> app.top() instanceof VillageProjectActivity
                && app.screenText().contains("村级光伏电站")));
        assertTrue(app.screenText(), app.screenText().startsWith("[VillageProjectActivity]\n东山镇柳树村 |"));
        assertEquals("3", app.top().getIntent().getStringExtra("is_house"));
        app.click("村级光伏电站");
        assertTrue(app.waitFor(() -> app.top() instanceof ProjectDetailsActivity));
        assertEquals("6", app.top().getIntent().getStringExtra("id"));
    }

    @Test
    public void projectDetailShowsItsFactsAndTheAddButtonOnlyOnTheWorkTabs() {
        openFunds("county");
        openFund("产业扶贫项目", IndustryProjectActivity.class, "核桃种植基地");
        app.click("核桃种植基地");
        assertTrue(app.screenText(), app.waitFor(() -> app.screenText().contains("项目名称：核桃种植基地")));
        String screen = app.screenText();
        assertTrue(screen, screen.contains("项目细节 | 基本情况 | 前期工作 | 工程建设 | 后期工作"));
        assertTrue(screen, screen.contains("项目总金额：500000.00 | 已拨付金额：250000.00 | 项目进度：50%"));
        // The button is GONE on the basic-facts tab and VISIBLE on a work tab, where it opens a
        // choice of picture or audio-video.
        assertEquals(View.GONE, app.find("content_add").getVisibility());
        app.tab("前期工作");
        assertEquals(View.VISIBLE, app.find("content_add").getVisibility());
        app.click("content_add");
        assertTrue(app.screenText(), app.screenText().contains("dialog:图片 | 音视频"));
        app.back();
        app.tab("基本情况");
        assertEquals(View.GONE, app.find("content_add").getVisibility());
    }

    @Test
    public void leaderHasNoAddButtonOnAnyTab() {
        openFunds("leader");
        openFund("产业扶贫项目", IndustryProjectActivity.class, "核桃种植基地");
        app.click("核桃种植基地");
        assertTrue(app.waitFor(() -> app.top() instanceof ProjectDetailsActivity));
        app.tab("工程建设");
        assertEquals(View.GONE, app.find("content_add").getVisibility());
    }

    @Test
    public void aSearchWithoutHitsSaysSo() {
        openFunds("county");
        openFund("产业扶贫项目", IndustryProjectActivity.class, "核桃种植基地");
        app.newToast();
        app.type("search_edit", "水稻");
        app.click("search_submit");
        assertTrue(app.waitFor(() -> "暂无查询到数据".equals(ShadowToast.getTextOfLatestToast())));
        // Clearing the search text alone brings the whole list back, without pressing search.
        app.type("search_edit", "");
        assertTrue(app.screenText(), app.waitFor(() -> app.screenText().contains("生猪养殖合作社")));
        app.back();
        openFund("村级扶贫资金项目", ProjectItemActivity.class, "东山镇柳树村");
        app.type("search_edit", "河湾");
        app.click("search_submit");
        // The village overview words its no-hits toast differently from the sub-project list.
        assertTrue(app.waitFor(() -> "未查询到数据！".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(app.screenText(), app.screenText().contains("东山镇柳树村"));
    }

    @Test
    public void aUserWithoutProjectsIsToldSo() {
        openFundsOf("village2");
        // village2 has no projects, so the list toasts and no fund row appears; the check looks
        // for 项目, which every fund name contains.
        assertTrue(app.waitFor(() -> "未查询到内容".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(app.screenText(), app.screenText().contains("项目"));
    }

    @Test
    public void refreshStartsAgainFromPageOneSoLoadMoreAsksPageTwo() {
        openFunds("county");
        openFund("产业扶贫项目", IndustryProjectActivity.class, "核桃种植基地");
        // The last sub-project only appears after loading more. After a pull-down refresh the page
        // counter must restart at one, so loading more asks for page two and the row returns.
        assertTrue(app.screenText(), scrollsToTheLast("电商服务站"));
        app.pullDown("villagepro_recy");
        assertTrue(app.screenText(), app.waitFor(() -> app.screenText().contains("核桃种植基地")));
        assertTrue(app.screenText(), scrollsToTheLast("电商服务站"));
    }

    @Test
    public void aProjectNotYetStartedIsLabelledSo() {
        login("county", "123456");
        Intent extras = new Intent().putExtra("project_id", "2");
        // Opened directly with project_id "2" to show a sub-project not yet started: 0.00 paid of
        // 800000.00 gives 0%.
        open(IndustryProjectActivity.class, extras);
        assertTrue(app.screenText(), app.waitFor(() -> app.screenText().contains("集中安置点建设 | 未开始 | 0.00 | / | 800000.00 | 0%")));
    }
}
