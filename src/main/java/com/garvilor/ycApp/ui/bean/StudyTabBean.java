package com.garvilor.ycApp.ui.bean;

import java.util.List;

/**
 * Study garden tabs: {"status":"ok","content":[{"identifier":"…","title":"…"}]}. content is null
 * when the reply carries none.
 */
public class StudyTabBean {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * One tab. selected is kept on the client only; the server does not send it.
     */
    public static class ContentBean {
        private String identifier;
        private String title;
        private boolean selected;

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

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
