/*
 * Checks the town list reached after a county login. Load-more and refresh must not list a town
 * twice. Search filters the towns by name and opens one, and the detail screen shows its marks,
 * tabs and villages. Screen text is compared as substrings or, through shown, as exact fields,
 * while mark reads the resource an icon was drawn from.
 */
package com.elvifen.dcjzfp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.elvifen.dcjzfp.supportpoor.R;
import com.elvifen.dcjzfp.supportpoor.SearchViewActivity;
import com.elvifen.dcjzfp.supportpoor.TownDetailActivity;
import com.elvifen.dcjzfp.supportpoor.TownListActivity;
import com.elvifen.dcjzfp.supportpoor.VillgeDetailActivity;

/** Issue 5: the town list, its paging and search, and a town's detail. */
public class TownsTest extends AppTest {

    private void openTownList() {
        login("county", "123456");
        app.click("ll_poormanager");
        app.click("乡镇列表");
        assertTrue(app.waitFor(() -> app.top() instanceof TownListActivity && app.screenText().contains("西河乡")));
    }

    /**
     * Counts exact fields: the text is split at " | " and line ends, so for "东 | 东山镇 | (东北部片区)"
     * shown("东山镇") is 1 and the lone "东" field is not counted.
     */
    private int shown(String text) {
        return Collections.frequency(Arrays.asList(app.screenText().split(" \\| |\n")), text);
    }

    private int mark(String id) {
        // Robolectric's drawable shadow tells which resource id the icon was built from, so it can
        // be compared with R.mipmap values.
        return shadowOf(((ImageView) app.find(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void townListShowsEachTownOnceAfterLoadingMoreAndAfterARefresh() {
        openTownList();
        app.scrollToEnd("recycle_acitity");
        // Load-more is over once the loading row is gone; a town appended twice would make the
        // counts below 2.
        assertTrue(app.waitFor(() -> !app.screenText().contains("正在加载...")));
        assertEquals(1, shown("东山镇"));
        assertEquals(1, shown("西河乡"));
        assertTrue(app.screenText().contains("东 | 东山镇 | (东北部片区) | 西 | 西河乡 | (西部片区)"));
        app.pullDown("recycle_acitity");
        // The refresh reloads the list rather than appending to it, so each town still shows once.
        assertTrue(app.waitFor(() -> shown("西河乡") == 1 && !app.screenText().contains("正在加载...")));
        assertEquals(1, shown("东山镇"));
    }

    @Test
    public void searchListsTheMatchingTownAndOpensIt() {
        openTownList();
        app.click("搜索");
        assertTrue(app.top() instanceof SearchViewActivity);
        app.type("search_edit", "西");
        app.click("search_btn");
        assertTrue(app.waitFor(() -> app.screenText().contains("西河乡")));
        // "西" matches 西河乡 only, so 东山镇 stays out of the results.
        assertFalse(app.screenText().contains("东山镇"));
        app.click("西河乡");
        assertTrue(app.top() instanceof TownDetailActivity);
        assertEquals("500101102", app.top().getIntent().getStringExtra("towncode"));
    }

    @Test
    public void searchWithoutMatchShowsTheHint() {
        openTownList();
        app.click("搜索");
        app.type("search_edit", "北");
        app.click("search_btn");
        assertTrue(app.waitFor(() -> "请正确输入查询条件".equals(ShadowToast.getTextOfLatestToast())));
        // No town ending in 镇 may be listed after the failed search.
        assertFalse(app.screenText().contains("镇"));
    }

    @Test
    public void townDetailShowsItsMarksTabsAndVillages() {
        openTownList();
        app.click("西河乡");
        assertTrue(app.top() instanceof TownDetailActivity);
        assertEquals("西河乡", ((TextView) app.find("mytitle")).getText().toString());
        // The marks are set once the detail has loaded, so only the first is waited for.
        assertTrue(app.waitFor(() -> mark("img_yiyuan") == R.mipmap.cha));
        assertEquals(R.mipmap.gou, mark("img_school"));
        assertEquals(R.mipmap.gou, mark("img_bianmin"));
        assertTrue(app.screenText().contains("乡镇概况 | 下辖行政村 | 三有 | 精准脱贫"));
        app.tab("下辖行政村");
        // The add button is hidden on the villages tab.
        assertEquals(View.GONE, app.find("content_add").getVisibility());
        assertTrue(app.waitFor(() -> app.screenText().contains("石门村")));
        app.click("河湾村");
        assertTrue(app.top() instanceof VillgeDetailActivity);
        // The village code extends the town code 500101102 that the search test sees.
        assertEquals("500101102201", app.top().getIntent().getStringExtra("code"));
    }
}
