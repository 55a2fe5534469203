/*
 * The outer class has no fields and serves only as a namespace for HeartBean. Every HeartBean
 * value is a String, including money amounts, counts, rate and creation time, so any arithmetic or
 * sorting needs parsing first. There are no setters.
 */
package com.elvifen.dcjzfp.javabean;

/**
 * One charity item as HeartPoorAdapter shows it.
 */
public class HeartPoorEntity {

    public static class HeartBean {
        private String logo;
        private String name;
        private String total_money;
        private String has_payed;
        private String created_time;
        private String image_nums;
        private String focus_nums;
        private String rate;

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getTotal_money() {
            return total_money;
        }

        public String getHas_payed() {
            return has_payed;
        }

        public String getCreated_time() {
            return created_time;
        }

        public String getImage_nums() {
            return image_nums;
        }

        public String getFocus_nums() {
            return focus_nums;
        }

        public String getRate() {
            return rate;
        }
    }
}
