/* Stand-in for Umeng social's video share, UMVideo (library not served). */
package com.umeng.socialize.media;

public class i extends BaseMediaObject {
    public i(String videoUrl) {
        super(videoUrl);
    }
}
