/*
 * Supplies title, URLs, text and image for sharing, plus a reset.
 */
package com.xb.test8.service.listener;

public interface ShareContentProvider {

    String getTitle();
    String getUrl();
    String getContent();
    String getImageUrl();
    void reset();
    String getShareUrl();
}
