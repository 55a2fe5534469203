/*
 * Tests the 帮扶结对 flow. openType logs in as the county user, opens the help types screen, waits for
 * all three types and opens one type's principals. shown counts exact pieces of the screen text,
 * so search results can be asserted by how often a name appears. The tests cover a reset server,
 * the principals with their objects, search by name, a name with no match, and paging.
 */
package com.elvifen.dcjzfp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import com.elvifen.dcjzfp.supportpoor.HelpDetalisActivity;
import com.elvifen.dcjzfp.supportpoor.PoorHelpActivity;

/** Issue 8: help types (帮扶结对) and the principals of a type. */
public class HelpTypesTest extends AppTest {

    private void openType(String type) {
        login("county", "123456");
        app.click("ll_poormanager");
        app.click("帮扶结对");
        assertTrue(app.top() instanceof PoorHelpActivity);
        // Each type name is preceded by a badge made of its first character, so the expected run
        // interleaves the badges with the names.
        assertTrue(app.waitFor(() -> app.screenText().contains("单位帮扶 | 干 | 干部结对 | 社 | 社会帮扶")));
        app.click(type);
        assertTrue(app.top() instanceof HelpDetalisActivity);
    }

    private int shown(String text) {
        // Splits on the " | " joiner and on newlines, then counts whole pieces only. For "陈帮扶 |
        // 刘干部\n刘干部" this gives 2 for 刘干部, and a longer text that merely contains the name adds
        // nothing.
        return Collections.frequency(Arrays.asList(app.screenText().split(" \\| |\n")), text);
    }

    @Test
    public void anExpiredLoginLeavesTheTypesEmpty() {
        login("county", "123456");
        app.click("ll_poormanager");
        // The reset falls after login and before the tile is clicked. The types screen must still
        // open, but it must list no type.
        StubServer.reset();
        app.click("帮扶结对");
        // settle is used instead of waitFor because the assertion that follows is an absence,
        // which a wait cannot confirm.
        app.settle();
        assertTrue(app.top() instanceof PoorHelpActivity);
        assertFalse(app.screenText().contains("单位帮扶"));
    }

    @Test
    public void aHelpTypeListsItsPrincipalsWithTheirObjects() {
        openType("干部结对");
        assertEquals("干部结对", ((TextView) app.find("mytitle")).getText().toString());
        assertTrue(app.waitFor(() -> app.screenText().contains("陈 | 陈帮扶 | 东山镇-青石村")));
        app.scrollToEnd("recycleview");
        assertTrue(app.screenText().contains("刘 | 刘干部 | 东山镇-柳树村"));
        // 县交通局 is listed under 单位帮扶, as aNameWithoutPrincipalsShowsTheHint shows, so it must not
        // appear under 干部结对.
        assertFalse(app.screenText().contains("县交通局"));
    }

    @Test
    public void searchByNameListsOnlyThatPrincipal() {
        openType("干部结对");
        assertTrue(app.waitFor(() -> app.screenText().contains("陈帮扶")));
        app.type("search_edit", "刘");
        app.click("search_submit");
        // Two matches of 刘干部 and none of 陈帮扶 mean the search result replaced the list instead of
        // being appended to it.
        assertTrue(app.waitFor(() -> shown("刘干部") == 2 && shown("陈帮扶") == 0));
    }

    @Test
    public void aNameWithoutPrincipalsShowsTheHint() {
        openType("单位帮扶");
        app.type("search_edit", "王");
        app.click("search_submit");
        assertTrue(app.waitFor(() -> "未查询到数据!".equals(ShadowToast.getTextOfLatestToast())));
        // The failed search must leave the type's own principal off the screen as well.
        assertEquals(0, shown("县交通局"));
    }

    @Test
    public void loadingMoreAsksTheNextPageAndRepeatsNothing() {
        openType("干部结对");
        assertTrue(app.waitFor(() -> app.screenText().contains("刘干部")));
        app.scrollToEnd("recycleview");
        // Waits until the load-more footer no longer shows 正在加载... before counting the adapter's
        // items.
        assertTrue(app.waitFor(() -> !app.screenText().contains("正在加载...")));
        // the five pairs of 陈帮扶 and 刘干部 between the list's refresh header and its load-more footer
        assertEquals(5 + 2, ((RecyclerView) app.find("recycleview")).getAdapter().getItemCount());
    }
}
