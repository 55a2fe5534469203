package com.elvifen.dcjzfp;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.RuntimeEnvironment;

import com.elvifen.dcjzfp.base.BaseActivity;
import com.elvifen.dcjzfp.dao.DBManager_favorite;
import com.elvifen.dcjzfp.supportpoor.LoginActivity;
import com.elvifen.dcjzfp.supportpoor.MainActivity;
import com.elvifen.dcjzfp.utils.CacheHelper;
import com.elvifen.dcjzfp.utils.SPDataUtils;

import server.StubServer;

/** A test of the app as it runs: the stand-in server with its seed data, the app under Robolectric. */
@RunWith(AppTest.Runner.class)
public abstract class AppTest {
    /** Robolectric, with the stand-in server outside the sandbox: one server and one copy of its data per JVM. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("server.").build();
        }
    }

    protected final Driver app = new Driver();

    @Before
    public void startServer() throws Exception {
        StubServer.ensureStarted();
        StubServer.reset();
        // Each test has a new application: drop what the last one left in the app's singletons.
        for (Class<?> holder : new Class<?>[] {SPDataUtils.class, DBManager_favorite.class, CacheHelper.class}) {
            clearStatic(holder, "instance");
        }
        clearStatic(BaseActivity.class, "toast");
    }

    private static void clearStatic(Class<?> holder, String name) throws Exception {
        Field field = holder.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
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
