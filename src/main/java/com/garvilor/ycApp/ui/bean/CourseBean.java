/*
 * Maps the course tab's reply onto beans: status at the top, then a newslist holding paging
 * numbers and two lists, one of banner items and one of course items. Every field is plain data
 * filled through its setter, and any key missing from the reply leaves that field null, or 0 for
 * the ints. Both item classes use String ids and String datelines, so callers must parse before
 * doing arithmetic.
 */
package com.garvilor.ycApp.ui.bean;

import java.util.List;

/**
 * Reply of the course (video) tab: {"status":"ok","newslist":{"hd_list":[..],"rs_lists":[..],
 * "pageid":1,"total":3}}. hd_list feeds the banner, rs_lists the course grid.
 */
public class CourseBean {

    /**
     * Only text; compare with equals, since == on strings checks identity.
     */
    private String status;
    /**
     * Null when the reply lacks newslist, so getNewslist() must be checked before reading lists
     * from it.
     */
    private NewslistBean newslist;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public NewslistBean getNewslist() {
        return newslist;
    }

    public void setNewslist(NewslistBean newslist) {
        this.newslist = newslist;
    }

    /**
     * Here pageid and total are ints, unlike GoodPersonListBean, where pageid arrives as text.
     */
    public static class NewslistBean {
        /**
         * The page the server returned; 0 if the key was missing.
         */
        private int pageid;
        private int total;
        /**
         * The field and accessor names carry the underscore JSON key, so renaming either can stop
         * this list from being filled.
         */
        private List<HdListBean> hd_list;
        /**
         * Also null when absent, so check before iterating or calling size().
         */
        private List<RsListsBean> rs_lists;

        public int getPageid() {
            return pageid;
        }

        public void setPageid(int pageid) {
            this.pageid = pageid;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<HdListBean> getHd_list() {
            return hd_list;
        }

        public void setHd_list(List<HdListBean> hd_list) {
            this.hd_list = hd_list;
        }

        public List<RsListsBean> getRs_lists() {
            return rs_lists;
        }

        public void setRs_lists(List<RsListsBean> rs_lists) {
            this.rs_lists = rs_lists;
        }

        /**
         * One banner item. dateline is unix seconds as a string.
         */
        public static class HdListBean {
            /**
             * A String id, while ActivityBean uses an int, so compare ids with equals.
             */
            private String id;
            private String title;
            private String thumb;
            private String url;
            /**
             * url and shareurl are separate values; nothing here derives one from the other.
             */
            private String shareurl;
            /**
             * Seconds, not milliseconds: parse and multiply by 1000 before building a
             * java.util.Date, e.g. "3600" becomes 3600000L.
             */
            private String dateline;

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

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getShareurl() {
                return shareurl;
            }

            public void setShareurl(String shareurl) {
                this.shareurl = shareurl;
            }

            public String getDateline() {
                return dateline;
            }

            public void setDateline(String dateline) {
                this.dateline = dateline;
            }
        }

        /**
         * One course in the grid. video is the address of the clip; dateline is unix seconds as a
         * string.
         */
        public static class RsListsBean {
            /**
             * Text id; compare with equals.
             */
            private String id;
            private String title;
            private String url;
            /**
             * Image address kept exactly as sent.
             */
            private String thumb;
            private String shareurl;
            /**
             * Seconds as text; Long.parseLong then times 1000 gives milliseconds, e.g. "60" gives
             * 60000L.
             */
            private String dateline;
            /**
             * Null when the item came without a clip address, so check before use.
             */
            private String video;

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

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getShareurl() {
                return shareurl;
            }

            public void setShareurl(String shareurl) {
                this.shareurl = shareurl;
            }

            public String getDateline() {
                return dateline;
            }

            public void setDateline(String dateline) {
                this.dateline = dateline;
            }

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }
        }
    }
}
