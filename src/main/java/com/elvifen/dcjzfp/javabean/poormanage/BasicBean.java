/*
 * Parsed shape of the record list answer. data holds a count and a list of records, each record
 * holds its text fields and a list of files, and each file holds only a url. Every class has
 * getters only, so instances come from deserialization. Any list or field the answer left out
 * stays null rather than empty.
 */
package com.elvifen.dcjzfp.javabean.poormanage;

import java.util.List;

/**
 * detailed/lists answer: one page of records (pictures or video) of a town, village, household or project.
 */
public class BasicBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The count is kept as text, so a caller needing the number must parse it. An absent count
         * is null, not zero.
         */
        private String total_num;
        private List<DetailBean> detailBean;

        public String getTotal_num() {
            return total_num;
        }

        public List<DetailBean> getDetailBean() {
            return detailBean;
        }

        public static class DetailBean {
            private String id;
            private String file_type;
            /**
             * One record may carry several files. A record that arrived without files has a null
             * list here, so check for null before iterating.
             */
            private List<FileBean> file;
            private String title;
            private String year;
            private String status;
            private String describe;
            private String created_time;
            private String name;
            private String remark;

            public String getId() {
                return id;
            }

            public String getFile_type() {
                return file_type;
            }

            public List<FileBean> getFile() {
                return file;
            }

            public String getTitle() {
                return title;
            }

            public String getYear() {
                return year;
            }

            public String getStatus() {
                return status;
            }

            public String getDescribe() {
                return describe;
            }

            public String getCreated_time() {
                return created_time;
            }

            public String getName() {
                return name;
            }

            public String getRemark() {
                return remark;
            }

            /**
             * The only member is the url. Nothing else about a file, such as its type, is kept per
             * entry; the record's file_type is the only type field.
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
