/*
 * Shows a set of images full screen in a pager. start and startWithArray put a URL list and a
 * start index into the Intent. onCreate reads them and gives the pager one ImageDetailFragment per
 * URL. It also keeps an indicator, built from the viewpager_indicator string with the 1-based page
 * and the total, in step with the selected page. currentIndex is the shared position: the page
 * listener updates it, and saveImage and copyUrl use it to read from imageUrls. The more button
 * opens a menu to save the current image into the app's images folder or copy its URL.
 */
package com.xb.test8.widget.previewImages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.norvivel.core.AppFileUtils;
import com.norvivel.core.utils.ArrayUtils;
import com.norvivel.core.utils.ImageSaver;
import com.norvivel.core.utils.SystemUtils;
import com.norvivel.core.widget.HackyViewPager;
import com.xb.test8.AppContext;
import com.xb.test8.R;
import com.xb.test8.utils.AppUtils;
import com.xb.test8.widget.dialog.MenuDialog;

import java.io.File;
import java.util.ArrayList;

/**
 * 显示全屏的Image图片界面<br/>
 */
public class ImagePagerActivity extends FragmentActivity {
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    /**
     * Key under which onSaveInstanceState stores the pager position.
     */
    private static final String STATE_POSITION_KEY = "STATE_POSITION";
    private HackyViewPager viewPager;
    private TextView indexText;
    private ImagePagerAdapter adapter;
    private int currentIndex = 0;
    /**
     * Null when the Intent carries no list, and the adapter then reports zero pages.
     */
    private ArrayList<String> imageUrls;

    public static void startWithArray(Context context, int currentIndex, String[] imageUrls) {
        ArrayList<String> urls = ArrayUtils.toList(imageUrls);
        ImagePagerActivity.start(context, currentIndex, urls);
    }

    public static void start(Context context, int currentIndex,
                             ArrayList<String> imageUrls) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra(ImagePagerActivity.EXTRA_IMAGE_URLS, imageUrls);
        intent.putExtra(ImagePagerActivity.EXTRA_IMAGE_INDEX, currentIndex);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.setStatusBar(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);

        // Falls back to the first page when no index was passed.
        currentIndex = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        imageUrls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);

        viewPager = (HackyViewPager) findViewById(R.id.view_pager);
        viewPager.setOffscreenPageLimit(3);//设置viewpager的缓存页面数量为3个，多余的会自动移除
        adapter = new ImagePagerAdapter(getSupportFragmentManager(), imageUrls);
        viewPager.setAdapter(adapter);
        indexText = (TextView) findViewById(R.id.tv_img_index);
        // The indicator starts at 1; setCurrentItem below fires onPageSelected for a later start
        // page, which sets it.
        String text = getString(R.string.viewpager_indicator, 1, viewPager
                .getAdapter().getCount());
        indexText.setText(text);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Keeps currentIndex in step with the page the user sees, so the menu actions act
                // on it.
                currentIndex = arg0;
                String text = getString(R.string.viewpager_indicator, arg0 + 1,
                        viewPager.getAdapter().getCount());
                indexText.setText(text);
            }

        });
        if (savedInstanceState != null) {
            // On recreation the saved position replaces the index from the Intent.
            currentIndex = savedInstanceState.getInt(STATE_POSITION_KEY);
        }

        viewPager.setCurrentItem(currentIndex);
        findViewById(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu();
            }
        });
        findViewById(R.id.iv_tbb_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the pager's own current item, which onCreate reads back under STATE_POSITION_KEY.
        outState.putInt(STATE_POSITION_KEY, viewPager.getCurrentItem());
    }

    /**
     * 菜单弹窗
     */
    private void showMenu() {
        final MenuDialog menuDialog = new MenuDialog(this);
        menuDialog.show();
        menuDialog.setCancelable(true);
        menuDialog.setMenuItemClickListener(new MenuDialog.MenuItemClickListener() {
            @Override
            public void onMenuItemClick(TextView tv) {
                // menu1 saves and menu3 copies. Any other item only closes the dialog.
                if (tv.getId() == R.id.menu1) {
                    saveImage();
                } else if (tv.getId() == R.id.menu3) {
                    copyUrl();
                }
                menuDialog.dismiss();
            }
        });
    }

    /**
     * 复制Url
     */
    private void copyUrl() {
        // A count above zero means imageUrls is non-null and non-empty before it is indexed.
        if (adapter != null && adapter.getCount() > 0) {
            SystemUtils.copyToClipboard(imageUrls.get(currentIndex));
            AppContext.showToastMessage("已复制到剪贴板");
        }
    }

    /**
     * 保存图片
     */
    private void saveImage() {
        if (adapter != null && adapter.getCount() > 0) {
            String url = imageUrls.get(currentIndex);
            String fileName = getFileName(url);
            // The name comes from getFileName, which takes the part after the last "/" of the URL.
            File file = AppFileUtils.getFile("images", fileName);
            String path = file.getAbsolutePath();
            // The success toast with the target path follows directly after this call.
            ImageSaver.save(this, url, path);
            AppContext.showToastMessage(
                    getString(R.string.tip_save_image_suc, path));
        } else {
            // Shown when there are no images to save.
            AppContext.showToastRes(R.string.tip_save_image_faile);
        }
    }

    /**
     * 获取文件名称
     *
     * @param url
     * @return
     */
    private String getFileName(String url) {
        // A URL without "/" gives index 0, and the whole URL becomes the name. Example: "a/b.jpg"
        // gives 2, then "b.jpg". A URL ending in "/" has no file part and gets a timestamp name.
        int index = url.lastIndexOf("/") + 1;
        return index == url.length() ?
                System.currentTimeMillis() + ".jpeg" :
                url.substring(index);// 文件名称
    }

    /**
     * FragmentStatePagerAdapter saves and removes fragments for pages that leave the pager's
     * range, so only pages near the current one keep their views.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        public ArrayList<String> urls;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<String> imgs) {
            super(fm);
            this.urls = imgs;
        }

        @Override
        public int getCount() {
            // A null list gives zero pages instead of throwing.
            return urls == null ? 0 : urls.size();
        }

        @Override
        public Fragment getItem(int position) {
            String url = urls.get(position);
            // Each call builds a new fragment that carries only its URL.
            return ImageDetailFragment.newInstance(url);
        }

    }
}
