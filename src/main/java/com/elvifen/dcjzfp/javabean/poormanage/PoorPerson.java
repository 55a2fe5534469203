/*
 * Parsed shape of the household list answer. data carries a count and a list of households, each
 * with text fields and a list of files that hold only a url. Everything is read through getters
 * and everything is text, so counts and flags are compared or parsed as strings. Any part the
 * answer left out stays null.
 */
package com.elvifen.dcjzfp.javabean.poormanage;

import java.util.List;

/**
 * house/lists answer: one page of poor households.
 */
public class PoorPerson {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The count is a string, so comparing it with the number of loaded rows needs parsing
         * first.
         */
        private String total_num;
        private List<HousesBean> house;

        public String getTotal_num() {
            return total_num;
        }

        public List<HousesBean> getHouse() {
            return house;
        }

        public static class HousesBean {
            private String name;
            private String type;
            private String town_name;
            private String village_name;
            private String warning_flag;
            /**
             * SearchViewActivity copies this code, together with the name, into each house search
             * result row.
             */
            private String code;
            private String income;
            private String mobile;
            private List<FileBean> file;

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getTown_name() {
                return town_name;
            }

            public String getVillage_name() {
                return village_name;
            }

            public String getWarning_flag() {
                return warning_flag;
            }

            public String getCode() {
                return code;
            }

            public String getIncome() {
                return income;
            }

            public String getMobile() {
                return mobile;
            }

            public List<FileBean> getFile() {
                return file;
            }

            public static class FileBean {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
