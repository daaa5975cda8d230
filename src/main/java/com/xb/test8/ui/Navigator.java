/*
 * Moves the user between the app's screens. Every screen-opening method ends in start(), which
 * adds FLAG_ACTIVITY_NEW_TASK when the caller is not an Activity. Most pages go through
 * showSimpleBack, which packs a SimpleBackPage value and an argument Bundle for SimpleBackActivity
 * to turn into a fragment. openUrl classifies a link with URLsUtils and sends it to the detail,
 * list, search, login, browser or system path, and openMessage and the page's script object reuse
 * it. The same class also configures content WebViews, adds the "android" script object, strips
 * fixed image sizes from server HTML and empties the app's storage directories.
 */
package com.xb.test8.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.norvivel.core.utils.StorageUtils;
import com.norvivel.core.utils.StringUtils;
import com.xb.test8.AppContext;
import com.xb.test8.R;
import com.xb.test8.model.SimpleBackPage;
import com.xb.test8.service.listener.ShareActionListener;
import com.xb.test8.ui.common.SettingActivity;
import com.xb.test8.ui.common.fragment.BrowserFragment;
import com.xb.test8.ui.login.FindUserActivity;
import com.xb.test8.ui.login.LoginActivity;
import com.xb.test8.ui.login.RegisterActivity;
import com.xb.test8.ui.message.NotificationDetailActivity;
import com.xb.test8.ui.message.fragment.NotificationTypeFragment;
import com.xb.test8.ui.search.viewpager.SearchResultViewPagerFragment;
import com.xb.test8.utils.URLsUtils;
import com.xb.test8.widget.dialog.ShareDialog;
import com.xb.test8.widget.previewImages.ImagePagerActivity;

import java.io.File;

/**
 * Opens the app's screens, routes links and sets up the WebViews that show server content.
 */
public class Navigator {

    /** Arguments of the detail page (SimpleBackPage.DETAIL_TEST8). */
    public static final String KEY_ID = "BUNDLE_KEY_ID";
    /**
     * These keys are read back by Test8DetailFragment.readArguments; openDetail fills all three,
     * with a null title and type when openUrl calls it.
     */
    public static final String KEY_TITLE = "BUNDLE_KEY_TITLE";
    public static final String KEY_TYPE = "BUNDLE_KEY_TYPE";

