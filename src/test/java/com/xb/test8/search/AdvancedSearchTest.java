/*
 * Runs the advanced search page opened from the drawer: its province picker, its two-wheel subject
 * picker and its year and month picker, then search and save as a message type. Picker dialogs are
 * found through ShadowAlertDialog, reset before each opening so a stale dialog is never read, and
 * their NumberPicker wheels are moved with turn(), which also fires the wheel's change listener.
 * Results are read with SearchTest's helpers, and a saved type is checked by fetching the type
 * list from the server afterwards. The last test stops the server to show the pickers need the
 * index, then shows the index is kept after one successful opening.
 */
package com.xb.test8.search;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.xb.test8.R;
import com.xb.test8.TestApp;
import com.xb.test8.model.RespNotificationType;
import com.xb.test8.service.ApiClient;
import com.xb.test8.ui.MainActivity;
import com.xb.test8.ui.SimpleBackActivity;
import com.sunshine.retrofit.callback.ResponseCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNumberPicker;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 16: advanced search from the drawer, its pickers, its search and its saved subscription. */
@RunWith(RobolectricTestRunner.class)
public class AdvancedSearchTest extends TestApp {

	private static Activity openFromDrawer() throws Exception {
		return openPage(startMainActivity(300), R.id.menu_item_advanced_search);
	}

	private static void click(Activity page, int id) throws Exception {
		// Each click is followed by a 200 wait so any request it sends can answer.
		page.findViewById(id).performClick();
		settle(200);
	}

	/** Taps the field and returns the wheels of the picker it opened. */
	private static List<NumberPicker> open(Activity page, int id) throws Exception {
		// With the shadow reset first, a null dialog below can only mean that no picker opened.
		ShadowAlertDialog.reset();
		click(page, id);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull("a picker opened", dialog);
		return views(dialog.getWindow().getDecorView(), NumberPicker.class);
	}

	private static List<String> shown(NumberPicker wheel) {
		return Arrays.asList(wheel.getDisplayedValues());
	}

	/** Turns the wheel to value (a shown text, or a number for the date wheels) as a finger would. */
	private static void turn(NumberPicker wheel, Object value) {
		int old = wheel.getValue();
		// A shown text is turned into its index, while a number is used as the value itself; a
		// text not on the wheel gives -1.
		int now = value instanceof String ? shown(wheel).indexOf(value) : (Integer) value;
		wheel.setValue(now);
		NumberPicker.OnValueChangeListener l = ((ShadowNumberPicker) Shadow.extract(wheel)).getOnValueChangeListener();
		// setValue alone does not call the change listener, so it is called by hand with the old
		// and new values, as a finger's turn would.
		if (l != null) l.onValueChange(wheel, old, now);
	}

	private static void close(int button) throws Exception {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		settle(200);
	}

	private static void pickProvinceAndSubject(Activity page) throws Exception {
		List<NumberPicker> wheels = open(page, R.id.search_city);
		assertEquals(Arrays.asList("北京", "上海", "广东", "江苏", "浙江", "四川"), shown(wheels.get(0)));
		turn(wheels.get(0), "北京");
		close(DialogInterface.BUTTON_POSITIVE);
		wheels = open(page, R.id.search_type);
		assertEquals(Arrays.asList("语言类", "计算机类", "职业资格"), shown(wheels.get(0)));
		turn(wheels.get(0), "职业资格");
		// Picking the category refills the second wheel with that category's subjects.
		assertEquals(Arrays.asList("教师资格", "会计资格"), shown(wheels.get(1)));
		turn(wheels.get(1), "会计资格");
		close(DialogInterface.BUTTON_POSITIVE);
	}

