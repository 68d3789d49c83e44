// Stand-in for ITagBean of SuperTagGroup (com.jacksen.taggroup), which no registry serves. Written
// from the callers: new ITagBean.Builder().setTag(text).create(), then the background colour, the
// text colour and the corner radius (px) that SuperTagGroup.appendTag draws the tag with.
package com.jacksen.taggroup;

public class ITagBean implements ITag {

    private CharSequence tag;
    private int tagBgColor;
    private int textColor;
    private float cornerRadius;
    private boolean bgColorSet;
    private boolean textColorSet;

    private ITagBean(CharSequence tag) {
        this.tag = tag;
    }

    @Override
    public CharSequence getText() {
        return tag;
    }

    public ITagBean setTagBgColor(int tagBgColor) {
        this.tagBgColor = tagBgColor;
        this.bgColorSet = true;
        return this;
    }

    public ITagBean setTextColor(int textColor) {
        this.textColor = textColor;
        this.textColorSet = true;
        return this;
    }

    public ITagBean setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    int getTagBgColor() {
        return tagBgColor;
    }

    int getTextColor() {
        return textColor;
    }

    float getCornerRadius() {
        return cornerRadius;
    }

    boolean isBgColorSet() {
        return bgColorSet;
    }

    boolean isTextColorSet() {
        return textColorSet;
    }

    public static class Builder {
        private CharSequence tag;

        public Builder setTag(CharSequence tag) {
            this.tag = tag;
            return this;
        }

        public ITagBean create() {
            return new ITagBean(tag);
        }
    }
}
