/*
 * Wraps data, with total_num and the message list. Each message holds title, content, creation
 * time, author name, bumen, feedback, a file_type and a list of files that each have only a URL.
 * Every value is a String or a list of String holders, and nothing is set after construction by
 * this class.
 */
package com.elvifen.dcjzfp.javabean;

import java.util.List;

/**
 * Liuyan/lists: the published messages of one type.
 */
public class TalkListbean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String total_num;
        private List<TalkBean> list;

        public String getTotal_num() {
            return total_num;
        }

        public List<TalkBean> getList() {
            return list;
        }

        public static class TalkBean {
            /**
             * Stored beside the file list below; the class does not relate the two.
             */
            private String file_type;
            private String title;
            private String content;
            private String created_time;
            private String name;
            private String bumen;
            /**
             * A String alongside the message; it may be null unless filled in.
             */
            private String feedback;
            /**
             * Null unless filled in, so check before iterating.
             */
            private List<FileBean> file;

            public String getFile_type() {
                return file_type;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreated_time() {
                return created_time;
            }

            public String getName() {
                return name;
            }

            public String getBumen() {
                return bumen;
            }

            public String getFeedback() {
                return feedback;
            }

            public List<FileBean> getFile() {
                return file;
            }

            /**
             * One attachment, reduced to its URL.
             */
            public static class FileBean {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
