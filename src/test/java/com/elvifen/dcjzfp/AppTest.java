package com.elvifen.dcjzfp;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.elvifen.dcjzfp.supportpoor.LoginActivity;
import com.elvifen.dcjzfp.supportpoor.MainActivity;

import server.StubServer;

/** A test of the app as it runs: the stand-in server with its seed data, the app under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final Driver app = new Driver();

    @Before
    public void startServer() {
        StubServer.ensureStarted();
        StubServer.reset();
    }

    /** The manifest's launcher activity, as the host starts the app. */
    protected Activity launch() {
        return app.start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    /** Logs in through the login screen and lands on the main screen. */
    protected Activity login(String user, String password) {
        app.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        app.type("login_et_username", user);
        app.type("login_et_password", password);
        app.click("login_bt_submit");
        assertTrue(app.screenText(), app.waitFor(() -> app.top() instanceof MainActivity));
        return app.top();
    }

    protected <T extends Activity> T open(Class<T> screen, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return screen.cast(app.start(intent));
    }
}
