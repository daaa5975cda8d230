/*
 * Callbacks for share-related UI actions: image preview by page and URL, opening a detail,
 * downloading, reporting a result, and a share dialog.
 */
package com.xb.test8.service.listener;

public interface ShareActionListener {
    public void showImagePreview(int page, String url);

    public void openDetail(String type);

    public void download(String url);

    public void setResult(String type, String id, String action);

    public void showShareDialog(String title, String imageUrl, String summary, String link);
}
