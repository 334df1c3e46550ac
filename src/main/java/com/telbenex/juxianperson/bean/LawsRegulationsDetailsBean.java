/*
 * Holds one law's title, creation time and body as three text fields with plain accessors; unlike
 * the article detail it has no image field.
 */
package com.telbenex.juxianperson.bean;

/**
 * One law in full. content is HTML, its images given by URL.
 */
public class LawsRegulationsDetailsBean {

    private String title;
    private String creationTime;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
