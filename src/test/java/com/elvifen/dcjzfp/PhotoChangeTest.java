/*
 * Checks uploading a household photo and a principal photo from the detail header, and that a
 * leader cannot. picture writes a one-colour PNG into a per-test temporary folder and gives its
 * path to GalleryFinal.queuePicks. After the uploads the screen is reopened, shownColour draws
 * each ImageView's drawable onto a bitmap and samples its centre, and near compares that colour
 * with the expected one channel by channel. storedHouse asks the server for the household with the
 * saved login's credentials, so the leader test can confirm that the stored photo url is
 * unchanged.
 */
package com.elvifen.dcjzfp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import cn.finalteam.galleryfinal.GalleryFinal;

import com.elvifen.dcjzfp.javabean.LoginBean;
import com.elvifen.dcjzfp.supportpoor.PoorListDetailActivity;
import com.elvifen.dcjzfp.utils.SPDataUtils;

/** Issue 7: changing a household's and its principal's photo (PoorListDetailActivity's header). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoChangeTest extends AppTest {
    private static final String HOUSE = "5001011012010001";
    /**
     * The two colours differ in every channel: red 0x20 vs 0xC0, green 0x40 vs 0x20, blue 0xC0 vs
     * 0x40. Each pair is at least 0x20 apart, far beyond near's tolerance of 8, so swapped photos
     * fail.
     */
    private static final int BLUE = 0x2040C0;
    private static final int RED = 0xC02040;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A real one-colour PNG file, as the gallery hands back. */
    private String picture(String name, int rgb) throws IOException {
        // TYPE_INT_RGB has no alpha, which matches the RGB-only comparison made after reading back
        // the colour.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        // newFile throws IOException if the name already exists in this test's folder, so each
        // picture in one test needs a distinct name.
        File file = folder.newFile(name);
        ImageIO.write(image, "png", file);
        return file.getPath();
    }

    /** The household's detail as the stand-in holds it now (house/detail, with the logged-in user's token). */
    private static JSONObject storedHouse() throws Exception {
        LoginBean.DataBean me = SPDataUtils.getInstance(RuntimeEnvironment.getApplication()).getLoginData();
        FormBody form = new FormBody.Builder().add("user_id", me.getUser_id())
                .add("access_token", me.getAccess_token()).add("code", HOUSE).build();
        Request request = new Request.Builder().url("http://server.example/Server/Api/house/detail").post(form).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // This helper returns the whole data object, so callers reach info and its file list
            // themselves.
            return new JSONObject(response.body().string()).getJSONObject("data");
        }
    }

    /** The colour at the centre of the picture the image view shows. */
    private int shownColour(String id) {
        Drawable drawable = ((ImageView) app.find(id)).getDrawable();
        // -1 marks no picture yet. Under near it reads as 0xFF in every channel, far from both
        // colours, so the reopening wait stays false until a picture has been drawn.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0) {
            return -1;
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        // Masking with 0xFFFFFF drops alpha so the sample compares with the plain RGB constants.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) & 0xFFFFFF;
    }

    /** Equal but for what decoding a picture may shift. */
    private static boolean near(int colour, int expected) {
        // shift takes 0, 8 and 16, which select the blue, green and red bytes.
        for (int shift = 0; shift <= 16; shift += 8) {
            // Each channel may differ by at most 8. For example, 0xC3 against 0xC0 passes, and
            // 0xD0 against 0xC0 (a difference of 16) fails.
            if (Math.abs((colour >> shift & 0xFF) - (expected >> shift & 0xFF)) > 8) {
                return false;
            }
        }
        return true;
    }

    private void openHousehold(String user) {
        login(user, "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoorListDetailActivity.class);
        intent.putExtra("housecode", HOUSE);
        intent.putExtra("poorname", "张大山");
        app.start(intent);
        // Waiting for the principal's post text means the header has loaded before any photo is
        // tapped.
        assertTrue(app.waitFor(() -> app.screenText().contains("县农业局科员")));
    }

    @Test
    public void householdAndPrincipalPhotosAreUploadedAndShown() throws Exception {
        login("helper", "123456");
        app.click("贫困对象");
        app.click("张大山");
        assertTrue(app.waitFor(() -> app.top() instanceof PoorListDetailActivity && app.screenText().contains("县农业局科员")));
        // The result is discarded before the first upload, so the following waits look only at
        // toasts from the uploads.
        app.newToast();
        GalleryFinal.queuePicks(picture("house.png", BLUE));
        app.click("img_pooricon");
        assertTrue(app.waitFor(() -> "上传成功".equals(app.newToast())));
        GalleryFinal.queuePicks(picture("principal.png", RED));
        app.click("img_helpicon");
        assertTrue(app.waitFor(() -> "上传成功".equals(app.newToast())));
        // opened again, the header shows the photos that the stand-in now serves
        app.back();
        app.click("张大山");
        // Only reopening shows what the server now serves, so both icons must match their uploaded
        // colours within near's tolerance.
        assertTrue(app.waitFor(() -> app.top() instanceof PoorListDetailActivity
                && near(shownColour("img_pooricon"), BLUE) && near(shownColour("img_helpicon"), RED)));
    }

    @Test
    public void aLeaderCannotChangeThePhotos() throws Exception {
        openHousehold("leader");
        // Both picks are queued before either tap, so an upload would follow if either tap opened
        // the gallery.
        GalleryFinal.queuePicks(picture("house.png", BLUE), picture("principal.png", RED));
        app.click("img_pooricon");
        app.click("img_helpicon");
        // No upload toast appears, and the first stored file url is still the seeded photo, so
        // neither tap changed the household's photos.
        assertFalse("上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("seed/photo1.png", storedHouse().getJSONObject("info").getJSONArray("file").getJSONObject(0).getString("url"));
    }
}
