// Stand-in for GalleryFinal's ThemeConfig (cn.finalteam.galleryfinal.ThemeConfig, built by ThemeConfig.Builder): the picker's
// colours; there is no picker screen here.
package cn.finalteam.galleryfinal;

/**
 * Every setter discards its colour and build returns an empty config, unlike GalleryFinal, which
 * keeps the colours.
 */
public class ThemeConfig {

    public static class Builder {

        public Builder setTitleBarTextColor(int color) {
            return this;
        }

        public Builder setTitleBarBgColor(int color) {
            return this;
        }

        public Builder setTitleBarIconColor(int color) {
            return this;
        }

        public Builder setCheckNornalColor(int color) {
            return this;
        }

        public Builder setCheckSelectedColor(int color) {
            return this;
        }

        public Builder setFabNornalColor(int color) {
            return this;
        }

        public Builder setFabPressedColor(int color) {
            return this;
        }

        public ThemeConfig build() {
            return new ThemeConfig();
        }
    }
}
