/*
 * Template for the app's activities. onCreate sets the layout, binds views, prepares the action
 * bar and the optional swipe detector, then runs the five init hooks in a fixed order, so
 * subclasses can rely on views existing in initView and on listeners being set before loadData.
 * The wait and progress dialogs are created on first use, reused on later calls and dismissed in
 * onDestroy before the views are unbound.
 */
package com.xb.test8.ui.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvivel.core.utils.AlertDialogs;
import com.norvivel.core.widget.dialog.LoadingDialog;

/**
 * Activity base: the layout of getLayoutId() bound with ButterKnife, the title bar, then the hooks
 * initView, initData, initListeners, bindListeners and loadData in that order; wait and progress
 * dialogs; an up arrow (showBackArrow/isBackEnabled) and a swipe from the left edge
 * (isSwipeBackEnabled) that go back.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    private Unbinder unbinder;
    private LoadingDialog waitDialog;
    private ProgressDialog progressDialog;
    private GestureDetector swipeBackDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of 0 skips setContentView so a subclass can build its content itself;
        // ButterKnife still binds afterwards.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // Binding has to follow setContentView, since ButterKnife looks up the annotated views in
        // the current layout.
        unbinder = ButterKnife.bind(this);
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            if (getTitleResId() != 0) {
                bar.setTitle(getTitleResId());
            }
            if (showBackArrow()) {
                bar.setDisplayHomeAsUpEnabled(true);
            }
        }
        // The detector exists only when swipe back is enabled, and dispatchTouchEvent checks for
        // null, so other activities skip it.
        if (isSwipeBackEnabled()) {
            swipeBackDetector = new GestureDetector(this, new SwipeBackListener());
        }
        initView();
        initData();
        initListeners();
        bindListeners();
        loadData();
    }

    protected abstract int getLayoutId();

    public void initView() {
    }

    public void initData() {
    }

    public void initListeners() {
    }

    public void bindListeners() {
    }

    public void loadData() {
    }

    /** Called by a subclass when its data have arrived. */
    public void onDataLoaded() {
    }

    protected int getTitleResId() {
        return 0;
    }

    protected boolean showBackArrow() {
        return isBackEnabled() || isSwipeBackEnabled();
    }

    protected boolean isBackEnabled() {
        return false;
    }

    protected boolean isSwipeBackEnabled() {
        return false;
    }

    public ActionBar getTitleBar() {
        return getSupportActionBar();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home acts as back only when the arrow is shown; otherwise the item goes to the default
        // handling.
        if (item.getItemId() == android.R.id.home && showBackArrow()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch passes through the detector before it reaches any child view; an event the
        // detector reports as handled, such as the fling that goes back, is not dispatched
        // further.
        if (swipeBackDetector != null && swipeBackDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** A fast swipe to the right that starts near the left edge goes back. */
    private class SwipeBackListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // This is 40 dp in pixels, so at density 3.0 the swipe must start within 120 px of the
            // left edge. For example, a fling from x 50 to x 400 with 100 px of vertical drift
            // goes back, since 350 > 200; a null e1 never does.
            float edge = 40 * getResources().getDisplayMetrics().density;
            if (e1 != null && e1.getX() < edge && velocityX > 0
                    && e2.getX() - e1.getX() > 2 * Math.abs(e2.getY() - e1.getY())) {
                onBackPressed();
                return true;
            }
            return false;
        }
    }

    public void showWaitDialog(int resId) {
        showWaitDialog(getString(resId));
    }

    public void showWaitDialog(String message) {
        if (waitDialog == null) {
            waitDialog = AlertDialogs.createLoadingDialog(this, message);
        } else {
            waitDialog.setMessage(message);
        }
        // A dialog shown while the activity is finishing would attach to a window that is going
        // away, so it is shown only while the activity is alive; the message is updated either
        // way.
        if (!isFinishing()) {
            waitDialog.show();
        }
    }

    public void hideWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    public void showProgressDialog(int resId) {
        if (progressDialog == null) {
            progressDialog = AlertDialogs.createProgressDialog(this, getString(resId));
        } else {
            progressDialog.setMessage(getString(resId));
        }
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dialogs are dismissed before super.onDestroy so they don't outlive their window, and
        // then the ButterKnife views are released.
        hideWaitDialog();
        hideProgressDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
