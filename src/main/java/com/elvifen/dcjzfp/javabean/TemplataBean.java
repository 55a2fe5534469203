package com.elvifen.dcjzfp.javabean;

/**
 * detailed/template answer: the suggested title and content of a new record of one code type and group.
 */
public class TemplataBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
