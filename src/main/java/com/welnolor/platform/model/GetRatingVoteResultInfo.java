/*
 * Lists vote results as pairs of a title and an integer result; the result reads 0 when unset.
 */
package com.welnolor.platform.model;

import java.util.List;

public class GetRatingVoteResultInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int result;
        private String title;

        public int getResult() {
            return result;
        }

        public String getTitle() {
            return title;
        }
    }
}
