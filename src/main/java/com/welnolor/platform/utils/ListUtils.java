/*
 * Orders people rows by their index letter and pinyin. The three comparators read the same two
 * getters from their row types and share compareLetters, so the three lists sort alike.
 */
package com.welnolor.platform.utils;

import com.welnolor.platform.model.AccountSortList;
import com.welnolor.platform.model.ReinmbursementPhotoViewBean;
import com.welnolor.platform.model.TaskGroupMemberInfo;

import java.util.Comparator;

/**
 * Comparators for the letter-indexed people lists: "@" sorts first, "#" last, the rest by their
 * full pinyin letters, as PinyinUtils.BrandComparator does for brands.
 */
public class ListUtils {

    private static int compareLetters(String letterA, String allLettersA, String letterB, String allLettersB) {
        // Two rows in the same special group, "@" or "#", compare equal, so a stable sort leaves
        // them in input order.
        if (("@".equals(letterA) && "@".equals(letterB)) || ("#".equals(letterA) && "#".equals(letterB))) {
            return 0;
        } else if ("@".equals(letterA) || "#".equals(letterB)) {
            return -1;
        } else if ("#".equals(letterA) || "@".equals(letterB)) {
            return 1;
        } else {
            // Other rows compare by their full pinyin strings with String.compareTo, so
            // allLettersA must not be null here.
            return allLettersA.compareTo(allLettersB);
        }
    }

    public static class SortComparator implements Comparator<AccountSortList> {
        @Override
        public int compare(AccountSortList a, AccountSortList b) {
            return compareLetters(a.getSortLetters(), a.getSortAllLetters(), b.getSortLetters(), b.getSortAllLetters());
        }
    }

    public static class PinyinComparator implements Comparator<ReinmbursementPhotoViewBean> {
        @Override
        public int compare(ReinmbursementPhotoViewBean a, ReinmbursementPhotoViewBean b) {
            return compareLetters(a.getSortLetters(), a.getSortAllLetters(), b.getSortLetters(), b.getSortAllLetters());
        }
    }

    public static class MemberComparator implements Comparator<TaskGroupMemberInfo> {
        @Override
        public int compare(TaskGroupMemberInfo a, TaskGroupMemberInfo b) {
            return compareLetters(a.getSortLetters(), a.getSortAllLetters(), b.getSortLetters(), b.getSortAllLetters());
        }
    }
}
