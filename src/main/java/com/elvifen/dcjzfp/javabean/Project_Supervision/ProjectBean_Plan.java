/*
 * Wraps data, with total_num and the progress records. Each record has an id, title, status,
 * progress text, creation time, a file_type and a list of files that each hold only a URL. Every
 * value is a String and nothing here enforces a status or file type.
 */
package com.elvifen.dcjzfp.javabean.Project_Supervision;

import java.util.List;

/**
 * special/listProgress: the progress records of one phase of a detail project.
 */
public class ProjectBean_Plan {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String total_num;
        private List<DetailBean> list;

        public String getTotal_num() {
            return total_num;
        }

        public List<DetailBean> getList() {
            return list;
        }

        public static class DetailBean {
            private String id;
            /**
             * Stored beside the file list below; this class does not tie its value to the list's
             * contents.
             */
            private String file_type;
            /**
             * Null unless filled in; callers should check before iterating.
             */
            private List<FileBean> file;
            private String created_time;
            private String title;
            private String status;
            /**
             * A String, so a percentage or step count must be parsed by the caller.
             */
            private String progress;

            public String getId() {
                return id;
            }

            public String getFile_type() {
                return file_type;
            }

            public List<FileBean> getFile() {
                return file;
            }

            public String getCreated_time() {
                return created_time;
            }

            public String getTitle() {
                return title;
            }

            public String getStatus() {
                return status;
            }

            public String getProgress() {
                return progress;
            }

            /**
             * One attached file, reduced to its URL.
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
