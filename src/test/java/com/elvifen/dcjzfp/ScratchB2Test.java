package com.elvifen.dcjzfp;

import android.support.v4.view.ViewPager;

import org.junit.Test;

@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ScratchB2Test extends AppTest {
    @Test
    public void scratch() throws Exception {
        login("helper", "123456");
        app.click("贫困对象");
        app.click("张大山");
        ViewPager pager = (ViewPager) app.find("viewPager");
        System.out.println("SCRATCH before item=" + pager.getCurrentItem() + " sx=" + pager.getScrollX() + " w=" + pager.getWidth() + " h=" + pager.getHeight());
        app.tab("精准脱贫");
        System.out.println("SCRATCH after item=" + pager.getCurrentItem() + " sx=" + pager.getScrollX() + " w=" + pager.getWidth());
        app.waitFor(() -> false);
        System.out.println("SCRATCH later item=" + pager.getCurrentItem() + " sx=" + pager.getScrollX() + " w=" + pager.getWidth() + " " + app.screenText());
    }
}