	private static void pickMonth(Activity page, int year, int month) throws Exception {
		List<NumberPicker> wheels = open(page, R.id.search_month);
		// The date wheels hold year and month as plain values, not as shown texts.
		turn(wheels.get(0), year);
		turn(wheels.get(1), month);
		close(DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void pickSearchAndSaveAsAMessageType() throws Exception {
		Activity page = openFromDrawer();
		pickProvinceAndSubject(page);
		pickMonth(page, 2024, 3);
		assertEquals("北京", text(page, R.id.search_city));
		assertEquals("会计资格", text(page, R.id.search_type));
		// The month is written with two digits.
		assertEquals("2024年03月", text(page, R.id.search_month));

		click(page, R.id.btn_submit);
		Activity results = nextActivity(page, SimpleBackActivity.class, 500);
		// Tab 0 has no results and tab 4 has the one matching notice.
		assertTrue(SearchTest.titles(SearchTest.tab(results, 0)).isEmpty());
		assertEquals(Arrays.asList("北京会计资格考试政策调整说明"), SearchTest.titles(SearchTest.tab(results, 4)));

		click(page, R.id.btn_save_notify);
		settle(300);
		assertEquals("添加成功，可以在我的通知里面查看", toast());
		final List<RespNotificationType.NotificationType> types = new ArrayList<>();
		// The callback fills the list only once the answer arrives, hence the settle before
		// reading it; the new type is the last one returned.
		ApiClient.fetchNotificationTypes(new ResponseCallback<RespNotificationType>() {
			@Override
			public void onSuccess(RespNotificationType response) {
				types.addAll(response.getNotificationTypeList());
			}
		});
		settle(500);
		RespNotificationType.NotificationType saved = types.get(types.size() - 1);
		assertEquals("custom", saved.getCode());
		assertEquals("会计资格", saved.getSubjectName());
		assertTrue(saved.getTitle(), saved.getTitle().startsWith("北京 会计资格"));
		assertEquals("北京会计资格考试政策调整说明", saved.getLatestNotificationTitle());
	}

	@Test
	public void searchAndSaveNeedAProvinceAndASubject() throws Exception {
		Activity page = openFromDrawer();
		((EditText) page.findViewById(R.id.search_keywords)).setText("考试");
		// Both buttons check the province first and the subject second before sending anything.
		for (int button : new int[]{R.id.btn_submit, R.id.btn_save_notify}) {
			click(page, button);
			assertEquals("请先选择考试省份", toast());
		}
		List<NumberPicker> wheels = open(page, R.id.search_city);
		turn(wheels.get(0), "上海");
		close(DialogInterface.BUTTON_POSITIVE);
		for (int button : new int[]{R.id.btn_submit, R.id.btn_save_notify}) {
			click(page, button);
			assertEquals("请先选择考试类型", toast());
		}
		settle(300);
		assertNull(shadowOf(page).getNextStartedActivity());
		// Two toasts in each of two rounds; an answer from a sent request would have added
		// another.
		assertEquals(4, ShadowToast.shownToastCount()); // nothing was sent: no answer's toast
	}

	@Test
	public void pickersReopenAtThePickAndCancellingTheMonthDropsItsFilter() throws Exception {
		Activity page = openFromDrawer();
		pickProvinceAndSubject(page);
		pickMonth(page, 2024, 4);
		click(page, R.id.btn_submit);
		assertTrue(SearchTest.titles(SearchTest.tab(nextActivity(page, SimpleBackActivity.class, 500), 4)).isEmpty());

		// The month picker reopens at 2024 and 4; cancelling it clears the field, and the next
		// search finds the notice the April filter had hidden.
		List<NumberPicker> wheels = open(page, R.id.search_month);
		assertEquals(2024, wheels.get(0).getValue());
		assertEquals(4, wheels.get(1).getValue());
		close(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("", text(page, R.id.search_month));
		click(page, R.id.btn_submit);
		assertEquals(Arrays.asList("北京会计资格考试政策调整说明"), SearchTest.titles(SearchTest.tab(nextActivity(page, SimpleBackActivity.class, 500), 4)));

		wheels = open(page, R.id.search_type);
		// The subject picker also reopens on the last picked category and subject.
		assertEquals("职业资格", shown(wheels.get(0)).get(wheels.get(0).getValue()));
		assertEquals("会计资格", shown(wheels.get(1)).get(wheels.get(1).getValue()));
	}

	@Test
	public void thePickersWaitForTheIndexWhichIsCachedForTheNextOpening() throws Exception {
		MainActivity main = startMainActivity(300);
		server.stop();
		Activity page = openPage(main, R.id.menu_item_advanced_search);
		// With the server down, each field shows the load-failed toast and opens no picker.
		for (int field : new int[]{R.id.search_city, R.id.search_type}) {
			ShadowAlertDialog.reset();
			click(page, field);
			assertEquals(page.getString(R.string.tip_load_failed), toast());
			assertNull("no picker without the index", ShadowAlertDialog.getLatestAlertDialog());
		}

		// One opening with the server up loads the index; after the server stops again the
		// province wheel still lists all six provinces.
		server = startServer();
		openFromDrawer();
		server.stop();
		Activity again = openFromDrawer();
		assertEquals(6, open(again, R.id.search_city).get(0).getDisplayedValues().length);
	}
}
