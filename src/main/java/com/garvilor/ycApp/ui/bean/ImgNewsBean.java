/*
 * Holds one decoded page of picture news in three nested levels: the page (content), its stories
 * (rslist) and each story's pictures with captions. Every class is a plain holder whose field
 * names spell the keys of the reply, so renaming a field breaks the match with its key. Getters
 * hand back the stored references, lists included, without copying. A change made through a getter
 * is therefore seen by every holder of the same object.
 */
package com.garvilor.ycApp.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of picture news:
 * {"status":"ok","content":{"pageid":N,"total":N,"rslist":[{"title","source","dateline","picstatarrays":[{"thumbs","pstat"}]}]}}.
 */
public class ImgNewsBean {
    /**
     * Null until setContent runs, so a caller must check it before reaching pageid or rslist.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        /**
         * pageid and total are primitives, so an unset value reads as 0 rather than null; a total
         * of 0 cannot be told apart from one that was never set.
         */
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
         * One picture story. Serializable, because it is passed to ImgNewsDetailActivity as an extra.
         */
        public static class RslistBean implements Serializable {
            private String title;
            private String source;
            private String dateline;
            /**
             * Because the class is static, serializing a story writes only its own fields and
             * pictures, not the page around it. The list object stored here must itself be
             * serializable, or writing the extra fails.
             */
            private List<PicstatarraysBean> picstatarrays;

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

            public List<PicstatarraysBean> getPicstatarrays() {
                return picstatarrays;
            }

            public void setPicstatarrays(List<PicstatarraysBean> picstatarrays) {
                this.picstatarrays = picstatarrays;
            }

            /**
             * One picture (thumbs: image url) with its caption (pstat).
             */
            public static class PicstatarraysBean implements Serializable {
                private String thumbs;
                private String pstat;

                public String getThumbs() {
                    return thumbs;
                }

                public void setThumbs(String thumbs) {
                    this.thumbs = thumbs;
                }

                public String getPstat() {
                    return pstat;
                }

                public void setPstat(String pstat) {
                    this.pstat = pstat;
                }

            }
        }
    }
}
