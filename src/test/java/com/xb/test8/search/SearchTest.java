/*
 * Drives the search page against the test server, opening it from the main screen's header and
 * reading each result tab's list through its adapter's data. Each helper acts on a view and then
 * settles, so replies and posted work land before the asserts. The tests cover hot keys, paging,
 * keyboard search, clearing, an empty search, keyword links counting toward the hot list, and the
 * main list's cache surviving a search.
 */
package com.xb.test8.search;

import static org.junit.Assert.*;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.xb.test8.R;
import com.xb.test8.TestApp;
import com.xb.test8.base.adapter.BaseRecyclerAdapter;
import com.xb.test8.model.RespTest8;
import com.xb.test8.ui.Navigator;
import com.xb.test8.ui.SimpleBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 15: search from the index page's search bar and from keyword links. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends TestApp {

	private static Activity openSearch() throws Exception {
		return openPage(startMainActivity(500), R.id.tv_header_search);
	}

	/**
	 * Matches a hot tag by its exact text, clicks only the first match and waits for the search. A
	 * tag that is not shown fails the test with its name.
	 */
	private static void tapTag(Activity search, String tag) throws Exception {
		ViewGroup tags = search.findViewById(R.id.tlv_hot_tagView);
		for (int i = 0; i < tags.getChildCount(); i++) {
			if (tag.equals(((TextView) tags.getChildAt(i)).getText().toString())) {
				tags.getChildAt(i).performClick();
				settle(500);
				return;
			}
		}
		fail("no hot key " + tag);
	}

	private static List<String> hotKeys(Activity search) {
		return texts(search.findViewById(R.id.tlv_hot_tagView));
	}

	/** The result list of the tab at position (selected first, so that it exists). */
	static RecyclerView tab(Activity page, int position) throws Exception {
		ViewPager pager = page.findViewById(R.id.view_pager);
		pager.setCurrentItem(position);
		settle(400);
		// A page's fragment has a view only after the pager has built it, hence selecting and
		// settling first. The list is looked up inside that fragment's view because other tabs
		// hold views with the same id.
		return ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(position).getView().findViewById(R.id.recyclerView);
	}

	@SuppressWarnings("unchecked")
	static List<String> titles(RecyclerView list) {
		List<String> out = new ArrayList<>();
		// Titles come from the adapter's data rather than the visible rows, so items not yet bound
		// to a view are counted too.
		for (RespTest8 item : ((BaseRecyclerAdapter<RespTest8>) list.getAdapter()).getData()) out.add(item.getTitle());
		return out;
	}

	private static void pageDown(RecyclerView list) throws Exception {
		// Scrolls to the last loaded row and waits. The paging assert below expects this to grow a
		// 10-row list to 12.
		list.scrollToPosition(list.getAdapter().getItemCount() - 1);
		settle(500);
	}

	@Test
	public void searchFromIndexWithHotKeyAndKeyboard() throws Exception {
		Activity search = openSearch();
		assertTrue(hotKeys(search).containsAll(Arrays.asList("英语四级", "考试", "报名")));
		assertEquals(View.GONE, search.findViewById(R.id.error_layout).getVisibility());

		tapTag(search, "考试");
		EditText field = search.findViewById(R.id.et_search);
		assertEquals("考试", field.getText().toString());
		assertEquals(View.GONE, search.findViewById(R.id.ll_hot_view).getVisibility());
		View results = search.findViewById(R.id.ll_search_result_view);
		assertEquals(View.VISIBLE, results.getVisibility());
		assertEquals(5, ((ViewPager) search.findViewById(R.id.view_pager)).getAdapter().getCount());
		// 12 of each of the first two catalogues hold the word: page 1 has 10, paging down adds 2.
		for (int position = 0; position < 2; position++) {
			RecyclerView list = tab(search, position);
			assertEquals(10, titles(list).size());
			pageDown(list);
			assertEquals(12, titles(list).size());
			for (String title : titles(list)) assertTrue(title, title.contains("考试"));
		}

		field.setText("英语四级");
		// The new term is submitted through the keyboard's search action, not a button or a tag.
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		settle(500);
		// The new search opens at the tab last looked at (the second).
		assertEquals(1, ((ViewPager) search.findViewById(R.id.view_pager)).getCurrentItem());
		assertEquals(Arrays.asList("江苏英语四级考试报名通知（2024年3月）", "广东英语四级考试报名通知（2024年5月）"),
				titles(tab(search, 1)));

		search.findViewById(R.id.iv_clear_input).performClick();
		settle(100); // the clicks are debounced: one a frame
		assertEquals("", field.getText().toString());
		assertEquals(View.VISIBLE, search.findViewById(R.id.ll_hot_view).getVisibility());
		assertEquals(View.GONE, results.getVisibility());

		search.findViewById(R.id.searchBtn).performClick();
		assertEquals("请输入搜索内容", toast());
		assertEquals(View.VISIBLE, search.findViewById(R.id.ll_hot_view).getVisibility());
	}

	@Test
	public void keywordLinkOpensTheResultsAndCountsForTheHotList() throws Exception {
		Navigator.openUrl(RuntimeEnvironment.getApplication(), "demoapp://keyword/会计资格");
		Activity results = nextActivity(null, SimpleBackActivity.class, 500);
		assertEquals(Arrays.asList("2024年3月江苏会计资格考试安排公布", "2024年5月广东会计资格考试安排公布"),
				titles(tab(results, 0)));
		assertEquals(Arrays.asList("北京会计资格考试政策调整说明"), titles(tab(results, 4)));

		// A fresh search page lists the linked keyword among its hot keys, so a search made
		// through a link counts like a typed one.
		assertTrue(hotKeys(openSearch()).contains("会计资格"));
	}

	@Test
	public void aSearchLeavesTheIndexListsCacheAlone() throws Exception {
		Activity search = openSearch(); // the index's first tab is cached by now
		tapTag(search, "英语四级");
		assertEquals(2, titles(tab(search, 0)).size());
		// Once the server is stopped, the main screen's first tab can only come from its cache.
		// Ten rows there, not the search's two, show that the search left the cache alone.
		server.stop();

		Activity main = startMainActivity(300);
		assertEquals(10, titles(tab(main, 0)).size());
	}
}
