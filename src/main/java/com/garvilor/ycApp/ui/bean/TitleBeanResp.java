package com.garvilor.ycApp.ui.bean;

import java.util.List;

/**
 * Home tab titles: {"status":"ok","content":[{"identifier":"…","title":"…"}]}. content is null when
 * the reply carries none.
 */
public class TitleBeanResp {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * One tab: identifier is sent back as the news category, title is shown in the strip.
     */
    public static class ContentBean {
        private String identifier;
        private String title;

        public String getIdentifier() {
            return identifier;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
