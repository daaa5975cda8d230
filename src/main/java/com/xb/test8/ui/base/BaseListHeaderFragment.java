/*
 * Loads one header entity for a list screen, shows its content in a WebView above the list, and
 * offers favourite, share and font-size actions on it. A response reaches responseHandler, which
 * parses the body, stamps the first page's refresh time, ends a pull-down refresh, passes a good
 * entity to onEntityLoaded and stores it in the cache. The WebView client hands every link to
 * Navigator, shows contentLayout when a page finishes, and on a load error shows the network error
 * view, where a tap starts a forced reload. The favourite and share actions return early until
 * header is set, and onDestroyView frees the WebView through releaseWebView.
 */
package com.xb.test8.ui.base;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.norvivel.core.AppException;
import com.norvivel.core.bean.Entity;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.norvivel.core.utils.AlertDialogs;
import com.norvivel.core.utils.LogUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.utils.WebViewHelper;
import com.sunshine.retrofit.callback.HttpCallback;
import com.xb.test8.AppContext;
import com.xb.test8.R;
import com.xb.test8.service.ApiClient;
import com.xb.test8.ui.Navigator;
import com.xb.test8.widget.EmptyLayout;
import com.xb.test8.widget.dialog.ShareDialog;

import cz.msebera.android.httpclient.Header;

/**
 * Subclasses supply the share title, text and image and the cache key, and may override
 * getShareUrl and updateFavoriteState.
 */
