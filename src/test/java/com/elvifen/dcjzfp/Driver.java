package com.elvifen.dcjzfp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Uses the app as a person would, under Robolectric: starts each activity that the app starts,
 * hands results back, types into views, clicks views by id or text, and reads the screen.
 */
public class Driver {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<Activity, IntentForResult> requests = new HashMap<>();
    private int toastsSeen;
    /** The screen whose surfaces the device has created, and the surface callbacks told so. */
    private Activity surfacesOf;
    private final Set<SurfaceHolder.Callback> surfacesTold = new HashSet<>();
    /** What the renderer's stand-in has shown in each WebView: the URL it loaded, then the served page's text or null. */
    private final Map<WebView, String[]> pages = new WeakHashMap<>();
    /** How the user answers the app's permission requests. */
    public boolean allowPermissions = true;

    /** Starts the activity and follows what it starts, as the host would. */
    public Activity start(Intent intent) {
        open(intent, null);
        settle();
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper and follows activities until the condition holds, for at most ten seconds of real time. */
    public boolean waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (System.nanoTime() < end) {
            frame();
            follow();
            if (condition.getAsBoolean()) {
                return true;
            }
            LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(2));
        }
        return false;
    }

    /** Runs the main looper and follows started and finished activities until the screen stays the same for a while. */
    public void settle() {
        String last = null;
        long quietSince = System.nanoTime();
        long end = quietSince + TimeUnit.SECONDS.toNanos(10);
        while (System.nanoTime() < end) {
            frame();
            boolean moved = follow();
            String now = moved || paging(top() == null ? null : top().getWindow().getDecorView()) ? null : screenText();
            if (now == null || !now.equals(last)) {
                last = now;
                quietSince = System.nanoTime();
            } else if (System.nanoTime() - quietSince > TimeUnit.MILLISECONDS.toNanos(400)) {
                return;
            }
            LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(5));
        }
    }

    /** Runs the main looper a little, then lets each view move its scroll, as a device does when it draws a frame. */
    private void frame() {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        if (top() != null) {
            if (surfacesOf != top()) {
                surfacesOf = top();
                surfacesTold.clear();
            }
            eachView(top().getWindow().getDecorView(), view -> {
                view.computeScroll();
                createSurface(view);
                renderPage(view);
            });
        }
    }

    /**
     * The renderer's stand-in: for a WebView asked to load a new URL, the text of the page when the URL is on one of
     * the app's hosts (those of the JVM's hosts file, answered by the stand-in server; others are never fetched), and
     * the load ended as a renderer ends it: onPageStarted, the progress at 100, onPageFinished.
     */
    private void renderPage(View view) {
        if (view instanceof WebView) {
            WebView web = (WebView) view;
            String url = shadowOf(web).getLastLoadedUrl();
            String[] shown = pages.get(web);
            if (url != null && (shown == null || !url.equals(shown[0]))) {
                pages.put(web, new String[] {url, pageText(url)});
                WebViewClient client = shadowOf(web).getWebViewClient();
                WebChromeClient chrome = shadowOf(web).getWebChromeClient();
                if (client != null) {
                    client.onPageStarted(web, url, null);
                }
                if (chrome != null) {
                    chrome.onProgressChanged(web, 100);
                }
                if (client != null) {
                    client.onPageFinished(web, url);
                }
            }
        }
    }

    private static String pageText(String url) {
        try {
            URL page = new URL(url);
            boolean appHost = false;
            for (String line : Files.readAllLines(Paths.get(System.getProperty("jdk.net.hosts.file")))) {
                appHost |= line.trim().endsWith(" " + page.getHost());
            }
            if (!appHost) {
                return null;
            }
            HttpURLConnection connection = (HttpURLConnection) page.openConnection();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            String text = new String(body.toByteArray(), StandardCharsets.UTF_8)
                    .replaceAll("(?is)<(script|style)\\b.*?</\\1>", "").replaceAll("(?s)<[^>]*>", "\n");
            List<String> parts = new ArrayList<>();
            for (String part : text.split("\\s*\n\\s*")) {
                if (!part.isEmpty()) {
                    parts.add(part.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&"));
                }
            }
            return String.join(" | ", parts);
        } catch (IOException e) {
            return "(page not loaded: " + e + ")";
        }
    }

    /** Tells a shown SurfaceView's callbacks that its surface is there, as the device does once it shows. */
    private void createSurface(View view) {
        if (view instanceof SurfaceView && view.isShown()) {
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) view).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                if (surfacesTold.add(callback)) {
                    callback.surfaceCreated(holder);
                }
            }
        }
    }

    /** Runs the action on the view and on each view inside it. */
    private static void eachView(View view, Consumer<View> action) {
        action.accept(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                eachView(((ViewGroup) view).getChildAt(i), action);
            }
        }
    }

    /** True while a shown ViewPager is still moving to its current page. */
    private static boolean paging(View view) {
        if (view == null || !view.isShown()) {
            return false;
        }
        if (view instanceof ViewPager) {
            ViewPager pager = (ViewPager) view;
            if (pager.getScrollX() != pager.getCurrentItem() * (pager.getWidth() + pager.getPageMargin())) {
                return true;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (paging(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private void open(Intent intent, IntentForResult request) {
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            // The user answers what the app asks for: allows it, unless a test has set allowPermissions false.
            String[] names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            int[] results = new int[names.length];
            if (allowPermissions) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
            } else {
                java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
            }
            // Delivered the framework's way, which also lets the activity ask again later.
            ReflectionHelpers.callInstanceMethod(top(), "dispatchRequestPermissionsResult",
                    ReflectionHelpers.ClassParameter.from(int.class, request.requestCode),
                    ReflectionHelpers.ClassParameter.from(Intent.class, new Intent()
                            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results)));
            return;
        }
        ComponentName component = intent.getComponent();
        Class<?> cls = null;
        try {
            cls = component == null ? null : Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            cls = null;
        }
        if (cls == null || !Activity.class.isAssignableFrom(cls)) {
            System.out.println("(leaves the app: " + intent + ")");
            return;
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity((Class<? extends Activity>) cls, intent);
        stack.add(controller);
        if (request != null) {
            requests.put(controller.get(), request);
        }
        controller.setup();
    }

    /** Opens what the app started and closes what it finished; true when the stack changed. */
    private boolean follow() {
        boolean moved = false;
        // Robolectric records each start twice: with its request code, and in the application's list.
        IntentForResult forResult;
        while (!stack.isEmpty() && (forResult = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            open(forResult.intent, forResult.requestCode >= 0 ? forResult : null);
            moved = true;
        }
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            open(started, null);
            moved = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            Activity activity = controller.get();
            if (activity.isFinishing() || activity.isDestroyed()) {
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i);
                if (!activity.isDestroyed()) {
                    controller.pause().stop().destroy();
                }
                IntentForResult request = requests.remove(activity);
                if (request != null && i > 0) {
                    shadowOf(stack.get(i - 1).get()).receiveResult(request.intent,
                            shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                }
                if (wasTop && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).restart().start().resume();
                }
                moved = true;
            }
        }
        return moved;
    }

    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog dialog = dialog();
        if (dialog != null) {
            roots.add(dialog.getWindow().getDecorView());
        }
        if (top() != null) {
            roots.add(top().getWindow().getDecorView());
        }
        return roots;
    }

    /** The view with this id name on the dialog or screen, or else the first shown view with this text. */
    public View find(String idOrText) {
        for (View root : roots()) {
            int id = root.getResources().getIdentifier(idOrText, "id", RuntimeEnvironment.getApplication().getPackageName());
            if (id == 0) {
                id = root.getResources().getIdentifier(idOrText, "id", "android");
            }
            View byId = id == 0 ? null : findId(root, id);
            if (byId != null) {
                return byId;
            }
        }
        for (View root : roots()) {
            View byText = findText(root, idOrText);
            if (byText != null) {
                return byText;
            }
        }
        throw new AssertionError("no view '" + idOrText + "' on " + screenText());
    }

    /** The view with this id that is on screen, else the first one. */
    private static View findId(View root, int id) {
        View first = root.findViewById(id);
        return first == null || onScreen(first) ? first : firstOnScreen(root, id, first);
    }

    private static View firstOnScreen(View view, int id, View fallback) {
        if (view.getId() == id && onScreen(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstOnScreen(((ViewGroup) view).getChildAt(i), id, null);
                if (found != null) {
                    return found;
                }
            }
        }
        return fallback;
    }

    /** Shown and inside the window, so not on a neighbour page that a ViewPager keeps off screen. */
    private static boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    private static View findText(View view, String text) {
        if (!onScreen(view)) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void type(String id, String text) {
        ((EditText) find(id)).setText(text);
        settle();
    }

    /** Clicks the view, or the nearest one above it that listens, as a tap there would. */
    public void click(String idOrText) {
        View view = find(idOrText);
        if (!view.isEnabled()) {
            settle(); // a disabled view takes no tap
            return;
        }
        while (view != null) {
            if (view.hasOnClickListeners()) {
                view.performClick();
                break;
            }
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                break;
            }
            if (view.isClickable() && view.performClick()) {
                break;
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        settle();
    }

    public void longClick(String idOrText) {
        View view = find(idOrText);
        if (!view.isEnabled()) {
            settle();
            return;
        }
        while (view != null && !view.isLongClickable()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view != null) {
            view.performLongClick();
        }
        settle();
    }

    /** Pulls the list down from its top, as a finger would, to refresh it. */
    public void pullDown(String idOrText) {
        RecyclerView list = (RecyclerView) find(idOrText);
        list.scrollToPosition(0);
        settle();
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int y = 60; y <= 310; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 400, MotionEvent.ACTION_UP, 10, 310, 0));
        settle();
    }

    /** Drags the view's content up, as a finger would, so a collapsing header and the list below it scroll. */
    public void swipeUp(String idOrText) {
        View view = find(idOrText);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 350, 0));
        for (int y = 300; y >= 50; y -= 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 400 - y, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 400, MotionEvent.ACTION_UP, 10, 50, 0));
        settle();
    }

    /** Scrolls the list to its last row and lets it come to rest there, where it asks for more. */
    public void scrollToEnd(String idOrText) {
        RecyclerView list = (RecyclerView) find(idOrText);
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
    }

    /** Picks the tab with this text on the first tab bar that has it. */
    public void tab(String text) {
        for (View root : roots()) {
            TabLayout.Tab tab = findTab(root, text);
            if (tab != null) {
                tab.select();
                settle();
                return;
            }
        }
        throw new AssertionError("no tab '" + text + "'");
    }

    private static TabLayout.Tab findTab(View view, String text) {
        if (view instanceof TabLayout) {
            TabLayout tabs = (TabLayout) view;
            for (int i = 0; i < tabs.getTabCount(); i++) {
                if (text.equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                    return tabs.getTabAt(i);
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TabLayout.Tab tab = findTab(((ViewGroup) view).getChildAt(i), text);
                if (tab != null) {
                    return tab;
                }
            }
        }
        return null;
    }

    /** Holds a QR code of text before the open camera preview. */
    public void scan(String text) throws Exception {
        if (!DeviceCamera.show(text)) {
            throw new AssertionError("no camera preview on " + screenText());
        }
        settle();
    }

    public void back() {
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.cancel();
        } else if (top() != null) {
            top().onBackPressed();
        }
        settle();
    }

    /** The latest toast's text if a toast was shown since the last call, else null. */
    public String newToast() {
        int count = ShadowToast.shownToastCount();
        String text = count > toastsSeen ? ShadowToast.getTextOfLatestToast() : null;
        toastsSeen = count;
        return text;
    }

    /** The screen as text: the activity, its title bar, each shown text, and a dialog on top. */
    public String screenText() {
        StringBuilder out = new StringBuilder();
        Activity top = top();
        if (top == null) {
            return "(no screen)";
        }
        out.append("[").append(top.getClass().getSimpleName()).append("]\n");
        for (View root : roots()) {
            if (root != top.getWindow().getDecorView()) {
                out.append("dialog:");
            }
            List<String> texts = new ArrayList<>();
            collect(root, texts);
            out.append(String.join(" | ", texts)).append("\n");
            webLines(root, out);
        }
        return out.toString();
    }

    /** For each shown WebView: "web: URL", then the text of the page shown there. */
    private void webLines(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        String[] page = view instanceof WebView ? pages.get(view) : null;
        if (page != null) {
            out.append("web: ").append(page[0]).append("\n");
            if (page[1] != null) {
                out.append(page[1]).append("\n");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                webLines(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void collect(View view, List<String> texts) {
        if (!onScreen(view)) {
            return;
        }
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            texts.add("[" + (edit.length() > 0 ? edit.getText() : "«" + edit.getHint() + "»") + "]");
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws the screen into a PNG file. */
    public void png(File file) throws Exception {
        View root = top().getWindow().getDecorView();
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A first frame starts what runs from the first draw (a picture's fade-in); the picture is the frame after it.
        root.draw(new Canvas(bitmap));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        bitmap.eraseColor(0);
        root.draw(new Canvas(bitmap));
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.getWindow().getDecorView().draw(new Canvas(bitmap));
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
