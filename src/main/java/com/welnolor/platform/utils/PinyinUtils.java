/*
 * Orders pinyin index entries so that "@" always comes first and "#" always comes last.
 * BrandComparator sorts PlatformLiveBrandSortList items by their sort letter and then by their
 * full letters. LetterComparator sorts the bare index letters with the same rule.
 */
package com.welnolor.platform.utils;

import com.welnolor.platform.model.PlatformLiveBrandSortList;

import java.util.Comparator;

public class PinyinUtils {
    /**
     * 按排序字母比较，"@" 排在最前，"#" 排在最后
     */
    public static class BrandComparator implements Comparator {
        /**
         * The raw Comparator casts both arguments, so any object that is not a
         * PlatformLiveBrandSortList throws ClassCastException.
         */
        public int compare(Object o1, Object o2) {
            PlatformLiveBrandSortList a = (PlatformLiveBrandSortList) o1;
            PlatformLiveBrandSortList b = (PlatformLiveBrandSortList) o2;
            return compareBrands(a, b);
        }

        public int compareBrands(PlatformLiveBrandSortList a, PlatformLiveBrandSortList b) {
            // Items sharing a sort letter are ordered by their full letters. Otherwise "@" on the
            // left or "#" on the right puts a first.
            if (a.getSortLetters() != null && a.getSortLetters().equals(b.getSortLetters())) {
                return a.getSortAllLetters().compareTo(b.getSortAllLetters());
            }
            if ("@".equals(a.getSortLetters()) || "#".equals(b.getSortLetters())) {
                return -1;
            } else if ("#".equals(a.getSortLetters()) || "@".equals(b.getSortLetters())) {
                return 1;
            } else {
                // When neither side is special, the full letters decide, even if the sort letters
                // differ.
                return a.getSortAllLetters().compareTo(b.getSortAllLetters());
            }
        }
    }

    /**
     * 索引字母排序："@" 排在最前，"#" 排在最后，其余按字符串顺序
     */
    public static class LetterComparator implements Comparator<String> {
        public int compare(String a, String b) {
            // Checking equality first makes compare("@", "@") return 0 instead of -1. The argument
            // a must not be null.
            if (a.equals(b)) {
                return 0;
            }
            if ("@".equals(a) || "#".equals(b)) {
                return -1;
            } else if ("#".equals(a) || "@".equals(b)) {
                return 1;
            }
            // This is plain String order by character code, so "B" comes before "a".
            return a.compareTo(b);
        }
    }
}
