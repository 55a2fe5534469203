// Stand-in for youth Banner's Transformer constants (com.youth.banner.Transformer): page transformer classes for
// Banner.setBannerAnimation(...); cgG is one of them under a shrunk name.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {
    public static final Class<? extends ViewPager.PageTransformer> cgG = Fade.class;

    /** The incoming and outgoing pages fade while they slide. */
    public static class Fade implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
        }
    }
}
