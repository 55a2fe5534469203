/*
 * Wraps data, whose slider list gives each slide a file path and a display name; no setters exist,
 * and the getters return the stored list itself.
 */
package com.elvifen.dcjzfp.javabean;

import java.util.List;

/**
 * Answer of slider/lists.
 */
public class CarouselBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<SliderBean> slider;

        public List<SliderBean> getSlider() {
            return slider;
        }

        public static class SliderBean {
            private String file_path;
            private String name;

            public String getFile_path() {
                return file_path;
            }

            public String getName() {
                return name;
            }
        }
    }
}
