/*
 * data is the list of categories itself, each with only an id and a name; there are no setters.
 */
package com.elvifen.dcjzfp.javabean;

import java.util.List;

/**
 * news/newsType: the categories under one news type (pid).
 */
public class NewsTypeBean {
    private List<TypeBean> data;

    public List<TypeBean> getData() {
        return data;
    }

    public static class TypeBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
