/*
 * Checks what the main screen does at login and each time it shows again. A refused token clears
 * the stored login, and the push client id is stored and sent to the server. A help-object push
 * opens the pairs screen while other pushes do nothing, and location listening starts only after
 * login and warns when location is off. An "on" track switch is set back on the server, and a
 * newer version offers an update; comeBackToMain makes the resume checks run again.
 */
package com.elvifen.dcjzfp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.elvifen.dcjzfp.javabean.LoginBean;
import com.elvifen.dcjzfp.supportpoor.LoginActivity;
import com.elvifen.dcjzfp.supportpoor.MainActivity;
import com.elvifen.dcjzfp.supportpoor.PrincipalActivity;
import com.elvifen.dcjzfp.utils.SPDataUtils;
import com.igexin.sdk.PushManager;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import server.StubServer;

/** What the main screen does each time it shows: session, push id, track switch, location, update check; and push. */
public class ResumeChecksTest extends AppTest {

    /** Leaves the main screen for a moment, so it shows again. */
    private void comeBackToMain() {
        // Opening the news entry and going back makes the main screen show again, which repeats
        // its checks.
        app.click("扶贫新闻");
        app.back();
        assertTrue(app.top() instanceof MainActivity);
    }

    /**
     * Reads the stored login afresh on each call, so waits see later changes.
     */
    private LoginBean.DataBean stored() {
        return SPDataUtils.getInstance(RuntimeEnvironment.getApplication()).getLoginData();
    }

    @Test
    public void tokenTheServerRefusesClearsTheStoredLogin() {
        login("county", "123456");
        StubServer.reset(); // the server forgets every session
        comeBackToMain();
        assertTrue(app.waitFor(() -> stored().getAccess_token().isEmpty()));
        app.click("用户中心");
        assertEquals("您还未登录！", app.newToast());
        assertTrue(app.top() instanceof LoginActivity);
    }

    @Test
    public void pushClientIdIsStoredAndSentWithTheLogin() {
        login("county", "123456");
        // The push SDK's own preferences hold the client id it handed out; user 1's igt_client_id
        // on the server must end up with the same value.
        String fromGetui = RuntimeEnvironment.getApplication().getSharedPreferences("getui_sdk", 0).getString("clientid", "");
        assertFalse(fromGetui.isEmpty());
        assertTrue(app.waitFor(() -> fromGetui.equals(StubServer.userField("1", "igt_client_id"))));
    }

    @Test
    public void helpObjectPushOpensThePairsScreen() {
        login("helper", "123456");
        PushManager.deliverTransmitMessage("{\"type\":\"getHelpObj\"}".getBytes(StandardCharsets.UTF_8));
        assertTrue(app.waitFor(() -> app.top() instanceof PrincipalActivity));
        assertTrue(app.waitFor(() -> app.screenText().contains("张大山")));
    }

    @Test
    public void otherPushesOpenNothing() {
        login("helper", "123456");
        PushManager.deliverTransmitMessage("{\"type\":\"news\"}".getBytes(StandardCharsets.UTF_8));
        // A push of another type and one that is not JSON must both be ignored without opening a
        // screen.
        PushManager.deliverTransmitMessage("not json".getBytes(StandardCharsets.UTF_8));
        app.settle();
        assertTrue(app.top() instanceof MainActivity);
    }

    private LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    @Test
    public void locationRunsForALoggedInUserOnly() {
        launch();
        assertTrue(shadowOf(locationManager()).getLocationUpdateListeners().isEmpty());
        login("county", "123456");
        assertFalse(shadowOf(locationManager()).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void locationSwitchedOffAsksTheUserToSwitchItOn() {
        shadowOf(locationManager()).setLocationEnabled(false);
        login("county", "123456");
        assertEquals("请打开定位服务功能进行定位", app.newToast());
    }

    @Test
    public void trackSwitchThatIsOnIsTurnedOffOnTheServer() {
        // In the seed, path_switch is "1" for user 1; after login the app must have posted "2"
        // back.
        assertEquals("1", StubServer.userField("1", "path_switch"));
        login("county", "123456");
        assertTrue(app.waitFor(() -> "2".equals(StubServer.userField("1", "path_switch"))));
    }

    /** notes S13: a second "on" for the same screen must not schedule its running timer task again. */
    @Test
    public void trackSwitchOnAgainLeavesTheRunningTimerAlone() throws Exception {
        login("county", "123456");
        assertTrue(app.waitFor(() -> "2".equals(StubServer.userField("1", "path_switch"))));
        // the back office turns tracking on again for this user
        new OkHttpClient().newCall(new Request.Builder()
                .url("http://app-server.example/Server/Api/UserPath/pathSwitch")
                .post(new FormBody.Builder().add("user_id", "1").add("access_token", stored().getAccess_token())
                        .add("path_switch", "1").build())
                .build()).execute().close();
        // The direct post sets the switch on again with the stored token, so it must read "1"
        // before the main screen shows again.
        assertEquals("1", StubServer.userField("1", "path_switch"));
        comeBackToMain();
        assertTrue(app.waitFor(() -> "2".equals(StubServer.userField("1", "path_switch"))));
        // settle runs any pending work, including a second scheduling of the track timer task.
        // Scheduling an already scheduled TimerTask throws IllegalStateException, so the
        // MainActivity check fails if that happened.
        app.settle();
        assertTrue(app.top() instanceof MainActivity);
    }

    /** The seed's version is 1; this makes the installed build older. */
    private void installedVersionIs(int versionCode) {
        Context context = RuntimeEnvironment.getApplication();
        // Overwrites the version code the package manager reports, so the app compares 0 with the
        // seed's 1.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = versionCode;
    }

    @Test
    public void newerVersionOffersAnUpdateAndLaterIsNotAskedAgainSoon() {
        installedVersionIs(0);
        login("county", "123456");
        assertTrue(app.waitFor(() -> app.screenText().contains("dialog:软件更新 | 检测到新版本，需要更新吗？")));
        // After declining, neither the next resume nor a manual check from the user centre may
        // show the dialog.
        app.click("稍后更新");
        assertFalse(app.screenText().contains("软件更新"));
        comeBackToMain();
        app.click("用户中心");
        app.click("检查更新");
        assertFalse(app.screenText().contains("软件更新"));
    }

    @Test
    public void sameVersionOffersNoUpdate() {
        login("county", "123456");
        app.click("用户中心");
        app.click("检查更新");
        // With equal versions, neither the login nor a manual check shows the update dialog.
        assertFalse(app.screenText().contains("软件更新"));
    }
}
