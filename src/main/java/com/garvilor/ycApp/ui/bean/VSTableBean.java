/*
 * Holds the parsed list of volunteer-service tabs, one ContentBean per tab in reply order. Each
 * tab's identifier is then used to request the VSListBean pages of that tab.
 */
package com.garvilor.ycApp.ui.bean;

import java.util.List;

/**
 * Volunteer-service tabs: {"status":"ok","content":[{"identifier":…,"title":…}]}.
 */
public class VSTableBean {
    /**
     * Null when the reply carries no content, so check it before iterating. The setter stores the
     * list reference as given.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean {
        /**
         * Sent back as "cate" to load the tab's list.
         */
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
