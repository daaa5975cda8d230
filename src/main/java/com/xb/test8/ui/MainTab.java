/*
 * Lists the main tabs, each holding an index, a name string resource, a pair of icon resources and
 * the fragment class to show; INDEX is the only constant and uses IndexViewPagerFragment.
 */
package com.xb.test8.ui;

import com.xb.test8.R;
import com.xb.test8.ui.index.viewpager.IndexViewPagerFragment;

public enum MainTab {

    INDEX(0, R.string.main_tab_name_index, new int[]{R.drawable.tag_bg, R.drawable.tag_bg}, IndexViewPagerFragment.class);

    private int idx;
    private int resName;
    private int[] resIcon;
    private Class<?> clz;

    private MainTab(int idx, int resName, int[] resIcon, Class<?> clz) {
        this.idx = idx;
        this.resName = resName;
        this.resIcon = resIcon;
        this.clz = clz;
    }

    public int getIdx() {
        return idx;
    }

    /**
     * The setters change the single shared enum constant, so a change is seen everywhere the tab
     * is used for the rest of the process.
     */
    public void setIdx(int idx) {
        this.idx = idx;
    }

    public int getResName() {
        return resName;
    }

    public void setResName(int resName) {
        this.resName = resName;
    }

    public int[] getResIcon() {
        return resIcon;
    }

    public void setResIcon(int[] resIcon) {
        this.resIcon = resIcon;
    }

    public Class<?> getClz() {
        return clz;
    }

    public void setClz(Class<?> clz) {
        this.clz = clz;
    }
}
