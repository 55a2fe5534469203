/*
 * Tests the poor-village list reached from ll_poormanager, its search screen and a village's
 * detail. openVillageList waits until VillageListActivity is on top and 柳树村 has appeared. mark
 * reads the resource an ImageView's drawable was created from, so the detail's condition icons can
 * be compared with R.mipmap.gou and R.mipmap.cha. Each test checks that a village or household
 * opened by reading the code or housecode extra of the started activity.
 */
package com.elvifen.dcjzfp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import com.elvifen.dcjzfp.supportpoor.PoorListDetailActivity;
import com.elvifen.dcjzfp.supportpoor.R;
import com.elvifen.dcjzfp.supportpoor.SearchViewActivity;
import com.elvifen.dcjzfp.supportpoor.VillageListActivity;
import com.elvifen.dcjzfp.supportpoor.VillgeDetailActivity;

/** Issue 5: the village list (my villages, a town's villages), its search, and a village's detail. */
public class VillagesTest extends AppTest {

    private void openVillageList(String user) {
        login(user, "123456");
        app.click("ll_poormanager");
        app.click("贫困村");
        assertTrue(app.waitFor(() -> app.top() instanceof VillageListActivity && app.screenText().contains("柳树村")));
    }

    /**
     * The id comes from Robolectric's shadow of the view's drawable, so it names the resource the
     * image was loaded from.
     */
    private int mark(String id) {
        return shadowOf(((ImageView) app.find(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void villageListShowsMyVillagesOnceAndOpensOne() {
        openVillageList("town");
        app.scrollToEnd("recycleview");
        // After scrolling, the test waits until 正在加载... leaves the screen, so the whole list is
        // read.
        assertTrue(app.waitFor(() -> !app.screenText().contains("正在加载...")));
        String screen = app.screenText();
        assertTrue(screen, screen.contains("青 | 青石村 | 4人(0.47%) | 2018年脱贫 | 柳 | 柳树村 | 2人(0.31%)"));
        // Splitting on " | " and on newlines yields single fields: "青 | 青石村 | 4人(0.47%)" gives 青,
        // 青石村 and 4人(0.47%), and only the exact field 青石村 is counted. A village listed twice fails
        // here.
        assertEquals(1, Collections.frequency(Arrays.asList(screen.split(" \\| |\n")), "青石村"));
        assertFalse(screen.contains("河湾村"));
        app.click("柳树村");
        assertTrue(app.top() instanceof VillgeDetailActivity);
        // The detail screen receives the village code in the code extra.
        assertEquals("500101101202", app.top().getIntent().getStringExtra("code"));
    }

    @Test
    public void searchListsTheMatchingVillageAndOpensIt() {
        openVillageList("town");
        app.click("搜索");
        assertTrue(app.top() instanceof SearchViewActivity);
        // Searching for 柳 must list 柳树村 and leave out 青石村.
        app.type("search_edit", "柳");
        app.click("search_btn");
        assertTrue(app.waitFor(() -> app.screenText().contains("柳树村")));
        assertFalse(app.screenText().contains("青石村"));
        app.click("柳树村");
        assertTrue(app.top() instanceof VillgeDetailActivity);
        assertEquals("500101101202", app.top().getIntent().getStringExtra("code"));
    }

    @Test
    public void villageDetailShowsItsConditionsTabsAndHouseholds() {
        openVillageList("town");
        app.click("青石村");
        // The first icon is waited for; once it shows gou, the other icons are read directly.
        assertTrue(app.waitFor(() -> mark("img_yinghua") == R.mipmap.gou));
        assertEquals(R.mipmap.cha, mark("img_shouru"));
        assertEquals(R.mipmap.gou, mark("img_wenhua"));
        assertEquals(R.mipmap.cha, mark("img_weishengshi"));
        assertEquals(R.mipmap.gou, mark("img_wangluo"));
        assertEquals(R.mipmap.cha, mark("img_pinkulv"));
        assertTrue(app.screenText().contains("村情介绍 | 贫困户列表 | 精准脱贫 | 四好村建设"));
        app.tab("贫困户列表");
        // The household list appears some time after the tab switch, hence the wait.
        assertTrue(app.waitFor(() -> app.screenText().contains("张大山 | 一般贫困户 | 东山镇青石村")));
        app.click("张大山");
        assertTrue(app.top() instanceof PoorListDetailActivity);
        // The household screen receives its code in the housecode extra.
        assertEquals("5001011012010001", app.top().getIntent().getStringExtra("housecode"));
    }
}
