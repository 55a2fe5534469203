/*
 * Drives the poverty-action menu through the shared app harness. Each of the three link tiles must
 * open the web screen with its own URL extra and return to the menu on back. The fourth tile must
 * open the news screen with pid "6" and list the special-action news.
 */
package com.elvifen.dcjzfp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.elvifen.dcjzfp.supportpoor.NewsActivity;
import com.elvifen.dcjzfp.supportpoor.PoorActionActivity;
import com.elvifen.dcjzfp.supportpoor.WebShowActivity;

/** Issue 10: the 扶贫行动 menu: three link tiles and the 22+1 news. */
public class PoorActionTest extends AppTest {

    /**
     * Clicks a tile, checks the web screen received exactly this URL and shows its title, then
     * goes back. The final wait leaves the menu on top so the next tile can be clicked.
     */
    private void openTile(String tile, String url) {
        app.click(tile);
        assertTrue(app.waitFor(() -> app.top() instanceof WebShowActivity));
        assertEquals(url, app.top().getIntent().getStringExtra("url"));
        assertTrue(app.screenText(), app.screenText().contains("扶贫行动链接"));
        app.back();
        assertTrue(app.waitFor(() -> app.top() instanceof PoorActionActivity));
    }

    @Test
    public void tilesOpenTheirLinksAndTheSpecialActionNews() {
        launch();
        app.click("扶贫行动");
        assertTrue(app.waitFor(() -> app.top() instanceof PoorActionActivity));
        openTile("fglayout_dianshang", "http://sale.jd.com/act/Md8UcFJQgXVRZsW.html");
        openTile("fglayout_jiuzhu", "http://203.0.113.10:3007/list_notice.aspx?cid=13&back=0");
        openTile("fglayout_jiandu", "http://www.dzjw.gov.cn/");
        app.click("fglayout_action");
        assertTrue(app.waitFor(() -> app.top() instanceof NewsActivity));
        assertEquals("6", app.top().getIntent().getStringExtra("pid"));
        assertTrue(app.screenText(), app.waitFor(() -> app.screenText().contains("22+1扶贫专项行动 | 专项行动 | 22+1扶贫专项行动启动")));
    }
}
