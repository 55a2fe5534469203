package com.elvifen.dcjzfp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import camera.CameraStandIn;

import com.elvifen.dcjzfp.supportpoor.PoorListDetailActivity;
import com.elvifen.dcjzfp.supportpoor.ScanActivity;
import com.elvifen.dcjzfp.supportpoor.TownDetailActivity;
import com.elvifen.dcjzfp.supportpoor.VillgeDetailActivity;

/** Issue 5: the scan icon decodes a QR code from the camera and opens what it names, with scanTag "yes". */
public class ScanTest extends AppTest {

    @Before
    public void openScanner() throws Exception {
        login("county", "123456");
        app.click("img_scan");
        assertTrue(app.top() instanceof ScanActivity);
    }

    private void show(String code) throws Exception {
        assertTrue(CameraStandIn.frame(CameraStandIn.qrFrame(code, 300), 300, 300));
        app.settle();
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void aVillageCodeOpensTheVillageNamedByTheServer() throws Exception {
        show("village:500101101201");
        assertTrue(app.top() instanceof VillgeDetailActivity);
        assertEquals("yes", app.top().getIntent().getStringExtra("scanTag"));
        assertTrue(app.waitFor(() -> "青石村".equals(text("tv_namesetting"))));
    }

    @Test
    public void aTownCodeOpensTheTownNamedByTheServer() throws Exception {
        show("town:500101102");
        assertTrue(app.top() instanceof TownDetailActivity);
        assertTrue(app.waitFor(() -> "西河乡".equals(text("tv_namesetting"))));
    }

    @Test
    public void aHouseholdCodeOpensTheHousehold() throws Exception {
        show("house:5001011012010002");
        assertTrue(app.top() instanceof PoorListDetailActivity);
        assertTrue(app.waitFor(() -> "李秀英".equals(text("tv_poorname"))));
    }

    @Test
    public void anUnknownCodeStaysOnTheScanner() throws Exception {
        show("http://example.org");
        assertEquals("无法识别的二维码", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof ScanActivity);
    }
}
