/*
 * Maps the integral mall reply: a top-level status and point, one page of goods under content, and
 * a separate list of banner pages. Goods items are Serializable so a whole item can travel in an
 * Intent, while the banner beans and the outer objects are not. Numbers such as points, credits
 * and stock arrive as text and need parsing before any comparison.
 */
package com.garvilor.ycApp.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the integral mall (c=intergral): {"status":"ok","point":"500","content":{"pageid":1,
 * "total":2,"rslist":[..]},"intergralslideList_arr":[..]}. point is the user's balance, or
 * "请先登录" when no user is sent.
 */
public class GoodsListbean {
    private String status;
    /**
     * Holds either digits or a prompt text, so check it is numeric before Integer.parseInt, which
     * throws NumberFormatException on the prompt.
     */
    private String point;
    private ContentBean content;
    /**
     * The field and accessor names carry the JSON key as written, so renaming them can stop the
     * banner list from being filled.
     */
    private List<IntergralslideListArrBean> intergralslideList_arr;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public List<IntergralslideListArrBean> getIntergralslideList_arr() {
        return intergralslideList_arr;
    }

    public void setIntergralslideList_arr(List<IntergralslideListArrBean> intergralslideList_arr) {
        this.intergralslideList_arr = intergralslideList_arr;
    }

    /**
     * One page of goods; pageid is the page returned, total the number of pages.
     */
    public static class ContentBean {
        /**
         * 0 if the key was missing.
         */
        private int pageid;
        private int total;
        /**
         * Null when the reply lacks rslist.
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
         * One goods item, passed by intent to the detail and order screens. credits (points
         * needed) and commoditynums (stock) are numbers kept as strings.
         */
        public static class RslistBean implements Serializable {
            /**
             * Text id; compare with equals.
             */
            private String id;
            private String title;
            /**
             * Text, so an affordability check must parse both sides: point "500" and credits "200"
             * leave 300.
             */
            private String credits;
            /**
             * The list is serialized with the item, so whatever List implementation fills it must
             * be Serializable too; it is null if the key is absent, so check before get(0).
             */
            private List<String> pictures;
            /**
             * Kept as text; no currency or number parsing happens here.
             */
            private String originalprice;
            /**
             * Stored exactly as sent; nothing in this class interprets it.
             */
            private String cuttime;
            /**
             * "0" is still non-empty text, so an out-of-stock check must parse the value rather
             * than test for emptiness.
             */
            private String commoditynums;
            private String unit;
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

            public String getCredits() {
                return credits;
            }

            public void setCredits(String credits) {
                this.credits = credits;
            }

            public List<String> getPictures() {
                return pictures;
            }

            public void setPictures(List<String> pictures) {
                this.pictures = pictures;
            }

            public String getOriginalprice() {
                return originalprice;
            }

            public void setOriginalprice(String originalprice) {
                this.originalprice = originalprice;
            }

            public String getCuttime() {
                return cuttime;
            }

            public void setCuttime(String cuttime) {
                this.cuttime = cuttime;
            }

            public String getCommoditynums() {
                return commoditynums;
            }

            public void setCommoditynums(String commoditynums) {
                this.commoditynums = commoditynums;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    /**
     * One mall banner page; url opens in AppShareActivity.
     */
    public static class IntergralslideListArrBean {
        /**
         * Image address kept as sent.
         */
        private String thumb;
        private String title;
        private String url;

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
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
    }
}
