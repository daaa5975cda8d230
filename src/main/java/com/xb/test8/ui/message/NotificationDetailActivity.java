/*
 * Shows one notification in a WebView. initView reads the message id and group from the Intent and
 * sets up the WebView and the retry tap, then loadData asks ApiClient for the detail. A good
 * response is turned into an HTML page by renderContent and loaded. A bad response, a failed
 * request or a WebView error shows the error state of mErrorLayout, and a tap there repeats the
 * request. When a page finishes, the error layout is hidden and network images are allowed.
 */
package com.xb.test8.ui.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.sunshine.retrofit.callback.ResponseCallback;
import com.norvivel.core.utils.LogUtils;
import com.norvivel.core.utils.StringUtils;
import com.xb.test8.R;
import com.xb.test8.model.Messages;
import com.xb.test8.model.RespNotificationDetail;
import com.xb.test8.service.ApiClient;
import com.xb.test8.ui.Navigator;
import com.xb.test8.ui.base.BaseActivity;
import com.xb.test8.widget.EmptyLayout;

@SuppressLint("NewApi")
public class NotificationDetailActivity extends BaseActivity{

	@BindView(R.id.notification_webview)
	WebView mWebView;
	@BindView(R.id.error_layout)
	EmptyLayout mErrorLayout;

	/**
	 * Both are read from the Intent in initView and passed unchanged to every request that
	 * loadData makes.
	 */
	private Long messageId;
	private String group;
	private RespNotificationDetail detail;
	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_notification_detail;
	}

	
	@Override
	public void initView() {

		Intent intent = getIntent();
		// A missing "mid" extra gives 0, and a missing "mGroup" extra leaves group null.
		messageId = intent.getLongExtra("mid", 0);	
		group = intent.getStringExtra("mGroup");
		
		getTitleBar().setTitle("通知");
		Navigator.setupWebView(mWebView);
		Navigator.addWebScript(this, mWebView);
		mWebView.setWebViewClient(createWebViewClient());
		mErrorLayout.setOnLayoutClickListener(retryListener);
	}

	/** A tap on the error layout shows the loading state and asks for the message again. */
	private final View.OnClickListener retryListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
			loadData();
		}
	};
	
	@Override
	public void loadData() {
		// The result arrives in detailCallback, which either renders the page or shows the error
		// state; each call, including the one from the retry tap, sends a new request.
		ApiClient.fetchNotificationDetail(messageId, group, detailCallback);
	}
	
	protected String getPageName() {
		return "notification_detail"; 
	}
	
	
	private ResponseCallback<RespNotificationDetail> detailCallback 
		= new ResponseCallback<RespNotificationDetail>(){

		@Override
		public void onSuccess(RespNotificationDetail response) {
			// A response that arrives but is not OK() shows the same error state as a failed
			// request, so the retry tap covers both cases.
			if(response.OK()){
				detail = response;
				renderContent(detail.getMessages());
			}else{
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
			}
		}
		
		@Override
		public void onFailure(String message) {
			mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
			super.onFailure(message);
		}
		
	};
	
	private void renderContent(Messages notification){
		StringBuffer header = new StringBuffer();
		String title = notification.getTitle();
		// The title is HTML-encoded so that markup in it shows as text; the subtitle is the
		// formatted send time, a non-breaking space and an empty string.
		header.append(String.format("<div class='title'>%s</div>", 
				title == null ? null : TextUtils.htmlEncode(title)))
		.append(String.format("<div class='subTitle'>%s&nbsp;%s</div>", 
				StringUtils.formatTime(notification.getSendTime()), ""));
	
		String file = "";
		// The download link is added only when the message has a file, and the file value is
		// escaped before it goes into the single-quoted argument of the javascript: URL.
		if(StringUtils.isNotEmpty(notification.getFile())){
			String down = "javascript:android.download('" + escapeJsString(notification.getFile()) + "');";
			file = String.format("<a class='viewDetail' href=\"%s\">查看详情</a>", down);
		} 
		 
		String css = "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/common/common.css\">";
		String js = "<script type=\"text/javascript\" src=\"file:///android_asset/common/detail.js\"></script>";
		// Five %s slots, which the format call below fills in order: head extras, body class,
		// article header, content, and the download link after the content div.
		String template = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\">"
			+ "<html xmlns=\"http://www.w3.org/1999/xhtml\"><head>"
			+ "<meta http-equiv=\"Content-Type\" content=\"application/vnd.wap.xhtml+xml;charset=utf-8\"/>"
			+ "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"/>%s</head>" 
			+ "<body class='%s'><div class='article_body'>%s<div id=\"content\" class=\"content\">"
			+ "%s</div>%s</body></html>";
		

		String htmlContent = String.format(template, css + js, "news", header, Navigator.formatContent(notification.getContent()),file);
		LogUtils.debug("detail html====>" + htmlContent);
		mWebView.loadDataWithBaseURL("", htmlContent, "text/html", "UTF-8", "");
	}

	private static String escapeJsString(String value) {
		StringBuilder sb = new StringBuilder(value.length() * 2);
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
				sb.append(c);
			} else {
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}
	

	@Override
	protected boolean isSwipeBackEnabled() {
		return true;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// releaseWebView sets the field to null, so a second call does nothing.
		releaseWebView();
	}
	
	@Override
	public void onBackPressed() {
		// The calling activity receives RESULT_OK when the user leaves with the back key.
		setResult(Activity.RESULT_OK);
		super.onBackPressed();
	}
	
	@Override
	public void onClick(View view) {
		
	}

	/**
	 * initView builds this client once; it sends link taps out of the WebView, hides the error
	 * layout after a page loads, and shows it on load errors.
	 */
	public WebViewClient createWebViewClient(){
		return new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {                 
                // Every link tapped in the page goes to Navigator.openUrl, and returning true
                // keeps the WebView from loading it itself.
                Navigator.openUrl(view.getContext(), url);          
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
                // After a 300 ms delay the error layout is hidden and network images are
                // unblocked, so images load only once the page has finished.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    	mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                		if(!view.getSettings().getLoadsImagesAutomatically()){
                			view.getSettings().setLoadsImagesAutomatically(true);
                		}view.getSettings().setBlockNetworkImage(false);
                    }
                }, 300);
				super.onPageFinished(view, url);    
			}      
            
            @Override
			public void onReceivedError(WebView view, int errorCode,
					String description, final String failingUrl) {
                LogUtils.error("onReceivedError [Failed URL:" + failingUrl + "]");
				// A tap on the error layout loads the message again (retryListener).
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
        };    
	}
	
    protected void releaseWebView() {
        if (mWebView != null) {
        	mWebView.setVisibility(View.GONE);
        	mWebView.removeAllViews();
        	mWebView.destroy();
        	mWebView = null;
        }
    }
}
