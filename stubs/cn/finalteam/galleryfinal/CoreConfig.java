// Stand-in for GalleryFinal's CoreConfig (cn.finalteam.galleryfinal.CoreConfig, built by CoreConfig.Builder): the context, image
// loader and theme serve the picker screen, which this stand-in does not have.
package cn.finalteam.galleryfinal;

import android.content.Context;

public class CoreConfig {

    public static class Builder {

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig theme) {
        }

        public CoreConfig build() {
            return new CoreConfig();
        }
    }
}
