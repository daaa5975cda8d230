/*
 * Hosts a single fragment chosen by the int page value that Navigator.showSimpleBack sends, so
 * most of the app's screens share this one activity class.
 */
package com.xb.test8.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.xb.test8.R;
import com.xb.test8.base.fragment.BaseFragment;
import com.xb.test8.model.SimpleBackPage;
import com.xb.test8.ui.base.BaseActivity;

/**
 * Shows one SimpleBackPage: its title and its fragment, which gets the page's arguments (the
 * intent's BUNDLE_KEY_ARGS extra) as its own. Back goes to the fragment's handleBackPress first.
 */
public class SimpleBackActivity extends BaseActivity {

    public static final String BUNDLE_KEY_PAGE = "BUNDLE_KEY_PAGE";
    public static final String BUNDLE_KEY_ARGS = "BUNDLE_KEY_ARGS";
    private static final String TAG_PAGE = "simple_back_page";

    private Fragment fragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_back;
    }

    @Override
    protected boolean isBackEnabled() {
        // Returning true also turns on the up arrow through BaseActivity.showBackArrow, and
        // tapping home then calls onBackPressed.
        return true;
    }

    @Override
    public void initView() {
        // A missing page extra reads as 0; a value with no matching page, or a page with no
        // fragment class, fails at once with IllegalArgumentException.
        SimpleBackPage page = SimpleBackPage.getPageByValue(getIntent().getIntExtra(BUNDLE_KEY_PAGE, 0));
        if (page == null || page.getClz() == null) {
            throw new IllegalArgumentException("no page for " + getIntent().getIntExtra(BUNDLE_KEY_PAGE, 0));
        }
        if (page.getTitle() != 0) {
            getTitleBar().setTitle(page.getTitle());
        }
        // After a recreation such as a rotation, the fragment manager has already restored the
        // fragment under TAG_PAGE, so it is reused instead of a second copy being added with fresh
        // arguments.
        fragment = getSupportFragmentManager().findFragmentByTag(TAG_PAGE);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, page.getClz().getName(),
                    getIntent().getBundleExtra(BUNDLE_KEY_ARGS));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment, TAG_PAGE).commit();
        }
    }

    @Override
    public void onBackPressed() {
        if (fragment instanceof BaseFragment && ((BaseFragment) fragment).handleBackPress()) {
            return;
        }
        super.onBackPressed();
    }
}
