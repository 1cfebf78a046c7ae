package com.garvilor.ycApp.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the redemption records: {"status":"ok","content":{"pageid":1,"total":1,"rslist":[..]}}.
 */
public class CovertRecordBean {
    private String status;
    private ContentBean content;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * One page of redemptions; pageid is the page returned, total the number of pages.
     */
    public static class ContentBean {
        private int pageid;
        private int total;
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
         * One redemption, passed by intent to WLActivity. price is the total points paid and qty
         * the count (a number as text); addtime is unix seconds. code and expresstitle are the
         * parcel number and carrier; with a code, is_virtual "2" offers the logistics view.
         * urlexpress is the tracking (null when none).
         */
        public static class RslistBean implements Serializable {
            private String addtime;
            private String title;
            private String thumb;
            private String qty;
            private int price;
            private String is_virtual;
            private String code;
            private String expresstitle;
            private UrlexpressBean urlexpress;

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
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

            public String getQty() {
                return qty;
            }

            public void setQty(String qty) {
                this.qty = qty;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public String getIs_virtual() {
                return is_virtual;
            }

            public void setIs_virtual(String is_virtual) {
                this.is_virtual = is_virtual;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getExpresstitle() {
                return expresstitle;
            }

            public void setExpresstitle(String expresstitle) {
                this.expresstitle = expresstitle;
            }

            public UrlexpressBean getUrlexpress() {
                return urlexpress;
            }

            public void setUrlexpress(UrlexpressBean urlexpress) {
                this.urlexpress = urlexpress;
            }

            /**
             * Parcel tracking. state "3" means signed for; traces are the steps, oldest first.
             * fastjson matches keys without regard to case, so "State"/"Traces" read as well.
             */
            public static class UrlexpressBean implements Serializable {
                private String state;
                private List<TracesBean> traces;

                public String getState() {
                    return state;
                }

                public void setState(String state) {
                    this.state = state;
                }

                public List<TracesBean> getTraces() {
                    return traces;
                }

                public void setTraces(List<TracesBean> traces) {
                    this.traces = traces;
                }

                /**
                 * One tracking step: its time and what happened ("AcceptTime", "AcceptStation").
                 */
                public static class TracesBean implements Serializable {
                    private String acceptTime;
                    private String acceptStation;

                    public String getAcceptTime() {
                        return acceptTime;
                    }

                    public void setAcceptTime(String acceptTime) {
                        this.acceptTime = acceptTime;
                    }

                    public String getAcceptStation() {
                        return acceptStation;
                    }

                    public void setAcceptStation(String acceptStation) {
                        this.acceptStation = acceptStation;
                    }
                }
            }
        }
    }
}
