/*
 * In-app browser: a WebView plus a bottom bar with back, forward, refresh and
 * open-in-system-browser buttons. The Intent's argument bundle supplies the start URL, whether the
 * bar is hidden and an optional script string; initData reads it before initView configures the
 * WebView and loads the page. PageClient and ChromeClient feed page events into the protected
 * onPageStarted2, onPageFinished2 and onTitleReceived hooks. These show a progress wheel, attach
 * the stored cookie for the home host, keep the url field current and update the action bar title.
 * Back presses walk the WebView history first.
 */
package com.xb.test8.ui.common.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvivel.core.utils.LogUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.ProgressWheel;
import com.xb.test8.AppContext;
import com.xb.test8.R;
import com.xb.test8.ui.Navigator;
import com.xb.test8.ui.SimpleBackActivity;
import com.xb.test8.base.fragment.BaseFragment;

import java.util.Locale;

/**
 * 在当前标签页进行网页内容的展示
 */
@SuppressLint("NewApi")
public class BrowserFragment extends BaseFragment {
    /**
     * Keys for the argument bundle stored under SimpleBackActivity.BUNDLE_KEY_ARGS.
     */
    public final static String URL_KEY = "browser_url";
    public final static String HIDE_BAR_KEY = "browser_hide_bar";
    public final static String OPEN_SHARE_KEY = "browser_open_share";
    public final static String JS_KEY = "browser_js";

    /**
     * Start page when no bundle is given, and the source of the home host that isHomeHost compares
     * against.
     */
    public final static String DEFAULT_URL = "http://home.example/";
    public final static String COLOR_WHITE = "white";

    @BindView(R.id.webview)
    WebView mWebView;

    @BindView(R.id.browser_back)
    ImageView mImgBack;

    @BindView(R.id.browser_forward)
    ImageView mImgForward;

    @BindView(R.id.browser_refresh)
    ImageView mImgRefresh;

    @BindView(R.id.browser_system_browser)
    ImageView mImgSystemBrowser;

    @BindView(R.id.browser_bottom)
    LinearLayout mLayoutBottom;

    @BindView(R.id.progress)
    ProgressWheel mProgress;

    private Activity activity;
    private String jsScript;
    /**
     * Parity decides the next double-tap action: odd hides the bottom bar and even shows it.
     * Starting at 1 makes the first double tap hide it.
     */
    private int clickCount = 1;
    private Animation showBottomAnim, hideBottomAnim;

    /**
     * Last known page address. It is updated on navigation and when a page finishes, and the
     * system browser button opens it.
     */
    private String url = DEFAULT_URL;
    private boolean hideBottomBar = false;
    private GestureDetector gestureDetector;

    /**
     * 控制cookie信息
     */
    private CookieManager cookieManager;

