/*
 * Reuses the list-with-header machinery for a single item. requestData fetches the item by id and
 * hands the raw body to responseHandler, and the parsed item arrives in onEntityLoaded, which
 * stores it as header. header is then the shared state read by the menu, the favourite action and
 * the share getters. Until it arrives, they fall back to the title and type from the arguments, or
 * to null.
 */
package com.xb.test8.ui.index.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvivel.core.utils.DateUtil;
import com.norvivel.core.utils.StringUtils;
import com.sunshine.retrofit.callback.HttpCallback;
import com.xb.test8.AppContext;
import com.xb.test8.R;
import com.xb.test8.base.adapter.BaseRecyclerAdapter;
import com.xb.test8.model.RespTest8;
import com.xb.test8.service.ApiClient;
import com.xb.test8.ui.Navigator;
import com.xb.test8.ui.base.BaseListHeaderFragment;
import com.xb.test8.ui.index.adapter.Test8ListAdapter;
import com.xb.test8.widget.EmptyLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Detail of one exam news item (SimpleBackPage.DETAIL_TEST8, arguments from Navigator.openDetail):
 * loads it with ApiClient.fetchTestDetail into the base's responseHandler, then shows title,
 * source, time and the content in the WebView; the menu adds it to the favourites, shares it and
 * sets the font size.
 */
public class Test8DetailFragment extends BaseListHeaderFragment<RespTest8, RespTest8> {

