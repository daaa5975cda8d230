/*
 * Enum that gives each page an integer id, an action-bar title resource and the fragment class to
 * open. A page can therefore travel as a plain int and be turned back into its entry with
 * getPageByValue. Ids are not contiguous: 5 and 12 are absent, so looking them up yields null.
 */
package com.xb.test8.model;

import com.xb.test8.R;
import com.xb.test8.ui.common.fragment.AboutFragment;
import com.xb.test8.ui.common.fragment.BrowserFragment;
import com.xb.test8.ui.index.fragment.Test8DetailFragment;
import com.xb.test8.ui.index.viewpager.IndexViewPagerFragment;
import com.xb.test8.ui.me.fragment.FeedBackFragment;
import com.xb.test8.ui.me.viewpager.FavViewPagerFragment;
import com.xb.test8.ui.message.fragment.NotificationFragment;
import com.xb.test8.ui.message.fragment.NotificationTypeFragment;
import com.xb.test8.ui.search.fragment.AdvancedSearchFragment;
import com.xb.test8.ui.search.fragment.SearchFragment;
import com.xb.test8.ui.search.fragment.SubjectFragment;
import com.xb.test8.ui.search.viewpager.SearchResultViewPagerFragment;

/**
 * 配置页面title，和点击后打开哪个fragment，方便参数的传递
 */
public enum SimpleBackPage {
	/**
	 * Entries with title 0 and a null class have no screen behind them; callers opening them get a
	 * null class from getClz.
	 */
	USER_CENTER(1, 0, null),
	TWEET_LIKE_USER_LIST(2, 0, null),
	BROWSER(3, R.string.app_name, BrowserFragment.class),
	TWEET_TOPIC_LIST(4, 0, null),
	ABOUT_ME(6, R.string.actionbar_title_about_us, AboutFragment.class),
	LIST_VIEWPAGE(7, R.string.actionbar_title_category_list, IndexViewPagerFragment.class),
	FAV(8, R.string.actionbar_title_fav, FavViewPagerFragment.class),
	DETAIL_TEST8(9, R.string.actionbar_title_test8_detail, Test8DetailFragment.class),
	NOTIFICATION(10, R.string.actionbar_title_notification, NotificationFragment.class),
	SEARCH(11, R.string.actionbar_title_search, SearchFragment.class),
	ADVANCED_SEARCH(13, R.string.actionbar_title_advanced_search, AdvancedSearchFragment.class),
	SEARCH_RESULT_VIEWPAGE(14, R.string.actionbar_title_search, SearchResultViewPagerFragment.class),
	NOTIFICATION_TYPE(15, R.string.actionbar_title_notification_type, NotificationTypeFragment.class),
	FEEDBACK(16, R.string.actionbar_title_feedback, FeedBackFragment.class),
	CHOOSE_SUBJECT(17, R.string.actionbar_title_choose_subject, SubjectFragment.class);
	/**
	 * Enum constructors are implicitly private; the three values become per-constant state that
	 * the setters below can later overwrite.
	 */
	private SimpleBackPage(int value, int titleRes, Class<?> clz) {
		this.value = value;
		this.titleRes = titleRes;
		this.clz = clz;
	}

	private int value;
	private int titleRes;
	private Class<?> clz;
	/**
	 * Linear scan over values() returning the first entry whose value matches. For example, 9
	 * gives DETAIL_TEST8, and 12 gives null because no entry has that id.
	 */
	public static SimpleBackPage getPageByValue(int value) {
		for (SimpleBackPage p : values()) {
			if (p.getValue() == value) {
				return p;
			}
		}
		return null;
	}

	public int getTitle() {
		return titleRes;
	}

	/**
	 * Enum constants are single process-wide instances, so a setter here changes the entry for
	 * every caller, not just a copy.
	 */
	public void setTitle(int titleRes) {
		this.titleRes = titleRes;
	}

	public Class<?> getClz() {
		return clz;
	}

	public void setClz(Class<?> clz) {
		this.clz = clz;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Changing a value alters what getPageByValue finds; if two entries end up with the same
	 * value, the one declared first wins.
	 */
	public void setValue(int value) {
		this.value = value;
	}
}
