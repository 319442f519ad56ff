/*
 * Holds one description entry added to an interest group, made of arType, content and a coverImg
 * flag. The fields are public and also have setters and getters, and toString prints all three.
 */
package com.fenmedor.drive.bean.interest;

/**
 * 兴趣区组添加HasMap的实体
 */

public class InterestAddBean {
    //arType  活动描述类型  0 是文本，1是图片
    //content  活动描述内容
    //coverImg  图片是否是封面
    public int arType;
    public String content;
    public boolean coverImg;

    /**
     * Sets all three fields at once. By the field comments, new InterestAddBean(1, content, true)
     * is an image entry used as the cover.
     */
    public InterestAddBean(int arType, String content, boolean coverImg) {
        this.arType = arType;
        this.content = content;
        this.coverImg = coverImg;
    }

    /**
     * Leaves arType at 0, content at null and coverImg at false, which by the field comments is a
     * text entry that is not a cover.
     */
    public InterestAddBean() {
    }

    public void setArType(int arType) {
        this.arType = arType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoverImg(boolean coverImg) {
        this.coverImg = coverImg;
    }

    public int getArType() {
        return arType;
    }

    public String getContent() {
        return content;
    }

    public boolean isCoverImg() {
        return coverImg;
    }

    @Override
    public String toString() {
        return "InterestAddBean{" +
                "arType=" + arType +
                ", content='" + content + '\'' +
                ", coverImg=" + coverImg +
                '}';
    }
}
