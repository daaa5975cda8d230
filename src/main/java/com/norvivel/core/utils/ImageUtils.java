/*
 * Does two jobs: decoding an image file into a down-sampled Bitmap, and turning a Uri into a file
 * path. The path methods choose a branch by scheme and, for document URIs, by provider authority.
 * Every content lookup goes through getDataColumn, which reads the MediaStore DATA column of the
 * first matching row.
 */
package com.norvivel.core.utils;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.norvivel.core.BaseAppContext;

/**
 * 图片工具类
 */
public class ImageUtils {

	/**
	 * Decodes the image file scaled down (by a power of two) to about the given size; null when
	 * it cannot be decoded.
	 */
	public static Bitmap loadBitmap(String path, int reqWidth, int reqHeight) {
		if (path == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
		// allocated.
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// When the bounds are unknown (missing or non-image file) or the request is not positive,
		// sample stays 1.
		if (options.outWidth > 0 && options.outHeight > 0 && reqWidth > 0 && reqHeight > 0) {
			// Doubles the sample while the halved size still covers the request. For example,
			// 4000x3000 asked at 1000x700 passes at 2000x1500 and at 1000x750 and stops at
			// 500x375, giving 4.
			while (options.outWidth / (sample * 2) >= reqWidth
					&& options.outHeight / (sample * 2) >= reqHeight) {
				sample *= 2;
			}
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * The file path of a file: URI, or of a content: URI through its media "_data" column; null
	 * when there is none.
	 */
	public static String getImagePath(Uri uri) {
		if (uri == null) {
			return null;
		}
		if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
			return uri.getPath();
		}
		// A content lookup needs the app context for its resolver, so before the app starts this
		// falls through to null.
		if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) && BaseAppContext.getInstance() != null) {
			return getDataColumn(BaseAppContext.getInstance(), uri, null, null);
		}
		return null;
	}

	/**
	 * The file path of the URI, document URIs (external storage, downloads, media) included;
	 * null when there is none.
	 */
	@TargetApi(19)
	public static String getImageAbsolutePath(Context context, Uri uri) {
		if (context == null || uri == null) {
			return null;
		}
		if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
			String authority = uri.getAuthority();
			String docId = DocumentsContract.getDocumentId(uri);
			// Document ids have the form type:rest, e.g. "image:37" splits into "image" and "37".
			String[] split = docId.split(":");
			if ("com.android.externalstorage.documents".equals(authority)) {
				if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
					// Only the primary volume is mapped, onto the external storage root; other
					// volumes end in null.
					return Environment.getExternalStorageDirectory() + "/" + split[1];
				}
			} else if ("com.android.providers.downloads.documents".equals(authority)) {
				try {
					// A download document id is parsed as a number, and a non-numeric id gives
					// null.
					Uri contentUri = ContentUris.withAppendedId(
							Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
					return getDataColumn(context, contentUri, null, null);
				} catch (NumberFormatException e) {
					return null;
				}
			} else if ("com.android.providers.media.documents".equals(authority) && split.length > 1) {
				Uri contentUri = null;
				if ("image".equals(split[0])) {
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if ("video".equals(split[0])) {
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if ("audio".equals(split[0])) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}
				if (contentUri != null) {
					// Picks the row whose _ID is the part after the colon.
					return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?",
							new String[] { split[1] });
				}
			}
			// Document URIs from other providers, or ones not matched above, give null without
			// trying the generic content lookup.
			return null;
		}
		// The scheme checks here ignore case, unlike those in getImagePath.
		if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
			return getDataColumn(context, uri, null, null);
		}
		if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		return null;
	}

	private static String getDataColumn(Context context, Uri uri, String selection, String[] args) {
		Cursor cursor = null;
		String column = MediaStore.MediaColumns.DATA;
		try {
			cursor = context.getContentResolver().query(uri, new String[] { column }, selection, args, null);
			if (cursor != null && cursor.moveToFirst()) {
				int index = cursor.getColumnIndex(column);
				// getColumnIndex gives -1 when the provider has no DATA column.
				if (index >= 0) {
					return cursor.getString(index);
				}
			}
		} catch (Exception e) {
			// Any exception from the query is logged and gives null; the cursor is still closed in
			// finally.
			LogUtils.error("[ImageUtils] cannot read " + uri + ": " + e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}
}
