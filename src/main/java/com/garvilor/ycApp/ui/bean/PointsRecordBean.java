package com.garvilor.ycApp.ui.bean;

import java.util.List;

/**
 * Reply of the points history (c=wealth&f=log): {"status":"ok","content":{"pageid":1,"total":2,
 * "rslist":[{"note":"每日签到","typecolour":1,"val":"+5","dateline":"1716076860"}]}}.
 */
public class PointsRecordBean {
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
     * One page of records; pageid is the page returned, total the number of pages.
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
         * One change of points. typecolour 1 marks a gain (shown green), any other value a
         * spending (red); val is the signed amount as text; dateline is unix seconds.
         */
        public static class RslistBean {
            private String note;
            private int typecolour;
            private String val;
            private String dateline;

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public int getTypecolour() {
                return typecolour;
            }

            public void setTypecolour(int typecolour) {
                this.typecolour = typecolour;
            }

            public String getVal() {
                return val;
            }

            public void setVal(String val) {
                this.val = val;
            }

            public String getDateline() {
                return dateline;
            }

            public void setDateline(String dateline) {
                this.dateline = dateline;
            }
        }
    }
}
