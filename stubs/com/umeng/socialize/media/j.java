/* Stand-in for Umeng social's web page share, UMWeb (library not served). */
package com.umeng.socialize.media;

public class j extends BaseMediaObject {
    public j(String url) {
        super(url);
    }
}
