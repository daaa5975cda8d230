package com.norvivel.core.utils;

import android.content.Context;

import java.io.File;

/**
 * 存储目录
 */
public class StorageUtils {

	/** Glide's disk cache folder name. */
	public static final String IMAGE_CACHE_DIR = "image_manager_disk_cache";

	/**
	 * The image disk cache folder: in the external cache directory when there is one, else in
	 * the internal cache directory.
	 */
	public static File getImageCacheDir(Context context) {
		File cacheDir = context.getExternalCacheDir();
		if (cacheDir == null) {
			cacheDir = context.getCacheDir();
		}
		// Not created here; the name must stay equal to the image cache's own folder name, or
		// clearing it misses the images.
		return new File(cacheDir, IMAGE_CACHE_DIR);
	}
}
