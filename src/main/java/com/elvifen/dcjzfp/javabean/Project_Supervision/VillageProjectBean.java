/*
 * Wraps data, with total_num and the detail project list. As in ProjectItemBean, only the row
 * class is Serializable, so one row can be handed to another screen alone. Each row holds id,
 * name, money, money_real and jindu, all Strings.
 */
package com.elvifen.dcjzfp.javabean.Project_Supervision;

import java.io.Serializable;
import java.util.List;

/**
 * special/listDetPro: the detail projects of a fund or of a village project.
 */
public class VillageProjectBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String total_num;
        private List<VillageProject> list;

        public String getTotal_num() {
            return total_num;
        }

        public List<VillageProject> getList() {
            return list;
        }

        /**
         * A static nested class whose fields are all Strings, so Java serialization covers the
         * whole row.
         */
        public static class VillageProject implements Serializable {
            private String id;
            private String name;
            private String money;
            private String money_real;
            /**
             * Kept as a String under its reply name; nothing here interprets it.
             */
            private String jindu;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getMoney() {
                return money;
            }

            public String getMoney_real() {
                return money_real;
            }

            public String getJindu() {
                return jindu;
            }
        }
    }
}
