/*
 * Checks the published-message screens, reached from the main screen without a login. Each test
 * waits, through app.waitFor polling, for the server's seeded rows and reads the screen as text
 * whose fields are joined by " | ". Tabs switch the message type and the department picker narrows
 * the list. Scrolling to the end drives load-more and pulling down drives refresh, so the asserts
 * check which rows appear and which stay hidden.
 */
package com.elvifen.dcjzfp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import com.elvifen.dcjzfp.supportpoor.JianDuActivity;
import com.elvifen.dcjzfp.supportpoor.PersonTalkActivity;
import com.elvifen.dcjzfp.supportpoor.PicPagerActivty;

/** Issue 10: reading the published messages of each type, filtered by department. */
public class TalkTest extends AppTest {

    /**
     * Waits until the first tab has loaded the given newest row, so later steps never act on an
     * empty list.
     */
    private void openTalks(String newest) {
        launch();
        app.click("民情说吧");
        assertTrue(app.waitFor(() -> app.top() instanceof PersonTalkActivity));
        assertTrue(app.screenText(), app.waitFor(() -> app.screenText().contains(newest)));
    }

    /**
     * Opens the department picker from the search bar, picks the group and then the department,
     * and waits until the message list is on top again.
     */
    private void pickDepartment(String group, String name) {
        app.click("ll_serchview");
        assertTrue(app.waitFor(() -> app.screenText().contains(group)));
        app.click(group);
        app.click(name);
        assertTrue(app.waitFor(() -> app.top() instanceof PersonTalkActivity));
    }

    /** Scrolls the shown list to its end, where more load, until the row shows. */
    private boolean scrollsToTheLast(String row) {
        // waitFor reruns the lambda on each poll, so every poll scrolls once more and asks for
        // another page until the row arrives or waiting gives up.
        return app.waitFor(() -> {
            app.scrollToEnd("recycleview");
            return app.screenText().contains(row);
        });
    }

    @Test
    public void praiseShowsItsMessagesWithoutNamesAndTheirPictures() {
        openTalks("感谢帮扶干部 | 所属部门: 县扶贫办 | 陈帮扶同志经常来家里帮忙，非常感谢。");
        assertFalse(app.screenText(), app.screenText().contains("张大山"));
        app.click("iv_pic");
        assertTrue(app.waitFor(() -> app.top() instanceof PicPagerActivty));
        // The pager gets the picture keys as a serializable list, so an ArrayList holding the one
        // key is built for equals to compare.
        assertEquals(new ArrayList<>(Arrays.asList("seed/photo1.png")), app.top().getIntent().getSerializableExtra("url"));
    }

    @Test
    public void suggestionsAndComplaintsShowNameOrAnonymousReplyAndVideo() {
        openTalks("感谢帮扶干部");
        app.tab("投诉");
        assertTrue(app.screenText(), app.waitFor(() -> app.screenText().contains("饮水问题 | 匿名 | 所属部门: 东山镇政府 | 村里自来水经常停水。")));
        app.click("bacic_JCVideo");
        // The player's third child is the VideoView it plays through, and the click above gives it
        // its URI.
        VideoView video = (VideoView) ((ViewGroup) app.find("bacic_JCVideo")).getChildAt(2);
        assertEquals("http://media.example/FileManager/seed/video.mp4", shadowOf(video).getVideoURIString());
        app.tab("建议");
        assertTrue(app.screenText(), app.waitFor(() -> app.screenText().contains("建议11")));
        // The reply belongs to the last page of suggestions, so it shows only after load-more, and
        // the pending message must never be listed.
        assertTrue(app.screenText(), scrollsToTheLast("回复: 已列入下季度培训计划。"));
        assertTrue(app.screenText(), app.screenText().contains("希望开展养殖培训 | 王建国 | 所属部门: 县农业局 | 建议在村里开展生猪养殖技术培训。"));
        assertFalse(app.screenText(), app.screenText().contains("待审核的留言"));
    }

    @Test
    public void aDepartmentFilterHoldsThroughRefreshAndLoadMoreUntilCleared() {
        openTalks("感谢帮扶干部");
        app.tab("建议");
        assertTrue(app.screenText(), app.waitFor(() -> app.screenText().contains("建议11")));
        pickDepartment("县级部门", "县农业局");
        assertTrue(app.screenText(), app.waitFor(() -> app.screenText().contains("部门: | 县农业局 | 全部 | 希望开展养殖培训")));
        app.scrollToEnd("recycleview");
        // With the filter on, load-more must not fetch unfiltered rows such as 建议01; the refresh
        // keeps the filter too, and only 全部 brings the full list back.
        assertFalse(app.screenText(), app.screenText().contains("建议01"));
        app.pullDown("recycleview");
        assertTrue(app.screenText(), app.waitFor(() -> app.screenText().contains("希望开展养殖培训")));
        assertFalse(app.screenText(), app.screenText().contains("建议11"));
        app.click("全部");
        assertTrue(app.screenText(), app.waitFor(() -> app.screenText().contains("建议11")));
    }

    @Test
    public void loadMoreAsksTheNextPageOfTheFilteredList() {
        openTalks("感谢帮扶干部");
        app.tab("建议");
        pickDepartment("县级部门", "县扶贫办");
        assertTrue(app.screenText(), app.waitFor(() -> app.screenText().contains("建议11")));
        // The 县扶贫办 list spans more than one page, so 建议01 shows only after a load-more that keeps
        // the filter.
        assertTrue(app.screenText(), scrollsToTheLast("建议01"));
        assertFalse(app.screenText(), app.screenText().contains("希望开展养殖培训"));
    }

    @Test
    public void supervisionListsItsReports() {
        launch();
        app.click("监督");
        assertTrue(app.waitFor(() -> app.top() instanceof JianDuActivity));
        assertTrue(app.screenText(), app.waitFor(() -> app.screenText().contains("低保评定不公开 | 匿名 | 所属部门: 县民政局 | 希望公开低保评定过程。")));
    }
}
