/*
 * Holds one order as a flat set of values with no nesting, so the same class fits both a list item
 * and the detail object. Only orderId is numeric. The rest, including the answer flag and the
 * creation time, are strings used as given.
 */
package com.garvilor.ycApp.ui.bean;

/**
 * One service order ("点单") with its feedback: an item of data.items in the order list and the
 * data object of the order detail. isFeedBack "02" means answered.
 */
public class OrderCommentListBean {
    /**
     * An int, so it defaults to 0 when never set; code keyed on it should not treat 0 as a real
     * order.
     */
    private int orderId;
    private String activeNeed;
    private String officeName;
    private String siteName;
    private String createTime;
    /**
     * Test it with "02".equals(isFeedBack), which is false for null and avoids a
     * NullPointerException when the flag is missing.
     */
    private String isFeedBack;
    private String serviceTypeName;
    private String propleName;
    private String feedBack;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getActiveNeed() {
        return activeNeed;
    }

    public void setActiveNeed(String activeNeed) {
        this.activeNeed = activeNeed;
    }

    public String getOfficeName() {
        return officeName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIsFeedBack() {
        return isFeedBack;
    }

    public void setIsFeedBack(String isFeedBack) {
        this.isFeedBack = isFeedBack;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    public String getPropleName() {
        return propleName;
    }

    public void setPropleName(String propleName) {
        this.propleName = propleName;
    }

    public String getFeedBack() {
        return feedBack;
    }

    public void setFeedBack(String feedBack) {
        this.feedBack = feedBack;
    }
}
