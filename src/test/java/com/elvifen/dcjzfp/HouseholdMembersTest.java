/*
 * Tests the 精准识别 tab of a household's detail: its member rows with their status picker, and its
 * yearly incomes with an add dialog and a delete by long press. openHousehold logs in as the
 * helper user and opens 张大山, waiting until his ID number is on screen. member flattens one row of
 * poor_basic_persons into its texts, joined with " | ", through the recursive collect in child
 * order. Changes are checked again after going back and reopening the household, and
 * StubServer.setDown makes a status change fail.
 */
package com.elvifen.dcjzfp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import com.elvifen.dcjzfp.supportpoor.PoorListDetailActivity;

import server.StubServer;

/**
 * Issue 6: a household's members and its yearly incomes (tab 精准识别: PoorBasicFragment, YearMoneyFragment).
 * Drawn as README's start draws, so the household header leaves the tab on screen as there.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HouseholdMembersTest extends AppTest {

    private void openHousehold() {
        login("helper", "123456");
        app.click("贫困对象");
        assertTrue(app.waitFor(() -> app.screenText().contains("张大山")));
        app.click("张大山");
        // The screen class alone is not enough, so the wait also requires the head's ID number,
        // which shows the member data has been drawn.
        assertTrue(app.screenText(), app.waitFor(() -> app.top() instanceof PoorListDetailActivity && app.screenText().contains("500101196502030011")));
    }

    /** The texts of the member row at index, as the row shows them. */
    private String member(int index) {
        List<String> texts = new ArrayList<>();
        // index is a child position in poor_basic_persons. An index past the end gets null from
        // getChildAt, and collect adds nothing for null, so member returns an empty string.
        collect(((ViewGroup) app.find("poor_basic_persons")).getChildAt(index), texts);
        return String.join(" | ", texts);
    }

    /**
     * Only a TextView adds its text and stops the descent. Any other ViewGroup is walked child by
     * child, and every other view is skipped.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void membersShowTheirDetailsAndAPickedStatusIsSaved() {
        openHousehold();
        // startsWith leaves any texts after the status unchecked.
        assertTrue(member(0), member(0).startsWith("张大山 | 户主 | 男 | 汉族 | 500101196502030011 | 初中 | 长期慢性病 | 有劳动力 | 正常"));
        // no education or health given: 小学 and 健康
        assertTrue(member(1), member(1).startsWith("刘桂兰 | 配偶 | 女 | 汉族 | 500101196708120022 | 小学 | 健康 | 有劳动力 | 正常"));
        assertTrue(member(2), member(2).startsWith("张小明 | 之子 | 男 | 汉族 | 500101200309150013 | 高中 | 健康 | 无劳动力 | 正常"));
        // Clicking the status 正常 opens the choice, and 已脱贫 is picked from it.
        app.click("正常");
        app.click("已脱贫");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        app.back();
        app.click("张大山");
        // The status is checked on a freshly opened household, so the saved value has to come back
        // from the server.
        assertTrue(app.waitFor(() -> app.top() instanceof PoorListDetailActivity && member(0).contains("有劳动力 | 已脱贫")));
    }

    @Test
    public void aStatusChangeThatFailsShowsTheOldStatusAgain() {
        openHousehold();
        // The stub server is set down before the change, so the status request fails.
        StubServer.setDown(true);
        app.click("正常");
        app.click("已死亡");
        // The row must return to 正常 and not keep 已死亡, the choice that failed.
        assertTrue(member(0), app.waitFor(() -> member(0).contains("有劳动力 | 正常")));
        assertFalse("修改成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void incomesAreListedAndOneAddedOnTopCanBeDeleted() {
        openHousehold();
        // Swiping up on viewPager brings the income list on screen.
        app.swipeUp("viewPager");
        assertTrue(app.screenText(), app.waitFor(() -> app.screenText().contains(
                "+ 家庭收入 | 2017 | 3600 | 2016 | 2800 | 家庭收入(2017年) | 已通过 | 种植核桃和务工收入")));
        app.click("layout_ll_addmoney");
        app.type("dailog_edt_year", "2018");
        app.type("dailog_edt_money", "5000");
        app.click("确定");
        // The new 2018 income is placed at the top, ahead of 2017.
        assertTrue(app.screenText(), app.waitFor(() -> app.screenText().contains("+ 家庭收入 | 2018 | 5000 | 2017 | 3600")));
        // the new row deletes with the id the server gave it
        app.longClick("5000");
        // 确定 confirms deleting the row that was long-pressed.
        app.click("确定");
        assertTrue(app.screenText(), app.waitFor(() -> app.screenText().contains("+ 家庭收入 | 2017 | 3600 | 2016 | 2800")));
        app.back();
        app.click("张大山");
        app.swipeUp("viewPager");
        // After reopening, the list shows neither 2018 nor 5000, so the delete reached the server.
        assertTrue(app.screenText(), app.waitFor(() -> app.screenText().contains("+ 家庭收入 | 2017 | 3600 | 2016 | 2800")));
    }

    @Test
    public void anIncomeWithoutItsYearIsRefused() {
        openHousehold();
        app.swipeUp("viewPager");
        app.click("layout_ll_addmoney");
        app.type("dailog_edt_money", "5000");
        app.click("确定");
        // With the year left empty, 确定 is refused with a toast.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the income list unchanged.
        assertTrue(app.screenText(), app.screenText().contains("+ 家庭收入 | 2017 | 3600 | 2016 | 2800"));
    }
}
