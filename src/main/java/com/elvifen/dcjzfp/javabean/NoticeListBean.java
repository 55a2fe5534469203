/*
 * Wraps data, with total_num and the notice list. Each notice has a title, content and creation
 * time. Noticefragment reads these rows.
 */
package com.elvifen.dcjzfp.javabean;

import java.util.List;

/**
 * Answer of notice/lists.
 */
public class NoticeListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String total_num;
        private List<NoticeBean> notice;

        public String getTotal_num() {
            return total_num;
        }

        public List<NoticeBean> getNotice() {
            return notice;
        }

        public static class NoticeBean {
            private String title;
            private String content;
            /**
             * Noticefragment appends "000" and parses the result as a long, so there it must be a
             * numeric seconds string.
             */
            private String created_time;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreated_time() {
                return created_time;
            }
        }
    }
}
