package com.welnolor.platform.utils;

import android.content.res.Resources;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import com.welnolor.platform.WelnoLorApplication;

/**
 * 应用资源助手
 */
public class ResourceHelper {

    /** 应用资源 */
    private static Resources resources;

    static {
        // Resources are taken from the application instance once, at class load, so the
        // application must exist before this class is first used.
        resources = WelnoLorApplication.getInstance().getResources();
    }

    /**
     * 对指定id的文字进行格式化
     *
     * @param strId  文字ID
     * @param values 需要格式化的值
     * @return 文字
     */
    public static String formatString(@StringRes int strId, Object... values) {
        String rawText = resources.getString(strId);
        // With null or no values the raw text is returned unformatted, so a literal % is only
        // interpreted when values are passed.
        return values == null || values.length <= 0 ? rawText : String.format(rawText, values);
    }

    /**
     * 获取字符串,若未找到则返回空字符串
     *
     * @param stringId 字符串id
     * @return 字符串,若未找到则返回空字符串
     */
    public static String getStringOrEmpty(int stringId) {
        // Any failure, such as an unknown id, yields "" instead of an exception.
        try {
            return resources.getString(stringId);
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * 获取颜色资源值
     *
     * @param id 颜色资源id
     * @return 颜色值
     */
    public static int getColorValue(@ColorRes int id) {
        return resources.getColor(id);
    }

    /**
     * 按名称获取图片资源id
     *
     * @param name 图片资源名称
     * @return 资源id,未找到时为0
     */
    public static int getDrawableId(String name) {
        return resources.getIdentifier(name, "drawable", WelnoLorApplication.getInstance().getPackageName());
    }

    /**
     * 按名称获取字符串,若未找到则返回空字符串
     *
     * @param name 字符串资源名称
     * @return 字符串
     */
    public static String getStringByName(String name) {
        return getStringOrEmpty(resources.getIdentifier(name, "string", WelnoLorApplication.getInstance().getPackageName()));
    }

    /**
     * 将占位符替换为指定字符串
     *
     * @param resId       字符串资源ID
     * @param placeholder 占位符
     *                    占位符序号约定为以0为起始,从小到大且占位符序号不得跳数字
     * @return 替换占位符后的字符串
     */
    public static String formatResourceString(int resId, String... placeholder) {
        return replacePlaceholders(resources.getString(resId), placeholder);
    }

    /**
     * 替换占位符,占位符使用"$i"表示
     *
     * @param content     原字符串
     * @param placeholder 占位符
     *                    占位符序号约定为以0为起始,从小到大且占位符序号不得跳数字
     * @return 替换占位符后的字符串
     */
    public static String replacePlaceholders(String content, String... placeholder) {
        if (content == null) {
            return "";
        }

        // Placeholders are replaced in ascending order, so "$1" also matches the start of "$10".
        // Keep to $0–$9. A null element throws, and text inserted for an earlier index is scanned
        // again by later ones.
        for (int i = 0; i < placeholder.length; i++) {
            content = content.replace("$" + i, placeholder[i]);
        }
        return content;
    }

}
