/*
 * Grid whose items can be long-pressed, dragged to reorder, and dropped on a separate trash view
 * to delete. dispatchTouchEvent sees every event first: a down on an item snapshots it and queues
 * longPressRunnable, and leaving a small square around the down point before dragResponseMs
 * cancels it. When the runnable fires, it hides the item and adds a translucent copy to the
 * window. onTouchEvent then moves that copy, swaps adapter items through DragGridAdapter as the
 * finger crosses cells, and auto-scrolls near the top and bottom fifths. On release it restores
 * the item and may call OnDeleteListener, while start, drop and cancel reach OnMoveListener as
 * handler messages.
 */
package com.norvivel.core.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;


import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.List;

/**
 * 可拖动的GridView
 */
public class KJDragGridView extends GridView {

    /**
     * These message codes are sent to this grid's handler, which forwards them to moveListener.
     */
    public static final int MSG_DRAG_START = 13703;
    public static final int MSG_DRAG_CANCEL = 13704;
    public static final int MSG_DRAG_DROP = 13705;
    /**
     * Pixels scrolled per auto-scroll step; autoScrollRunnable reposts itself every 25 ms while
     * the finger stays in an edge band.
     */
    private static final int SCROLL_SPEED = 20;

    /**
     * Half the side of the square around the down point; with 25, leaving a 50 by 50 px square
     * before the long press fires cancels it.
     */
    private static final int HIT_RADIUS = 25;
    /**
     * Each grid keeps its own listener.
     */
    private OnMoveListener moveListener;

    private final Vibrator vibrator;
    private final WindowManager windowManager;
    private final int statusBarHeight;
    private int numColumns;
    private int columnWidth;
    private boolean numColumnsSet;
    private int horizontalSpacing;
    private OnDeleteListener onDeleteListener;

    /**
     * Adapter position of the dragged item; swapIfNeeded moves it to each new cell, so at the end
     * it names where the item now sits.
     */
    private int dragPosition;
    private int downX;
    private int downY;
    private int moveX;
    private int moveY;
    /**
     * Long-press delay in milliseconds before a drag begins.
     */
    private long dragResponseMs = 700;
    /**
     * isDragging gates the drag branch of onTouchEvent; isDragStarted only chooses between DROP
     * and CANCEL on release.
     */
    private boolean isDragging = false;
    private boolean dragEnabled = true;
    /**
     * Cleared while a reorder animation runs, so swapIfNeeded makes no new swap until it ends.
     */
    private boolean canReorder = true;
    /**
     * Finger position inside the pressed item, so the floating copy keeps the same grab point
     * under the finger.
     */
    private int touchOffsetY;
    private int touchOffsetX;

    // This is the difference between the view's raw x,y and the touch x,y
    private int rawOffsetY;
    private int rawOffsetX;

    private DragGridAdapter dragAdapter;
    private View downItemView = null;
    private ImageView dragImageView;
    /**
     * Snapshot of the pressed item, taken on every down over an item and handed to the floating
     * copy.
     */
    private Bitmap dragBitmap;

    private WindowManager.LayoutParams dragLayoutParams;

    private View trashView; // 表现删除的View
    /**
     * hitRect is the square around the down point; gridBounds and trashBounds are refreshed by
     * updateBounds.
     */
    private final Bounds hitRect = new Bounds();// 四个边的边界信息
    private final Bounds gridBounds = new Bounds();// 四个边的边界信息
    private final Bounds trashBounds = new Bounds();// 四个边的边界信息
    /**
     * Touch y limits of the auto-scroll bands, set on each down.
     */
    private int scrollTopBound;
    private int scrollBottomBound;
    private boolean isDragStarted = false;

    public KJDragGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KJDragGridView(Context context) {
        this(context, null);
    }

    public KJDragGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The context must be an Activity: getStatusBarHeight casts it to one to reach its window.
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        statusBarHeight = getStatusBarHeight(context);