    /**
     * startActivity from a non-Activity context such as the Application throws unless
     * FLAG_ACTIVITY_NEW_TASK is set, so the flag is added only then; an Activity keeps the new
     * screen in its own task.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * SimpleBackActivity turns page.getValue() back into the page with
     * SimpleBackPage.getPageByValue and instantiates the page's fragment with args as the
     * fragment's arguments; when args is null no extra is added and the fragment gets null
     * arguments.
     */
    public static void showSimpleBack(Context context, SimpleBackPage page, Bundle args) {
        Intent intent = new Intent(context, SimpleBackActivity.class);
        intent.putExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, page.getValue());
        if (args != null) {
            intent.putExtra(SimpleBackActivity.BUNDLE_KEY_ARGS, args);
        }
        start(context, intent);
    }

    public static void openPage(Context context, SimpleBackPage page) {
        showSimpleBack(context, page, null);
    }

    public static void openAbout(Context context) {
        openPage(context, SimpleBackPage.ABOUT_ME);
    }

    public static void openSettings(Context context) {
        start(context, new Intent(context, SettingActivity.class));
    }

    public static void showMain(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity, finishing the screens
        // above it and delivering the intent to onNewIntent instead of creating a second instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(context, intent);
    }

    public static void showLogin(Context context) {
        start(context, new Intent(context, LoginActivity.class));
    }

    public static void showRegister(Context context) {
        start(context, new Intent(context, RegisterActivity.class));
    }

    public static void showFindPassword(Context context) {
        start(context, new Intent(context, FindUserActivity.class));
    }

    public static void openDetail(Context context, Long id, String title, String type) {
        Bundle args = new Bundle();
        // A null id becomes 0, which Test8DetailFragment.requestData treats as not found and
        // reports through onLoadError without calling the server.
        args.putLong(KEY_ID, id == null ? 0 : id);
        args.putString(KEY_TITLE, title);
        args.putString(KEY_TYPE, type);
        showSimpleBack(context, SimpleBackPage.DETAIL_TEST8, args);
    }

    /** The messages of one type (code) and, when set, of one saved search (mid). */
    public static void showNotificationList(Context context, String code, Long mid) {
        Bundle args = new Bundle();
        args.putString(NotificationTypeFragment.groupKey, code);
        // A null mid is stored as 0 because putLong takes a primitive, and unboxing null would
        // throw NullPointerException.
        args.putLong(NotificationTypeFragment.customerIdKey, mid == null ? 0 : mid);
        showSimpleBack(context, SimpleBackPage.NOTIFICATION, args);
    }

    /**
     * Opens a message: its detail when it has an id, else its link. A push tap (fromPush) comes
     * from outside any activity.
     */
    public static void openMessage(Context context, Long mid, String mbtype, String mgroup,
                                   String mtype, String url, boolean fromPush) {
        // A message with an id opens its detail screen, one without an id falls back to its url,
        // and one with neither does nothing.
        if (mid != null) {
            Intent intent = new Intent(context, NotificationDetailActivity.class);
            intent.putExtra("mid", mid.longValue());
            intent.putExtra("mGroup", mgroup);
            if (fromPush) {
                // For a push tap the flag is added here even when context is an Activity, so the
                // detail is always started as a new task in that case; start adds it anyway for
                // any other context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            start(context, intent);
        } else if (StringUtils.isNotEmpty(url)) {
            openUrl(context, url);
        }
    }

    public static void openBrowser(Context context, String url) {
        Bundle args = new Bundle();
        args.putString(BrowserFragment.URL_KEY, url);
        showSimpleBack(context, SimpleBackPage.BROWSER, args);
    }

    /** Hands a link to the system (another app, e.g. the download manager or a browser). */
    public static void openSystem(Context context, String url) {
        try {
            // Uri.parse does not validate, so a bad or unhandled link only fails when
            // startActivity finds no app for it, typically with ActivityNotFoundException; the
            // catch turns any such failure into a toast instead of a crash.
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            AppContext.showToast("无法打开该链接");
        }
    }

    /**
     * Routes a link: downloads to the system, app links to their screens, other web links to the
     * browser page and anything else to the system.
     */
    public static void openUrl(Context context, String url) {
        // When parseURL yields null the link is dropped without any feedback.
        URLsUtils urls = URLsUtils.parseURL(url);
        if (urls == null) {
            return;
        }
        switch (urls.getObjType()) {
            case URLsUtils.TYPE_DOWNLOAD:
                openSystem(context, url);
                break;
            case URLsUtils.TYPE_LOGIN:
                showLogin(context);
                break;
            case URLsUtils.TYPE_NEWS:
            case URLsUtils.TYPE_JOKE:
            case URLsUtils.TYPE_MEINV:
            case URLsUtils.TYPE_TOPIC:
            case URLsUtils.TYPE_VIDEO:
            case URLsUtils.TYPE_INQUIRY:
            case URLsUtils.TYPE_POST:
            case URLsUtils.TYPE_PRODUCT:
                // All these content types share one detail page keyed only by the parsed object
                // id; no title or type is known yet, so the detail page fills in its title after
                // loading.
                openDetail(context, urls.getObjId(), null, null);
                break;
            case URLsUtils.TYPE_CATALOG:
                openPage(context, SimpleBackPage.LIST_VIEWPAGE);
                break;
            case URLsUtils.TYPE_KEYWORD:
                // A keyword link opens the search results, with the parsed key stored under
                // SearchResultViewPagerFragment.KEY_KEY.
                Bundle args = new Bundle();
                args.putString(SearchResultViewPagerFragment.KEY_KEY, urls.getObjKey());
                showSimpleBack(context, SimpleBackPage.SEARCH_RESULT_VIEWPAGE, args);
                break;
            default:
                // Unrecognised links that start with URLsUtils.HTTP_PREFIX or HTTPS_PREFIX stay
                // inside the app in BrowserFragment; any other scheme goes to openSystem, which
                // shows a toast if no app can take it.
                if (url.startsWith(URLsUtils.HTTP_PREFIX) || url.startsWith(URLsUtils.HTTPS_PREFIX)) {
                    openBrowser(context, url);
                } else {
                    openSystem(context, url);
                }
                break;
        }
    }

    /** Script, text and image settings shared by the content WebViews; images load once the page is done. */
    @SuppressLint("SetJavaScriptEnabled")
    public static void setupWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(false);
        // Automatic image loading follows the stored KEY_LOAD_IMAGE preference, which counts as on
        // when it was never set.
        settings.setLoadsImagesAutomatically(AppContext.getBoolean("KEY_LOAD_IMAGE", true));
        settings.setBlockNetworkImage(true);
    }

    /**
     * Adds the page's "android" object (a ShareActionListener). The page calls it on its own
     * thread, so the share dialog is shown through the main thread.
     */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public static void addWebScript(final Context context, WebView webView) {
        // Script on the page sees this object as window.android; on API 17 and later only the
        // methods annotated with @JavascriptInterface can be called from script.
        webView.addJavascriptInterface(new ShareActionListener() {
            /** An image tap: urls are the page's images joined by commas, page the tapped one. */
            @JavascriptInterface
            @Override
            public void showImagePreview(int page, String urls) {
                if (StringUtils.isNotEmpty(urls)) {
                    // For example, urls "a.jpg,b.jpg" with page 1 pass a two-element array and
                    // index 1 to ImagePagerActivity.
                    ImagePagerActivity.startWithArray(context, page, urls.split(","));
                }
            }

            /** Opens an item's detail, given by its id or its link. */
            @JavascriptInterface
            @Override
            public void openDetail(String type) {
                if (StringUtils.isNumeric(type)) {
                    // The Navigator qualifier is required because inside this anonymous class the
                    // name openDetail resolves to its own openDetail(String), which hides the
                    // static three-argument method. A numeric string such as "42" opens detail 42;
                    // any other non-empty string is routed as a link.
                    Navigator.openDetail(context, Long.valueOf(type), null, null);
                } else if (StringUtils.isNotEmpty(type)) {
                    openUrl(context, type);
                }
            }

            @JavascriptInterface
            @Override
            public void download(String url) {
                if (StringUtils.isNotEmpty(url)) {
                    openSystem(context, url);
                }
            }

            /** Ends the page's screen with RESULT_OK and the type, id and action as extras. */
            @JavascriptInterface
            @Override
            public void setResult(String type, String id, String action) {
                // Only an Activity has a result to set, so for any other context the call does
                // nothing; the result reaches the caller when the activity finishes.
                if (context instanceof Activity) {
                    Intent data = new Intent().putExtra("type", type).putExtra("id", id).putExtra("action", action);
                    ((Activity) context).setResult(Activity.RESULT_OK, data);
                }
            }

            @JavascriptInterface
            @Override
            public void showShareDialog(final String title, final String imageUrl, final String summary,
                                        final String link) {
                // Dialogs must be created and shown on the UI thread, so the dialog is built
                // inside the posted Runnable and not in this method.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ShareDialog dialog = new ShareDialog(context);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setTitle(R.string.share_to);
                        dialog.setShareContentWithImage(title, summary, imageUrl, link);
                        dialog.show();
                    }
                });
            }
        }, "android");
    }

    /** Server HTML for a page body: images lose fixed sizes so they fit the screen. */
    public static String formatContent(String content) {
        // A null body gives an empty string, so buildHtml never inserts the text "null" into the
        // page.
        if (content == null) {
            return "";
        }
        // The lazy group keeps everything from the img tag up to the attribute, and the attribute
        // is dropped together with its leading space, so <img src="a.png" width="300"> becomes
        // <img src="a.png">. Each match removes one width or height attribute, and only
        // double-quoted values match.
        return content.replaceAll("(<img[^>]*?)\\s(width|height)=\"[^\"]*\"", "$1");
    }

    /** Deletes the app's files, cache and image cache. */
    public static void clearCache(Context context) {
        // The three directories themselves remain and only their contents are removed;
        // deleteContents also accepts a null directory.
        deleteContents(context.getFilesDir());
        deleteContents(context.getCacheDir());
        deleteContents(StorageUtils.getImageCacheDir(context));
    }

    private static void deleteContents(File dir) {
        // listFiles returns null for a path that is not a directory or cannot be read, so that
        // case and a null dir both end the walk.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // A directory is emptied before its own delete because File.delete fails on a
            // non-empty directory; failed deletes just return false and are not reported.
            if (f.isDirectory()) {
                deleteContents(f);
            }
            f.delete();
        }
    }
}
