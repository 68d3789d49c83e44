/*
 * Fills a SuperTagGroup with rounded tag views. Both setTags overloads clear the group first and
 * then append each text through appendTag, with gray or colored styling, while addTag adds one
 * colored tag without clearing anything.
 */
package com.welnolor.platform.utils;

import com.jacksen.taggroup.ITagBean;
import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.platform.R;
import com.welnolor.platform.user.AppManager;

import java.util.List;

/**
 * Fills the tag groups of the info screens. setTags replaces the tags already shown; addTag
 * appends after them.
 */
public class TagGroupUtils {

    /**
     * 默认样式：浅灰底，深灰字
     */
    public static void setTags(SuperTagGroup group, List<String> tags) {
        // Clearing first keeps a refresh from adding duplicate tags to the ones already shown.
        clearTags(group);
        for (String tag : tags) {
            appendTag(group, tag, ResourceHelper.getColorValue(R.color.background), ResourceHelper.getColorValue(R.color.c333333));
        }
    }

    /**
     * 彩色标签：color 底色，白字
     */
    public static void setTags(SuperTagGroup group, List<String> tags, int color) {
        clearTags(group);
        for (String tag : tags) {
            // Each tag gets the given background color with white text.
            addTag(group, tag, color);
        }
    }

    public static void addTag(SuperTagGroup group, String tag, int color) {
        appendTag(group, tag, color, ResourceHelper.getColorValue(R.color.white));
    }

    public static void clearTags(SuperTagGroup group) {
        // The views are only removed when the group has children.
        if (group.getChildCount() > 0) {
            group.removeAllViews();
        }
    }

    private static void appendTag(SuperTagGroup group, String text, int bgColor, int textColor) {
        ITagBean tag = new ITagBean.Builder().setTag(text).create();
        tag.setTagBgColor(bgColor);
        tag.setTextColor(textColor);
        // The 5 dp corner radius is converted to pixels for each tag, using the density of the
        // application's screen.
        tag.setCornerRadius((float) DensityUtils.dp2px(AppManager.getInstance().getContext(), 5.0F));
        group.appendTag(tag);
    }
}
