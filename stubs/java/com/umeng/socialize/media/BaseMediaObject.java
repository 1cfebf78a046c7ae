// Stand-in for the Umeng social share service: what the shared media kinds (UMWeb, UMImage) have
// in common, a title, a thumbnail and a description.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {

    private String title;
    private UMImage thumb;
    private String description;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** One line naming the media, for ShareAction's log. */
    @Override
    public String toString() {
        return getClass().getSimpleName() + "{title=" + title + ", description=" + description
                + ", thumb=" + (thumb == null ? null : thumb.source()) + ", source=" + source() + "}";
    }

    abstract String source();
}
