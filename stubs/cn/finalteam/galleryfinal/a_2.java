// Stand-in for GalleryFinal's CoreConfig (shrunk cn.finalteam.galleryfinal.a_2, builder a_2.a_3): the context, image loader and
// theme serve the picker screen, which this stand-in does not have.
package cn.finalteam.galleryfinal;

import android.content.Context;

public class a_2 {

    public static class a_3 {

        public a_3(Context context, ImageLoader imageLoader, f theme) {
        }

        /** build */
        public a_2 ql() {
            return new a_2();
        }
    }
}