    private class PageClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean override;
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                override = true;
            } else {
                onPageStarted2(view, url);
                override = super.shouldOverrideUrlLoading(view, url);
                BrowserFragment.this.url = url;
            }
            return override;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            onPageFinished2(view, url);

            if (StringUtils.isNotEmpty(jsScript)) {
                mWebView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // When a script string is supplied, the page is hidden while it loads and the string
            // is loaded into the view. onPageFinished makes the WebView visible again.
            if (StringUtils.isNotEmpty(jsScript)) {
                mWebView.setVisibility(View.INVISIBLE);
                view.loadUrl(jsScript);
            }
            super.onPageStarted(view, url, favicon);
        }
    }

    private class ChromeClient extends WebChromeClient {//辅助WebView处理Javascript的对话框、网站图标等

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            onTitleReceived(view, title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
            onIconReceived(view, icon);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The wheel is hidden once progress passes 90, for example at 91, without waiting for
            // onPageFinished, which hides it too.
            if (newProgress > 90) {
                mProgress.setVisibility(View.GONE);
            }

        }

        @Override
        public void onGeolocationPermissionsShowPrompt(
                String origin,
                GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
            // Every location request is answered with allow false and retain false, so the page is
            // refused and the choice is not remembered.
            callback.invoke(origin, false, false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.browser_back:
                mWebView.goBack();
                break;

            case R.id.browser_forward:
                mWebView.goForward();
                break;

            case R.id.browser_refresh:
                // Refresh reloads the WebView's own current URL rather than the url field.
                mWebView.loadUrl(mWebView.getUrl());
                break;

            case R.id.browser_system_browser:
                try {
                    // Uses the url field, which shouldOverrideUrlLoading and onPageFinished2 keep
                    // current. If parsing or starting the activity throws, a toast reports a bad
                    // address instead.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    AppContext.showToast("网页地址错误");
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void initView(View view) {
        // initWebSettings must run first: it creates cookieManager, which onPageStarted2 needs
        // once loading begins.
        initWebSettings();
        initAnimations();

        mImgBack.setOnClickListener(this);
        mImgForward.setOnClickListener(this);
        mImgRefresh.setOnClickListener(this);
        mImgSystemBrowser.setOnClickListener(this);

        mWebView.loadUrl(url);
        LogUtils.log(url);
        // With the bar hidden, no gesture detector is attached, so double taps never bring the bar
        // back.
        if (hideBottomBar) {
            mLayoutBottom.setVisibility(View.GONE);
        } else {
            gestureDetector = new GestureDetector(activity, new DoubleTapListener());
            mWebView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The detector's result is returned as is, so when it does not consume the
                    // event the WebView still handles the touch itself.
                    return gestureDetector.onTouchEvent(event);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mWebView.destroy();
    }

    private class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Example: clickCount 1 is odd, so the first double tap plays hideBottomAnim and the
            // count becomes 2. The next double tap plays showBottomAnim.
            if (clickCount % 2 == 0) {
                clickCount++;
                mLayoutBottom.startAnimation(showBottomAnim);
            } else {
                clickCount++;
                mLayoutBottom.startAnimation(hideBottomAnim);
            }
            return super.onDoubleTap(e);
        }
    }

    @Override
    public void initData() {
        // Arguments come from the hosting activity's Intent, not from getArguments. With no bundle
        // the defaults stay: DEFAULT_URL, the bar shown and no script.
        Bundle args = getActivity().getIntent().getBundleExtra(SimpleBackActivity.BUNDLE_KEY_ARGS);
        if (args != null) {
            url = args.getString(URL_KEY);
            hideBottomBar = args.getBoolean(HIDE_BAR_KEY);
            if(args.containsKey(JS_KEY)){
                jsScript = args.getString(JS_KEY);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_browser, container, false);

        activity = getActivity();
        ButterKnife.bind(this, view);
        // initData must come before initView, because initView loads url and checks hideBottomBar.
        initData();
        initView(view);
        return view;
    }

    /**
     * @return boolean true表示消费该事件, false表示没消费该事件
     */
    @Override
    public boolean handleBackPress() {
        boolean result;
        // True tells the caller the back press was used to go back in page history. With no
        // history, the hosting activity is finished and false is returned.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            result = true;
        } else {
            getActivity().finish();
            result = false;
        }
        return result;
    }

    private void initAnimations() {
        showBottomAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_bottom_in);
        hideBottomAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_bottom_out);

        showBottomAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mLayoutBottom.setVisibility(View.VISIBLE);

                // Even after the show animation, a bar configured as hidden ends up GONE.
                if (hideBottomBar) {
                    mLayoutBottom.setVisibility(View.GONE);
                }
            }
        });

        hideBottomAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mLayoutBottom.setVisibility(View.GONE);
            }
        });
    }
    /***********************************************************************/
    // 2次封装接口
    /***********************************************************************/

    protected void onPageStarted2(WebView view, String url) {
        mProgress.setVisibility(View.VISIBLE);
        // The value of the cookie property is set only for http or https URLs on the home host.
        if (isHomeHost(url)) {
            cookieManager.setCookie(url, AppContext.getInstance().getProperty("cookie"));
        }
    }

    private boolean isHomeHost(String pageUrl) {
        if (pageUrl == null) {
            return false;
        }
        Uri uri = Uri.parse(pageUrl);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        String homeHost = Uri.parse(DEFAULT_URL).getHost();
        if (scheme == null || host == null || homeHost == null) {
            return false;
        }
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return false;
        }
        String h = host.toLowerCase(Locale.ROOT);
        String home = homeHost.toLowerCase(Locale.ROOT);
        // The host comparison ignores case and accepts subdomains. For example, with home host
        // home.example, m.home.example matches but xhome.example does not, because the suffix must
        // include the leading dot.
        return h.equals(home) || h.endsWith("." + home);
    }

    protected void onPageFinished2(WebView view, String url) {
        this.url = url;
        mProgress.setVisibility(View.GONE);
    }

    /**
     * The page title replaces the action bar title only when the fragment's activity and WebView
     * are set and the action bar exists.
     */
    protected void onTitleReceived(WebView view, String title) {
        // 在Fragment中，需要activity不为null时，再进行后续操作
        if (activity != null && mWebView != null
                && ((AppCompatActivity) getActivity()).getSupportActionBar() != null)
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
    }

    protected void onIconReceived(WebView view, Bitmap icon) {
    }

    /**
     * 设置WebView属性，能够执行JavaScript脚本
     */
    private void initWebSettings() {
        cookieManager = CookieManager.getInstance();
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(false);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);

        // Navigator.addWebScript receives the WebView before the clients are set and before any
        // page loads, since initView calls loadUrl only after this method returns.
        Navigator.addWebScript(getActivity(), mWebView);

        mWebView.setWebViewClient(new PageClient());
        mWebView.setWebChromeClient(new ChromeClient());
    }
}
