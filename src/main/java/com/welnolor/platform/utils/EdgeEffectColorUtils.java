/*
 * Recolors the over-scroll glow of a RecyclerView or ScrollView by reading the widget's private
 * EdgeEffect fields through reflection and calling setColor on them. The two clear methods pass
 * their widget class's field names with Color.TRANSPARENT, and setEdgeGlowColors applies the color
 * to each of the two named fields in turn.
 */
package com.welnolor.platform.utils;

import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.EdgeEffect;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

/**
 * 通过反射机制消除RecyclerView边缘的色泽
 * <p>
 * Android 5.0 中，RecyclerView 滑动到边缘时，不能去除到毛玻璃阴影效果
 */

public class EdgeEffectColorUtils {

    /**
     * 框架中 RecyclerView 越界发光蓝色属性值，设置为透明
     */
    public static void clearRecyclerViewGlow(View view) {
        setEdgeGlowColors(RecyclerView.class, view, "mTopGlow", "mBottomGlow", Color.TRANSPARENT);
    }

    public static void clearScrollViewGlow(View view) {
        setEdgeGlowColors(ScrollView.class, view, "mEdgeGlowTop", "mEdgeGlowBottom", Color.TRANSPARENT);
    }


    /**
     * 通过反射机制消除RecyclerView边缘的色泽
     */
    public static void setEdgeGlowColors(Class<?> clss, View view, String s, String s2, int transparent) {
        // view must be an instance of clss, because getDeclaredField looks only at fields declared
        // on clss itself, and Field.get throws an uncaught IllegalArgumentException for an object
        // of another type.
        setEdgeGlowColor(clss, view, s, transparent);
        setEdgeGlowColorAlt(clss, view, s2, transparent);
    }


    public static void setEdgeGlowColor(Class<?> clss, View view, String edgeGlowName, int color) {
        Field fiedTopGlow = null;
        try {
            // A missing field is logged and leaves fiedTopGlow null, so the coloring step below is
            // skipped instead of failing.
            fiedTopGlow = clss.getDeclaredField(edgeGlowName);
            fiedTopGlow.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            Log.d("MyFragment", e.getMessage());
        }
        // EdgeEffect.setColor exists from API 21; on older versions this method only logs, and a
        // null field value is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            EdgeEffect mTopGlowEdgeEffect = null;
            try {
                if (fiedTopGlow != null) {
                    mTopGlowEdgeEffect = (EdgeEffect) fiedTopGlow.get(view);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                Log.d("MyFragment", e.getMessage());
            }
            if (mTopGlowEdgeEffect != null) {
                mTopGlowEdgeEffect.setColor(color);
            }
        } else {
            LogUtils.log("当前版本 < 21");
        }
    }

    /**
     * Same steps as setEdgeGlowColor, with the color passed in as transparent; setEdgeGlowColors
     * uses this method for the second field name.
     */
    public static void setEdgeGlowColorAlt(Class<?> clss, View view, String edgeGlowName, int transparent) {
        Field fiedTopGlow = null;
        try {
            fiedTopGlow = clss.getDeclaredField(edgeGlowName);
            fiedTopGlow.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            Log.d("MyFragment", e.getMessage());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            EdgeEffect mTopGlowEdgeEffect = null;
            try {
                if (fiedTopGlow != null) {
                    mTopGlowEdgeEffect = (EdgeEffect) fiedTopGlow.get(view);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                Log.d("MyFragment", e.getMessage());
            }
            if (mTopGlowEdgeEffect != null) {
                mTopGlowEdgeEffect.setColor(transparent);
            }
        } else {
            LogUtils.log("当前版本 < 21");
        }
    }


}
