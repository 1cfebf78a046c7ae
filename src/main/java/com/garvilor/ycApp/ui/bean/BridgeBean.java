/*
 * Carries one news item's fields as strings from a list row to NewsDetailActivity. The list
 * adapter fills it one setter at a time. It implements Serializable, so its whole field set can be
 * written and read as one object.
 */
package com.garvilor.ycApp.ui.bean;

import java.io.Serializable;

public class BridgeBean implements Serializable {
    /**
     * Each of these starts as null until its setter runs. WorkTrendItemAdapter never sets vedio or
     * otherParam, so they stay null on that path.
     */
    private String id, title, contentUrl, imgPath, vedio, shareUrl, newsDate, newsSrc,otherParam;
    /**
     * Defaults to "0" rather than null; a bean built by WorkTrendItemAdapter keeps this value,
     * since that code never calls setIsActivity.
     */
    private String isActivity = "0";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getNewsSrc() {
        return newsSrc;
    }

    public void setNewsSrc(String newsSrc) {
        this.newsSrc = newsSrc;
    }

    public String getNewsDate() {
        return newsDate;
    }

    public void setNewsDate(String newsDate) {
        this.newsDate = newsDate;
    }

    public String getVedio() {
        return vedio;
    }

    public void setVedio(String vedio) {
        this.vedio = vedio;
    }

    public String getIsActivity() {
        return isActivity;
    }

    public void setIsActivity(String isActivity) {
        this.isActivity = isActivity;
    }

    public String getOtherParam() {
        return otherParam;
    }

    public void setOtherParam(String otherParam) {
        this.otherParam = otherParam;
    }
}
