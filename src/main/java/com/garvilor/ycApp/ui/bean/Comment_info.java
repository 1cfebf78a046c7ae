/*
 * Holds a paged comment list: a status string plus a TContent with page size, totals and page
 * numbers, and a list of TRslist comment entries. There is no logic here, only getters and setters
 * over nested static classes. Every field stays null until set.
 */
package com.garvilor.ycApp.ui.bean;

import java.util.List;

public class Comment_info {

    /**
     * Null until setContent runs, so getContent().getRslist() fails on a response object whose
     * content was never set.
     */
    private TContent content;
    private String status;

    public void setContent(TContent content) {
        this.content = content;
    }

    public TContent getContent() {
        return content;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Paging data for one page of comments: psize and total are strings, while totalpage and
     * pageid are boxed integers.
     */
    public static class TContent {
        private String psize;
        private String total;
        /**
         * Boxed Integer, so it can be null; unboxing a null into an int, as in a loop bound,
         * throws NullPointerException.
         */
        private Integer totalpage;
        private Integer pageid;
        /**
         * May be null as well as empty; callers that iterate it must handle both cases.
         */
        private List<TRslist> rslist;

        /**
         * One comment entry. Every field is a String except uid, which is a boxed Integer and can
         * be null.
         */
        public static class TRslist {

            private String content;
            private String ip;
            private String adm_content;
            private String avatar;
            private String id;
            private String alias;
            private String tid;
            private String addtime;
            private String admin_id;
            private String adm_time;
            /**
             * Unlike id and tid, this id is numeric and boxed, so comparing it with == checks
             * identity, not value; compare with equals.
             */
            private Integer uid;

            public void setContent(String content) {
                this.content = content;
            }

            public String getContent() {
                return content;
            }

            public void setIp(String ip) {
                this.ip = ip;
            }

            public String getIp() {
                return ip;
            }

            public void setAdm_content(String adm_content) {
                this.adm_content = adm_content;
            }

            public String getAdm_content() {
                return adm_content;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getId() {
                return id;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public String getAlias() {
                return alias;
            }

            public void setTid(String tid) {
                this.tid = tid;
            }

            public String getTid() {
                return tid;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAdmin_id(String admin_id) {
                this.admin_id = admin_id;
            }

            public String getAdmin_id() {
                return admin_id;
            }

            public void setAdm_time(String adm_time) {
                this.adm_time = adm_time;
            }

            public String getAdm_time() {
                return adm_time;
            }

            public void setUid(Integer uid) {
                this.uid = uid;
            }

            public Integer getUid() {
                return uid;
            }
        }

        public void setRslist(List<TRslist> rslist) {
            this.rslist = rslist;
        }

        public List<TRslist> getRslist() {
            return rslist;
        }

        public void setPsize(String psize) {
            this.psize = psize;
        }

        public String getPsize() {
            return psize;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getTotal() {
            return total;
        }

        /**
         * Returns the boxed value as stored, so it is null when the field was never set.
         */
        public Integer getTotalpage() {
            return totalpage;
        }

        public void setTotalpage(Integer totalpage) {
            this.totalpage = totalpage;
        }

        /**
         * Same null rule as getTotalpage.
         */
        public Integer getPageid() {
            return pageid;
        }

        public void setPageid(Integer pageid) {
            this.pageid = pageid;
        }
    }
}
