/*
 * Drives the custom widgets with synthetic MotionEvents inside a Robolectric activity. The widgets
 * are the drag-to-reorder grid, the gesture image view, two overscrolling scroll views, a lockable
 * pager, a keyboard-detecting layout, and a clickable card span next to a link. The touch helper
 * dispatches one event and then advances the clock 16 ms, so events in a sequence carry later
 * times. Delayed work such as the grid's long press only fires when the paused main looper is
 * idled for a duration. Listeners append to the calls list, which JUnit's fresh instance for each
 * test starts empty.
 */
package com.norvivel.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvivel.core.widget.CustomerScrollView;
import com.norvivel.core.widget.GestureImageView;
import com.norvivel.core.widget.HackyViewPager;
import com.norvivel.core.widget.KJDragGridView;
import com.norvivel.core.widget.KJScrollView;
import com.norvivel.core.widget.KeyboardListenRelativeLayout;
import com.norvivel.core.widget.LinkHighlightMovementMethod;
import com.norvivel.core.widget.SmallCardSpan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Job 28: the widgets driven with touch events. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseAppContext.class)
public class WidgetsTest {

	/**
	 * A new, fully set-up activity is built before each test and hosts every widget.
	 */
	private Activity activity;
	/**
	 * Log of listener callbacks in order, compared as a whole string by the assertions.
	 */
	private final List<String> calls = new ArrayList<>();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Down time and event time are both now for every event, including moves; the event is
	 * recycled after dispatch and the clock then moves on 16 ms.
	 */
	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		SystemClock.sleep(16);
	}

	/**
	 * EXACTLY specs followed by layout at the origin give a view its size without a parent pass.
	 */
	private static void size(View view, int width, int height) {
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, width, height);
	}

	/**
	 * Content 1000 px tall, taller than the 600 px scroll views, so they have content to move.
	 */
	private View tall() {
		View content = new View(activity);
		content.setMinimumHeight(1000);
		return content;
	}

	/** The drag grid's adapter: 100px rows of items, the hidden one drawn invisible. */
	private class GridItems extends BaseAdapter implements KJDragGridView.DragGridAdapter {
		final List<String> items = new ArrayList<>(Arrays.asList("0", "1", "2", "3", "4", "5"));
		/**
		 * -1 means no item is hidden; the drag grid sets a position while it drags and resets it
		 * afterwards.
		 */
		int hidden = -1;

		public int getCount() { return items.size(); }
		public Object getItem(int position) { return items.get(position); }
		public long getItemId(int position) { return position; }

		/**
		 * Builds a new TextView on every call; with 3 columns over 300 px and 100 px rows, item 0
		 * is centred at (50, 50) and item 1 at (150, 50).
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView view = new TextView(activity);
			view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
			view.setText(items.get(position));
			view.setVisibility(position == hidden ? View.INVISIBLE : View.VISIBLE);
			return view;
		}

		public void setHiddenPosition(int position) {
			// Notifying makes the next layout redraw the hidden item as invisible.
			hidden = position;
			notifyDataSetChanged();
		}

		public void swapItems(int from, int to) {
			// Swaps in the backing list, which is what the tests inspect afterwards.
			Collections.swap(items, from, to);
			notifyDataSetChanged();
		}
	}

	/**
	 * The prefix keeps the logs of different grids apart in the shared calls list.
	 */
	private KJDragGridView.OnMoveListener logTo(final String prefix) {
		return new KJDragGridView.OnMoveListener() {
			public void onDragStart() { calls.add(prefix + "start"); }
			public void onDragDrop() { calls.add(prefix + "drop"); }
			public void onDragCancel() { calls.add(prefix + "cancel"); }
		};
	}

	/** Shows grid 300px wide over adapter, with a 100 ms long press, its events logged to calls. */
	private void show(KJDragGridView grid, GridItems adapter) {
		grid.setAdapter(adapter);
		grid.setDragResponseMS(100);
		grid.setOnMoveListener(logTo(""));
		activity.setContentView(grid, new ViewGroup.LayoutParams(300, 600));
		// Runs the pending layout so the grid has children to hit-test.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses item 0 until the drag starts and moves it over item 1. */
	private static void dragFirstOntoSecond(KJDragGridView grid) {
		// Presses item 0's centre; idling 200 ms passes the 100 ms long-press delay so the drag
		// starts, then the finger moves to item 1's centre.
		touch(grid, MotionEvent.ACTION_DOWN, 50, 50);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		touch(grid, MotionEvent.ACTION_MOVE, 150, 50);
	}

	@Test
	public void dragGridReordersOnLongPressAndCancelsOnTap() {
		GridItems adapter = new GridItems();
		KJDragGridView grid = new KJDragGridView(activity);
		grid.setNumColumns(3);
		show(grid, adapter);

		// A tap releases before 100 ms, so after idling only cancel is logged and no drag starts.
		touch(grid, MotionEvent.ACTION_DOWN, 50, 50);
		touch(grid, MotionEvent.ACTION_UP, 50, 50);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals("[cancel]", calls.toString());

		dragFirstOntoSecond(grid);
		// Releasing over item 1 drops there, which logs start and drop and swaps items 0 and 1.
		touch(grid, MotionEvent.ACTION_UP, 150, 50);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[cancel, start, drop]", calls.toString());
		assertEquals(Arrays.asList("1", "0", "2", "3", "4", "5"), adapter.items);
	}

	@Test
	public void dragGridEndsWhenAParentTakesTheGestureAndTellsOnlyItsOwnListener() {
		GridItems adapter = new GridItems();
		KJDragGridView grid = new KJDragGridView(activity);
		grid.setNumColumns(3);
		show(grid, adapter);
		// A second grid with its own listener that is never shown; no "other " entry may appear,
		// so each grid reports only to its own listener.
		new KJDragGridView(activity).setOnMoveListener(logTo("other "));

		touch(grid, MotionEvent.ACTION_DOWN, 50, 50);
		// A cancel before the long press fires means the drag never starts.
		touch(grid, MotionEvent.ACTION_CANCEL, 50, 50);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals("no drag after the cancel, told to this grid's listener", "[cancel]", calls.toString());

		dragFirstOntoSecond(grid);
		// A parent's cancel during a drag still finishes it: the swap stays and the hidden
		// position returns to -1.
		touch(grid, MotionEvent.ACTION_CANCEL, 150, 50);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("the dragged item is shown again", -1, adapter.hidden);
		assertEquals("[cancel, start, drop]", calls.toString());
		assertEquals(Arrays.asList("1", "0", "2", "3", "4", "5"), adapter.items);
	}

	@Test
	public void dragGridScrollsAtOnePaceWhileTheFingerMovesInAZone() {
		final List<Integer> steps = new ArrayList<>();
		// Records every nonzero scroll distance instead of scrolling, so the scroll pace can be
		// counted.
		KJDragGridView grid = new KJDragGridView(activity) {
			@Override
			public void smoothScrollBy(int distance, int duration) {
				if (distance != 0) steps.add(distance);
			}
		};
		GridItems adapter = new GridItems();
		// 60 items in 3 columns make 20 rows of 100 px, far taller than the 300 px window.
		for (int i = 6; i < 60; i++) adapter.items.add(String.valueOf(i));
		grid.setNumColumns(3);
		grid.setAdapter(adapter);
		grid.setDragResponseMS(100);
		// The grid is pinned to the top and bottom of a parent that is 300 px tall.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(300, ViewGroup.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		RelativeLayout parent = new RelativeLayout(activity);
		parent.addView(grid, params);
		activity.setContentView(parent, new ViewGroup.LayoutParams(300, 300));
		// Selecting item 30 starts the list well away from its top.
		grid.setSelection(30);
		shadowOf(Looper.getMainLooper()).idle();
		touch(grid, MotionEvent.ACTION_DOWN, 50, 50);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

		// y 320 lies below the grid's 300 px height; the number of steps within 100 ms after one
		// move becomes the baseline.
		touch(grid, MotionEvent.ACTION_MOVE, 50, 320);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		int oneMove = steps.size();
		steps.clear();
		// Four more moves take 64 ms of clock; they must not add steps beyond the baseline, so the
		// pace depends on time, not on how many moves arrive.
		for (int i = 0; i < 4; i++) touch(grid, MotionEvent.ACTION_MOVE, 50, 320 + i);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals("steps in 100 ms", oneMove, steps.size());
		touch(grid, MotionEvent.ACTION_UP, 50, 320);
	}

	@Test
	public void dragGridFitsColumnsAgainAfterAZeroWidthPass() {
		GridItems adapter = new GridItems();
		KJDragGridView grid = new KJDragGridView(activity);
		grid.setNumColumns(KJDragGridView.AUTO_FIT);
		grid.setColumnWidth(100);
		grid.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY));
		show(grid, adapter);

		dragFirstOntoSecond(grid);
		touch(grid, MotionEvent.ACTION_UP, 150, 50);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("1", "0", "2", "3", "4", "5"), adapter.items);
	}

	@Test
	public void gestureImageIsLaidOutBeforeItsImageArrives() {
		// Sized 300 first, given the bitmap, then resized to 200: centring the 100 px image in 200
		// px gives a translation of (200 - 100) / 2 = 50, so the newer layout must be used.
		GestureImageView image = new GestureImageView(activity);
		size(image, 300, 300);
		image.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		size(image, 200, 200);
		float[] values = new float[9];
		image.getImageMatrix().getValues(values);
		assertEquals("centred", 50f, values[Matrix.MTRANS_X], 0f);
	}

	@Test
	public void scrollViewsStretchAtTheTopAndSpringBack() {
		KJScrollView kj = new KJScrollView(activity);
		View content = tall();
		kj.addView(content);
		// Finger goes from y 100 to 180, a move of 80 px, and the content moves half of it, 40 px.
		pressAndPull(kj, 180);
		assertEquals("half the finger distance", 40, content.getTop());
		// y 600 equals the view's height, so the point lies outside the view and the offset drops
		// back to 0.
		touch(kj, MotionEvent.ACTION_MOVE, 150, 600);
		assertEquals("finger left the view", 0, content.getTop());
		touch(kj, MotionEvent.ACTION_UP, 150, 300);

		final View inner = tall();
		// Builds the view in code, so onFinishInflate has to be called by hand after the child is
		// added.
		CustomerScrollView customer = new CustomerScrollView(activity) {
			{
				addView(inner);
				onFinishInflate();
			}
		};
		// Pulls 100 to 140 first; the following step from 140 to 180 is 40 px, and a quarter of
		// that gives 10.
		pressAndPull(customer, 140);
		assertEquals("first move at the edge only records", 0, inner.getTop());
		touch(customer, MotionEvent.ACTION_MOVE, 150, 180);
		assertEquals("a quarter of the finger step", 10, inner.getTop());
		assertTrue(customer.hasMovedContent());
		// Releasing springs the content back to 0 and clears the moved flag.
		touch(customer, MotionEvent.ACTION_UP, 150, 180);
		assertEquals(0, inner.getTop());
		assertFalse(customer.hasMovedContent());

		pressAndPull(kj, 180);
		assertEquals(40, content.getTop());
		// A cancel resets the stretch just as a release would.
		touch(kj, MotionEvent.ACTION_CANCEL, 150, 180);
		assertEquals("a parent took the gesture", 0, content.getTop());
	}

	/** Sizes scroll 300 x 600, puts a finger down at y 100 and moves it down to toY. */
	private static void pressAndPull(View scroll, float toY) {
		size(scroll, 300, 600);
		touch(scroll, MotionEvent.ACTION_DOWN, 150, 100);
		touch(scroll, MotionEvent.ACTION_MOVE, 150, toY);
	}

	/**
	 * Moves from x 280 to 20 in steps of 30 (250, 220, … 40), then releases at 20: a 260 px swipe
	 * across the 300 px pager.
	 */
	private static void swipeLeft(View pager) {
		touch(pager, MotionEvent.ACTION_DOWN, 280, 150);
		for (int x = 250; x >= 20; x -= 30) touch(pager, MotionEvent.ACTION_MOVE, x, 150);
		touch(pager, MotionEvent.ACTION_UP, 20, 150);
	}

	@Test
	public void lockedPagerIgnoresSwipes() {
		HackyViewPager pager = new HackyViewPager(activity);
		pager.setAdapter(new PagerAdapter() {
			public int getCount() { return 3; }
			public boolean isViewFromObject(View view, Object object) { return view == object; }

			public Object instantiateItem(ViewGroup container, int position) {
				View page = new View(activity);
				container.addView(page);
				return page;
			}

			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		activity.setContentView(pager, new ViewGroup.LayoutParams(300, 300));
		shadowOf(Looper.getMainLooper()).idle();
		swipeLeft(pager);
		// The unlocked swipe goes from page 0 to 1; while locked it stays at 1; toggleLock
		// unlocks, and the next swipe reaches 2.
		assertEquals(1, pager.getCurrentItem());
		pager.setLocked(true);
		swipeLeft(pager);
		assertEquals(1, pager.getCurrentItem());
		pager.toggleLock();
		swipeLeft(pager);
		assertEquals(2, pager.getCurrentItem());
	}

	@Test
	public void keyboardStatesFollowTheLayoutHeight() {
		KeyboardListenRelativeLayout layout = new KeyboardListenRelativeLayout(activity);
		// States are logged as strings so they can be compared in order with the constants.
		layout.setOnKeyboardStateChangedListener(state -> calls.add(String.valueOf(state)));
		// Heights 800, then 500, then 800 give the initial state, then shown when the height
		// shrinks, then hidden when it grows back.
		layout.layout(0, 0, 480, 800);
		layout.layout(0, 0, 480, 500);
		layout.layout(0, 0, 480, 800);
		assertEquals(Arrays.asList(String.valueOf(KeyboardListenRelativeLayout.KEYBOARD_INIT),
				String.valueOf(KeyboardListenRelativeLayout.KEYBOARD_SHOWN),
				String.valueOf(KeyboardListenRelativeLayout.KEYBOARD_HIDDEN)), calls);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void cardsClickOnlyWhenReleasedInsideAndLinksAreTinted() {
		SmallCardSpan card = new SmallCardSpan(activity, "卡片标题很长很长", null) {
			@Override
			public void onCardClick(View view) {
				calls.add("card");
			}
		};
		ClickableSpan link = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				calls.add("link");
			}
		};
		SpannableStringBuilder text = new SpannableStringBuilder("看 卡 和 链接链接 还有后面的文字");
		// The card spans index 2 to 3, a single character, and the link spans 6 to 10.
		text.setSpan(card, 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		text.setSpan(link, 6, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		TextView view = new TextView(activity);
		view.setText(text);
		view.setMovementMethod(LinkHighlightMovementMethod.getInstance());
		view.setLayoutParams(new ViewGroup.LayoutParams(1000, 300));
		size(view, 1000, 300);
		// Draws once so the card has bounds for the touches to aim at.
		view.draw(new Canvas(Bitmap.createBitmap(1000, 300, Bitmap.Config.ARGB_8888)));

		Rect bounds = card.getBounds();
		assertNotNull(bounds);
		touch(view, MotionEvent.ACTION_DOWN, bounds.centerX(), bounds.centerY());
		// Slides 60 px below the card's bottom before the release.
		touch(view, MotionEvent.ACTION_MOVE, bounds.centerX(), bounds.bottom + 60);
		touch(view, MotionEvent.ACTION_UP, bounds.centerX(), bounds.bottom + 60);
		assertTrue("slid out of the card: no click", calls.isEmpty());
		touch(view, MotionEvent.ACTION_DOWN, bounds.centerX(), bounds.centerY());
		touch(view, MotionEvent.ACTION_UP, bounds.centerX(), bounds.centerY());
		assertEquals("[card]", calls.toString());

		Spanned shown = (Spanned) view.getText();
		// x of character 7, inside the link range; y sits 2 px above the first line's baseline so
		// the touch lands on that line.
		float linkX = view.getLayout().getPrimaryHorizontal(7);
		int linkY = view.getLayout().getLineBaseline(0) - 2;
		touch(view, MotionEvent.ACTION_DOWN, linkX, linkY);
		// On press a BackgroundColorSpan with this colour is expected over the link; any span
		// between 6 and 10 with the colour counts.
		int tint = activity.getResources().getColor(AppResources.ColorRes.timeline_clickable_text_highlighted_background);
		boolean tinted = false;
		for (BackgroundColorSpan span : shown.getSpans(6, 10, BackgroundColorSpan.class)) {
			tinted |= span.getBackgroundColor() == tint;
		}
		assertTrue("link tinted on press", tinted);
		// Releasing over the link fires its onClick, logged after the earlier card click.
		touch(view, MotionEvent.ACTION_UP, linkX, linkY);
		assertEquals("[card, link]", calls.toString());
	}
}
