/*
 * Wraps data, with total_num and the news list; each item has an id, a title and a creation time,
 * all Strings. The class has no setters.
 */
package com.elvifen.dcjzfp.javabean;

import java.util.List;

/**
 * news/lists: one page of news of a category.
 */
public class NewsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A String beside the page's list; parse it before comparing it with news.size().
         */
        private String total_num;
        private List<NewBean> news;

        public String getTotal_num() {
            return total_num;
        }

        public List<NewBean> getNews() {
            return news;
        }

        public static class NewBean {
            private String id;
            private String title;
            private String created_time;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCreated_time() {
                return created_time;
            }
        }
    }
}
