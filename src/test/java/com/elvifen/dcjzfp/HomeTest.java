/*
 * Exercises the main screen logged out and with each role. launch or login opens it. openTile
 * clicks a tile, checks the screen class now on top and returns its intent, then goes back and
 * asserts MainActivity is on top again, so tiles can be opened one after another. picture and
 * drawableOnScreen find the carousel's visible image to show that a slide's picture loaded. The
 * role tests cover the county, helper, town and guest users, and two tests cover the scan icon
 * with the camera permission granted and refused.
 */
package com.elvifen.dcjzfp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.elvifen.dcjzfp.supportpoor.CountyActivity;
import com.elvifen.dcjzfp.supportpoor.JianDuActivity;
import com.elvifen.dcjzfp.supportpoor.LoginActivity;
import com.elvifen.dcjzfp.supportpoor.MainActivity;
import com.elvifen.dcjzfp.supportpoor.NewsActivity;
import com.elvifen.dcjzfp.supportpoor.PersonTalkActivity;
import com.elvifen.dcjzfp.supportpoor.PoorActionActivity;
import com.elvifen.dcjzfp.supportpoor.PrincipalActivity;
import com.elvifen.dcjzfp.supportpoor.ScanActivity;
import com.elvifen.dcjzfp.supportpoor.SpecialProjectActivity;
import com.elvifen.dcjzfp.supportpoor.TypeActivity;
import com.elvifen.dcjzfp.supportpoor.UserCenterActivity;
import com.elvifen.dcjzfp.supportpoor.WebShowActivity;

/** The main screen: its carousel and its tiles, logged out and by role. */
public class HomeTest extends AppTest {

    @Test
    public void carouselShowsThePublishedSlidesWithTheirPictures() {
        launch();
        // The slide text and a loaded drawable are required together, since the text alone does
        // not show that the picture arrived.
        assertTrue(app.waitFor(() -> app.screenText().contains("精准扶贫 精准脱贫") && picture() != null));
        assertTrue(app.waitFor(() -> app.screenText().contains("东山镇核桃产业基地")));
        // A slide whose text is 已下线的轮播图 must not be among those shown.
        assertFalse(app.screenText().contains("已下线的轮播图"));
    }

    /** The drawable of the slide on screen, once loaded. */
    private Object picture() {
        return drawableOnScreen(app.find("main_banner"));
    }

    /**
     * Depth-first search for the first ImageView whose visible rect on screen is non-empty.
     * getGlobalVisibleRect returns false for a view lying wholly off screen, so carousel pages
     * scrolled away are skipped. A visible ImageView without a drawable yields null, and the
     * search goes on to the next sibling.
     */
    private static Object drawableOnScreen(View view) {
        if (view instanceof ImageView && view.getGlobalVisibleRect(new Rect())) {
            return ((ImageView) view).getDrawable();
        }
        // The instanceof test sits in the loop condition, so a view that is not a ViewGroup never
        // enters the loop and the method returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Object found = drawableOnScreen(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private Intent openTile(String tile, Class<?> screen) {
        app.click(tile);
        assertEquals(app.screenText(), screen, app.top().getClass());
        Intent intent = app.top().getIntent();
        app.back();
        assertTrue(app.top() instanceof MainActivity);
        return intent;
    }

    @Test
    public void openTilesStartTheirScreensForEveryone() {
        launch();
        // News and policy open the same screen class and differ only in pid: 5 for news and 1 for
        // policy.
        assertEquals("5", openTile("扶贫新闻", NewsActivity.class).getStringExtra("pid"));
        assertEquals("1", openTile("扶贫政策", NewsActivity.class).getStringExtra("pid"));
        openTile("监督", JianDuActivity.class);
        openTile("扶贫行动", PoorActionActivity.class);
        openTile("民情说吧", PersonTalkActivity.class);
        assertEquals("http://news.zgshfp.com.cn/", openTile("社会扶贫", WebShowActivity.class).getStringExtra("url"));
    }

    @Test
    public void gatedTilesSendALoggedOutUserToTheLoginScreen() {
        launch();
        // The list mixes tile labels with the scan icon's view id, img_scan.
        for (String tile : new String[]{"贫困对象", "专项项目", "用户中心", "img_scan"}) {
            app.click(tile);
            // The tile is passed as the assertion message, so a failure names the tile that let
            // the user through.
            assertEquals(tile, "您还未登录！", app.newToast());
            assertTrue(tile, app.top() instanceof LoginActivity);
            // Going back returns to the main screen before the next tile is tried.
            app.back();
        }
    }

    @Test
    public void countyUserOpensTheCountyScreenTheFundsAndTheUserCentre() {
        login("county", "123456");
        openTile("贫困对象", CountyActivity.class);
        openTile("专项项目", SpecialProjectActivity.class);
        openTile("用户中心", UserCenterActivity.class);
    }

    @Test
    public void principalOpensTheirPairs() {
        login("helper", "123456");
        openTile("贫困对象", PrincipalActivity.class);
    }

    @Test
    public void townUserPicksATypeWithTheirRole() {
        login("town", "123456");
        // The town user's role reaches the type screen as the string roleid "3".
        assertEquals("3", openTile("贫困对象", TypeActivity.class).getStringExtra("roleid"));
    }

    @Test
    public void guestMayNeitherListNorScan() {
        login("guest", "123456");
        app.click("贫困对象");
        assertEquals("无权限查看", app.newToast());
        app.click("img_scan");
        assertEquals("权限不足", app.newToast());
        // Both refusals leave the user on the main screen.
        assertTrue(app.top() instanceof MainActivity);
    }

    @Test
    public void scanOpensTheScannerOnceTheCameraIsAllowed() {
        login("county", "123456");
        // The camera permission is granted before the click, so the scan icon opens the scanner
        // straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        app.click("img_scan");
        assertTrue(app.screenText(), app.top() instanceof ScanActivity);
    }

    @Test
    public void deniedCameraIsToldAndOffersTheSettings() {
        login("county", "123456");
        // With allowPermissions off, the camera request is refused. The denial toast and the
        // settings dialog must then appear while the main screen stays on top.
        app.allowPermissions = false;
        app.click("img_scan");
        assertEquals("已被拒绝获取相机权限", app.newToast());
        assertTrue(app.screenText(), app.screenText().contains("dialog:我们需要您提供相机权限以使我们能够更好的为您服务"));
        assertTrue(app.screenText(), app.top() instanceof MainActivity);
    }
}
