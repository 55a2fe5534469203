/*
 * Exercises the phase tabs of one industry sub-project. Each tab lists its records with status,
 * and a record's video and picture open their players. A long press deletes a record only after
 * confirmation. A refused session either keeps the record or sends the user to login with the
 * stored user id cleared. Every test walks from login to the sub-project list through
 * openSubProjects and then into the project with openPhase; StubServer.reset() in between makes
 * later requests meet a forgotten session.
 */
package com.elvifen.dcjzfp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.elvifen.dcjzfp.supportpoor.LoginActivity;
import com.elvifen.dcjzfp.supportpoor.PicPagerActivty;
import com.elvifen.dcjzfp.supportpoor.ProjectDetailsActivity;
import com.elvifen.dcjzfp.utils.SPDataUtils;

import server.StubServer;

/** Issue 9: the progress records of a project's phases, their pictures, and removing one. */
public class ProjectProgressTest extends AppTest {

    /** Logs in and walks to the sub-project list of the industry fund. */
    private void openSubProjects() {
        login("county", "123456");
        app.click("ll_project");
        assertTrue(app.waitFor(() -> app.screenText().contains("产业扶贫项目")));
        app.click("产业扶贫项目");
        assertTrue(app.waitFor(() -> app.screenText().contains("核桃种植基地")));
    }

    /**
     * Opens the walnut project and switches to a phase tab. rowText is waited for because the
     * records arrive later, and passing the empty-state text lets a caller wait for a phase
     * without records.
     */
    private void openPhase(String tab, String rowText) {
        app.click("核桃种植基地");
        assertTrue(app.waitFor(() -> app.top() instanceof ProjectDetailsActivity));
        app.tab(tab);
        assertTrue(app.screenText(), app.waitFor(() -> app.screenText().contains(rowText)));
    }

    @Test
    public void eachPhaseShowsItsRecordsWithTheirStatus() {
        openSubProjects();
        openPhase("前期工作", "项目规划 | 已通过 | 完成选址和规划设计");
        app.tab("工程建设");
        assertTrue(app.screenText(), app.waitFor(() -> app.screenText().contains("苗木栽种 | 待审核 | 栽种核桃苗5000株")));
        app.click("bacic_JCVideo");
        // The player's third child is its VideoView; its URI must be the full file address of the
        // record's video.
        VideoView video = (VideoView) ((ViewGroup) app.find("bacic_JCVideo")).getChildAt(2);
        assertEquals("http://files.example/FileManager/seed/video.mp4", shadowOf(video).getVideoURIString());
        app.tab("后期工作");
        assertTrue(app.screenText(), app.waitFor(() -> app.screenText().contains("抱歉，暂无数据")));
        app.tab("前期工作");
        // Splitting on the record name and subtracting one counts how often it appears, so
        // returning to a tab must show its single record, not a second copy appended to the list.
        assertEquals(app.screenText(), 1, app.screenText().split("项目规划").length - 1);
    }

    @Test
    public void aPictureOpensTheFullScreenPagerAndATapClosesIt() {
        openSubProjects();
        openPhase("前期工作", "项目规划");
        app.click("iv_pic");
        assertTrue(app.screenText(), app.waitFor(() -> app.top() instanceof PicPagerActivty));
        // The pager receives the record's picture paths as an ArrayList extra and the tapped
        // position as p; the default -1 makes a missing extra fail.
        assertEquals(new ArrayList<>(Arrays.asList("seed/photo1.png")), app.top().getIntent().getSerializableExtra("url"));
        assertEquals(0, app.top().getIntent().getIntExtra("p", -1));
        assertTrue(app.screenText(), app.screenText().contains("图片信息"));
        ((ViewPager) app.find("image_big")).getChildAt(0).performClick();
        assertTrue(app.waitFor(() -> app.top() instanceof ProjectDetailsActivity));
    }

    @Test
    public void longPressRemovesARecordOnlyAfterConfirming() {
        openSubProjects();
        openPhase("前期工作", "项目规划");
        app.longClick("项目规划");
        assertTrue(app.screenText(), app.screenText().contains("dialog:删除 | 您确定要删除此条项目 | 取消 | 确定"));
        app.click("取消");
        assertTrue(app.screenText(), app.screenText().contains("项目规划"));
        app.longClick("项目规划");
        app.click("确定");
        assertTrue(app.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(app.screenText(), app.waitFor(() -> !app.screenText().contains("项目规划")));
        // Leaving and reopening the project loads the phase again from the stub, so the deletion
        // must have reached the server, not just the list.
        app.back();
        openPhase("前期工作", "抱歉，暂无数据");
        assertFalse(app.screenText(), app.screenText().contains("项目规划"));
    }

    @Test
    public void aRefusedRemovalSaysWhyAndKeepsTheRecord() {
        openSubProjects();
        openPhase("前期工作", "项目规划");
        StubServer.reset();
        app.longClick("项目规划");
        app.click("确定");
        assertTrue(app.waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(app.screenText(), app.screenText().contains("项目规划"));
    }

    @Test
    public void anExpiredSessionSendsTheUserToLogInAgain() {
        openSubProjects();
        StubServer.reset();
        app.click("核桃种植基地");
        assertTrue(app.screenText(), app.waitFor(() -> app.top() instanceof LoginActivity));
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        // An empty stored user id shows the login was cleared, not only that the login screen
        // opened.
        assertEquals("", SPDataUtils.getInstance(RuntimeEnvironment.getApplication()).getLoginData().getUser_id());
    }
}
