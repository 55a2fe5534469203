/*
 * Wraps data, with total_num and the village project list. Only the row class is Serializable, so
 * a single row can be passed between screens, for example in an Intent extra, while the wrapper
 * cannot. All values are Strings.
 */
package com.elvifen.dcjzfp.javabean.Project_Supervision;

import java.io.Serializable;
import java.util.List;

/**
 * special/listVilPro: the village projects of a fund.
 */
public class ProjectItemBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String total_num;
        private List<ListProjectBean> list;

        public String getTotal_num() {
            return total_num;
        }

        public List<ListProjectBean> getList() {
            return list;
        }

        /**
         * Being a static nested class, a row serializes without its enclosing objects; all six
         * fields are Strings, which are Serializable themselves.
         */
        public static class ListProjectBean implements Serializable {
            private String id;
            private String created_time;
            private String town_name;
            private String village_name;
            /**
             * The amount as a String; parse before summing across rows.
             */
            private String money;
            private String scale;

            public String getId() {
                return id;
            }

            public String getCreated_time() {
                return created_time;
            }

            public String getTown_name() {
                return town_name;
            }

            public String getVillage_name() {
                return village_name;
            }

            public String getMoney() {
                return money;
            }

            public String getScale() {
                return scale;
            }
        }
    }
}
