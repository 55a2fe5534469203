/*
 * Checks the video message form opened from 监督. openVideoForm logs in, opens the form, picks a
 * township department and fills every field but the title, which each test types itself. The test
 * then adds a picked or recorded video and sends it. played taps a player and reads the URI its
 * VideoView was given, which tells a local preview apart from a served file.
 */
package com.elvifen.dcjzfp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.vincent.filepicker.activity.VideoPickActivity;

import server.StubServer;

import com.elvifen.dcjzfp.supportpoor.JianDuActivity;
import com.elvifen.dcjzfp.supportpoor.UptalkVedioActivity;

/** Issue 10: posting a message with a video (a report from 监督's 在线举报). */
public class UptalkVideoTest extends AppTest {
    /**
     * An absolute path, so it equals the URI the preview player is handed.
     */
    private static final String VIDEO = new File("stubs/server/files/seed/video.mp4").getAbsolutePath();

    private void openVideoForm() {
        login("county", "123456");
        app.click("监督");
        assertTrue(app.waitFor(() -> app.top() instanceof JianDuActivity));
        app.click("content_add");
        app.click("音视频");
        assertTrue(app.waitFor(() -> app.top() instanceof UptalkVedioActivity));
        app.click("up_department");
        app.click("乡镇");
        app.click("西河乡政府");
        assertTrue(app.screenText(), app.waitFor(() -> app.screenText().contains("部门: 西河乡政府")));
        app.type("up_edt_name", "李四");
        app.type("up_edt_tel", "13912345678");
        app.type("up_edt_content", "视频为证");
    }

    /** Taps the player and answers the url it plays. */
    private String played(String player) {
        app.click(player);
        // The VideoView is the player's third child, and the click gives it its URI.
        return shadowOf((VideoView) ((ViewGroup) app.find(player)).getChildAt(2)).getVideoURIString();
    }

    @Test
    public void aPickedVideoIsPreviewedUploadedAndListed() {
        openVideoForm();
        app.type("up_edt_title", "道路塌方");
        VideoPickActivity.queuePicks(VIDEO);
        app.click("add_img");
        app.click("视频文件");
        assertEquals(View.VISIBLE, app.find("vedioactivity_jiecao").getVisibility());
        // The preview plays the picked file itself, before any upload.
        assertEquals(VIDEO, played("vedioactivity_jiecao"));
        app.click("提交");
        assertTrue(app.waitFor(() -> "留言成功，待审核...".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(app.waitFor(() -> app.top() instanceof JianDuActivity));
        app.back();
        app.click("监督");
        // Going back and opening 监督 again reloads the list, where the report now plays from the
        // server's FileManager path rather than the local file.
        assertTrue(app.screenText(), app.waitFor(() -> app.screenText().contains("道路塌方 | 李四 | 所属部门: 西河乡政府 | 视频为证")));
        assertTrue(played("bacic_JCVideo").startsWith("http://media.example/FileManager/"));
    }

    @Test
    public void aFailedVideoUploadSaysSo() {
        openVideoForm();
        app.type("up_edt_title", "道路塌方");
        VideoPickActivity.queuePicks(VIDEO);
        app.click("add_img");
        app.click("视频文件");
        // After StubServer.reset the send fails, says so, and the form stays on top.
        StubServer.reset();
        app.click("提交");
        assertTrue(app.waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(app.top() instanceof UptalkVedioActivity);
    }

    @Test
    public void aRecordedVideoIsPostedToo() {
        openVideoForm();
        app.type("up_edt_title", "现场录像");
        app.click("add_img");
        app.click("录像");
        app.click("record_btn");
        app.click("停止");
        assertTrue(app.waitFor(() -> app.top() instanceof UptalkVedioActivity));
        // The recording is kept as an .mp4 file, and the preview plays that file.
        assertTrue(played("vedioactivity_jiecao").endsWith(".mp4"));
        app.click("提交");
        assertTrue(app.waitFor(() -> "留言成功，待审核...".equals(ShadowToast.getTextOfLatestToast())));
    }
}
