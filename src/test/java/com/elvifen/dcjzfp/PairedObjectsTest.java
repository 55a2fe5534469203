/*
 * Checks the helper's paired list in PrincipalActivity: villages and households with their flag
 * icons, opening a household or a village, reaching the list from a push message, the empty state
 * for a user without pairs, and a retry after a failed load. flag climbs from the view showing a
 * name to the row holding ic_tag and returns the drawable resource that icon was created from.
 */
package com.elvifen.dcjzfp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import com.elvifen.dcjzfp.supportpoor.PoorListDetailActivity;
import com.elvifen.dcjzfp.supportpoor.PrincipalActivity;
import com.elvifen.dcjzfp.supportpoor.R;
import com.elvifen.dcjzfp.supportpoor.VillgeDetailActivity;
import com.igexin.sdk.PushManager;

import server.StubServer;

/** Issue 8: a principal's paired villages and households (结对列表). */
public class PairedObjectsTest extends AppTest {

    private void openPairs() {
        login("helper", "123456");
        app.click("ll_poormanager");
        assertTrue(app.top() instanceof PrincipalActivity);
    }

    /** The flag icon of the row that shows this name. */
    private int flag(String name) {
        View view = app.find(name);
        while (view.findViewById(R.id.ic_tag) == null) {
            view = (View) view.getParent();
        }
        // There is no null check, so a row whose flag has no drawable fails the test with an
        // exception instead of a mismatch.
        return shadowOf(((ImageView) view.findViewById(R.id.ic_tag)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void principalSeesPairedObjectsWithFlagsAndOpensAHousehold() {
        openPairs();
        assertTrue(app.waitFor(() -> app.screenText().contains("青石村 | 贫困村 | 张大山 | 青石村 | 李秀英 | 青石村")));
        assertEquals(R.mipmap.ic_light_org, flag("贫困村"));
        assertEquals(R.mipmap.ic_green1, flag("张大山"));
        assertEquals(R.mipmap.ic_red, flag("李秀英"));
        app.click("李秀英");
        assertTrue(app.top() instanceof PoorListDetailActivity);
        assertEquals("5001011012010002", app.top().getIntent().getStringExtra("housecode"));
        // Opening from the pairs passes scanTag yes along with the house code.
        assertEquals("yes", app.top().getIntent().getStringExtra("scanTag"));
        // The header name confirms that the detail screen loaded the household that was tapped.
        assertTrue(app.waitFor(() -> "李秀英".equals(((TextView) app.find("tv_poorname")).getText().toString())));
    }

    @Test
    public void aVillageRowOpensTheVillageNamedByTheServer() {
        openPairs();
        assertTrue(app.waitFor(() -> app.screenText().contains("贫困村")));
        app.click("贫困村");
        assertTrue(app.top() instanceof VillgeDetailActivity);
        // The code extra comes from the server's pair data, and the title shown afterwards
        // confirms the village it names.
        assertEquals("500101101201", app.top().getIntent().getStringExtra("code"));
        assertTrue(app.waitFor(() -> "青石村".equals(((TextView) app.find("tv_namesetting")).getText().toString())));
    }

    @Test
    public void thePushMessageOpensThePairs() {
        login("helper", "123456");
        // The payload is JSON whose type getHelpObj is expected to open the pairs. settle runs
        // before the top activity is read, giving the delivery time to start it.
        PushManager.deliverTransmitMessage("{\"type\":\"getHelpObj\"}".getBytes(StandardCharsets.UTF_8));
        app.settle();
        assertTrue(app.top() instanceof PrincipalActivity);
        assertTrue(app.waitFor(() -> app.screenText().contains("张大山")));
    }

    @Test
    public void aUserWithoutPairsSeesTheEmptyState() {
        login("county", "123456");
        // The county user has no pairs, so the same message opens PrincipalActivity with its
        // empty-state text.
        PushManager.deliverTransmitMessage("{\"type\":\"getHelpObj\"}".getBytes(StandardCharsets.UTF_8));
        app.settle();
        assertTrue(app.top() instanceof PrincipalActivity);
        assertTrue(app.waitFor(() -> app.screenText().contains("抱歉，暂无数据")));
    }

    @Test
    public void aFailedLoadRetriesAndListsEachObjectOnce() {
        login("helper", "123456");
        StubServer.setDown(true);
        app.click("ll_poormanager");
        assertTrue(app.waitFor(() -> app.screenText().contains("出错啦~请稍后重试！")));
        StubServer.setDown(false);
        app.click("点我重试哦");
        assertTrue(app.waitFor(() -> app.screenText().contains("李秀英")));
        // Splitting on the cell and line separators yields exact cells, so the name must occur as
        // exactly one cell. Rows from the failed load and the retry must not stack up.
        assertEquals(1, Collections.frequency(Arrays.asList(app.screenText().split(" \\| |\n")), "张大山"));
    }
}
