package com.fennemex.wallpaper.funny2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.fgxnmtaplguqgqx.AdController;
import com.fgxnmtaplguqgqx.AdListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class WallpaperActivity extends Activity implements Constants{
	private ImageButton btnPrev;
	private ImageButton btnNext;
	private ImageButton btnCaricatureExtream;
	private ImageButton btnMotoGP14;
	private ImageButton btnDogTranslator;
	private ImageButton btnSubmit;
	private Gallery mGallery;
	private boolean mIsWallpaperSet;
	MediaPlayer mp;
	Random random = new Random();


	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		// This must run before setContentView, because the framework throws if a window feature is
		// requested after content has been added.
		requestWindowFeature (Window.FEATURE_NO_TITLE);

		setContentView(R.layout.wallpaper);

		AdController ad= new AdController(this,"YOUR_AD_ID_MAIN");
  		ad.loadAd();	

		btnPrev = (ImageButton)findViewById(R.id.prevButtonID);
		btnNext = (ImageButton)findViewById(R.id.nextButtonID);
		btnSubmit = (ImageButton) findViewById(R.id.btnSubmitID);
		mGallery = (Gallery) findViewById(R.id.galleryID);
		btnCaricatureExtream = (ImageButton) findViewById(R.id.btnCaricatureExtreme);
		btnMotoGP14 = (ImageButton) findViewById(R.id.btnMotoGP14);
		btnDogTranslator = (ImageButton) findViewById(R.id.btnDogTranslator);
		

		// The adapter's count is IMAGE_IDS.length, so a gallery position indexes IMAGE_IDS
		// directly in the selection listener and in selectWallpaper.
		mGallery.setAdapter(new ImageAdapter(this));
		mGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				getWindow().setBackgroundDrawableResource(IMAGE_IDS[position]);
			}

			public void onNothingSelected(AdapterView<?> parent) {
				// we don't care
			}
		});

		btnPrev.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// If the first item is selected, pos becomes -1 and the click is ignored, so the
				// selection never moves before index 0.
				int pos = mGallery.getSelectedItemPosition() - 1;
				if (pos >= 0)
					mGallery.setSelection(pos, true);// animate
			}
		});

		btnNext.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// With 5 images and index 4 selected, pos is 5, which is not less than 5, so the
				// last item stays selected.
				int pos = mGallery.getSelectedItemPosition() + 1;
				if (pos < mGallery.getCount())
					mGallery.setSelection(pos, true);// animate
			}
		});
		
		btnSubmit.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				selectWallpaper(mGallery.getSelectedItemPosition());

			}
		});
		
		btnCaricatureExtream.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW); 
				intent.setData(Uri.parse("market://details?id=com.example.carext")); 
				startActivity(intent); 
			}
		});
		
		btnMotoGP14.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW); 
				intent.setData(Uri.parse("market://details?id=com.example.puzzle")); 
				startActivity(intent); 
			}
		});
		
		btnDogTranslator.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW); 
				intent.setData(Uri.parse("market://details?id=com.example.dog.human.translator")); 
				startActivity(intent); 
			}
		});

	}

	@Override
	protected void onResume() {
		// Clearing the flag here lets the wallpaper be set once more each time the activity comes
		// back to the foreground.
		super.onResume();
		// reset the boolean value
		mIsWallpaperSet = false;
	}

	/**
	 * The flag is set before any work and cleared again on an IOException, so a failed submit
	 * can be retried; after a success later submits are ignored until the next onResume.
	 */
	private synchronized void selectWallpaper(int position) {
		// set the wallpaper only if not already set
		if (!mIsWallpaperSet) {
			mIsWallpaperSet = true;
			InputStream ins = null;
			try {
				// Any earlier player is released before a new one is created, so at most one
				// MediaPlayer holds playback resources.
				if (mp != null)
					mp.release();
				// nextInt(length) returns a value from 0 to length - 1, so with 3 sounds the index
				// is 0, 1 or 2.
				mp = MediaPlayer.create(this, SOUND_IDS[random.nextInt(SOUND_IDS.length)]);
				mp.start();
				ins = getResources().openRawResource(IMAGE_IDS[position]);
				// setWallpaper reads the raw image stream and may throw IOException, which jumps
				// to the catch block and clears the flag.
				setWallpaper(ins);
				// The result is marked OK before the info activity starts, and that activity is
				// addressed by the action string package name + ".INFOACTIVITY".
				setResult(RESULT_OK);

				// start info
				startActivity(new Intent(getPackageName()+".INFOACTIVITY"));
			} catch (IOException e) {
				// error occured
				mIsWallpaperSet = false;
				Toast.makeText(this, R.string.wall_error, Toast.LENGTH_SHORT).show();
			} finally {
				// The stream is closed on both success and failure, and any error from close is
				// ignored.
				if (ins != null)
					try {
						ins.close();
					} catch (IOException e) {
					}
			}
		}
	}

	/**
	 * Both item and id are just the position, and getView builds a new framed, bounds-adjusted
	 * ImageView on every call.
	 */
	public class ImageAdapter extends BaseAdapter{

		private Context mContext;

		public ImageAdapter(Context context){
			mContext  = context;
		}

		public int getCount() {
			return IMAGE_IDS.length;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView = new ImageView(mContext);
			imageView.setImageResource(IMAGE_IDS[position]);

			imageView.setAdjustViewBounds(true);
			imageView.setLayoutParams(new Gallery.LayoutParams(
					Gallery.LayoutParams.WRAP_CONTENT,Gallery.LayoutParams.WRAP_CONTENT));
			imageView.setBackgroundResource(android.R.drawable.picture_frame);

			return imageView;
		}


	}

	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Item ids 1 and 2 must match the cases in onOptionsItemSelected.
		menu.add(0, 1, 0, R.string.menuInfo).setIcon(R.drawable.ico_info_new);
		menu.add(0, 2, 0, R.string.vote).setIcon(android.R.drawable.btn_star_big_on);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Case 1 opens the info activity with request code 0, and case 2 opens the publisher
		// search. The method returns true for any item, including ids it does not handle.
		switch (item.getItemId()) {
		case 1:
			// start info
			startActivityForResult(new Intent(getPackageName()+".INFOACTIVITY"), 0);
			break;
		case 2:
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW); 
			intent.setData(Uri.parse("market://search?q=pub:ExamplePublisher")); 
			startActivity(intent); 		    	  
			break;
		}
		return true;
	}
	
	@Override
    public void onBackPressed() {
  		// super.onBackPressed is never called, so the activity closes only when the listener calls
  		// finish, on closed, failed, completed, already-completed or paused. On loaded, clicked,
  		// progress and resumed it stays open.
  		final Activity activity = this;
  		AdController myController = new AdController(this, "YOUR_AD_ID_EXIT", new AdListener() {

  			@Override
  			public void onAdLoaded() {
  			}

  			@Override
  			public void onAdClicked() {				
  			}

  			@Override
  			public void onAdClosed() {
  				activity.finish();
  			}

  			@Override
  			public void onAdProgress() {
  			}

  			@Override
  			public void onAdFailed() {
  				activity.finish();
  			}

  			@Override
  			public void onAdCompleted() {	
  		        activity.finish();
  			}

  			@Override
  			public void onAdAlreadyCompleted() {
  		        activity.finish();				
  			}

  			@Override
  			public void onAdPaused() {
  		        activity.finish();				
  			}

  			@Override
  			public void onAdResumed() {				
  			}

  		});
  		myController.loadAd();

    }
	
}
