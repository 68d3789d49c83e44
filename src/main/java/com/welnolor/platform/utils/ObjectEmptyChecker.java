/*
 * Decides whether a value counts as empty: null, a zero-length string or array, an empty
 * Collection or Map, or an Android sparse array with no entries.
 */
package com.welnolor.platform.utils;

import android.os.Build;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class ObjectEmptyChecker {

    /**
     * Any other non-null object counts as non-empty, and strings are judged by length alone, so "
     * " is not empty.
     */
    public static boolean isEmpty(Object pObject) {
        // 判断对象是否为空
        if (pObject == null)
            return true;
        // 判断字符串
        if (pObject instanceof String)
            if (pObject.toString().length() == 0)
                return true;
        // 判断数组
        if (pObject.getClass().isArray())
            if (Array.getLength(pObject) == 0)
                return true;
        // 判断集合
        if (pObject instanceof Collection)
            if (((Collection) pObject).isEmpty())
                return true;
        // 判断map集合
        if (pObject instanceof Map)
            if (((Map) pObject).isEmpty())
                return true;
        // 判断SparseArray集合
        if (pObject instanceof SparseArray && ((SparseArray) pObject).size() == 0)
            return true;
        // 判断SparseBooleanArray集合
        if (pObject instanceof SparseBooleanArray && ((SparseBooleanArray) pObject).size() == 0)
            return true;
        // 判断SparseIntArray集合
        if (pObject instanceof SparseIntArray && ((SparseIntArray) pObject).size() == 0)
            return true;
        // 判断SparseLongArray集合
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && pObject instanceof SparseLongArray && ((SparseLongArray) pObject).size() == 0)
            return true;
        // Reached by every non-empty value, and also by a SparseLongArray below API 18, where that
        // check is skipped.
        return false;
    }

    /**
     * The exact negation of isEmpty, so null counts as empty.
     */
    public static boolean isNotEmpty(Object pObject) {
        return !isEmpty(pObject);
    }
}
