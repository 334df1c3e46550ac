/*
 * Holds one article's title, creation time, image URL and body as four text fields, each set and
 * read back unchanged.
 */
package com.telbenex.juxianperson.bean;

/**
 * One article in full. content is HTML.
 */
public class DynamicDetailsBean {

    private String title;
    private String creationTime;
    private String imgUrl;
    /**
     * Kept as received; turning the HTML into shown text is left to whoever calls getContent, and
     * the field stays null until set.
     */
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
