/*
 * Wraps data, with total_num and the house list. Each house carries eight String values: code,
 * name, mobile, town and village names, and the banqian fields as named. Nothing here parses or
 * checks them, and there are no setters.
 */
package com.elvifen.dcjzfp.javabean;

import java.util.List;

/**
 * banqian/house: the relocation households.
 */
public class PoorMoveEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String total_num;
        private List<HouseBean> house;

        public String getTotal_num() {
            return total_num;
        }

        public List<HouseBean> getHouse() {
            return house;
        }

        public static class HouseBean {
            /**
             * The household's code as a String; names below are display values beside it.
             */
            private String code;
            private String name;
            /**
             * Kept as a String; the class defines no set of allowed values.
             */
            private String banqian_status;
            private String banqian_anzhidian;
            private String town_name;
            private String village_name;
            private String banqian_bofu;
            private String mobile;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public String getBanqian_status() {
                return banqian_status;
            }

            public String getBanqian_anzhidian() {
                return banqian_anzhidian;
            }

            public String getTown_name() {
                return town_name;
            }

            public String getVillage_name() {
                return village_name;
            }

            public String getBanqian_bofu() {
                return banqian_bofu;
            }

            public String getMobile() {
                return mobile;
            }
        }
    }
}
