/*
 * Wraps data, with total_num and the project list. Each project pairs nums with nums_real and
 * money with money_real, all as Strings. Any ratio or difference between planned and real values
 * has to parse them first. There are no setters.
 */
package com.elvifen.dcjzfp.javabean.Project_Supervision;

import java.util.List;

/**
 * special/listProject: the special-fund projects.
 */
public class ProjectBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String total_num;
        private List<ProjectDataBean> list;

        public String getTotal_num() {
            return total_num;
        }

        public List<ProjectDataBean> getList() {
            return list;
        }

        public static class ProjectDataBean {
            private String id;
            private String type;
            private String name;
            /**
             * This count and nums_real below are Strings; parse both before comparing them.
             */
            private String nums;
            private String nums_real;
            /**
             * This amount and money_real are Strings too, so arithmetic on them needs parsing.
             */
            private String money;
            private String money_real;

            public String getId() {
                return id;
            }

            /** "1" sub-projects, "2" relocation, "3" by village */
            public String getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public String getNums() {
                return nums;
            }

            public String getNums_real() {
                return nums_real;
            }

            public String getMoney() {
                return money;
            }

            public String getMoney_real() {
                return money_real;
            }
        }
    }
}
