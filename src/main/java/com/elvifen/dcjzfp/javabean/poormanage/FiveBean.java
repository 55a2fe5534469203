package com.elvifen.dcjzfp.javabean.poormanage;

import java.util.List;

/**
 * The FivePoorRequest answer: data.list; no member of a row is read.
 */
public class FiveBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<FivePoorPerson> list;

        public List<FivePoorPerson> getList() {
            return list;
        }

        public static class FivePoorPerson {
        }
    }
}
