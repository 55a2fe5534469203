/*
 * Holds the reply as data, then nums and the list of followed rows. Each row has an object code, a
 * household name, a mobile number and town, village and country names. Nothing here sets a value;
 * the getters return the stored objects, which are null unless filled in.
 */
package com.elvifen.dcjzfp.javabean;

import java.util.List;

/**
 * Answer of favorite/lists. A row is a house when house_name is set, a village when country is
 * empty, a town when village_name is empty.
 */
public class AttentionBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A String, so callers must parse it before treating it as a number.
         */
        private String nums;
        private List<ResultsBean> results;

        public String getNums() {
            return nums;
        }

        public List<ResultsBean> getResults() {
            return results;
        }

        public static class ResultsBean {
            /**
             * The same key name also appears in LoginBean's attention objects.
             */
            private String object_code;
            private String house_name;
            private String mobile;
            private String town_name;
            private String village_name;
            private String country;

            public String getObject_code() {
                return object_code;
            }

            public String getHouse_name() {
                return house_name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getTown_name() {
                return town_name;
            }

            public String getVillage_name() {
                return village_name;
            }

            public String getCountry() {
                return country;
            }
        }
    }
}
