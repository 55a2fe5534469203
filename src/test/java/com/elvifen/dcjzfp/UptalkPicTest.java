/*
 * Checks the picture message form opened from 监督 or 民情说吧 after a login. A department is picked,
 * the fields are typed, and pictures queued for GalleryFinal arrive when the add cell is tapped
 * and 相册 chosen; submit then waits for the expected toast. A successful send is confirmed by
 * reopening the list from the main screen and a failed one by the form staying on top. A retry
 * must not post a picture twice.
 */
package com.elvifen.dcjzfp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.elvifen.dcjzfp.supportpoor.BigdelImageActivity;
import com.elvifen.dcjzfp.supportpoor.JianDuActivity;
import com.elvifen.dcjzfp.supportpoor.LoginActivity;
import com.elvifen.dcjzfp.supportpoor.UptalkPicActivity;

import server.StubServer;

/** Issue 10: posting a message with pictures (here a report from 监督's 在线举报). */
public class UptalkPicTest extends AppTest {
    /**
     * Absolute paths, as the gallery hands back, so a preview's photo path can be compared with
     * them directly.
     */
    private static final String PHOTO = new File("stubs/server/files/seed/photo1.png").getAbsolutePath();
    private static final String PHOTO2 = new File("stubs/server/files/seed/photo2.png").getAbsolutePath();

    private void openReportForm() {
        login("county", "123456");
        app.click("监督");
        assertTrue(app.waitFor(() -> app.top() instanceof JianDuActivity));
        app.click("content_add");
        app.click("图片");
        assertTrue(app.waitFor(() -> app.top() instanceof UptalkPicActivity));
    }

    /**
     * The content is fixed, while title and phone vary so one test can trip the phone format
     * check.
     */
    private void fill(String title, String tel) {
        app.type("up_edt_title", title);
        app.type("up_edt_content", "村口路灯不亮");
        app.type("up_edt_name", "李四");
        app.type("up_edt_tel", tel);
    }

    private void pickDepartment(String name) {
        app.click("up_department");
        assertTrue(app.waitFor(() -> app.screenText().contains("县级部门")));
        app.click("县级部门");
        app.click(name);
        // Once a department is chosen, the form's header reads "部门: " followed by its name.
        assertTrue(app.screenText(), app.waitFor(() -> app.screenText().contains("部门: " + name)));
    }

    private void pickFromGallery(String... paths) {
        GalleryFinal.queuePicks(paths);
        app.click("img_main_item");
        // The add cell opens a chooser, and 相册 takes the queued files.
        app.click("相册");
    }

    /** The picker's cells: the pictures, and the add cell while there are fewer than eight (after the list's refresh header). */
    private int pickerCells() {
        // The refresh header is not counted. Example: two pictures plus the add cell make 4 items,
        // giving 3; eight pictures drop the add cell, so 9 items give 8.
        return ((RecyclerView) app.find("activity_upcontent_recycleview")).getAdapter().getItemCount() - 1;
    }

    /** Taps the picture the full-screen pager shows. */
    private void tapThePicture() {
        ((ViewPager) app.find("image_big")).getChildAt(0).performClick();
        // settle runs what the click queued, so the preview can close before the next check.
        app.settle();
    }

