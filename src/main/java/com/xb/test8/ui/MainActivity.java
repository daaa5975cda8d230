/*
 * Hosts the home screen: initData wires the left drawer fragment, puts the index pager fragment in
 * the container and schedules an update check shortly after. Back presses go through
 * BackPressExitHandler while the double-click-exit preference is on, which is its default. Resume
 * and pause report the home page to MobclickAgent as a matched start and end pair.
 */
package com.xb.test8.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;

import com.umeng.analytics.MobclickAgent;
import com.xb.test8.AppContext;
import com.xb.test8.BackPressExitHandler;
import com.xb.test8.R;
import com.xb.test8.ui.base.BaseActivity;
import com.xb.test8.service.UpdateChecker;
import com.xb.test8.ui.index.viewpager.IndexViewPagerFragment;

@SuppressLint("InflateParams")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MainActivity extends BaseActivity implements MainLeftFragment.NavigationDrawerCallbacks {
    private BackPressExitHandler backPressHelper;
    private MainLeftFragment leftFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    private UpdateChecker updateHelper;

    @Override
    public void initData() {
        // Created before the delayed check is scheduled, because the posted runnable reads this
        // field when it runs.
        updateHelper = new UpdateChecker(this, false);

        backPressHelper = new BackPressExitHandler(this);
        // The drawer fragment comes from the activity_main layout; setUp must run here before any
        // drawer click, since MainLeftFragment closes the drawer through the layout passed in.
        leftFragment = (MainLeftFragment) getSupportFragmentManager()
                .findFragmentById(R.id.navigation_drawer);
        leftFragment.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));

        loadIndexFragment();

        scheduleUpdateCheck();

        com.umeng.socialize.utils.c.d = true;

    }

    public void loadIndexFragment() {
        try {
            IndexViewPagerFragment ft = new IndexViewPagerFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, ft, "FLAG_TAG");
            // commitAllowingStateLoss lets the replace go through even after state has been saved;
            // any exception is only printed, which leaves the container without the index
            // fragment.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scheduleUpdateCheck() {
        // The no-argument Handler uses the calling thread's looper, so check runs on that thread
        // 1200 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                updateHelper.check();
            }
        }, 1200);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The preference defaults to true, so back presses reach the exit handler unless the
        // setting was turned off; its return value decides whether the key is consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && AppContext.getBoolean("KEY_DOUBLE_CLICK_EXIT",true)) {
            return backPressHelper.handleKeyEvent(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same page name as onPause, so every page start reported on resume is matched by
        // an end.
        MobclickAgent.onPageStart("首页");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("首页");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDrawerItemSelected(int position) {

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
