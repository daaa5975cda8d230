/*
 * Clears and measures Glide's image caches. Memory and disk caches are cleared through Glide, and
 * the image_manager_disk_cache folder under the external cache directory is also deleted
 * recursively by hand. getCacheSize walks the folder of the same name under the internal cache
 * directory and formats the byte total in binary units. Each operation catches and prints its
 * exceptions instead of passing them on.
 */
package com.norvivel.core.widget.image;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

public class ImageCacheManager {

    private static ImageCacheManager instance;

    public static ImageCacheManager getInstance() {

        if (instance == null) {
            instance = new ImageCacheManager();
        }
        return instance;
    }

    /**
     * 清除磁盘缓存
     */
    public void clearDiskCache(final Context context) {
        try {
            // Glide's disk clearing must run off the main thread, so a call from the main thread
            // hands it to a new thread and returns at once; calls from other threads clear it in
            // place.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Glide.get(context).clearDiskCache();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除内存缓存
     */
    public void clearMemoryCache(Context context) {
        try {
            // Glide's memory clearing must run on the main thread; calls from any other thread do
            // nothing.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除缓存
     */
    public void clearCache(Context context) {
        // 清除图片磁盘缓存和内存缓存
        clearDiskCache(context);
        // deleteFiles then receives true, so the folder itself is removed once it is empty.
        clearMemoryCache(context);

        // 清除图片磁盘缓存
        deleteFiles(context.getExternalCacheDir()
                + "/image_manager_disk_cache", true);
    }

    /**
     * 获取缓存大小
     */
    public String getCacheSize(Context context) {
        try {
            // Measures the folder under the internal cache directory and returns "" if anything
            // throws.
            return formatSize(getFolderSize(new File(context.getCacheDir()
                    + "/image_manager_disk_cache")));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Recurses into subfolders and adds up file lengths. If listFiles returns null, the loop
     * throws, the catch prints the error and that folder contributes whatever it had counted,
     * which is 0.
     */
    private long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (File child : fileList) {
                if (child.isDirectory()) {
                    size = size + getFolderSize(child);
                } else {
                    size = size + child.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Deletes children depth first. When flag is true, it then removes the entry itself: a file is
     * deleted outright and a folder only if its listing is empty afterwards. An empty path is
     * skipped.
     */
    private void deleteFiles(String file, boolean flag) {
        if (!TextUtils.isEmpty(file)) {
            try {
                File dirFile = new File(file);
                if (dirFile.isDirectory()) {
                    File[] files = dirFile.listFiles();
                    for (File childFile : files) {
                        deleteFiles(childFile.getAbsolutePath(), true);
                    }
                }
                if (flag) {
                    if (!dirFile.isDirectory()) {
                        dirFile.delete();
                    } else if (dirFile.listFiles().length == 0) {
                        dirFile.delete();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each step divides by 1024 and rounds to two decimals with HALF_UP; for example,
     * 1536 gives "1.50KB".
     */
    private static String formatSize(double size) {

        String strSize;

        double k = size / 1024;

        if (k < 1) {

            // Under 1 KB the raw double is printed, so 512 gives "512.0Byte".
            strSize = size + "Byte";

        } else {

            double m = k / 1024;

            if (m < 1) {

                // Building from Double.toString makes HALF_UP round the shortest decimal form of
                // the value rather than its exact binary expansion.
                BigDecimal decimalKB = new BigDecimal(Double.toString(k));
                strSize = decimalKB.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";

            } else {

                double g = m / 1024;

                if (g < 1) {

                    BigDecimal decimalMB = new BigDecimal(Double.toString(m));
                    strSize = decimalMB.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
                } else {

                    double t = g / 1024;

                    if (t < 1) {

                        BigDecimal decimalGB = new BigDecimal(Double.toString(g));
                        strSize = decimalGB.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
                    } else {

                        BigDecimal decimalTB = new BigDecimal(t);
                        strSize = decimalTB.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
                    }
                }
            }
        }
        return strSize;
    }
}
