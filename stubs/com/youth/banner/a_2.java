// Stand-in for youth Banner's Transformer constants (com.youth.banner.a_2): page transformer classes for Banner.setBannerAnimation(...).
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class a_2 {
    public static final Class<? extends ViewPager.PageTransformer> cgG = Fade.class;

    /** The incoming and outgoing pages fade while they slide. */
    public static class Fade implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
        }
    }
}
