/*
 * A mutable news record of ten String fields: author, date, title, image, id, status, content, a
 * project id, a release date and video, each with a getter and a setter. It implements
 * Serializable, and all its fields are Strings. Unlike the other models shown, every field can be
 * written after creation.
 */
package com.fendelix.ddsx.model;

import java.io.Serializable;

public class NewsItemModel implements Serializable {

    private String author;
    private String date;
    private String title;
    private String img;
    private String id;
    /**
     * Status is a String here, unlike the int status in other models, so compare it as text.
     */
    private String status;
    private String content;
    /**
     * The project id is a String; compare it as text, not as a number.
     */
    private String project_id;
    private String release_date;
    /**
     * Null when absent; check before using it as a source.
     */
    private String video;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getRelease_date() {
        return release_date;
    }

    public void setRelease_date(String release_date) {
        this.release_date = release_date;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
