/*
 * Data for one row of ZBListAdapter, which reads title, thumb and lookback; a lookback of "2"
 * shows that row's status view. The other fields are stored but not read by the adapter. There is
 * no logic beyond getters and setters.
 */
package com.garvilor.ycApp.ui.bean;

public class ZBBean {

    private String id;
    private String title;
    private String thumb;
    /**
     * A primitive int, so it reads 0 when never set rather than null.
     */
    private int starttimes;
    private String liveaddress;
    /**
     * Compared as text with "2" by ZBListAdapter; null or any other value hides the status view.
     */
    private String lookback;
    private String zbaddress;
    private String attr;
    /**
     * Stored as given; nothing in ZBListAdapter reads it.
     */
    private String shareurl;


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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getStarttimes() {
        return starttimes;
    }

    public void setStarttimes(int starttimes) {
        this.starttimes = starttimes;
    }

    public String getLiveaddress() {
        return liveaddress;
    }

    public void setLiveaddress(String liveaddress) {
        this.liveaddress = liveaddress;
    }

    public String getLookback() {
        return lookback;
    }

    public void setLookback(String lookback) {
        this.lookback = lookback;
    }

    public String getZbaddress() {
        return zbaddress;
    }

    public void setZbaddress(String zbaddress) {
        this.zbaddress = zbaddress;
    }

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }
}
