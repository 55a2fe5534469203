/*
 * data is the list itself, each entry a village or a household with names, codes and a warning
 * flag. Which name and code fields apply depends on the class value. The class has no setters.
 */
package com.elvifen.dcjzfp.javabean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * principal/getHelpObj answer: the villages (class "1") and households (class "2") paired with the user.
 */
public class PricipalEntity {
    private List<PricipalBean> data;

    public List<PricipalBean> getData() {
        return data;
    }

    public static class PricipalBean {
        /**
         * "class" is a Java keyword and cannot be a field name, so Gson's SerializedName maps the
         * reply key "class" onto classX.
         */
        @SerializedName("class")
        private String classX;
        private String village_name;
        private String house_name;
        /**
         * Kept as a String; no meaning is attached to it in this class.
         */
        private String warning_flag;
        private String village_code;
        private String house_code;

        public String getClassX() {
            return classX;
        }

        public String getVillage_name() {
            return village_name;
        }

        public String getHouse_name() {
            return house_name;
        }

        public String getWarning_flag() {
            return warning_flag;
        }

        public String getVillage_code() {
            return village_code;
        }

        public String getHouse_code() {
            return house_code;
        }
    }
}
