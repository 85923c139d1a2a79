package com.zenviren.edify;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zenviren.edify.host.Launcher;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.zenviren.edify.host.HostRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its host does (README): the launcher activity with the
 * Globals application; prints which activity shows and saves a PNG of the
 * screen (target/screen.png, or -Dscreen=FILE).
 */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws IOException {
		Activity shown = Launcher.launch();
		System.out.println("Showing: " + shown.getClass().getName());
		View screen = shown.getWindow().getDecorView();
		int width = 480, height = 800;
		screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		String file = System.getProperty("screen", "target/screen.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved: " + file);
	}
}
