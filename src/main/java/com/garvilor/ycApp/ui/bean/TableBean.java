/*
 * Holds one decoded page of a home news category, which carries three parts at once: banner items,
 * function grid entries and a page of news rows. The three top-level fields are independent, so
 * any of them can be null while the others are set. HdsListBean has a date field that is not a
 * reply key and stays null until a caller sets it. Only NewxmlbListArrBean is Serializable, so of
 * these classes only a grid entry can be put in a Bundle as a serializable value.
 */
package com.garvilor.ycApp.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a home news category:
 * {"status":"ok","hds_list":[…],"newxmlbList_arr":[…],"newslist":{"pageid":"1","total":N,"rs_lists":[…]}}.
 * hds_list are the banner items, newxmlbList_arr the function grid entries.
 */
public class TableBean {
    /**
     * Null when never set; a caller showing the banner has to check it before use.
     */
    private List<HdsListBean> hds_list;
    /**
     * If these entries are split into pages for FunctionFragment, note that a subList view is not
     * serializable. Copying each page into an ArrayList first keeps the Bundle write working.
     */
    private List<NewxmlbListArrBean> newxmlbList_arr;
    private NewslistBean newslist;

    public List<HdsListBean> getHds_list() {
        return hds_list;
    }

    public void setHds_list(List<HdsListBean> hds_list) {
        this.hds_list = hds_list;
    }

    public List<NewxmlbListArrBean> getNewxmlbList_arr() {
        return newxmlbList_arr;
    }

    public void setNewxmlbList_arr(List<NewxmlbListArrBean> newxmlbList_arr) {
        this.newxmlbList_arr = newxmlbList_arr;
    }

    public NewslistBean getNewslist() {
        return newslist;
    }

    public void setNewslist(NewslistBean newslist) {
        this.newslist = newslist;
    }

    /**
     * A banner item. date is only set by the course screen (a formatted date).
     */
    public static class HdsListBean {
        private String id;
    private String title;
        private String thumb;
        private String url;
        private String shareurl;
        /**
         * Not a reply key, so a parsed item keeps it null until setDate runs; readers must allow
         * for that.
         */
        private String date;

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

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

    }

    /**
     * A function grid entry; projectmarks decides the screen it opens. Serializable, because pages
     * of these are handed to FunctionFragment through its arguments.
     */
    public static class NewxmlbListArrBean implements Serializable {
        private String title;
        /**
         * A String, so choosing a screen by it depends on exact spelling and case.
         */
        private String projectmarks;
        private String thumb;
        /**
         * Every field is a String, so the class stays Serializable with no extra work; adding a
         * field of a non-serializable type would make writing it fail.
         */
        private String linkurl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getProjectmarks() {
            return projectmarks;
        }

        public void setProjectmarks(String projectmarks) {
            this.projectmarks = projectmarks;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }

    }

    /**
     * pageid is the page returned (a string), total the number of pages.
     */
    public static class NewslistBean {
        /**
         * Text here, unlike the int pageid of the other page beans, so comparing it with total
         * needs a parse. For example, Integer.parseInt("2") < 3 means more pages remain; a null or
         * non-numeric value throws.
         */
        private String pageid;
        private int total;
        /**
         * Null when never set, so a loop must check it before use.
         */
        private List<RsListsBean> rs_lists;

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

        public List<RsListsBean> getRs_lists() {
            return rs_lists;
        }

        public void setRs_lists(List<RsListsBean> rs_lists) {
            this.rs_lists = rs_lists;
        }

        /**
         * A news row. dateline is unix seconds as a string; pictures holds 0..n image urls.
         */
        public static class RsListsBean {
            /**
             * Not Serializable, unlike the grid entries, so a row cannot be put in a Bundle as it
             * is; pass its fields instead.
             */
            private String id;
      private String title;
            private String source;
            /**
             * Seconds as text; parse it and multiply by 1000 for milliseconds.
             */
            private String dateline;
            private String thumb;
            /**
             * pictures.size() runs from 0 to n, and the list is null when never set, so the null
             * check must come before size().
             */
            private List<String> pictures;
            private String url;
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

            public List<String> getPictures() {
                return pictures;
            }

            public void setPictures(List<String> pictures) {
                this.pictures = pictures;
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

        }
    }
}
