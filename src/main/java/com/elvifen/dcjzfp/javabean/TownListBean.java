/*
 * Each town carries name, code and part_id, all Strings, and the class has no setters.
 */
package com.elvifen.dcjzfp.javabean;

import java.util.List;

/**
 * town/lists answer: data.total_num and the page of towns.
 */
public class TownListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String total_num;
        private List<TownBean> towns;

        public String getTotal_num() {
            return total_num;
        }

        public List<TownBean> getTowns() {
            return towns;
        }

        public static class TownBean {
            private String name;
            /**
             * The town's code as a String, separate from its display name.
             */
            private String code;
            /**
             * Kept as a String under its reply name; nothing here interprets it.
             */
            private String part_id;

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }

            public String getPart_id() {
                return part_id;
            }
        }
    }
}
