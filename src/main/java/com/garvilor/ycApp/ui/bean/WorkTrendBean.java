/*
 * Holds one parsed page of work trends. The outer object wraps a NewslistBean with the page
 * number, the page count and the items, each item a RsListsBean that can also carry a list of
 * image URLs. All members are plain accessors with no checks or conversion. Fields that are never
 * set stay 0 or null.
 */
package com.garvilor.ycApp.ui.bean;

import java.util.List;

/**
 * One page of work trends: {"status":"ok","newslist":{"pageid":N,"total":N,"rs_lists":[…]}}.
 */
public class WorkTrendBean {
    /**
     * Null until set, so check it before reading pageid, total or the items.
     */
    private NewslistBean newslist;

    public NewslistBean getNewslist() {
        return newslist;
    }

    public void setNewslist(NewslistBean newslist) {
        this.newslist = newslist;
    }

    /**
     * pageid is the page returned, total the number of pages.
     */
    public static class NewslistBean {
        private int pageid;
        /**
         * Compare this with pageid to decide whether to load more. For example, pageid 2 with
         * total 5 leaves three pages.
         */
        private int total;
        /**
         * Stored by reference and null when unset. Check it before taking its size or looping over
         * it.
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

        public List<RsListsBean> getRs_lists() {
            return rs_lists;
        }

        public void setRs_lists(List<RsListsBean> rs_lists) {
            this.rs_lists = rs_lists;
        }

        /**
         * One item. dateline is unix seconds as a string; pictures (image URLs) may be null.
         */
        public static class RsListsBean {
            private String id;
            private String title;
            private String source;
            /**
             * Seconds as text. DateUtils turns it into milliseconds by multiplying by 1000, e.g.
             * "1525132800" gives 1525132800000.
             */
            private String dateline;
            private String thumb;
            private String url;
            private String shareurl;
            /**
             * Unlike the other item fields this is a list, so a null check is needed before
             * looping, e.g. to count the images to show.
             */
            private List<String> pictures;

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

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getDateline() {
                return dateline;
            }

            public void setDateline(String dateline) {
                this.dateline = dateline;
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

            public List<String> getPictures() {
                return pictures;
            }

            /**
             * Keeps the caller's list as is, without a copy and without replacing null with an
             * empty list.
             */
            public void setPictures(List<String> pictures) {
                this.pictures = pictures;
            }
        }
    }
}
