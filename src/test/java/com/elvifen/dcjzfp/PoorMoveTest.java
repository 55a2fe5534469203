/*
 * Covers the relocation-fund household list as the county user. Rows show status, places, money
 * and phone; a name search narrows them; a row opens its detail tabs. Adding a picture on the
 * acceptance tab hands the household's id and fixed group and type tags to the upload screen. Two
 * failure cases check the no-hits toast and a server refusal after the stub forgets the session.
 */
package com.elvifen.dcjzfp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.elvifen.dcjzfp.supportpoor.PoorMoveDetailsActivity;
import com.elvifen.dcjzfp.supportpoor.PoorMoveProjectActivity;
import com.elvifen.dcjzfp.supportpoor.UploadPicActivity;

import server.StubServer;

/** Issue 9: the relocation households of the relocation fund and their details. */
public class PoorMoveTest extends AppTest {

    /**
     * Logs in and opens the special-fund list, waiting until the relocation fund row is drawn so a
     * later click can find it.
     */
    private void openFunds() {
        login("county", "123456");
        app.click("ll_project");
        assertTrue(app.waitFor(() -> app.screenText().contains("易地扶贫搬迁项目")));
    }

    /**
     * Waits for both the screen type and the last seeded household, so every row is present before
     * the assertions read the screen.
     */
    private void openHouseholds() {
        openFunds();
        app.click("易地扶贫搬迁项目");
        assertTrue(app.screenText(), app.waitFor(() -> app.top() instanceof PoorMoveProjectActivity
                && app.screenText().contains("赵小红")));
    }

    @Test
    public void householdsShowTheirRelocationAndOpenTheirDetails() {
        openHouseholds();
        String screen = app.screenText();
        assertTrue(screen, screen.contains("扶贫搬迁列表 | [«请输入户主名进行查询»]"));
        assertTrue(screen, screen.contains("张大山 | 搬迁中 | 东山镇青石村 | 东山镇集中安置点 | 60000.00 | 13900000001"));
        assertTrue(screen, screen.contains("赵小红 | 未搬迁 | 西河乡河湾村 | 西河乡新村安置点 | 45000.00 | 13900000004"));
        app.type("search_edit", "张");
        app.click("search_submit");
        assertTrue(app.screenText(), app.waitFor(() -> !app.screenText().contains("赵小红")));
        app.click("张大山");
        assertTrue(app.waitFor(() -> app.top() instanceof PoorMoveDetailsActivity));
        assertTrue(app.screenText(), app.waitFor(() -> app.screenText().contains("搬迁前期准备 | 已通过 | 完成搬迁意愿登记")));
        assertTrue(app.screenText(), app.screenText().contains("项目细节 | 前期准备 | 工程实施 | 验收报账"));
        // Keeps the id the detail screen was opened with, to compare with the id the upload screen
        // receives.
        String code = app.top().getIntent().getStringExtra("id");
        app.tab("验收报账");
        app.click("content_add");
        app.click("图片");
        assertTrue(app.waitFor(() -> app.top() instanceof UploadPicActivity));
        assertEquals(code, app.top().getIntent().getStringExtra("codeadd"));
        assertEquals("3", app.top().getIntent().getStringExtra("group"));
        assertEquals("7", app.top().getIntent().getStringExtra("codetypeTag"));
        assertEquals("basic", app.top().getIntent().getStringExtra("tag_where"));
    }

    @Test
    public void aSearchWithoutHitsSaysSo() {
        openHouseholds();
        app.type("search_edit", "无此人");
        app.click("search_submit");
        assertTrue(app.waitFor(() -> "暂无查询到数据".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(app.screenText(), app.screenText().contains("张大山"));
    }

    @Test
    public void aRefusalFromTheServerIsShown() {
        openFunds();
        // The reset comes after the fund list has loaded, so only the household request meets the
        // forgotten session.
        StubServer.reset();
        app.click("易地扶贫搬迁项目");
        assertTrue(app.waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(app.screenText(), app.screenText().contains("张大山"));
    }
}
