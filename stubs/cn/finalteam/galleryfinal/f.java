// Stand-in for GalleryFinal's ThemeConfig (shrunk cn.finalteam.galleryfinal.f, builder f.a_2): the picker's colours; there is no picker screen here.
package cn.finalteam.galleryfinal;

public class f {

    public static class a_2 {

        public a_2 et(int color) {
            return this;
        }

        public a_2 eu(int color) {
            return this;
        }

        public a_2 ev(int color) {
            return this;
        }

        public a_2 ew(int color) {
            return this;
        }

        public a_2 ex(int color) {
            return this;
        }

        public a_2 ez(int color) {
            return this;
        }

        public a_2 eA(int color) {
            return this;
        }

        /** build */
        public f rp() {
            return new f();
        }
    }
}
