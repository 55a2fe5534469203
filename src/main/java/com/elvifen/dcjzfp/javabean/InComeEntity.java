/*
 * The top-level key is incomeBean, not data as in most replies here. Unlike the other beans,
 * IncomeBean has setters, so rows can be edited in place. Year and income are both Strings, and a
 * numeric year order needs parsing.
 */
package com.elvifen.dcjzfp.javabean;

import java.util.List;

/**
 * house/incomeList answer: the yearly incomes of one household.
 */
public class InComeEntity {
    private List<IncomeBean> incomeBean;

    public List<IncomeBean> getIncomeBean() {
        return incomeBean;
    }

    public static class IncomeBean {
        private String id;
        private String income;
        private String year;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }
}
