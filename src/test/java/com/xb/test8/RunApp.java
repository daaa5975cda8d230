package com.xb.test8;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.xb.test8.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import server.ApiServer;

/**
 * The README's run command: the API server stand-in on 127.0.0.1:8080 (the app's setting) and the
 * launcher activity under Robolectric; prints the texts on the screen and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

	@Test
	public void run() throws Exception {
		ApiServer server = ApiServer.start("127.0.0.1", 8080);
		try {
			MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			// Lets pending work finish before the screen is read.
			TestApp.settle(3000);
			View screen = activity.getWindow().getDecorView();
			System.out.println("== Screen: " + TestApp.texts(screen));
			save(screen, "screen.png");
			// May be null when no dialog was created; only a dialog that is still showing is
			// captured.
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				View window = dialog.getWindow().getDecorView();
				System.out.println("== Dialog: " + TestApp.texts(window));
				save(window, "dialog.png");
			}
		} finally {
			server.stop();
		}
	}

	private static void save(View view, String name) throws Exception {
		// Width and height are at least 1 because createBitmap rejects zero sizes before layout.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// Relative to the working directory; mkdirs creates target when it is missing.
		File file = new File("target", name);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== Screenshot: " + file.getAbsolutePath());
	}
}
