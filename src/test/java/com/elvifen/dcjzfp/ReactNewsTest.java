/*
 * Opens the two React Native news screens directly with a pid extra and compares the exact text
 * the harness renders: component name, init_tag, pid and the title each screen derives from pid.
 * Going back must finish the screen and leave nothing on top.
 */
package com.elvifen.dcjzfp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;

import com.elvifen.dcjzfp.reactnative.RNnewsActivity;
import com.elvifen.dcjzfp.reactnative.ReactNewsActivity;
import com.elvifen.dcjzfp.supportpoor.NewsActivity;

/** Issue 10: the React Native news screens open with their props, pause, resume and close on back. */
public class ReactNewsTest extends AppTest {

    @Test
    public void rnNewsStartsItsComponentWithPropsAndClosesOnBackAfterAPause() {
        open(RNnewsActivity.class, new Intent().putExtra("pid", "6"));
        assertEquals("[RNnewsActivity]\ndachuan\ninit_tag: 1\npid: 6\ntitle: 22+1扶贫专项行动\n", app.screenText());
        // Opening the plain news screen above pauses the React Native screen, so the first back
        // tests its resume.
        open(NewsActivity.class, new Intent().putExtra("pid", "6"));
        app.back();
        assertTrue(app.waitFor(() -> app.top() instanceof RNnewsActivity));
        app.back();
        assertTrue(app.screenText(), app.waitFor(() -> app.top() == null));
    }

    @Test
    public void reactNewsStartsTheSameComponentWithItsOwnTitles() {
        open(ReactNewsActivity.class, new Intent().putExtra("pid", "1"));
        assertEquals("[ReactNewsActivity]\ndachuan\ninit_tag: 1\npid: 1\ntitle: 扶贫政策1\n", app.screenText());
        app.back();
        assertTrue(app.screenText(), app.waitFor(() -> app.top() == null));
    }
}
