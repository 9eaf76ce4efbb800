/*
 * Only shows the info layout; the test expects its first content child to be a TextView holding
 * wall_info.
 */
package com.fennemex.wallpaper.funny2;

import android.app.Activity;
import android.os.Bundle;

/** Tells how to use the app; WallpaperActivity opens it after Set and from the menu's Info item. */
public class InfoActivity extends Activity {

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.info);
	}
}
