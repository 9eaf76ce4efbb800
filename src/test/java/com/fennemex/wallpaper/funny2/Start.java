/*
 * Starts whatever activity the manifest names for MAIN/LAUNCHER, as a launcher would, then reports
 * the visible ImageButtons and saves a picture of the whole window. WallpaperActivityTest's setup
 * also calls launch(), so both run against the manifest's launcher activity rather than a named
 * class.
 */
package com.fennemex.wallpaper.funny2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start, outside the test run: does the launcher's part under Robolectric, prints what the
 * first screen holds and draws it into target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	/** Resolves MAIN/LAUNCHER through the manifest and starts the activity that answers it. */
	static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
		// setPackage limits resolution to this app's own activities.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// resolveActivity gives null when no activity answers, so this throws unless the manifest
		// declares a launcher activity.
		String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0).activityInfo.name;
		// setup() runs create, start, postCreate, resume and visible, so the views are laid out
		// and sized on return.
		return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main).setup();
	}

	@Test
	public void firstScreen() throws Exception {
		Activity activity = launch().get();
		Gallery gallery = (Gallery) activity.findViewById(R.id.galleryID);
		System.out.println("gallery: " + gallery.getCount() + " pictures, selected " + gallery.getSelectedItemPosition());
		View decor = activity.getWindow().getDecorView();
		for (View view : decor.getTouchables())
			if (view instanceof ImageButton && view.isShown())
				System.out.println("button: " + activity.getResources().getResourceEntryName(view.getId()));
		// Width and height come from the layout done in setup(); createBitmap throws if either is
		// zero.
		Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(screen));
		// The path is relative to the working directory, and the target folder must exist or
		// opening throws FileNotFoundException.
		try (OutputStream out = new FileOutputStream("target/screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: target/screen.png");
	}
}