@SuppressLint("NewApi")
public abstract class BaseListHeaderFragment<T extends Entity, THeader extends Entity> extends BaseListFragment<T> implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    /**
     * Must be set before initWebView runs; releaseWebView sets it back to null.
     */
    protected WebView webView;
    /**
     * Stays as it is until onPageFinished makes it visible.
     */
    protected LinearLayout contentLayout;
    /**
     * Null until the header is loaded; favorite and showShareDialog do nothing useful while it is
     * null.
     */
    protected THeader header;
    /**
     * Handles both freshly fetched bodies and bodies passed with status code 1, which are read
     * differently and are not written back to the cache.
     */
    protected JsonResponseHandler responseHandler = new JsonResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            try {
                Entity body = null;
                // Status 1 is not an HTTP code: such a body goes through readEntity, and the check
                // further down skips caching it again, while any other status is parsed with
                // parseEntity.
                if (statusCode == 1) {
                    body = readEntity(responseString);
                } else {
                    body = parseEntity(responseString);
                }
                // The refresh time is recorded before the isAdded check, so it is stored even if
                // the fragment has already been detached.
                if (currentPage == 1 && needAutoRefresh()) {
                    AppContext.setRefreshTime(getCacheKey(), StringUtils.getCurrentTimeStr());
                }
                // Everything after this touches views or the adapter, so it runs only while the
                // fragment is attached.
                if (!isAdded())
                    return;
                if (state == STATE_REFRESH)
                    onRefreshSuccess();// 下拉刷新

                // A null body or one whose OK() is false counts as a load error, the same as a
                // parse exception.
                if (body != null && body.OK()) {
                    onEntityLoaded((T) body);
                    onLoadFinish();
                    // Only a successful fetched body is cached, kept for getCacheExpireTime.
                    if (statusCode != 1)
                        cache.put(getCacheKey(), body, getCacheExpireTime());
                } else {
                    onLoadError(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from parsing or from the callbacks above ends in onLoadError, but
                // only while still attached.
                if (isAdded())
                    onLoadError(null);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // The network error is set before the exception is built, so the error view shows even
            // though the AppException is caught and dropped at once.
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            try {
                throw AppException.http(statusCode, throwable.getMessage());
            } catch (AppException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Kept in a field so the choice listener can dismiss the very dialog it belongs to.
     */
    AlertDialog fontSizeDialog;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment_detail;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Setup and script injection come first, then the client is set, which replaces any client
     * installed earlier.
     */
    @Override
    protected void initWebView(View view) {
        Navigator.setupWebView(webView);
        Navigator.addWebScript(getActivity(),webView);
        webView.setWebViewClient(createWebViewClient());
    }

    public WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Navigator.openUrl(view.getContext(), url);
                // Returning true keeps every navigation out of this WebView; Navigator opens the
                // URL instead.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtils.debug("onPageStarted [URL:" + url + "]");
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(final WebView view, String url) {
                LogUtils.debug("onPageFinished [URL:" + url + "]");
                // The onload script runs on the finished page at once, while hiding the error view
                // and turning images on wait 300 ms.
                webView.loadUrl(WebViewHelper.getOnLoadScript());
                // WebViewClient callbacks run on the UI thread, so this Handler posts back to that
                // thread.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        // Image loading is switched on and network images unblocked, whatever
                        // those settings were before.
                        if (!view.getSettings().getLoadsImagesAutomatically()) {
                            view.getSettings().setLoadsImagesAutomatically(true);
                        }
                        view.getSettings().setBlockNetworkImage(false);
                    }
                }, 300);
                // The content is shown right away, before the delayed runnable hides the error
                // layout.
                contentLayout.setVisibility(View.VISIBLE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                LogUtils.debug("onReceivedError [Failed URL:" + failingUrl + "]");
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                // A new click listener is set on each error, replacing the previous one.
                mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // A tap on the error view starts a forced reload as a pull-down refresh
                        // (STATE_REFRESH), so onRefreshSuccess runs when the data arrives.
                        state = STATE_REFRESH;
                        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                        loadData(true);
                    }
                });
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        };
    }

    /**
     * Hides the view, drops its children, destroys it and clears the field, so a second call does
     * nothing.
     */
    protected void releaseWebView() {
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    protected abstract String getShareSource();

    /**
     * @return true when nobody is logged in, after opening the login screen
     */
    private boolean navigateToLoginIfNeeded() {
        if (!AppContext.getInstance().isLogin()) {
            Navigator.showLogin(getActivity());
            return true;
        }
        return false;
    }

    /**
     * Adds the loaded header to the favourites, or takes it out when it is one: the server
     * toggles it and its answer's attrs.favorite goes to updateFavoriteState. Logged out, the
     * login screen opens instead.
     */
    protected void favorite(String type) {
        // With no header the method returns quietly; the login check runs only once a header
        // exists.
        if (header == null || navigateToLoginIfNeeded()) {
            return;
        }
        showWaitDialog(R.string.tip_favorite_waiting);
        // Bridges HttpCallback to favoriteHandler; both paths end in onFinish, which hides the
        // wait dialog shown just above.
        ApiClient.addFavorite(header.getId(), type, new HttpCallback() {
            @Override
            public void onSuccess(String body) {
                try {
                    // The raw body is passed on as a status-200 response with no headers; a
                    // RuntimeException thrown while handling it is reported through onFailure with
                    // its message.
                    favoriteHandler.onSuccess(200, null, body);
                } catch (RuntimeException e) {
                    favoriteHandler.onFailure(e.getMessage());
                }
                favoriteHandler.onFinish();
            }

            @Override
            public void onError(String message) {
                favoriteHandler.onFailure(message);
                favoriteHandler.onFinish();
            }
        });
    }

    /**
     * On an OK result the "favorite" attr goes to updateFavoriteState with fromAction true, and
     * the cached header is removed so the next load fetches the new state.
     */
    private JsonResponseHandler<Result> favoriteHandler = new JsonResponseHandler<Result>() {
        @Override
        public void onSuccess(int statusCode, Result result) {
            if (!isAdded()) {
                return;
            }
            if (result != null && result.OK()) {
                String favorite = (String) result.getAttrs().get("favorite");
                updateFavoriteState(favorite, true);
                cache.remove(getCacheKey());
            } else {
                // A result that is not OK shows the server's reason as a toast.
                AppContext.showToast(result.getReason());
            }
        }

        @Override
        public void onFailure(String error) {
            AppContext.showToast("收藏失败了");
        }

        @Override
        public void onFinish() {
            // The wait dialog shown by favorite is hidden here, after a success or a failure.
            super.onFinish();
            hideWaitDialog();
        }
    };

    /**
     * Does nothing by default; favoriteHandler calls it with fromAction true after a toggle.
     */
    protected void updateFavoriteState(String favorite, boolean fromAction) {
    }


    protected abstract String getShareImage();

    protected abstract String getShareTitle();

    protected abstract String getShareText();

    /**
     * Returns null by default, so showShareDialog refuses to share unless a subclass returns a
     * non-empty URL.
     */
    protected String getShareUrl() {
        return null;
    }

    public void showShareDialog() {
        // Sharing needs a loaded header plus a link and a title; text and image may be empty or
        // null.
        if (header == null || TextUtils.isEmpty(getShareUrl()) || TextUtils.isEmpty(getShareTitle())) {
            AppContext.showToast("内容加载失败...");
            return;
        }
        // The dialog gets title, text, image URL and link in that order and closes on back or an
        // outside touch.
        ShareDialog shareDialog = new ShareDialog(getActivity());

        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setTitle(R.string.share_to);
        shareDialog.setShareContentWithImage(getShareTitle(), getShareText(), getShareImage(), getShareUrl());
        shareDialog.show();
    }

    @Override
    public void onDestroyView() {
        // The WebView is released before the superclass tears down the rest of the view.
        releaseWebView();
        super.onDestroyView();
    }

    @Override
    public void onEmptyClick() {
        // Calls requestData directly instead of going through loadData.
        requestData();
    }

    public void showFontSizeDialog() {
        // The saved index is preselected; a choice is saved, applied to the page at once through a
        // script, and the dialog is dismissed.
        String[] fontSizes = getResources().getStringArray(R.array.font_size);
        fontSizeDialog = AlertDialogs.createSingleChoiceDialog(getActivity(), fontSizes, WebViewHelper.getFontSizeIndex(), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                WebViewHelper.saveFontSizeIndex(which);
                webView.loadUrl(WebViewHelper.getFontSizeScript(which));
                fontSizeDialog.dismiss();
            }
        }).show();
    }

    public void clearCache() {
        // Removes the entry under getCacheKey, so the next load cannot be served from it.
        cache.remove(getCacheKey());
    }
}
