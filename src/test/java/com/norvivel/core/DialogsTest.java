/*
 * Robolectric tests that show dialogs from AlertDialogs and DialogUtils on a real Activity. They
 * find views by their visible text, click them, and check two things: whether the dialog closed,
 * and the callbacks recorded in calls. calls grows through a whole test, so each equality check
 * lists every callback so far, in order. idle runs the main looper's pending tasks so that shown
 * dialogs lay out and clicks take effect.
 */
package com.norvivel.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.norvivel.core.utils.AlertDialogs;
import com.norvivel.core.utils.DialogUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Job 27: the dialogs shown under Robolectric, their buttons calling back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseAppContext.class)
public class DialogsTest {

	private Activity activity;
	/**
	 * JUnit builds a new test instance for each test, so every test starts with an empty list.
	 */
	private final List<String> calls = new ArrayList<>();

	@Before
	public void setUp() {
		ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
		// The theme is set before setup because the support library's AlertDialog needs an
		// AppCompat theme on its activity.
		controller.get().setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
		activity = controller.setup().get();
	}

	private static void idle() {
		// Runs the tasks queued on the main looper, such as showing a dialog.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static TextView find(View view, String text) {
		// Depth-first search that returns the first visible TextView with exactly this text.
		// Hidden views never match, so a missing button reads as null.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())
				&& view.getVisibility() == View.VISIBLE) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}

	private static TextView find(Dialog dialog, String text) {
		// Starting at the decor view covers the title, the message and the buttons.
		return find(dialog.getWindow().getDecorView(), text);
	}

	private DialogInterface.OnClickListener record(final String name) {
		// The button or item index is appended: the negative button's which of -2 gives "no-2",
		// the positive -1 gives "up-1", and list item 1 gives "item1".
		return (dialog, which) -> calls.add(name + which);
	}

	private OnBtnClickL recordBtn(final String name) {
		// OnBtnClickL passes no arguments, so only the name is recorded.
		return () -> calls.add(name);
	}

	@Test
	public void alertBuildersShowTextAndCallBackFromButtonsAndItems() {
		AlertDialog dialog = AlertDialogs.createConfirmCancelDialog(activity, "删除吗", record("ok"), record("no")).show();
		idle();
		assertNotNull(find(dialog, "删除吗"));
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals("[no-2]", calls.toString());
		// Clicking a button also closes the alert.
		assertFalse(dialog.isShowing());

		dialog = AlertDialogs.createUpgradeDialog(activity, "<b>v2</b> 新版", record("up"), record("later")).show();
		idle();
		// The markup is rendered, so only the plain text is shown and matched.
		assertNotNull("html shown as text", find(dialog, "v2 新版"));
		assertEquals("马上升级", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("[no-2, up-1]", calls.toString());

		dialog = AlertDialogs.createListDialog(activity, "选择", new String[] { "甲", "乙" }, record("item")).show();
		idle();
		// Clicks row 1 with id 1, which reaches the listener as which = 1.
		dialog.getListView().performItemClick(find(dialog, "乙"), 1, 1);
		idle();
		assertEquals("[no-2, up-1, item1]", calls.toString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void styledDialogsCallListenersByPositionAndDismiss() {
		Dialog dialog = DialogUtils.showConfirmDialog(activity, "标题", "<b>内容</b>", "好", "不",
				recordBtn("confirm"), recordBtn("cancel"), false);
		idle();
		assertNotNull(find(dialog, "标题"));
		assertNotNull(find(dialog, "内容"));
		// The buttons carry the labels passed in, so the cancel button is found by its custom
		// text.
		find(dialog, "不").performClick();
		assertFalse(dialog.isShowing());
		// The shorter overload has no cancel listener; only its confirm is recorded.
		dialog = DialogUtils.showConfirmDialog(activity, "内容", "好", "不", recordBtn("confirm"));
		idle();
		find(dialog, "好").performClick();
		assertFalse(dialog.isShowing());
		assertEquals("[cancel, confirm]", calls.toString());

		dialog = DialogUtils.showNoticeDialog(activity, null, "提示", null, recordBtn("notice"), false);
		idle();
		// The notice dialog shows a single button; no visible view carries the cancel label.
		assertNull("one button only", find(dialog, "取消"));
		dialog.onBackPressed();
		// The last argument, false, keeps the dialog open on back.
		assertTrue("not cancelable", dialog.isShowing());
		find(dialog, "确定").performClick();
		assertFalse(dialog.isShowing());

		dialog = AlertDialogs.showCheckDialog(activity, "查看详情?", recordBtn("check"));
		idle();
		// Cancel on the check dialog records nothing; the final list has only one "check", from
		// the second dialog's view button.
		find(dialog, "取消").performClick();
		dialog = AlertDialogs.showCheckDialog(activity, "查看详情?", recordBtn("check"));
		idle();
		find(dialog, "查看").performClick();
		assertFalse(dialog.isShowing());
		assertEquals("[cancel, confirm, notice, check]", calls.toString());
	}
}
