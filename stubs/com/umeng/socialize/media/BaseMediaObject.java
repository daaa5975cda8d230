/* Stand-in for Umeng social's shared media base (library not served): a link with title,
 * description and thumbnail, as the web page (j) and video (i) shares carry them. */
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    protected BaseMediaObject(String url) {
        this.url = url;
    }

    /** Description. */
    public void a(String description) {
        this.description = description;
    }

    /** Title. */
    public void b(String title) {
        this.title = title;
    }

    /** Thumbnail. */
    public void a(UMImage thumb) {
        this.thumb = thumb;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /** The thumbnail's URL, or null when it is a drawable or not set. */
    public String getThumbUrl() {
        return thumb == null ? null : thumb.url;
    }
}
