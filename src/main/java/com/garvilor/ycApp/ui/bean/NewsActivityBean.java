/*
 * Holds one decoded page of activity news, which is also the shape used for search results: a page
 * wrapper with pageid and total and a list of rows. Each row keeps every value as text, even the
 * id, time and rating, so callers parse before doing arithmetic or sorting. Getters return the
 * stored objects themselves, not copies.
 */
package com.garvilor.ycApp.ui.bean;

import java.util.List;

/**
 * One page of activity news (also the search result rows):
 * {"status":"ok","content":{"pageid":N,"total":N,"rslist":[…]}}.
 */
public class NewsActivityBean {
    /**
     * Null until setContent runs; check it before reading the page.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        private int pageid;
        private int total;
        /**
         * Null if never set, which differs from an empty page, so a caller looping over it has to
         * handle both cases.
         */
        private List<RslistBean> rslist;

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

        public List<RslistBean> getRslist() {
            return rslist;
        }

        public void setRslist(List<RslistBean> rslist) {
            this.rslist = rslist;
        }

        /**
         * An activity row. dateline is unix seconds as a string; totalscore the average rating.
         */
        public static class RslistBean {
            private String id;
            private String title;
            private String thumb;
            /**
             * Seconds, not milliseconds: to build a java.util.Date, multiply the parsed value by
             * 1000, so "1000" becomes 1000000L.
             */
            private String dateline;
            private String source;
            private String url;
            private String shareurl;
            /**
             * Text such as "4.5", which Double.parseDouble reads. A null value throws
             * NullPointerException and an empty one NumberFormatException, so check it first.
             */
            private String totalscore;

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

            public String getDateline() {
                return dateline;
            }

            public void setDateline(String dateline) {
                this.dateline = dateline;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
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

            public String getTotalscore() {
                return totalscore;
            }

            public void setTotalscore(String totalscore) {
                this.totalscore = totalscore;
            }

        }
    }
}