        // Unless setNumColumns received a count other than AUTO_FIT, onMeasure computes the count.
        if (!numColumnsSet) numColumns = AUTO_FIT;
    }

    private static int getStatusBarHeight(Context context) {
        Class<?> c;
        Object obj;
        Field field;
        int x;
        int statusBarHeight = 0;
        Rect localRect = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(localRect);
        // The top of the visible display frame is taken as the status bar height; if it is 0, a
        // framework dimension is read by reflection, and any failure there leaves 0.
        statusBarHeight = localRect.top;
        if (0 == statusBarHeight) {
            try {
                c = Class.forName("com.android.internal.R$dimen");
                obj = c.newInstance();
                field = c.getField("status_bar_height");
                x = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AUTO_FIT picks the most columns that fit with spacing. With 1000px available,
        // columnWidth 300 and spacing 20: 3*300 + 2*20 = 940, so 3 columns. With 920px it drops to
        // 2. If no column width is set, 2 columns are used; if not even one fits, 1.
        if (!numColumnsSet) {
            int desiredWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            desiredWidth = Math.max(desiredWidth, 0);
            int numFit = 2;

            if (columnWidth > 0) {
                numFit = desiredWidth / columnWidth;
                if (numFit > 0) {
                    while (numFit != 1) {
                        if (numFit * columnWidth + (numFit - 1) * horizontalSpacing > desiredWidth) {
                            numFit--;
                        } else break;
                    }
                }
            }
            numColumns = Math.max(numFit, 1);
        }
        // The top two bits of a MeasureSpec hold the mode, hence the shift; AT_MOST with this
        // near-unbounded size lets GridView measure a height for all its rows instead of one
        // bounded by the parent.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bounds are refreshed on each draw so the trash test uses current positions.
        updateBounds();
    }

    private void updateBounds() {
        // getLeft and the like are relative to each view's own parent, so checkTrashHover's
        // comparison only lines up when the grid and trash view share a parent.
        gridBounds.right = getRight();
        gridBounds.left = getLeft();
        gridBounds.bottom = getBottom();
        gridBounds.top = getTop();

        if (trashView != null) {
            trashBounds.left = trashView.getLeft(); // 得到左边坐标
            trashBounds.right = trashView.getRight();// 得到右边坐标
            trashBounds.bottom = trashView.getBottom();// 得到下边坐标
            trashBounds.top = trashView.getTop();// 得到上边坐标
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // super.setAdapter has already run; an adapter that does not implement DragGridAdapter
        // then throws and dragAdapter keeps its previous value.
        if (adapter instanceof DragGridAdapter) {
            dragAdapter = (DragGridAdapter) adapter;
        } else {
            throw new IllegalStateException("the adapter must be implements DragGridAdapter");
        }
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        // Passing AUTO_FIT hands the count back to onMeasure.
        numColumnsSet = numColumns != AUTO_FIT;
        this.numColumns = numColumns;
    }

    @Override
    public void setColumnWidth(int columnWidth) {
        super.setColumnWidth(columnWidth);
        // Kept because onMeasure needs it for the AUTO_FIT count; the same holds for
        // horizontalSpacing.
        this.columnWidth = columnWidth;
    }

    @Override
    public void setHorizontalSpacing(int horizontalSpacing) {
        super.setHorizontalSpacing(horizontalSpacing);
        this.horizontalSpacing = horizontalSpacing;
    }

    /**
     * 设置响应时间
     */
    public void setDragResponseMS(long dragResponseMS) {
        this.dragResponseMs = dragResponseMS;
    }

    /**
     * 设置删除监听器
     */
    public void setOnDeleteListener(OnDeleteListener dropListener) {
        onDeleteListener = dropListener;
    }

    /**
     * 设置删除的View
     */
    public void setTrashView(View trashView) {
        this.trashView = trashView;
    }

    /**
     * @param enabled 是否可拖动
     */
    public void setDragEnable(boolean enabled) {
        dragEnabled = enabled;
        // Enabling clears a queued long press; disabling does not, but longPressRunnable checks
        // dragEnabled before starting.
        if (dragEnabled) {
            handler.removeCallbacks(longPressRunnable);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (dragEnabled) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) ev.getX();
                    downY = (int) ev.getY();

                    // make hitRect
                    hitRect.left = downX - HIT_RADIUS;
                    hitRect.right = downX + HIT_RADIUS;
                    hitRect.top = downY - HIT_RADIUS;
                    hitRect.bottom = downY + HIT_RADIUS;

                    // A down on empty space gives INVALID_POSITION, and the event passes on with
                    // no long press queued.
                    dragPosition = pointToPosition(downX, downY);

                    if (dragPosition == AdapterView.INVALID_POSITION) {
                        return super.dispatchTouchEvent(ev);
                    }

                    handler.postDelayed(longPressRunnable, dragResponseMs);
                    // Children are indexed from the first visible position, e.g. adapter position
                    // 9 with first visible 6 is child 3.
                    downItemView = getChildAt(dragPosition - getFirstVisiblePosition());
                    touchOffsetY = downY - downItemView.getTop();
                    touchOffsetX = downX - downItemView.getLeft();
                    // Used with touchOffset to turn grid coordinates into the floating window's
                    // position.
                    rawOffsetY = (int) (ev.getRawY() - downY);
                    rawOffsetX = (int) (ev.getRawX() - downX);
                    // Scroll bounds
                    scrollTopBound = getHeight() / 5;
                    // E.g. height 1000 gives bands below 200 and above 800.
                    scrollBottomBound = getHeight() * 4 / 5;

                    // The drawing cache is copied with createBitmap before it is destroyed, so
                    // dragBitmap stays valid.
                    downItemView.setDrawingCacheEnabled(true);
                    dragBitmap = Bitmap.createBitmap(downItemView.getDrawingCache());
                    downItemView.destroyDrawingCache();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Leaving hitRect before the delay cancels the pending long press; once a drag
                    // has started there is nothing left to cancel.
                    if (!isInsideBounds(hitRect, ev.getX(), ev.getY())) {
                        handler.removeCallbacks(longPressRunnable);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    handler.removeCallbacks(autoScrollRunnable);
                    handler.removeCallbacks(longPressRunnable);

                    // Every up or cancel while drag is enabled ends with DROP or CANCEL, including
                    // plain taps.
                    if (isDragStarted && getAdapter().getCount() > 0) {
                        handler.sendEmptyMessage(MSG_DRAG_DROP);
                    } else {
                        handler.sendEmptyMessage(MSG_DRAG_CANCEL);
                    }
                    // Cleared on every release so a later plain tap reports CANCEL.
                    isDragStarted = false;
                    break;
                default:
                    break;
            }
        }
        // Every event still goes to GridView, which calls onTouchEvent below.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While a drag is live every event is consumed here, so GridView neither scrolls nor
        // clicks during it.
        if (isDragging && dragEnabled && dragImageView != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    updateBounds();
                    break;
                case MotionEvent.ACTION_MOVE:
                    moveX = (int) ev.getX();
                    moveY = (int) ev.getY();
                    moveDragView(moveX, moveY);
                    if (trashView != null) {
                        // The trash view is enlarged to 1.7 while the finger is over it;
                        // checkTrashHover also shrinks the floating copy.
                        if (checkTrashHover(moveX, moveY)) {
                            trashView.setScaleX(1.7f);
                            trashView.setScaleY(1.7f);
                        } else {
                            trashView.setScaleX(1.0f);
                            trashView.setScaleY(1.0f);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    endDrag();
                    isDragging = false;
                    // Cleanup runs first. dragPosition is the item's position after any swaps made
                    // during the drag. Only an up over the trash deletes.
                    if (ev.getAction() == MotionEvent.ACTION_UP && onDeleteListener != null
                            && checkTrashHover(ev.getX(), ev.getY())) {
                        onDeleteListener.onDelete(dragPosition);
                    }

                    break;
                default:
                    break;
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 检查该位置是否在bounds中
     */
    private boolean isInsideBounds(Bounds bounds, float x, float y) {
        // Strict comparisons: a point exactly on an edge counts as outside.
        return x < bounds.right && x > bounds.left && y < bounds.bottom && y > bounds.top;
    }

    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            // Checked again because disabling drag does not remove this runnable.
            if (dragEnabled) {
                isDragging = true;
                isDragStarted = true;
                // The message is queued, so onDragStart runs after this runnable finishes.
                handler.sendEmptyMessage(MSG_DRAG_START);
                vibrator.vibrate(50);
                // The original cell is hidden while its copy floats above it at the same place.
                downItemView.setVisibility(View.INVISIBLE);
                createDragView(dragBitmap, downX, downY);
                // Only the floating ImageView holds the bitmap from here on; the next down takes a
                // new snapshot.
                dragBitmap = null;
            }
        }
    };

    private void createDragView(Bitmap mDragBitmap, int downX, int downY) {
        dragLayoutParams = new WindowManager.LayoutParams();
        dragLayoutParams.format = PixelFormat.TRANSLUCENT;
        dragLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // Example: grid at screen y 300, touch at (150,120) in an item whose left and top are
        // (100,100): touchOffset is (50,20) and rawOffset (0,300), so x = 100 and y = 400 minus
        // the status bar height, the item's own screen corner.
        dragLayoutParams.x = downX - touchOffsetX + rawOffsetX;
        dragLayoutParams.y = downY - touchOffsetY + rawOffsetY - statusBarHeight;
        dragLayoutParams.alpha = 0.55f;
        dragLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dragLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // FLAG_NOT_TOUCHABLE lets touches pass through the copy to the grid, which keeps receiving
        // the move and up events.
        dragLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        dragImageView = new ImageView(getContext());
        dragImageView.setImageBitmap(mDragBitmap);
        windowManager.addView(dragImageView, dragLayoutParams);
    }

    private void removeDragView() {
        // The null check makes repeated calls harmless.
        if (dragImageView != null) {
            windowManager.removeView(dragImageView);
            dragImageView = null;
        }

    }

    private void moveDragView(int x, int y) {
        dragLayoutParams.x = x - touchOffsetX + rawOffsetX;
        dragLayoutParams.y = y - touchOffsetY + rawOffsetY - statusBarHeight;
        windowManager.updateViewLayout(dragImageView, dragLayoutParams);
        // Cell swapping uses the finger point, not the copy's corner.
        swapIfNeeded(x, y);
        // Removing before posting keeps a single auto-scroll chain queued however many moves
        // arrive.
        handler.removeCallbacks(autoScrollRunnable);
        handler.post(autoScrollRunnable);
    }

    private boolean checkTrashHover(float motionX, float motionY) {
        // get gird's view relative bounds
        float gridMotionX = gridBounds.left + motionX;
        float gridMotionY = gridBounds.top + motionY;
        if(gridMotionX > trashBounds.left && gridMotionX < trashBounds.right
                &&   gridMotionY > trashBounds.top &&   gridMotionY < trashBounds.bottom) {
            // Over the trash, auto-scroll stops and the copy shrinks to 0.6, a sign that a release
            // here deletes.
            if(handler != null && autoScrollRunnable != null){
                handler.removeCallbacks(autoScrollRunnable);
            }
            if(dragImageView != null) {
                dragImageView.setScaleX(0.6f);
                dragImageView.setScaleY(0.6f);
            }
            return true;
        } else {
            if(dragImageView != null) {
                dragImageView.setScaleX(1.0f);
                dragImageView.setScaleY(1.0f);
            }
            return false;
        }
    }

    private void swapIfNeeded( int motionX, int motionY) {
        final int position = pointToPosition(motionX, motionY);
        // No swap onto the same cell, onto space without an item, or while an animation runs.
        if (position != dragPosition && position != INVALID_POSITION && canReorder) {
            final int oldPosition = dragPosition;
            // The adapter swaps the data and hides the cell that now holds the dragged item.
            dragAdapter.swapItems(dragPosition, position);
            dragAdapter.setHiddenPosition(position);
            dragPosition = position;
            final ViewTreeObserver observer = getViewTreeObserver();
            // The animation waits for the next pre-draw so the children already show the swapped
            // data. dragPosition advances at once, so a second move before then swaps from here.
            observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    observer.removeOnPreDrawListener(this);
                    animateReorder(oldPosition, position);
                    return true;
                }
            });
        }

    }

    /**
     * Handler created without a Looper argument, so it uses the looper of the thread that creates
     * this grid. Callbacks run after the current event finishes.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages arriving with no listener are dropped.
            if (moveListener != null) {
                if (msg.what == MSG_DRAG_START) {
                    moveListener.onDragStart();
                } else if (msg.what == MSG_DRAG_DROP) {
                    moveListener.onDragDrop();
                } else if (msg.what == MSG_DRAG_CANCEL) {
                    moveListener.onDragCancel();
                }
            }
        }
    };

    /**
     * Animates translation from the start offsets to the end ones together; callers end at 0 so
     * views slide into their new layout spots.
     */
    private AnimatorSet createTranslateAnimator(View view, float startX, float endX, float startY, float endY) {
        ObjectAnimator xTranslate = ObjectAnimator.ofFloat(view, "translationX", startX, endX);
        ObjectAnimator yTranslate = ObjectAnimator.ofFloat(view, "translationY", startY, endY);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(xTranslate, yTranslate);
        return animatorSet;
    }

    private final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (getFirstVisiblePosition() == 0 || getLastVisiblePosition() == getCount() - 1) {
                handler.removeCallbacks(autoScrollRunnable);
            }
            int scrollBy = 0;
            // moveY is in grid coordinates and only changes on moves, so holding the finger still
            // in a band keeps scrolling. E.g. height 1000 and moveY 850 exceeds 800, giving 20 px
            // down per step.
            if (moveY > scrollBottomBound) {
                scrollBy = SCROLL_SPEED;
                handler.postDelayed(autoScrollRunnable, 25);
            } else if (moveY < scrollTopBound) {
                scrollBy = -SCROLL_SPEED;
                handler.postDelayed(autoScrollRunnable, 25);
            } else {
                handler.removeCallbacks(autoScrollRunnable);
            }

            // With the finger in the middle band this scrolls by 0 and nothing is reposted.
            smoothScrollBy(scrollBy, 10);
        }
    };

    private void animateReorder( int oldPosition, int newPosition) {
        // Positions from oldPosition toward newPosition, not including it, each shifted by one
        // cell, so each slides in from its previous cell.
        boolean isForward = newPosition > oldPosition;
        List<Animator> resultList = new LinkedList<Animator>();
        if (isForward) {
            for (int pos = oldPosition; pos < newPosition; pos++) {
                // Views scrolled off screen are null and are skipped.
                View view = getChildAt(pos - getFirstVisiblePosition());
                if (view != null) {
                    // A view in the last column came from the first column of the next row, so it
                    // starts (numColumns - 1) widths left and one height lower; others start one
                    // width to the right. E.g. 4 columns, 2 to 5: positions 2 and 4 slide from the
                    // right, 3 from the row below.
                    if((pos+1) % numColumns == 0){
                        resultList.add(createTranslateAnimator(
                                view, -(view.getWidth()*(numColumns-1)), 0, view.getHeight(), 0));
                    }else{
                        resultList.add(createTranslateAnimator(
                                view, view.getWidth(), 0, 0, 0));
                    }
                }
            }
        } else {
            for (int pos = oldPosition; pos > newPosition; pos--) {
                View view = getChildAt(pos - getFirstVisiblePosition());
                if (view != null) {
                    // Same as pos % numColumns for non-negative pos: a first-column view came from
                    // the previous row's last column, so it starts to the right and one height
                    // higher; others start one width to the left.
                    if((pos+numColumns)%numColumns == 0){
                        resultList.add(createTranslateAnimator(
                                view, view.getWidth()*(numColumns-1), 0, -view.getHeight(), 0));
                    }else{
                        resultList.add(createTranslateAnimator(
                                view, -view.getWidth(), 0, 0, 0));
                    }
                }
            }
        }

        AnimatorSet resultSet = new AnimatorSet();
        resultSet.playTogether(resultList);
        resultSet.setDuration(300);
        resultSet.setInterpolator(new AccelerateDecelerateInterpolator());
        resultSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // canReorder stays false for the 300 ms run, holding back further swaps.
                canReorder = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                canReorder = true;
            }
        });
        resultSet.start();
    }

    private void endDrag() {
        // dragPosition is the item's final cell; if it has scrolled off screen there is no child
        // to show again.
        View endView = getChildAt(dragPosition - getFirstVisiblePosition());
        if (endView != null) {
            endView.setVisibility(View.VISIBLE);
        }
        // The hidden position is cleared before the copy is removed.
        dragAdapter.setHiddenPosition(AdapterView.INVALID_POSITION);
        removeDragView();
        if (trashView != null) {
            trashView.setScaleX(1.0f);
            trashView.setScaleY(1.0f);
        }

    }

    /**
     * 设置移动监听器
     */
    public void setOnMoveListener(OnMoveListener listener) {
        moveListener = listener;
    }

    // 四边边界
    private class Bounds {
        /**
         * Edges in parent coordinates, except hitRect, which holds grid coordinates.
         */
        int top;
        int bottom;
        int left;
        int right;
    }

    /**
     * 重置回调借口
     */
    public interface DragGridAdapter {
        /**
         * @param newPosition :Position which will show the empty view IF NEED
         */
        void setHiddenPosition( int newPosition);
        
        /**
         * Called with the current and target positions each time the finger enters another cell;
         * setHiddenPosition then gets the target, and INVALID_POSITION when the drag ends.
         */
        void swapItems( int fromPosition,  int toPosition);
    }

    /**
     * 删除回调接口
     */
    public interface OnDeleteListener {
        /**
         * Gets the position the item reached after its swaps, only for an up over the trash.
         */
        void onDelete(int position);
    }

    /**
     * 移动过程中的回调接口
     */
    public interface OnMoveListener {
        /**
         * onDragStart fires when the long press begins a drag; onDragDrop or onDragCancel follows
         * every up or cancel while drag is enabled.
         */
        void onDragStart();

        void onDragDrop();

        void onDragCancel();
    }
}
