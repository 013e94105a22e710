/*
 * Holds an icon type, a download URL, show and force values, a title and a message, all strings
 * behind plain getters and setters.
 */
package com.allerel.ajmall.bean;

public class VersionBean {

    private String iconType;
    private String downloadUrl;
    /**
     * show and force are strings, not booleans, so callers decide how to read them; they are null
     * until a setter runs, and callers must handle that case.
     */
    private String show;
    private String force;
    private String title;
    private String message;

    public String getIconType() {
        return iconType;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public String getForce() {
        return force;
    }

    public void setForce(String force) {
        this.force = force;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
