// Stand-in for GalleryFinal's FunctionConfig (cn.finalteam.galleryfinal.FunctionConfig): how many pictures and which preselected.
package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FunctionConfig {

    final int maxSize;
    final List<PhotoInfo> selected;

    private FunctionConfig(Builder builder) {
        maxSize = builder.maxSize;
        selected = builder.selected;
    }

    /** The camera, crop, edit, rotate and preview switches and the crop size have no screen here: a picture is kept as is. */
    public static class Builder {
        private int maxSize = 1;
        private final List<PhotoInfo> selected = new ArrayList<>();

        /** setMutiSelectMaxSize */
        public Builder eo(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        /** setSelected */
        public Builder a(Collection<PhotoInfo> photos) {
            selected.clear();
            selected.addAll(photos);
            return this;
        }

        public Builder aE(boolean enable) {
            return this;
        }

        public Builder aF(boolean enable) {
            return this;
        }

        public Builder aG(boolean enable) {
            return this;
        }

        public Builder aH(boolean enable) {
            return this;
        }

        public Builder aI(boolean enable) {
            return this;
        }

        public Builder ep(int size) {
            return this;
        }

        public Builder eq(int size) {
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
