/*
 * Exercises the image code under Robolectric with native graphics in three tests. The first checks
 * disk cache size reporting and clearing through ImageCacheManager. The second applies the circle
 * and rounded-corner transformations straight to a bitmap resource. The third checks that
 * ImageLoader fetches a PNG from a loopback HttpServer. The cache test first resets Glide's
 * process-wide singletons so the directory under this test's context is the one used. The loader
 * test pumps the main looper while it polls, because the loaded drawable is only set on the view
 * once main-looper work runs.
 */
package com.norvivel.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.norvivel.core.widget.image.CircleCropTransformation;
import com.norvivel.core.widget.image.ImageCacheManager;
import com.norvivel.core.widget.image.ImageLoader;
import com.norvivel.core.widget.image.RoundedCornersTransformation2;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;

/** Job 29: images (cache size and clearing, the two transformations, loading from a local server). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseAppContext.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagesTest {

	private final Context context = BaseAppContext.getInstance();

	/**
	 * Writes length zero bytes, creating parent directories first so nested paths such as sub/b.0
	 * work; only the resulting size matters.
	 */
	private static void write(File file, int length) throws IOException {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(new byte[length]);
		}
	}

	@Test
	public void cacheSizeCountsNestedFilesAndClearingEmptiesIt() throws Exception {
		// Glide and its disk cache are one per process, and this JVM's earlier tests had other cache directories.
		for (Field single : new Field[] {Glide.class.getDeclaredField("glide"), DiskLruCacheWrapper.class.getDeclaredField("wrapper")}) {
			// Both fields are private statics, so access must be forced; setting them to null
			// makes the next use build fresh instances.
			single.setAccessible(true);
			single.set(null, null);
		}
		// The directory name Glide uses by default for its internal disk cache, so the files count
		// as cached images.
		File dir = new File(context.getCacheDir(), "image_manager_disk_cache");
		write(new File(dir, "a.0"), 1024);
		write(new File(dir, "sub/b.0"), 512);
		ImageCacheManager cache = ImageCacheManager.getInstance();
		// 1024 + 512 = 1536 bytes, reported as "1.50KB", which is only reached if the file inside
		// sub is counted too.
		assertEquals("1.50KB", cache.getCacheSize(context));

		cache.clearCache(context); // from the main thread: Glide's disk cache is cleared on a thread of its own
		// Polls at most 500 times with 10 ms sleeps, about five seconds, until the reported size
		// reaches "0.0Byte".
		for (int i = 0; i < 500 && !cache.getCacheSize(context).equals("0.0Byte"); i++) {
			Thread.sleep(10);
		}
		assertEquals("0.0Byte", cache.getCacheSize(context));
		// Checks that the nested file itself was deleted, not just the top-level entries.
		assertFalse(new File(dir, "sub/b.0").exists());
	}

	/**
	 * Wraps the source in a BitmapResource backed by a BitmapPoolAdapter, asks for a 60 x 60
	 * result and unwraps the output bitmap with get().
	 */
	private static Bitmap transform(BitmapTransformation transformation, Bitmap source) {
		return transformation.transform(BitmapResource.obtain(source, new BitmapPoolAdapter()), 60, 60).get();
	}

	@Test
	public void transformationsCutCornersAndCircles() {
		// The 80 x 60 source is not square, so a 60 x 60 result shows the circle crop fits the
		// requested size.
		Bitmap source = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
		source.eraseColor(Color.RED);

		Bitmap circle = transform(new CircleCropTransformation(context), source);
		assertEquals(60, circle.getWidth());
		assertEquals(60, circle.getHeight());
		// Pixel (2, 2) is about 39.6 px from the centre (30, 30), outside a radius of 30, so it
		// must be transparent; the centre stays opaque red.
		assertEquals(0, Color.alpha(circle.getPixel(2, 2)));
		assertEquals(Color.RED, circle.getPixel(30, 30));

		RoundedCornersTransformation2 small = new RoundedCornersTransformation2(context, 2);
		RoundedCornersTransformation2 large = new RoundedCornersTransformation2(context, 20);
		// A radius of 20 leaves the corner pixel (2, 2) outside the rounded edge and transparent,
		// while a radius of 2 keeps it inside and red.
		assertEquals(0, Color.alpha(transform(large, source).getPixel(2, 2)));
		assertEquals("each keeps its own radius", Color.RED, transform(small, source).getPixel(2, 2));
		// Different radii must give different ids; otherwise anything keyed by the id would treat
		// the two results as the same.
		assertNotEquals(small.getId(), large.getId());
	}

	@Test
	public void loaderShowsAServedImageAndSkipsEmptyUrls() throws Exception {
		// Encodes an 8 x 8 blue PNG to serve as the response body.
		Bitmap png = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		png.eraseColor(Color.BLUE);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		png.compress(Bitmap.CompressFormat.PNG, 100, bytes);
		final byte[] body = bytes.toByteArray();
		// Port 0 lets the system pick a free port, read back later through getAddress().getPort().
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/a.png", ex -> {
			// The content length is sent before the body is written, and close() ends the
			// exchange.
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		try {
			ImageView view = new ImageView(context);
			// Fixed 8 x 8 layout params give Glide a target size without a layout pass, which it
			// would otherwise wait for.
			view.setLayoutParams(new ViewGroup.LayoutParams(8, 8));
			// An empty URL with a zero placeholder must leave the view without any drawable.
			ImageLoader.loadImageIfValid(view, "", 0);
			assertNull(view.getDrawable());

			ImageLoader.loadImageWithDefault(view, "http://127.0.0.1:" + server.getAddress().getPort() + "/a.png");
			// Results reach the view through the main looper, which Robolectric only runs when
			// idled, so each pass idles it and then sleeps; the loop gives up after about five
			// seconds.
			for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(10);
			}
			assertNotNull(view.getDrawable());
			// An intrinsic width of 8 matches the served 8 x 8 image.
			assertEquals(8, view.getDrawable().getIntrinsicWidth());
		} finally {
			// Stops at once with no grace delay, even when an assertion has failed.
			server.stop(0);
		}
	}
}
