/*
 * Plain serializable data holders for a village list: the outer object wraps one Village, which
 * holds a total count and a list of VillagesBean records. Each record carries head and household
 * counts, identifying codes and names, and a few text attributes. The accessor names differ from
 * the field names: data is read through getVillage and village through getVillages. Any code that
 * maps these objects by field name and code that uses the accessors will therefore see different
 * names.
 */
package com.elvifen.dcjzfp.javabean.poormanage;

import java.io.Serializable;
import java.util.List;

public class VillageListbean implements Serializable {
    /**
     * The single payload object. It is only reachable through getVillage and setVillage and stays
     * null until set.
     */
    private Village data;

    public Village getVillage() {
        return data;
    }

    public void setVillage(Village data) {
        this.data = data;
    }

    public static class Village implements Serializable{
        /**
         * Kept as raw text and never parsed here. Nothing in this class ties it to the size of the
         * village list, so the two can disagree.
         */
        private String total_num;
        /**
         * No default list is created, so getVillages returns null until setVillages is called.
         */
        private List<VillagesBean> village;

        public String getTotal_num() {
            return total_num;
        }

        public void setTotal_num(String total_num) {
            this.total_num = total_num;
        }

        public List<VillagesBean> getVillages() {
            return village;
        }

        public void setVillages(List<VillagesBean> village) {
            this.village = village;
        }

        /**
         * One village's record. Every value, counts and year included, is a String, so callers
         * must parse numbers themselves and handle null or non-numeric text.
         */
        public static class VillagesBean implements Serializable{

            /**
             * Total and poor head counts for the village, stored as unparsed text.
             */
            private String person_num;
            private String poor_person_num;
            /**
             * Household counts, with the same text-only rule as the head counts above.
             */
            private String house_num;
            private String poor_house_num;
            /**
             * code and name identify the village itself, and town_code and town_name the town it
             * is listed under.
             */
            private String code;
            private String name;
            private String town_code;
            private String town_name;
            private String tuopin_year;
            private String type;

            public String getPerson_num() {
                return person_num;
            }

            public void setPerson_num(String person_num) {
                this.person_num = person_num;
            }

            public String getPoor_person_num() {
                return poor_person_num;
            }

            public void setPoor_person_num(String poor_person_num) {
                this.poor_person_num = poor_person_num;
            }

            public String getHouse_num() {
                return house_num;
            }

            public void setHouse_num(String house_num) {
                this.house_num = house_num;
            }

            public String getPoor_house_num() {
                return poor_house_num;
            }

            public void setPoor_house_num(String poor_house_num) {
                this.poor_house_num = poor_house_num;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTown_code() {
                return town_code;
            }

            public void setTown_code(String town_code) {
                this.town_code = town_code;
            }

            public String getTown_name() {
                return town_name;
            }

            public void setTown_name(String town_name) {
                this.town_name = town_name;
            }

            public String getTuopin_year() {
                return tuopin_year;
            }

            public void setTuopin_year(String tuopin_year) {
                this.tuopin_year = tuopin_year;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
