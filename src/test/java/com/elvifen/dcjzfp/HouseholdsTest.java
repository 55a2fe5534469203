/*
 * Checks the household list reached through a town user's type screen. It covers each row's
 * warning light, opening a household, searching by name, the detail header's fields and its
 * principal switcher, and the icon passed on reopening after a photo upload. image reads which
 * drawable resource an ImageView was given, through Robolectric's shadow. rowImage climbs from the
 * view showing a name to the ancestor holding the wanted id, so the light read belongs to that
 * same row.
 */
package com.elvifen.dcjzfp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.finalteam.galleryfinal.GalleryFinal;

import com.elvifen.dcjzfp.supportpoor.PoorListActivity;
import com.elvifen.dcjzfp.supportpoor.PoorListDetailActivity;
import com.elvifen.dcjzfp.supportpoor.R;
import com.elvifen.dcjzfp.supportpoor.SearchViewActivity;

/** Issue 5: the household list, its search and refresh, and a household's header. */
public class HouseholdsTest extends AppTest {

    private void openHouseholdList() {
        login("town", "123456");
        app.click("ll_poormanager");
        app.click("贫困户");
        assertTrue(app.waitFor(() -> app.top() instanceof PoorListActivity && app.screenText().contains("王建国")));
    }

    private static int image(View view) {
        Drawable drawable = ((ImageView) view).getDrawable();
        // 0 stands for no drawable. Resource ids are nonzero, so a missing image never equals an
        // expected id.
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    /** The image with this id in the list row that shows this name. */
    private int rowImage(String name, int id) {
        View view = app.find(name);
        // Climbs parents until an ancestor contains the id. If none does, the walk ends in an
        // exception once it passes the root, rather than looping forever.
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return image(view.findViewById(id));
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void householdListShowsWarningLightsAndOpensAHousehold() {
        openHouseholdList();
        assertTrue(app.screenText().contains("张大山 | 一般贫困户 | 东山镇青石村"));
        // The three rows each carry a different light colour, so a shared or misplaced light would
        // fail one of these checks.
        assertEquals(R.mipmap.ic_light_green, rowImage("张大山", R.id.img_light));
        assertEquals(R.mipmap.ic_light_red, rowImage("李秀英", R.id.img_light));
        assertEquals(R.mipmap.ic_light_org, rowImage("王建国", R.id.img_light));
        app.click("王建国");
        assertTrue(app.top() instanceof PoorListDetailActivity);
        // The housecode extra tells the detail screen which household to load.
        assertEquals("5001011012020001", app.top().getIntent().getStringExtra("housecode"));
    }

    @Test
    public void searchListsTheMatchingHouseholdAndOpensIt() {
        openHouseholdList();
        app.click("搜索");
        assertTrue(app.top() instanceof SearchViewActivity);
        app.type("search_edit", "李");
        app.click("search_btn");
        assertTrue(app.waitFor(() -> app.screenText().contains("李秀英")));
        // The query narrows the list to the matching household and leaves the other out.
        assertFalse(app.screenText().contains("张大山"));
        app.click("李秀英");
        assertTrue(app.top() instanceof PoorListDetailActivity);
        assertEquals("5001011012010002", app.top().getIntent().getStringExtra("housecode"));
    }

    @Test
    public void householdHeaderShowsTheHouseholdAndSwitchesPrincipal() {
        openHouseholdList();
        app.click("张大山");
        // Waiting for the phone number means the detail request has filled the header before the
        // other fields are read directly.
        assertTrue(app.waitFor(() -> "13900000001".equals(text("poor_mobile"))));
        assertEquals("张大山", text("tv_poorname"));
        assertEquals("一般贫困户/年人均收入:3600元", text("poor_type"));
        assertEquals("2018年", text("poor_year"));
        assertEquals("因病致贫", text("poor_why"));
        assertEquals("东山镇青石村", text("poor_location"));
        assertEquals(R.mipmap.gou, image(app.find("poor_imgeat")));
        assertEquals(R.mipmap.cha, image(app.find("poor_imgtv")));
        // The household icon arrives later, so the wait asks for a drawable that is present and is
        // not the default placeholder.
        assertTrue(app.waitFor(() -> ((ImageView) app.find("img_pooricon")).getDrawable() != null
                && image(app.find("img_pooricon")) != R.mipmap.icondefault));
        assertEquals("陈帮扶", text("tv_helpname"));
        assertEquals(R.mipmap.ic_green, image(app.find("img_light")));
        app.click("ll_show");
        // Tapping the principal area lists both principals in a dialog. Choosing the second one
        // replaces the name, the post and the light in the header.
        assertTrue(app.screenText().contains("dialog:帮扶人列表 | 陈帮扶 | 县农业局 | 刘干部 | 县民政局"));
        app.click("刘干部");
        assertEquals("刘干部", text("tv_helpname"));
        assertEquals("县民政局副局长", text("poor_helppostion"));
        assertEquals(R.mipmap.ic_red, image(app.find("img_light")));
    }

    @Test
    public void aChangedPhotoRefreshesTheHouseholdList() {
        openHouseholdList();
        app.click("张大山");
        // queuePicks supplies the file that the gallery hands back on the next pick, so tapping
        // the icon uploads it without a real picker.
        GalleryFinal.queuePicks("stubs/server/files/seed/photo2.png");
        app.click("img_pooricon");
        assertTrue(app.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast())));
        app.back();
        assertTrue(app.top() instanceof PoorListActivity);
        app.click("张大山");
        // On reopening, the list must pass a non-empty fileicon that differs from the seeded
        // photo, which shows the list took the new upload.
        String icon = app.top().getIntent().getStringExtra("fileicon");
        assertFalse(icon.isEmpty());
        assertNotEquals("seed/photo1.png", icon);
    }
}
