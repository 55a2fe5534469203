/*
 * Parsed shape of one household's detail answer, read only through getters. data branches into a
 * single info object, a single condition object and two lists, principals and persons. Info and
 * principals each carry a list of the same FileBean, declared once under DataBean, so a file entry
 * looks alike wherever it sits. Every value is a string, counts and flags included, so callers
 * compare or parse them as text. PersonBean.setStatus is the one setter in the tree, so a member's
 * status is the only value that can change after parsing.
 */
package com.elvifen.dcjzfp.javabean.poormanage;

import java.util.List;

/**
 * house/detail answer: the household (info, condition), its principals and its members.
 */
public class PoorDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A single object rather than a list, so one household has one info block. If the answer
         * leaves it out, getInfo returns null.
         */
        private InfoBean info;
        /**
         * Condition is a separate block from info, so a screen that shows it must null-check
         * getCondition on its own.
         */
        private ConditionBean condition;
        /**
         * Principals and persons are both lists, and either is null when the answer omits it.
         * Check for null before iterating.
         */
        private List<PrincipalBean> principal;
        private List<PersonBean> person;

        public InfoBean getInfo() {
            return info;
        }

        public ConditionBean getCondition() {
            return condition;
        }

        public List<PrincipalBean> getPrincipal() {
            return principal;
        }

        public List<PersonBean> getPerson() {
            return person;
        }

        /**
         * Household-level values, all strings, mobile and tuopin_year included. For callers, an
         * empty string and null are therefore different cases.
         */
        public static class InfoBean {
            private String name;
            private String tuopin_year;
            private String zhipin;
            private String town_name;
            private String village_name;
            private String mobile;
            private String type;
            /**
             * Files attached to the household itself, apart from those under each principal.
             */
            private List<FileBean> file;
            private String weixinyuan;
            private String manyi_status;
            private String manyi_text;

            public String getName() {
                return name;
            }

            public String getTuopin_year() {
                return tuopin_year;
            }

            public String getZhipin() {
                return zhipin;
            }

            public String getTown_name() {
                return town_name;
            }

            public String getVillage_name() {
                return village_name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getType() {
                return type;
            }

            public List<FileBean> getFile() {
                return file;
            }

            public String getWeixinyuan() {
                return weixinyuan;
            }

            public String getManyi_status() {
                return manyi_status;
            }

            public String getManyi_text() {
                return manyi_text;
            }
        }

        /**
         * Every member of this block is a string, income included. Any arithmetic on income first
         * needs parsing that allows for null or non-numeric text.
         */
        public static class ConditionBean {
            private String income;
            private String chi;
            private String chuan;
            private String yinshui;
            private String jiaoyu;
            private String yongdian;
            private String yiliao;
            private String dianshi;
            private String zhufang;

            public String getIncome() {
                return income;
            }

            public String getChi() {
                return chi;
            }

            public String getChuan() {
                return chuan;
            }

            public String getYinshui() {
                return yinshui;
            }

            public String getJiaoyu() {
                return jiaoyu;
            }

            public String getYongdian() {
                return yongdian;
            }

            public String getYiliao() {
                return yiliao;
            }

            public String getDianshi() {
                return dianshi;
            }

            public String getZhufang() {
                return zhufang;
            }
        }

        /**
         * Each principal carries its own id, position and file list, independent of the
         * household's files in InfoBean.
         */
        public static class PrincipalBean {
            private String id;
            private String name;
            /**
             * The flag is text, so any check against it compares strings, not booleans or numbers.
             */
            private String warning_flag;
            private String remark;
            private String position;
            private List<FileBean> file;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getWarning_flag() {
                return warning_flag;
            }

            public String getRemark() {
                return remark;
            }

            public String getPosition() {
                return position;
            }

            public List<FileBean> getFile() {
                return file;
            }
        }

        /**
         * One household member. The six yipi_ fields sit side by side as independent strings, and
         * each may be filled or null on its own.
         */
        public static class PersonBean {
            private String id;
            private String name;
            private String relation;
            private String gender;
            private String nation;
            private String cardid;
            private String edu;
            private String health;
            private String labour;
            private String status;
            private String yipi_yimin;
            private String yipi_yiliao;
            private String yipi_jiaoyu;
            private String yipi_shengchan;
            private String yipi_dibao;
            private String yipi_zaihou;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getRelation() {
                return relation;
            }

            public String getGender() {
                return gender;
            }

            public String getNation() {
                return nation;
            }

            public String getCardid() {
                return cardid;
            }

            public String getEdu() {
                return edu;
            }

            public String getHealth() {
                return health;
            }

            public String getLabour() {
                return labour;
            }

            public String getStatus() {
                return status;
            }

            /**
             * The only setter in this answer tree. It overwrites a member's status in place
             * without checking the value, so every holder of the same PersonBean sees the change.
             */
            public void setStatus(String status) {
                this.status = status;
            }

            public String getYipi_yimin() {
                return yipi_yimin;
            }

            public String getYipi_yiliao() {
                return yipi_yiliao;
            }

            public String getYipi_jiaoyu() {
                return yipi_jiaoyu;
            }

            public String getYipi_shengchan() {
                return yipi_shengchan;
            }

            public String getYipi_dibao() {
                return yipi_dibao;
            }

            public String getYipi_zaihou() {
                return yipi_zaihou;
            }
        }

        /**
         * Declared once here and used by both InfoBean.file and PrincipalBean.file, so a change to
         * it affects both lists.
         */
        public static class FileBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
