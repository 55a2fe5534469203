/*
 * Wraps data, which has total_num as a String and the list of principals, each with a principal
 * name and town and village names. Inside this class the name HelpBean means the nested class, not
 * the top-level HelpBean of the same package.
 */
package com.elvifen.dcjzfp.javabean;

import java.util.List;

/**
 * Principal/getDetPri answer: the principals of one help type.
 */
public class HelpDetailsEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String total_num;
        /**
         * Typed with the nested HelpBean below, so an import of the top-level HelpBean would not
         * change this list's element type.
         */
        private List<HelpBean> helpBean;

        public String getTotal_num() {
            return total_num;
        }

        public List<HelpBean> getHelpBean() {
            return helpBean;
        }

        public static class HelpBean {
            private String principal_name;
            private String town_name;
            private String village_name;

            public String getPrincipal_name() {
                return principal_name;
            }

            public String getTown_name() {
                return town_name;
            }

            public String getVillage_name() {
                return village_name;
            }
        }
    }
}
