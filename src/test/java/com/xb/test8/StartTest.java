/*
 * Starts MainActivity through helpers inherited from TestApp, which also hold the API server used
 * by these tests. The first test checks one tab per list type, a first list holding only the first
 * type, the upgrade dialog and the drawer menu. The second checks that a failed load shows the
 * error layout, a retry loads a page, scrolling pages to the end, and refresh replaces the data.
 * The third checks that back must be pressed twice within the interval to exit, unless the setting
 * turns that off.
 */
package com.xb.test8;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.xb.test8.base.adapter.BaseRecyclerAdapter;
import com.xb.test8.model.RespTest8;
import com.xb.test8.ui.MainActivity;
import com.xb.test8.widget.EmptyLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The start (job 1), the index lists' paging (job 2) and double back to exit (job 23), from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends TestApp {

	@Test
	public void startShowsTabsListsDrawerAndUpgrade() throws Exception {
		MainActivity activity = startMainActivity(1500);
		String[] types = activity.getResources().getStringArray(R.array.test8_list_viewpager);
		// The SmartTabLayout's child 0 is the tab strip, which has one child per tab title.
		ViewGroup strip = (ViewGroup) ((SmartTabLayout) activity.findViewById(R.id.tab_layout)).getChildAt(0);
		assertEquals(types.length, strip.getChildCount());
		List<String> screen = texts(activity);
		assertTrue(screen.containsAll(Arrays.asList(types)));

		// The first RecyclerView in the container belongs to the first tab, so each of its items
		// must have types[0] as its type.
		BaseRecyclerAdapter<?> adapter = (BaseRecyclerAdapter<?>) firstView(activity.findViewById(R.id.container), RecyclerView.class).getAdapter();
		assertTrue(adapter.getData().size() > 0);
		for (int i = 0; i < adapter.getData().size(); i++) {
			assertEquals(types[0], ((RespTest8) adapter.getItem(i)).getType());
		}

		Dialog upgrade = ShadowDialog.getLatestDialog();
		assertTrue(upgrade.isShowing());
		assertTrue(texts(upgrade.getWindow().getDecorView()).toString().contains("2.0"));

		DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		// Opens without animation so the drawer's texts can be read at once.
		drawer.openDrawer(Gravity.START, false);
		assertTrue(texts(activity.findViewById(R.id.navigation_drawer)).containsAll(Arrays.asList(
				activity.getString(R.string.menu_advanced_search), activity.getString(R.string.menu_message),
				activity.getString(R.string.menu_fav), activity.getString(R.string.menu_setting),
				activity.getString(R.string.menu_feedback), activity.getString(R.string.menu_about))));
	}

	@Test
	public void listRetriesAfterFailurePagesToTheEndAndRefreshReplaces() throws Exception {
		// Stopping the server before launch makes the first load fail, so the error layout shows
		// NETWORK_ERROR.
		server.stop();
		MainActivity activity = startMainActivity(1500);
		RecyclerView list = firstView(activity.findViewById(R.id.container), RecyclerView.class);
		// The error layout is looked up from the list's grandparent.
		EmptyLayout error = (EmptyLayout) ((View) list.getParent().getParent()).findViewById(R.id.error_layout);
		assertEquals(EmptyLayout.NETWORK_ERROR, error.getErrorState());

		// A new server comes up, and clicking the error layout retries the load.
		server = startServer();
		error.performClick();
		settle(800);
		BaseRecyclerAdapter<?> adapter = (BaseRecyclerAdapter<?>) list.getAdapter();
		assertEquals(EmptyLayout.HIDE_LAYOUT, error.getErrorState());
		// The first page holds 10 items and leaves the adapter in load-more state.
		assertEquals(10, adapter.getData().size());
		assertEquals(BaseRecyclerAdapter.STATE_LOAD_MORE, adapter.getState());

		// Scrolling to the last item and 10 px further asks for the next page, which adds 2 items
		// for 12 in total and switches to no-more.
		list.scrollToPosition(adapter.getItemCount() - 1);
		list.scrollBy(0, 10);
		settle(800);
		assertEquals(12, adapter.getData().size());
		assertEquals(BaseRecyclerAdapter.STATE_NO_MORE, adapter.getState());

		((SwipeRefreshLayout.OnRefreshListener) visibleChild(activity)).onRefresh();
		settle(800);
		// Refresh replaces the data with the first page again: 10 items, not 22.
		assertEquals(10, adapter.getData().size());
	}

	private static Fragment visibleChild(MainActivity activity) {
		// Scans the child fragments of the fragment tagged FLAG_TAG for the one whose user-visible
		// hint is set, skipping null entries.
		for (Fragment f : activity.getSupportFragmentManager().findFragmentByTag("FLAG_TAG")
				.getChildFragmentManager().getFragments()) {
			if (f != null && f.getUserVisibleHint()) {
				return f;
			}
		}
		throw new AssertionError("no list shown");
	}

	@Test
	public void secondBackWithinTheIntervalExits() throws Exception {
		MainActivity activity = startMainActivity(1500);
		// The first back shows the toast without finishing; after waiting past EXIT_INTERVAL the
		// next back again counts as a first press, and only the press right after it finishes.
		back(activity);
		assertEquals(activity.getString(R.string.tip_double_click_exit), toast());
		assertFalse(activity.isFinishing());
		settle(BackPressExitHandler.EXIT_INTERVAL + 100);
		back(activity);
		assertFalse(activity.isFinishing());
		back(activity);
		assertTrue(activity.isFinishing());

		// With KEY_DOUBLE_CLICK_EXIT off, a single back finishes a new activity.
		AppContext.putBoolean("KEY_DOUBLE_CLICK_EXIT", false);
		MainActivity single = startMainActivity(1500);
		back(single);
		assertTrue(single.isFinishing());
	}
}
