/*
 * Holds a list of per-client figures alongside a PagenationBean. Each ListBean has id, name,
 * avatar, sex, a cooperated flag and figures such as budgets, profits, hourly yield and a
 * percentage. Every figure is a string that stays null when absent. cooperated alone is a boolean
 * and reads false when absent. No field has a setter.
 */
package com.welnolor.platform.model;

import java.util.List;

public class AnalysisClientChartInfo {
    private List<ListBean> list;
    private PagenationBean pagenation;

    public List<ListBean> getList() {
        return list;
    }

    public PagenationBean getPagenation() {
        return pagenation;
    }

    public static class ListBean {
        private String id;
        private String name;
        private String avatar;
        private String sex;
        private boolean cooperated;
        private String sales_rep_display;
        /**
         * Amounts are kept as received text; for example, "1200.50" is returned unchanged.
         * Converting with Double.parseDouble throws on null or non-numeric text.
         */
        private String budgets;
        private String profits;
        private String etime;
        private String sltime;
        private String pcount;
        private String yield_per_hour;
        private String pctg;
        private String last_bargain_date;
        private String reimbursement_amount;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSex() {
            return sex;
        }

        public boolean getCooperated() {
            return cooperated;
        }

        public String getSales_rep_display() {
            return sales_rep_display;
        }

        public String getBudgets() {
            return budgets;
        }

        public String getProfits() {
            return profits;
        }

        public String getEtime() {
            return etime;
        }

        public String getSltime() {
            return sltime;
        }

        public String getPcount() {
            return pcount;
        }

        public String getYield_per_hour() {
            return yield_per_hour;
        }

        public String getPctg() {
            return pctg;
        }

        public String getLast_bargain_date() {
            return last_bargain_date;
        }

        public String getReimbursement_amount() {
            return reimbursement_amount;
        }
    }
}
