/*
 * Drives the household detail screen through its four record tabs under Robolectric. The tests
 * check each tab's rows, deleting a wish, and who may change the satisfaction answer. Each test
 * first reaches PoorListDetailActivity in one of two ways: logging in as the helper and tapping
 * the name in the object list, or logging in as the leader and starting the activity directly with
 * the house code and name extras. openTab then switches tab and asserts that the expected text
 * appears. storedHouse reads back what the server kept, so tests check stored state and not only
 * what the screen shows.
 */
package com.elvifen.dcjzfp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import com.elvifen.dcjzfp.javabean.LoginBean;
import com.elvifen.dcjzfp.supportpoor.PoorListDetailActivity;
import com.elvifen.dcjzfp.utils.SPDataUtils;

/**
 * Issue 6: a household's tabs of records (精准脱贫), help records (精准帮扶), wishes (微心愿) and
 * satisfaction (认可度调查). Drawn as README's start draws, so the household header leaves the tabs on
 * screen as there.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HouseholdTabsTest extends AppTest {

    /**
     * Reaches the detail screen as a helper would. The last wait needs both PoorListDetailActivity
     * on top and the header label drawn, so tab checks start only after the household has loaded;
     * the screen text becomes the failure message.
     */
    private void openHousehold(String name) {
        login("helper", "123456");
        app.click("贫困对象");
        assertTrue(app.waitFor(() -> app.screenText().contains(name)));
        app.click(name);
        assertTrue(app.screenText(), app.waitFor(() -> app.top() instanceof PoorListDetailActivity
                && app.screenText().contains("户主")));
    }

    /** Opens 张大山's household as the leader (role 2). */
    private void openAsLeader() {
        login("leader", "123456");
        // The leader bypasses the list and starts the detail activity directly, with no wait
        // afterwards, so callers depend on openTab's own wait.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoorListDetailActivity.class);
        intent.putExtra("housecode", "5001011012010001");
        intent.putExtra("poorname", "张大山");
        app.start(intent);
    }

    private void openTab(String tab, String shown) {
        app.tab(tab);
        // The wait result is kept apart so that the assertion can print the current screen text
        // when the expected text never appears.
        boolean shownNow = app.waitFor(() -> app.screenText().contains(shown));
        assertTrue(app.screenText(), shownNow);
    }

    private boolean checked(String id) {
        // A view with this id that is not a RadioButton fails the cast with ClassCastException.
        return ((RadioButton) app.find(id)).isChecked();
    }

    /** The household's info as the stand-in holds it now (house/detail, with the logged-in user's token). */
    private static JSONObject storedHouse(String code) throws Exception {
        // Uses the credentials saved by the test's login, so this helper is only meaningful after
        // login has run.
        LoginBean.DataBean me = SPDataUtils.getInstance(RuntimeEnvironment.getApplication()).getLoginData();
        FormBody form = new FormBody.Builder().add("user_id", me.getUser_id())
                .add("access_token", me.getAccess_token()).add("code", code).build();
        Request request = new Request.Builder().url("http://server.example/Server/Api/house/detail").post(form).build();
        // The response is closed by try-with-resources, and the body is narrowed to data.info; a
        // missing key throws JSONException and fails the test.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string()).getJSONObject("data").getJSONObject("info");
        }
    }

    @Test
    public void aTabListsItsRecordsWithTitleStatusAndDescription() {
        openHousehold("张大山");
        openTab("精准脱贫", "危房改造 | 已通过 | 完成房屋加固");
        // Besides the joined title, status and description, the record's image grid must be
        // visible.
        assertEquals(View.VISIBLE, app.find("gridview_imgs").getVisibility());
    }

    @Test
    public void helpRecordsShowWhenAndByWhomWithTheirVideo() {
        openHousehold("张大山");
        openTab("精准帮扶", "陈帮扶    县农业局 | 产业帮扶 | 待审核 | 发放核桃苗200株");
        // The help month is checked on its own, apart from the row text, and the record's video
        // player must be visible.
        assertTrue(app.screenText(), app.screenText().contains("2017年11月"));
        assertEquals(View.VISIBLE, app.find("bacic_JCVideo").getVisibility());
    }

    @Test
    public void wishesShowTheWishAndADeletedRecordLeavesTheList() {
        openHousehold("张大山");
        openTab("微心愿", "微心愿 | 希望添置一台电视机 | 微心愿 | 已通过 | 电视机已送到家中");
        app.longClick("电视机已送到家中");
        // Screen text marks a shown dialog with a dialog: prefix, so this checks that the long
        // press opened the delete confirmation with its title and question.
        assertTrue(app.screenText(), app.screenText().contains("dialog:删除 | 您确定要删除此项目？"));
        app.click("确定");
        // Success is first signalled by the toast. The next wait confirms that the deleted row
        // left the list, and the last assertion that the household's wish itself stayed.
        assertTrue(app.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(app.waitFor(() -> !app.screenText().contains("电视机已送到家中")));
        assertTrue(app.screenText(), app.screenText().contains("微心愿 | 希望添置一台电视机"));
    }

    @Test
    public void aHouseholdWithoutAWishSaysSo() {
        openHousehold("李秀英");
        openTab("微心愿", "微心愿 | 暂未设置微心愿");
    }

    @Test
    public void aLeaderCannotDeleteAWish() {
        openAsLeader();
        openTab("微心愿", "电视机已送到家中");
        app.longClick("电视机已送到家中");
        // No dialog text appears, so the leader's long press opens no delete confirmation at all.
        assertFalse(app.screenText(), app.screenText().contains("dialog:"));
    }

    @Test
    public void aLeaderCannotChangeTheSatisfactionAnswer() throws Exception {
        openAsLeader();
        openTab("认可度调查", "帮扶干部经常来家里，很满意");
        app.click("不满意");
        // Tapping the other answer leaves the satisfied button checked, and the server still holds
        // manyi_status 1, so the change was neither shown nor sent.
        assertTrue(checked("radio_manyi"));
        assertEquals("1", storedHouse("5001011012010001").getString("manyi_status"));
    }

    @Test
    public void satisfactionShowsTheAnswerAndKeepsAChangedAnswerAndText() {
        openHousehold("张大山");
        openTab("认可度调查", "帮扶干部经常来家里，很满意");
        assertTrue(checked("radio_manyi"));
        app.click("不满意");
        // A long press on the comment text opens an input that is filled and confirmed with OK.
        app.longClick("tv_checkcontent");
        app.type("input", "希望多来看看");
        app.click("OK");
        assertTrue(app.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("希望多来看看", ((TextView) app.find("tv_checkcontent")).getText().toString());
        // Leaving and reopening reloads the household, which proves that both the unsatisfied
        // answer and the new text were saved and not just held in the views.
        app.back();
        app.click("张大山");
        assertTrue(app.waitFor(() -> app.top() instanceof PoorListDetailActivity));
        openTab("认可度调查", "希望多来看看");
        assertTrue(checked("radio_nomanyi"));
    }

    @Test
    public void showingAnUnansweredSurveyWritesNothingBack() throws Exception {
        openHousehold("李秀英");
        openTab("认可度调查", "请输入对扶贫工作和帮扶人工作的意见和建议");
        // An unanswered survey shows the unsatisfied button checked, yet the stored status stays
        // 0, so showing the default must not post it back.
        assertTrue(checked("radio_nomanyi"));
        assertEquals("0", storedHouse("5001011012010002").getString("manyi_status"));
    }
}
