/*
 * Holds the parsed town detail as nested data, info and name. Callers walk
 * getData().getInfo().getName(), and each step returns null when that level was never filled.
 */
package com.elvifen.dcjzfp.javabean;

/**
 * town/detail answer; only data.info.name is read through the bean.
 */
public class TowngetOneBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