    private void submit(String toast) {
        app.click("提交");
        // The latest toast is the failure message, so the wrong toast is reported when waiting
        // gives up.
        assertTrue(ShadowToast.getTextOfLatestToast(), app.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast())));
    }

    /** The reports listed on 在线举报, opened again from the main screen. */
    private void openReports(String newest) {
        // Going back and opening 监督 again reloads the list with the new report.
        app.back();
        app.click("监督");
        assertTrue(app.screenText(), app.waitFor(() -> app.screenText().contains(newest)));
    }

    @Test
    public void aReportWithPicturesIsUploadedAndListed() {
        openReportForm();
        pickDepartment("县民政局");
        fill("路灯坏了", "13912345678");
        // This button makes the report anonymous, and it is listed as 匿名.
        app.click("up_radiobuttonFlase");
        pickFromGallery(PHOTO, PHOTO2);
        assertEquals(3, pickerCells());
        submit("留言成功，待审核...");
        assertTrue(app.waitFor(() -> app.top() instanceof JianDuActivity));
        openReports("路灯坏了 | 匿名 | 所属部门: 县民政局 | 村口路灯不亮");
        assertEquals(2, ((GridView) app.find("gridview_imgs")).getAdapter().getCount());
    }

    @Test
    public void praiseAsksNoNameOrPhoneAndMayGoWithoutPictures() {
        login("county", "123456");
        app.click("民情说吧");
        app.click("content_add");
        app.click("图片");
        assertTrue(app.waitFor(() -> app.top() instanceof UptalkPicActivity));
        assertEquals(View.GONE, app.find("ll_name").getVisibility());
        assertEquals(View.GONE, app.find("ll_tel").getVisibility());
        assertEquals(View.GONE, app.find("up_radiogroup").getVisibility());
        pickDepartment("县农业局");
        app.type("up_edt_title", "感谢农技员");
        app.type("up_edt_content", "技术指导很到位");
        submit("留言成功，待审核...");
        app.back();
        app.click("民情说吧");
        assertTrue(app.screenText(), app.waitFor(() -> app.screenText().contains("感谢农技员 | 所属部门: 县农业局 | 技术指导很到位")));
    }

    @Test
    public void theFormIsCheckedBeforeAnythingIsSent() {
        openReportForm();
        fill("路灯坏了", "12345");
        // Without a department the form reports missing content; once one is set the five-digit
        // phone is refused, and the form stays open both times.
        submit("内容未填写完全");
        pickDepartment("县扶贫办");
        submit("电话号码格式不正确");
        assertTrue(app.top() instanceof UptalkPicActivity);
    }

    @Test
    public void aPickedPictureIsPreviewedFullScreen() {
        openReportForm();
        pickFromGallery(PHOTO, PHOTO2);
        // With pictures added, the first cell is now a picture, so tapping it opens the preview at
        // position 0 with the picked list.
        app.click("img_main_item");
        assertTrue(app.waitFor(() -> app.top() instanceof BigdelImageActivity));
        assertTrue(app.screenText(), app.screenText().contains("代表活动"));
        assertEquals(0, app.top().getIntent().getIntExtra("position", -1));
        @SuppressWarnings("unchecked")
        List<PhotoInfo> shown = (List<PhotoInfo>) app.top().getIntent().getSerializableExtra("image_urls");
        assertEquals(PHOTO2, shown.get(1).getPhotoPath());
        // Tapping the full-screen picture closes the preview.
        tapThePicture();
        assertTrue(app.waitFor(() -> app.top() instanceof UptalkPicActivity));
    }

    @Test
    public void eightPicturesLeaveNoCellToAddMore() {
        openReportForm();
        pickFromGallery(PHOTO, PHOTO, PHOTO, PHOTO, PHOTO, PHOTO, PHOTO, PHOTO2);
        assertEquals(8, pickerCells());
    }

    @Test
    public void aFailedUploadSaysSo() {
        openReportForm();
        pickDepartment("县民政局");
        fill("井盖丢失", "13912345678");
        pickFromGallery(PHOTO);
        // After StubServer.reset the send fails with the failure toast, and the form stays on top.
        StubServer.reset();
        submit("上传失败");
        assertTrue(app.top() instanceof UptalkPicActivity);
    }

    @Test
    public void aRetryAfterAFailedSendPostsEachPictureOnce() {
        openReportForm();
        pickDepartment("县民政局");
        fill("井盖丢失", "13912345678");
        pickFromGallery(PHOTO);
        StubServer.setDown(true);
        app.click("提交");
        // The first send fails while the server is down; waiting for the uploading text to vanish
        // lets it finish before the server is brought back.
        assertTrue(app.screenText(), app.waitFor(() -> !app.screenText().contains("上传中")));
        StubServer.setDown(false);
        submit("留言成功，待审核...");
        openReports("井盖丢失");
        // The report lists one picture, so the retry did not send the first attempt's picture a
        // second time.
        assertEquals(1, ((GridView) app.find("gridview_imgs")).getAdapter().getCount());
    }

    @Test
    public void withoutALoginTheFormSendsTheUserToLogIn() {
        launch();
        app.click("监督");
        app.click("content_add");
        app.click("图片");
        // Without a login the form passes the user to LoginActivity.
        assertTrue(app.screenText(), app.waitFor(() -> app.top() instanceof LoginActivity));
    }
}
