/*
 * Wraps data, with total_num and one row per place. Each row carries name, town_name and the two
 * counts as Strings. Ranking or summing them requires parsing first; there are no setters.
 */
package com.elvifen.dcjzfp.javabean;

import java.util.List;

/**
 * detailed/ranking answer: counts of records waiting (not_reviewed) and passed (normal) per town or village.
 */
public class RankBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String total_num;
        private List<ListBean> list;

        public String getTotal_num() {
            return total_num;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String name;
            /**
             * Stored beside name, so a row can carry both its own name and a town name.
             */
            private String town_name;
            /**
             * Both counts, this one and normal, are Strings, and sorting them as text would put
             * "10" before "9".
             */
            private String not_reviewed;
            private String normal;

            public String getName() {
                return name;
            }

            public String getTown_name() {
                return town_name;
            }

            public String getNot_reviewed() {
                return not_reviewed;
            }

            public String getNormal() {
                return normal;
            }
        }
    }
}