	/**
	 * Captures the first src value of an img tag in single or double quotes, in any letter case:
	 * <IMG class="a" src='p.jpg'> yields p.jpg.
	 */
	private static final Pattern IMG_SRC = Pattern.compile("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"]",
			Pattern.CASE_INSENSITIVE);

	private Long id;
	private String title;
	private String type;
	private boolean favorite;

	private TextView tvTitle;
	private TextView tvSource;
	private TextView tvTime;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	protected void readArguments(Bundle bundle) {
		super.readArguments(bundle);
		if (bundle != null) {
			// getLong gives 0 when the key is missing, and requestData reports that as not found.
			id = bundle.getLong(Navigator.KEY_ID);
			title = bundle.getString(Navigator.KEY_TITLE);
			type = bundle.getString(Navigator.KEY_TYPE);
		}
	}

	@Override
	protected void initView(View view) {
		// The base wires the WebView at the end of its initView, so both are found first.
		webView = (WebView) view.findViewById(R.id.webview);
		contentLayout = (LinearLayout) view.findViewById(R.id.ll_content);
		tvTitle = (TextView) view.findViewById(R.id.tv_title);
		tvSource = (TextView) view.findViewById(R.id.tv_source);
		tvTime = (TextView) view.findViewById(R.id.tv_time);
		// Shows the title from the arguments while loading; openUrl passes null, which leaves the
		// title blank until onEntityLoaded sets the loaded one.
		tvTitle.setText(title);
		super.initView(view);
	}

	@Override
	protected BaseRecyclerAdapter<RespTest8> createAdapter() {
		return new Test8ListAdapter(getActivity(), BaseRecyclerAdapter.NEITHER, null);
	}

	@Override
	protected void requestData() {
		// Both null (no arguments) and 0 (a missing or null id in openDetail) stop here with the
		// not-found message.
		if (id == null || id == 0) {
			onLoadError(getString(R.string.tip_detail_not_found));
			return;
		}
		ApiClient.fetchTestDetail(id, new HttpCallback() {
			@Override
			public void onSuccess(String body) {
				// The raw body is passed on as a status-200 response with no headers, and the
				// base's handler parses it.
				responseHandler.onSuccess(200, null, body);
			}

			@Override
			public void onError(String message) {
				// The answer can arrive after the fragment is detached, when onLoadError's
				// resource and view calls no longer work, so errors are dropped in that case.
				if (isAdded()) {
					onLoadError(message);
				}
			}
		});
	}

	@Override
	protected String getCacheKey() {
		// The key is built from the item id, for example test8_detail_42, so each item gets its
		// own cache entry instead of the base's per-page key.
		return "test8_detail_" + id;
	}

	@Override
	protected boolean needAutoRefresh() {
		return false;
	}

	@Override
	protected void onEntityLoaded(RespTest8 entity) {
		// header is set first so the menu and share getters see the item for the rest of this
		// method.
		header = entity;
		super.onEntityLoaded(entity);
		tvTitle.setText(entity.getTitle());
		tvSource.setText(entity.getSource());
		tvTime.setText(StringUtils.isEmpty(entity.getFormatPubDate()) && entity.getPubDate() != null
				? DateUtil.format(entity.getPubDate(), "yyyy-MM-dd") : entity.getFormatPubDate());
		// The asset base lets the page load its style sheet and detail.js from the assets.
		webView.loadDataWithBaseURL("file:///android_asset/", buildHtml(entity), "text/html", "UTF-8", null);
		contentLayout.setVisibility(View.VISIBLE);
		mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
		// Passing false applies the server's flag without a toast and rebuilds the menu, which
		// makes the favourite item visible now that header is set; any value other than "true"
		// counts as not a favourite.
		updateFavoriteState(String.valueOf(entity.getFavorite()), false);
	}

	private String buildHtml(RespTest8 entity) {
		String css = "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/common/common.css\">";
		String js = "<script type=\"text/javascript\" src=\"file:///android_asset/common/detail.js\"></script>";
		// The content sits in div#content inside article_body, with image sizes already stripped
		// by formatContent; null content gives an empty div.
		return "<!DOCTYPE html><html><head>"
				+ "<meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\"/>"
				+ "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"/>"
				+ css + js + "</head><body class='news'><div class='article_body'>"
				+ "<div id=\"content\" class=\"content\">" + Navigator.formatContent(entity.getContentHtml())
				+ "</div></div></body></html>";
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_detail, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	/** The favourite item shows once the item has loaded, with its state. */
	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		MenuItem item = menu.findItem(R.id.action_favorite);
		if (item != null) {
			item.setVisible(header != null);
			item.setChecked(favorite);
			item.setTitle(favorite ? R.string.action_favorite_remove : R.string.action_favorite);
		}
		super.onPrepareOptionsMenu(menu);
	}

	/**
	 * favorite is "true" or "false"; fromAction says it is the answer to the user's favourite
	 * action, which is then confirmed by a toast.
	 */
	@Override
	protected void updateFavoriteState(String favorite, boolean fromAction) {
		this.favorite = Boolean.parseBoolean(favorite);
		if (header != null) {
			header.setFavorite(this.favorite);
		}
		if (fromAction) {
			AppContext.showToast(this.favorite ? R.string.tip_favorite_added : R.string.tip_favorite_removed);
		}
		if (getActivity() != null) {
			getActivity().supportInvalidateOptionsMenu();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_favorite:
				// Before the item has loaded, the type from the arguments is used, and that is
				// null when the page was opened from openUrl.
				favorite(header == null ? type : header.getType());
				return true;
			case R.id.action_share:
				showShareDialog();
				return true;
			case R.id.action_font_size:
				showFontSizeDialog();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected String getShareSource() {
		return header == null ? null : header.getSource();
	}

	/**
	 * The first image of the content, or null when it has none.
	 */
	@Override
	protected String getShareImage() {
		if (header == null || TextUtils.isEmpty(header.getContentHtml())) {
			return null;
		}
		Matcher m = IMG_SRC.matcher(header.getContentHtml());
		return m.find() ? m.group(1) : null;
	}

	@Override
	protected String getShareTitle() {
		// Falls back to the argument title until the item has loaded; the other share getters
		// return null until then.
		return header == null ? title : header.getTitle();
	}

	@Override
	protected String getShareText() {
		return header == null ? null : header.getShareDescription();
	}

	@Override
	protected String getShareUrl() {
		return header == null ? null : header.getShareUrl();
	}
}
