package com.xb.test8.service;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.norvivel.core.utils.AlertDialogs;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.utils.SystemUtils;
import com.sunshine.retrofit.callback.ResponseCallback;
import com.xb.test8.AppContext;
import com.xb.test8.R;
import com.xb.test8.model.RespVersion;
import com.xb.test8.model.Version;

/**
 * Asks the server for the newest version; a newer one shows the upgrade dialog, whose confirm
 * starts AppUpgradeService with the download URL. With showMessage it also shows a wait dialog and
 * says when there is nothing newer or the check failed.
 */
public class UpdateChecker {

	private final Activity activity;
	private final boolean showMessage;
	/**
	 * Made only with showMessage; otherwise it stays null and hideWaitDialog does nothing.
	 */
	private ProgressDialog waitDialog;

	public UpdateChecker(Activity activity, boolean showMessage) {
		this.activity = activity;
		this.showMessage = showMessage;
	}

	public void check() {
		if (showMessage) {
			waitDialog = AlertDialogs.createProgressDialog(activity,
					activity.getString(R.string.tip_update_checking));
			waitDialog.show();
		}
		ApiClient.checkVersion(new ResponseCallback<RespVersion>() {
			@Override
			public void onSuccess(RespVersion response) {
				// The wait dialog is closed first, on every path.
				hideWaitDialog();
				if (response == null || !response.OK()) {
					if (showMessage) {
						// The server's message is used when present; a null response or empty
						// message gives the generic text.
						AppContext.showToast(response == null || StringUtils.isEmpty(response.getMsg())
								? activity.getString(R.string.tip_update_check_failed) : response.getMsg());
					}
					return;
				}
				Version version = response.getRs();
				if (isNewer(version)) {
					showUpgradeDialog(version);
				} else if (showMessage) {
					AppContext.showToast(R.string.tip_update_no_new_version);
				}
			}

			@Override
			public void onFailure(String message) {
				hideWaitDialog();
				if (showMessage) {
					AppContext.showToast(R.string.tip_update_check_failed);
				}
			}
		});
	}

	/**
	 * Newer when the server says so or its version code is above the installed one; a version
	 * without a download URL cannot be installed and counts as not newer.
	 */
	private boolean isNewer(Version version) {
		if (version == null || StringUtils.isEmpty(version.getUpurl())) {
			return false;
		}
		// vcode is checked for null before it is unboxed; without a vcode, only isNewVer counts.
		return version.isNewVer()
				|| (version.getVcode() != null && version.getVcode() > SystemUtils.getVersionCode());
	}

	private void showUpgradeDialog(final Version version) {
		// The answer can arrive after the activity has begun closing, and a dialog cannot be shown
		// on a finishing activity.
		if (activity.isFinishing()) {
			return;
		}
		// A null version name becomes empty. The improvements follow a <br/>, so the dialog is
		// expected to render the message as HTML.
		String message = activity.getString(R.string.tip_update_new_version,
				version.getVer() == null ? "" : version.getVer())
				+ (StringUtils.isEmpty(version.getImproved()) ? "" : "<br/>" + version.getImproved());
		AlertDialogs.createUpgradeDialog(activity, message, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(activity, AppUpgradeService.class);
				// The service gets the URL under this key, so both names must match.
				intent.putExtra("downloadUrl", version.getUpurl());
				activity.startService(intent);
				dialog.dismiss();
			}
		}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).show();
	}

	private void hideWaitDialog() {
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
		// Cleared so a later check does not hold an old dialog.
		waitDialog = null;
	}
}
