/*
 * Holds one tag string and two flags; the flags start false and the string starts null.
 */
package com.fenmedor.drive.bean.mine;

public class TagBean {

    private boolean isSystemTag;
    private boolean isSelected;
    private String tagString;

    /**
     * The field is isSystemTag, but JavaBeans derives the property systemTag from isSystemTag()
     * and setSystemTag, so field-based and accessor-based mapping use different names.
     */
    public boolean isSystemTag() {
        return isSystemTag;
    }

    public void setSystemTag(boolean systemTag) {
        isSystemTag = systemTag;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getTagString() {
        return tagString;
    }

    public void setTagString(String tagString) {
        this.tagString = tagString;
    }
}
