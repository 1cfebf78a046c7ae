/*
 * Maps one page of the good-people list: content holds paging values and the entries, and each
 * entry is a set of text fields. Every numeric-looking value except total is a String, so paging
 * and counts need parsing. Any missing key leaves its field null, so getContent() and getRslist()
 * need null checks.
 */
package com.garvilor.ycApp.ui.bean;

import java.util.List;

/**
 * One page of the good-people list: {"status":"ok","content":{"pageid":"N","total":N,
 * "rslist":[…]}}. pageid comes as a numeric string.
 */
public class GoodPersonListBean {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * pageid is the page returned, total the number of pages.
     */
    public static class ContentBean {
        /**
         * Text, so parse with Integer.parseInt before arithmetic; without it, "2" + 1 gives "21",
         * not 3.
         */
        private String pageid;
        /**
         * An int, so comparing it with the current page needs pageid parsed first: pageid "3" with
         * total 3 means this is the last page.
         */
        private int total;
        /**
         * Null when the reply has no rslist key.
         */
        private List<RslistBeanX> rslist;

        public String getPageid() {
            return pageid;
        }

        public void setPageid(String pageid) {
            this.pageid = pageid;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RslistBeanX> getRslist() {
            return rslist;
        }

        public void setRslist(List<RslistBeanX> rslist) {
            this.rslist = rslist;
        }

        /**
         * One entry. dateline is unix seconds as a string; hits is the read count.
         */
        public static class RslistBeanX {
            /**
             * Text id; compare with equals.
             */
            private String id;
            private String title;
            /**
             * Null when no clip address came with the entry.
             */
            private String video;
            private String shareurl;
            private String thumb;
            /**
             * Seconds as text; multiply the parsed value by 1000 for milliseconds, e.g. "120"
             * gives 120000L.
             */
            private String dateline;
            /**
             * A String, so sorting by it compares characters: "9" comes after "10" unless both are
             * parsed as numbers first.
             */
            private String hits;
            /**
             * url and shareurl are kept apart; neither is built from the other here.
             */
            private String url;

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

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            public String getShareurl() {
                return shareurl;
            }

            public void setShareurl(String shareurl) {
                this.shareurl = shareurl;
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

            public String getHits() {
                return hits;
            }

            public void setHits(String hits) {
                this.hits = hits;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
