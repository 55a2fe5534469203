/*
 * Drives the add-record forms opened from the "+" of town, household, relocation and project
 * detail screens. Picks are queued with GalleryFinal.queuePicks or VideoPickActivity.queuePicks
 * before the picker is tapped. The form is then sent through submit, which waits for the detail
 * screen to return with the success toast, and the detail list is read for the new pending entry.
 * One test fetches the uploaded pictures back from the server and compares their colours with the
 * files made by picture; others check the form's own checks and a server switched off with
 * StubServer.setDown.
 */
package com.elvifen.dcjzfp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import cn.finalteam.galleryfinal.GalleryFinal;

import com.vincent.filepicker.activity.VideoPickActivity;
import com.elvifen.dcjzfp.supportpoor.PicPagerActivty;
import com.elvifen.dcjzfp.supportpoor.PoorListDetailActivity;
import com.elvifen.dcjzfp.supportpoor.PoorMoveDetailsActivity;
import com.elvifen.dcjzfp.supportpoor.ProjectDetailsActivity;
import com.elvifen.dcjzfp.supportpoor.TownDetailActivity;
import com.elvifen.dcjzfp.supportpoor.UploadPicActivity;
import com.elvifen.dcjzfp.supportpoor.UploadVideoActivity;

/**
 * Issue 7: adding a record with pictures (UploadPicActivity) or a video (UploadVideoActivity) from the
 * "+" of the detail screens; the screen's list then shows it. Drawn as README's start draws, so the
 * household header leaves the tabs on screen as there.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UploadRecordTest extends AppTest {

    /**
     * JUnit makes a fresh folder for each test and deletes it afterwards, so made files never
     * carry over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A real one-colour PNG file, as the gallery hands back. */
    private String picture(String name, int rgb) throws IOException {
        // One colour over the whole image lets a compressed copy still be recognised from a single
        // pixel.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        File file = folder.newFile(name);
        ImageIO.write(image, "png", file);
        return file.getPath();
    }

    /** The colour at the centre of the picture the stand-in serves under this key. */
    private static int servedColour(String key) throws IOException {
        // Fetches the stored file by the key the record lists; any answer other than 200 fails
        // before decoding.
        Request request = new Request.Builder().url("http://files.example/FileManager/" + key).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
            BufferedImage image = ImageIO.read(response.body().byteStream());
            // Reads the centre pixel and masks off the alpha byte so it compares with a plain
            // 0xRRGGBB value.
            return image.getRGB(image.getWidth() / 2, image.getHeight() / 2) & 0xFFFFFF;
        }
    }

    /** Equal but for what compressing a picture may shift. */
    private static boolean near(int colour, int expected) {
        // Shifts 0, 8 and 16 compare blue, green and red in turn, each allowed to differ by at
        // most 8. Example: 0x22BE44 against 0x20C040 differs by 4, 2 and 2, so it counts as near.
        for (int shift = 0; shift <= 16; shift += 8) {
            if (Math.abs((colour >> shift & 0xFF) - (expected >> shift & 0xFF)) > 8) {
                return false;
            }
        }
        return true;
    }

    private void openTown() {
        login("county", "123456");
        app.click("贫困对象");
        app.click("county_town");
        assertTrue(app.waitFor(() -> app.screenText().contains("东山镇")));
        app.click("东山镇");
        // Waits for the town overview text, so the detail has loaded before the "+" is tapped.
        assertTrue(app.waitFor(() -> app.top() instanceof TownDetailActivity && app.screenText().contains("东山镇辖2个行政村")));
    }

    private void submit(Class<?> backTo) {
        app.click("提交");
        // The screen is matched with isInstance first, so the latest toast read afterwards is the
        // one the send left.
        assertTrue(app.waitFor(() -> backTo.isInstance(app.top())));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    }

    private void waitForScreen(String shown) {
        // The screen text is the failure message, so a missing row reports what was shown instead.
        boolean now = app.waitFor(() -> app.screenText().contains(shown));
        assertTrue(app.screenText(), now);
    }

    @Test
    public void picturesAddARecordThatTheTownTabListsWithItsPictures() throws Exception {
        openTown();
        app.click("content_add");
        app.click("图片");
        assertTrue(app.top() instanceof UploadPicActivity);
        // title and description start from the template of town records of group 1
        waitForScreen("[乡镇概况] | [«年份»] | [乡镇基本情况：]");
        // Both files are queued before the add cell is tapped, and they reach the form in this
        // order.
        GalleryFinal.queuePicks(picture("a.png", 0x20C040), picture("b.png", 0xE0A020));
        app.click("img_main_item");
        assertEquals(3, ((android.support.v7.widget.RecyclerView) app.find("upload_recycleview")).getAdapter().getItemCount());
        submit(TownDetailActivity.class);
        // The new record is listed pending above the seeded approved record with the same title.
        waitForScreen("乡镇概况 | 待审核 | 乡镇基本情况： | 乡镇概况 | 已通过");
        assertEquals(2, ((GridView) app.find("gridview_imgs")).getAdapter().getCount());
        app.click("iv_pic");
        assertTrue(app.top() instanceof PicPagerActivty);
        @SuppressWarnings("unchecked")
        List<String> keys = (List<String>) app.top().getIntent().getSerializableExtra("url");
        assertEquals(2, keys.size());
        // The keys keep the pick order, so a swapped or missing upload shows up as a wrong colour
        // at that index.
        assertTrue(near(servedColour(keys.get(0)), 0x20C040));
        assertTrue(near(servedColour(keys.get(1)), 0xE0A020));
    }

    @Test
    public void aRecordedVideoIsAddedToTheHouseholdsHelpRecords() {
        login("helper", "123456");
        app.click("贫困对象");
        app.click("张大山");
        assertTrue(app.waitFor(() -> app.top() instanceof PoorListDetailActivity));
        app.tab("精准帮扶");
        // The help tab has shown its pending entry, so the list has loaded before the add button
        // is tapped.
        waitForScreen("产业帮扶 | 待审核");
        app.click("activity_pordetail_add");
        app.click("音视频");
        assertTrue(app.top() instanceof UploadVideoActivity);
        waitForScreen("[帮扶措施] | [«年份»] | [本次帮扶内容：]");
        app.click("upload_add_video");
        // 录像 opens the camera screen, record_btn starts recording, and 停止 stops it and returns to
        // the form, whose player then shows.
        app.click("录像");
        app.click("record_btn");
        app.click("停止");
        assertTrue(app.top() instanceof UploadVideoActivity);
        assertEquals(View.VISIBLE, app.find("upload_video_player").getVisibility());
        submit(PoorListDetailActivity.class);
        waitForScreen("陈帮扶    县农业局 | 帮扶措施 | 待审核 | 本次帮扶内容：");
    }

    @Test
    public void theRelocationsVideoChoiceAddsAPickedVideoFile() throws Exception {
        login("county", "123456");
        app.click("ll_project");
        assertTrue(app.waitFor(() -> app.screenText().contains("易地扶贫搬迁项目")));
        app.click("易地扶贫搬迁项目");
        assertTrue(app.waitFor(() -> app.screenText().contains("张大山")));
        app.click("张大山");
        assertTrue(app.waitFor(() -> app.top() instanceof PoorMoveDetailsActivity));
        app.tab("验收报账");
        app.click("content_add");
        app.click("音视频");
        assertTrue(app.top() instanceof UploadVideoActivity);
        app.type("upload_edt_title", "验收视频");
        File video = folder.newFile("clip.mp4");
        // Only a few header bytes are written, and the entry still appears under the typed title.
        Files.write(video.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        VideoPickActivity.queuePicks(video.getPath());
        app.click("upload_add_video");
        app.click("视频文件");
        submit(PoorMoveDetailsActivity.class);
        waitForScreen("验收视频 | 待审核");
    }

    @Test
    public void picturesAddAProgressEntryToAProjectPhase() throws Exception {
        login("county", "123456");
        app.click("ll_project");
        assertTrue(app.waitFor(() -> app.screenText().contains("产业扶贫项目")));
        app.click("产业扶贫项目");
        assertTrue(app.waitFor(() -> app.screenText().contains("核桃种植基地")));
        app.click("核桃种植基地");
        assertTrue(app.waitFor(() -> app.top() instanceof ProjectDetailsActivity));
        app.tab("后期工作");
        // The phase starts empty, so the entry added below is the only one.
        waitForScreen("暂无数据");
        app.click("content_add");
        app.click("图片");
        app.type("upload_edt_title", "竣工验收");
        app.type("upload_edt_content", "项目已竣工");
        GalleryFinal.queuePicks(picture("done.png", 0x2040C0));
        app.click("img_main_item");
        submit(ProjectDetailsActivity.class);
        waitForScreen("竣工验收 | 待审核");
    }

    @Test
    public void aRecordNeedsATitleAndAFile() {
        openTown();
        app.click("content_add");
        app.click("图片");
        waitForScreen("[乡镇概况]");
        // An empty title is refused first; with a title but no picture the next check fires.
        app.type("upload_edt_title", "");
        app.click("提交");
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        app.type("upload_edt_title", "乡镇概况");
        app.click("提交");
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        // back returns to the detail screen, so the video form opens from the same "+" and refuses
        // a send without a video.
        app.back();
        app.click("content_add");
        app.click("音视频");
        waitForScreen("[乡镇概况]");
        app.click("提交");
        assertEquals("请选择视频", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof UploadVideoActivity);
    }

    @Test
    public void aFailedUploadTokenSaysSo() throws Exception {
        openTown();
        app.click("content_add");
        app.click("图片");
        waitForScreen("[乡镇概况]");
        GalleryFinal.queuePicks(picture("a.png", 0x20C040));
        app.click("img_main_item");
        // The server goes down after the pick, so the send fails, says so, and the form stays on
        // top.
        StubServer.setDown(true);
        app.click("提交");
        assertTrue(app.waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(app.top() instanceof UploadPicActivity);
    }
}
