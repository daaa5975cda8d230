package com.xb.test8.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.norvivel.core.widget.dialog.LoadingDialog;
import com.xb.test8.R;
import com.xb.test8.TestApp;
import com.xb.test8.ui.MainActivity;
import com.xb.test8.ui.login.LoginActivity;

import org.junit.Before;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;

/** The storage and the user's gestures shared by the account tests (TestApp gives the server and the start). */
abstract class AccountTestBase extends TestApp {

	static final String PHONE = "13800000000";
	static final String PASSWORD = "123456";

	/**
	 * JUnit runs TestApp's server start first, then this, before every account test.
	 */
	@Before
	public void mountExternalStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** A tap; the looper then runs, so ButterKnife's debouncing lets the next tap through. */
	static void click(View root, int id) {
		root.findViewById(id).performClick();
		// Running the looper runs ButterKnife's posted re-enable, so two taps in a row both get
		// through.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(Activity a, int id) {
		click(a.getWindow().getDecorView(), id);
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** The drawer's avatar tap when logged out. */
	static LoginActivity openLogin(MainActivity main) throws Exception {
		click(main, R.id.iv_avatar);
		return nextActivity(main, LoginActivity.class, 100);
	}

	/** A tap on link of the login screen (register, find password) and the screen it opens. */
	static <T extends Activity> T openFromLogin(LoginActivity login, int link, Class<T> cls) throws Exception {
		click(login, link);
		return nextActivity(login, cls, 100);
	}

	/**
	 * The next activity started for a result, passing over plain starts (request code -1) and the
	 * system's permission requests; or null.
	 */
	static Intent nextForResult(Activity a) {
		ShadowActivity.IntentForResult next;
		do {
			// Drains the queue. The entries passed over are gone, so a later call cannot see them.
			// startActivity records request code -1, and requestPermissions shows up as a
			// REQUEST_PERMISSIONS start.
			next = shadowOf(a).getNextStartedActivityForResult();
		} while (next != null && (next.requestCode < 0
				|| "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.intent.getAction())));
		return next == null ? null : next.intent;
	}

	/** A tap on an item of the list or single-choice dialog shown last. */
	static void chooseItem(int position) {
		ListView list = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		// Clicks with a real item view and position as both position and id, as a tap on the list
		// would.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Whether a wait dialog (the core LoadingDialog) is on screen. */
	static boolean waitDialogShowing() {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// The shown list can hold dialogs since dismissed, hence the isShowing check.
			if (d instanceof LoadingDialog && d.isShowing()) {
				return true;
			}
		}
		return false;
	}

	static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** The URL an AvatarView asked Glide for (the model of the request Glide keeps in its tag), or null. */
	static String avatarUrl(View avatar) throws Exception {
		Object request = avatar.getTag();
		if (request == null) {
			return null;
		}
		// Throws NoSuchFieldException if the tag holds an object without a "model" field. A null
		// tag means no request was made.
		Field model = request.getClass().getDeclaredField("model");
		model.setAccessible(true);
		return (String) model.get(request);
	}
}
