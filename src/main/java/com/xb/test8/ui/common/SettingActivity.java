/*
 * Settings screen that shows three on/off preferences, the app version and the total cache size,
 * and offers cache clearing, an update check and logout. The matching binding class injects the
 * views into the annotated fields before initListeners and initData use them. initData sets the
 * switches from stored booleans, and the switch listeners write changes back. Clicks on the
 * surrounding rows are routed to onClick, which either flips a switch or starts one of the
 * actions.
 */
package com.xb.test8.ui.common;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.norvivel.core.utils.DialogUtils;
import com.norvivel.core.utils.FileUtils;
import com.norvivel.core.utils.SystemUtils;
import com.norvivel.core.utils.StorageUtils;
import com.norvivel.core.widget.togglebutton.ToggleButton;
import com.xb.test8.AppContext;
import com.xb.test8.R;
import com.xb.test8.service.UpdateChecker;
import com.xb.test8.ui.Navigator;
import com.xb.test8.ui.base.BaseActivity;
import com.xb.test8.widget.EmptyLayout;
import com.xiaomi.mipush.sdk.f;

import java.io.File;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.error_layout)
    EmptyLayout mErrorLayout;

    @BindView(R.id.tb_loading_img)
    ToggleButton mTbLoadImg;

    @BindView(R.id.tb_double_click_exit)
    ToggleButton mTbDoubleClickExit;

    @BindView(R.id.tb_notification)
    ToggleButton mTbNotification;

    @BindView(R.id.tv_version)
    TextView mVersion;

    @BindView(R.id.tv_cache_size)
    TextView mCacheSize;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initListeners() {
        // Image loading is saved through AppContext.setLoadImage, while the other two switches
        // call putBoolean directly.
        mTbLoadImg.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                AppContext.setLoadImage(on);
            }
        });
        mTbDoubleClickExit.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                AppContext.putBoolean("KEY_DOUBLE_CLICK_EXIT", on);
            }
        });
        mTbNotification.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // The flag is saved first; turning the switch on then calls initPush, and turning
                // it off passes this activity to f.g.
                AppContext.putBoolean("KEY_NOTIFICATION", on);
                if (on) {
                    AppContext.instance.initPush();
                } else {
                    f.g(SettingActivity.this);
                }
            }
        });

    }

    /**
     * Each listed row id arrives here. The three switch rows flip their ToggleButton, so a tap
     * anywhere on the row acts like a tap on the switch; unlisted ids fall to default and do
     * nothing.
     */
    @Override
    @OnClick({R.id.rl_loading_img, R.id.rl_clean_cache, R.id.rl_double_click_exit, R.id.rl_notification, R.id.rl_checkupdate, R.id.rl_logout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_loading_img:
                mTbLoadImg.toggle();
                break;
            case R.id.rl_notification:
                mTbNotification.toggle();
                break;
            case R.id.rl_double_click_exit:
                mTbDoubleClickExit.toggle();
                break;
            case R.id.rl_clean_cache:
                confirmClearCache();
                break;
            case R.id.rl_checkupdate:
                checkUpdate();
                break;
            case R.id.rl_logout:
                // Logout ends the session, confirms with a toast, then closes the settings screen.
                AppContext.getInstance().logout();
                AppContext.showToast(R.string.tip_logout_success);
                finish();
                break;
            default:
                break;
        }
    }

    private void checkUpdate() {
        new UpdateChecker(this, true).check();
    }


    @Override
    public void initData() {
        // Each of the three stored flags defaults to true, so with nothing stored all three
        // switches start on.
        if (AppContext.getBoolean("KEY_LOAD_IMAGE", true)) {
            mTbLoadImg.setToggleOn();
        } else {
            mTbLoadImg.setToggleOff();
        }
        if (AppContext.getBoolean("KEY_DOUBLE_CLICK_EXIT", true)) {
            mTbDoubleClickExit.setToggleOn();
        } else {
            mTbDoubleClickExit.setToggleOff();
        }
        if (AppContext.getBoolean("KEY_NOTIFICATION", true)) {
            mTbNotification.setToggleOn();
        } else {
            mTbNotification.setToggleOff();
        }
        mVersion.setText("v " + SystemUtils.getVersionName());
        getSupportActionBar().setTitle("设置");
        // The cache size is recomputed every time initData runs.
        updateCacheSize();
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * 计算并显示缓存大小
     */
    private void updateCacheSize() {
        // Example: if all three folders are empty, filesSize stays 0 and the label keeps the
        // literal 0KB instead of whatever formatSize would give for zero.
        String cacheSize = "0KB";
        File filesDir = getFilesDir();
        File cacheDir = getCacheDir();
        long filesSize = 0l;
        filesSize += FileUtils.getFolderSize(filesDir);
        filesSize += FileUtils.getFolderSize(cacheDir);
        // The image cache folder is only counted on FROYO and later.
        if (AppContext.isSdkAtLeast(Build.VERSION_CODES.FROYO)) {
            filesSize += FileUtils.getFolderSize(StorageUtils.getImageCacheDir(this));
        }

        if (filesSize > 0) {
            cacheSize = FileUtils.formatSize(filesSize);
        }
        mCacheSize.setText(cacheSize);
    }

    /**
     * 确认清除缓存
     */
    private void confirmClearCache() {
        DialogUtils.showMessageDialog(this, "是否清空缓存?", new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // After clearing, the label is reset to 0KB directly instead of being recomputed
                // with updateCacheSize.
                Navigator.clearCache(SettingActivity.this);
                mCacheSize.setText("0KB");
            }
        });
    }
}
