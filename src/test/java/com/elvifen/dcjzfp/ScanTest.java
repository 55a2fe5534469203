/*
 * Feeds decoded QR texts to the scan screen after each test logs in and opens the scanner. A
 * village, town or household code must open that kind of screen and show the name the server
 * returns. An unrecognised text must show a toast and stay on the scanner.
 */
package com.elvifen.dcjzfp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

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

    /**
     * Reads a text view's current text by id, for waits on values the server fills in later.
     */
    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void aVillageCodeOpensTheVillageNamedByTheServer() throws Exception {
        app.scan("village:500101101201");
        assertTrue(app.top() instanceof VillgeDetailActivity);
        // The screen opens as soon as the scan is handled; the name arrives by request later, so
        // only the name is waited for.
        assertEquals("yes", app.top().getIntent().getStringExtra("scanTag"));
        assertTrue(app.waitFor(() -> "青石村".equals(text("tv_namesetting"))));
    }

    @Test
    public void aTownCodeOpensTheTownNamedByTheServer() throws Exception {
        app.scan("town:500101102");
        assertTrue(app.top() instanceof TownDetailActivity);
        assertTrue(app.waitFor(() -> "西河乡".equals(text("tv_namesetting"))));
    }

    @Test
    public void aHouseholdCodeOpensTheHousehold() throws Exception {
        app.scan("house:5001011012010002");
        assertTrue(app.top() instanceof PoorListDetailActivity);
        assertTrue(app.waitFor(() -> "李秀英".equals(text("tv_poorname"))));
    }

    @Test
    public void anUnknownCodeStaysOnTheScanner() throws Exception {
        app.scan("http://example.org");
        assertEquals("无法识别的二维码", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof ScanActivity);
    }
}
