package com.xb.test8.account;

import static com.xb.test8.TestApp.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norvivel.core.widget.dialog.LoadingDialog;
import com.xb.test8.R;
import com.xb.test8.TestApp;
import com.xb.test8.ui.MainActivity;
import com.xb.test8.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import server.ApiServer;

/** The server, the app's start and the user's gestures shared by the account tests. */
abstract class AccountTestBase {

	static final String PHONE = "13800000000";
	static final String PASSWORD = "123456";

	ApiServer server;

	@Before
	public void startServer() throws Exception {
		server = TestApp.startServer();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	static MainActivity main() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		settle(300);
		return main;
	}

	/** Builds the activity that from has just started, checking its class. */
	static <T extends Activity> T next(Activity from, Class<T> cls) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started from " + from, intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		T a = Robolectric.buildActivity(cls, intent).setup().get();
		settle(100);
		return a;
	}

	/** A tap; the looper then runs, so ButterKnife's debouncing lets the next tap through. */
	static void click(View root, int id) {
		root.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(Activity a, int id) {
		click(a.getWindow().getDecorView(), id);
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The drawer's avatar tap when logged out. */
	static LoginActivity openLogin(MainActivity main) throws Exception {
		click(main, R.id.iv_avatar);
		return next(main, LoginActivity.class);
	}

	static void logIn(LoginActivity login, String user, String password) throws Exception {
		type(login, R.id.et_username, user);
		type(login, R.id.et_password, password);
		click(login, R.id.btn_login);
		settle(500);
	}

	/**
	 * The next activity started for a result, passing over plain starts (request code -1) and the
	 * system's permission requests; or null.
	 */
	static Intent nextForResult(Activity a) {
		ShadowActivity.IntentForResult next;
		do {
			next = shadowOf(a).getNextStartedActivityForResult();
		} while (next != null && (next.requestCode < 0
				|| "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.intent.getAction())));
		return next == null ? null : next.intent;
	}

	/** A tap on an item of the list or single-choice dialog shown last. */
	static void chooseItem(int position) {
		ListView list = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static EditText findEditText(View view) {
		if (view instanceof EditText) {
			return (EditText) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				EditText e = findEditText(((ViewGroup) view).getChildAt(i));
				if (e != null) {
					return e;
				}
			}
		}
		return null;
	}

	/** Whether a wait dialog (the core LoadingDialog) is on screen. */
	static boolean waitDialogShowing() {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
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
		Field model = request.getClass().getDeclaredField("model");
		model.setAccessible(true);
		return (String) model.get(request);
	}
}
