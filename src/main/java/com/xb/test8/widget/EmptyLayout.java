/*
 * Covers a page with one of three looks built from view_error_layout's progress bar, image and
 * text, or hides itself. setErrorType stores the state and switches the child views and this
 * view's visibility. The stored state also decides whether onClick passes a tap on to the listener
 * set with setOnLayoutClickListener. The no-data text can be replaced with setNoDataContent, which
 * falls back to a string resource when the text is empty.
 */
package com.xb.test8.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xb.test8.R;

/**
 * Covers a page while it loads, fails or has nothing to show.
 * Error types: 1 network error (tap to retry), 2 loading, 3 no data (tap to retry), 4 hidden.
 */
public class EmptyLayout extends LinearLayout implements View.OnClickListener {

	public static final int NETWORK_ERROR = 1;
	public static final int NETWORK_LOADING = 2;
	public static final int NODATA = 3;
	public static final int HIDE_LAYOUT = 4;

	private ProgressBar progressBar;
	private ImageView imageView;
	private TextView textView;
	/**
	 * The initial value matches the loading look set in init, so taps before the first
	 * setErrorType are not passed on.
	 */
	private int errorState = NETWORK_LOADING;
	private String noDataContent;
	private View.OnClickListener layoutClickListener;

	public EmptyLayout(Context context) {
		super(context);
		init(context);
	}

	public EmptyLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// attachToRoot is true, so the inflated children go straight into this LinearLayout and
		// findViewById can find them.
		LayoutInflater.from(context).inflate(R.layout.view_error_layout, this, true);
		progressBar = (ProgressBar) findViewById(R.id.pb_error_layout);
		imageView = (ImageView) findViewById(R.id.iv_error_layout);
		textView = (TextView) findViewById(R.id.tv_error_layout);
		// The whole layout takes taps; onClick filters them by state.
		setOnClickListener(this);
		// Starts with the loading look; whether it shows at first is up to the layout's visibility.
		progressBar.setVisibility(View.VISIBLE);
		imageView.setVisibility(View.GONE);
		textView.setText(R.string.error_view_loading);
	}

	@Override
	public void onClick(View v) {
		// Only the error and no-data states retry; a tap while loading does nothing.
		if ((errorState == NETWORK_ERROR || errorState == NODATA) && layoutClickListener != null) {
			// The listener gets this layout as the view, not a child.
			layoutClickListener.onClick(v);
		}
	}

	public void setOnLayoutClickListener(View.OnClickListener listener) {
		this.layoutClickListener = listener;
	}

	public void setNoDataContent(String noDataContent) {
		this.noDataContent = noDataContent;
		// Shown text changes at once only while in the no-data state; otherwise the text waits for
		// the next setErrorType(NODATA).
		if (errorState == NODATA) {
			textView.setText(getNoDataText());
		}
	}

	public int getErrorState() {
		return errorState;
	}

	public void setErrorType(int type) {
		// The state is stored even for a value outside 1 to 4, whose default branch changes no
		// view; the old look stays, but taps are then no longer passed on.
		errorState = type;
		switch (type) {
			case NETWORK_ERROR:
				setVisibility(View.VISIBLE);
				// Only the loading state shows the progress bar; both error looks swap it for an
				// image.
				progressBar.setVisibility(View.GONE);
				imageView.setVisibility(View.VISIBLE);
				imageView.setImageResource(R.drawable.ic_error_network);
				textView.setText(R.string.error_view_network_error_click_to_refresh);
				break;
			case NETWORK_LOADING:
				setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.VISIBLE);
				imageView.setVisibility(View.GONE);
				textView.setText(R.string.error_view_loading);
				break;
			case NODATA:
				setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				imageView.setVisibility(View.VISIBLE);
				imageView.setImageResource(R.drawable.ic_no_data);
				textView.setText(getNoDataText());
				break;
			case HIDE_LAYOUT:
				// Only this view is hidden, and the children keep their last look until the next
				// visible state resets them.
				setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}

	private String getNoDataText() {
		// A null or empty custom text falls back to the default no-data string.
		return TextUtils.isEmpty(noDataContent)
				? getResources().getString(R.string.error_view_no_data) : noDataContent;
	}
}
