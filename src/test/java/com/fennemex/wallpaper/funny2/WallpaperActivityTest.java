/*
 * Drives WallpaperActivity as a user would and checks the effects through Robolectric shadows:
 * window background, wallpaper bitmap, result code, started intents and broadcast receivers. Each
 * test gets a fresh launcher activity from Start.launch(). select and click idle the main looper
 * after acting, so work posted to the main thread runs before any assertion.
 */
package com.fennemex.wallpaper.funny2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Native graphics give decoded and drawn bitmaps real pixels, which sameAs needs to tell pictures
 * apart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperActivityTest implements Constants {
	/**
	 * Kept so a test can drive the lifecycle later, as pause().resume() does.
	 */
	private ActivityController<? extends Activity> controller;
	private Activity activity;
	private Gallery gallery;

	@Before
	public void launch() throws Exception {
		controller = Start.launch();
		activity = controller.get();
		gallery = (Gallery) activity.findViewById(R.id.galleryID);
	}

	private void select(int position) {
		gallery.setSelection(position);
		// Idling runs whatever the selection posts to the main thread before the test looks at the
		// result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void selectMenuItem(int index) {
		// RoboMenu stands in for the framework menu; the activity fills it, and index picks items
		// in the order added: 0 is Info, 1 the market search.
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onOptionsItemSelected(menu.getItem(index));
	}

	private Bitmap picture(int position) {
		// Decodes the file without density scaling, unlike getDrawable, to match the bitmap the
		// wallpaper manager records.
		return BitmapFactory.decodeStream(activity.getResources().openRawResource(IMAGE_IDS[position]));
	}

	@Test
	public void launchesWithoutTitleShowingAllPictures() {
		assertTrue(activity instanceof WallpaperActivity);
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertEquals(44, gallery.getCount());
	}

	@Test
	public void selectedPictureBecomesWindowBackground() {
		// The check against picture 6 shows the match is not trivial, so sameAs is really telling
		// pictures apart.
		select(7);
		Bitmap background = ((BitmapDrawable) activity.getWindow().getDecorView().getBackground()).getBitmap();
		assertTrue(background.sameAs(((BitmapDrawable) activity.getDrawable(IMAGE_IDS[7])).getBitmap()));
		assertFalse(background.sameAs(((BitmapDrawable) activity.getDrawable(IMAGE_IDS[6])).getBitmap()));
	}

	@Test
	public void prevAndNextStepByOneAndStopAtTheEnds() {
		// At position 0, Prev leaves the selection at 0.
		click(R.id.prevButtonID);
		assertEquals(0, gallery.getSelectedItemPosition());
		click(R.id.nextButtonID);
		assertEquals(1, gallery.getSelectedItemPosition());
		click(R.id.prevButtonID);
		assertEquals(0, gallery.getSelectedItemPosition());
		// Position 43 is the last (44 pictures, counted from 0), so Next must stay there.
		select(43);
		click(R.id.nextButtonID);
		assertEquals(43, gallery.getSelectedItemPosition());
	}

	@Test
	public void setMakesSelectedPictureTheWallpaperOnceUntilResumed() {
		// Gives every data source an empty MediaInfo; without one ShadowMediaPlayer fails when Set
		// starts its sound.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		select(12);
		click(R.id.btnSubmitID);
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertTrue(wallpaper.sameAs(picture(12)));
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(activity.getPackageName() + ".INFOACTIVITY", shadowOf(activity).getNextStartedActivity().getAction());
		// A second Set before pausing starts nothing; after pause and resume, Set works again.
		click(R.id.btnSubmitID);
		assertNull(shadowOf(activity).getNextStartedActivity());
		controller.pause().resume();
		click(R.id.btnSubmitID);
		assertNotNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void promotionsAndVoteOpenTheMarket() {
		// Buttons and market package names pair by index.
		int[] buttons = {R.id.btnCaricatureExtreme, R.id.btnMotoGP14, R.id.btnDogTranslator};
		String[] apps = {"com.example.carext", "com.example.puzzle", "com.example.dog.human.translator"};
		for (int i = 0; i < buttons.length; i++) {
			click(buttons[i]);
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals("market://details?id=" + apps[i], intent.getDataString());
		}
		selectMenuItem(1);
		assertEquals("market://search?q=pub:ExamplePublisher", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void menuInfoOpensTheInfoScreen() {
		selectMenuItem(0);
		// Info uses startActivityForResult, so it is looked up with
		// getNextStartedActivityForResult, and the manifest must resolve it to InfoActivity.
		Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(InfoActivity.class.getName(), activity.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		Activity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
		assertEquals(activity.getString(R.string.wall_info), ((TextView) ((ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
	}

	@Test
	public void backWithNoAdServedFinishes() {
		// The stub AdController never serves an ad, so back goes straight to finishing.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void bootCompletedReachesBootReceiver() {
		Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(activity.getPackageName());
		// Resolves through the manifest, so this fails if BootReceiver is not declared for
		// BOOT_COMPLETED.
		assertEquals(BootReceiver.class.getName(), activity.getPackageManager().queryBroadcastReceivers(boot, 0).get(0).activityInfo.name);
		// No assertion follows: the test passes as long as delivery, run by the idle below, throws
		// nothing.
		RuntimeEnvironment.getApplication().sendBroadcast(boot);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
