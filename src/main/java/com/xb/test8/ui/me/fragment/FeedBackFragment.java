/*
 * Sends user feedback. submit trims both fields and refuses empty content with a toast. The
 * sending flag then blocks repeat taps while the wait dialog shows and ApiClient.submitFeedback
 * runs. Each callback clears the flag and hides the dialog. A body that parses to an OK Result
 * thanks the user and finishes the activity; otherwise the server's reason is shown, or a generic
 * failure text.
 */
package com.xb.test8.ui.me.fragment;

import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.norvivel.core.bean.Result;
import com.norvivel.core.utils.StringUtils;
import com.sunshine.retrofit.callback.HttpCallback;
import com.xb.test8.AppContext;
import com.xb.test8.R;
import com.xb.test8.base.fragment.BaseFragment;
import com.xb.test8.service.ApiClient;

/**
 * Feedback page (SimpleBackPage.FEEDBACK): content and contact; empty content is refused, the rest
 * goes to ApiClient.submitFeedback and a success thanks and closes the page.
 */
public class FeedBackFragment extends BaseFragment {

	private EditText etContent;
	private EditText etContact;
	/**
	 * True from the start of a send until either callback runs; extra taps during that time are
	 * dropped.
	 */
	private boolean sending;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_feedback;
	}

	@Override
	protected void initView(View view) {
		etContent = (EditText) view.findViewById(R.id.et_feedback_content);
		etContact = (EditText) view.findViewById(R.id.et_feedback_contact);
		// The fragment is the click listener, and onClick picks the submit button by its id.
		view.findViewById(R.id.btn_feedback_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_feedback_submit) {
			submit();
		}
	}

	private void submit() {
		// Trimming makes all-whitespace content count as empty.
		String content = etContent.getText().toString().trim();
		if (StringUtils.isEmpty(content)) {
			AppContext.showToast(R.string.tip_feedback_empty);
			return;
		}
		// This check comes after the empty check, so empty content still gets its toast while a
		// send is running.
		if (sending) {
			return;
		}
		sending = true;
		showWaitDialog(R.string.tip_feedback_sending);
		ApiClient.submitFeedback(getActivity(), content, etContact.getText().toString().trim(), new HttpCallback() {
			@Override
			public void onSuccess(String body) {
				// Cleared before parsing, so a body that fails to parse still allows a new try.
				sending = false;
				hideWaitDialog();
				Result result = null;
				try {
					// A body that does not parse leaves result null, and the failure branch runs.
					result = JSON.parseObject(body, Result.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (result != null && result.OK()) {
					AppContext.showToast(R.string.tip_feedback_success);
					// The fragment may be detached by the time the reply arrives; then there is no
					// activity to finish.
					if (getActivity() != null) {
						getActivity().finish();
					}
				} else {
					// A non-empty server reason wins. With no reason, or no Result at all, the
					// generic text is read through the app context instead of the fragment.
					AppContext.showToast(result != null && StringUtils.isNotEmpty(result.getReason())
							? result.getReason() : AppContext.getInstance().getString(R.string.tip_feedback_failed));
				}
			}

			@Override
			public void onError(String message) {
				// A transport failure shows only the generic text, never a server reason.
				sending = false;
				hideWaitDialog();
				AppContext.showToast(R.string.tip_feedback_failed);
			}
		});
	}
}
