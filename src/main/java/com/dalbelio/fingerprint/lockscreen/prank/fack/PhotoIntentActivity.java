/*
 * Lets the user fill ten picture slots, views img0 to img9, each with a photo from the camera or
 * the gallery, cut to one of eight mask shapes and framed. A tap on a slot records its digit in
 * saveimage and the preference "saveimage" and its view id in Imageview_id, then opens a
 * Camera/Gallary/Cancel chooser. onActivityResult loads the chosen picture into the shared
 * Global.tmpbitmap and calls showDial, whose save button masks the picture onto the slot and
 * stores it as a Base64 PNG in "MyPref" under the slot's digit. The eight shape buttons store
 * "maskview" and redraw every slot with the new mask and frame. onCreate and onRestart apply the
 * stored "bgmain" background, and banner and interstitial ads are loaded and paused, resumed or
 * destroyed with the activity.
 */
package com.dalbelio.fingerprint.lockscreen.prank.fack;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zalvabex.Views.TouchImageView;
import com.zalvabex.Views.TouchImageView.OnTouchImageViewListener;
import com.zalvabex.adview.adnetwork.Global;
import com.zalvabex.adview.adnetwork.HelpTODevelopersActivity;
import com.zalvabex.adview.adnetwork.networkstatus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Activity whose state is split between fields and the "MyPref" preferences; makeMaskImage reads
 * "maskview" and "saveimage" back from preferences rather than from the fields, so every writer
 * commits before drawing.
 */
public class PhotoIntentActivity extends Activity {

	/**
	 * Request codes sent with startActivityForResult and matched again in onActivityResult, which
	 * acts on ACTION_TAKE_PHOTO_B and ACTION_GALLARY_PHOTO.
	 */
	private static final int ACTION_TAKE_PHOTO_B = 1;
	private static final int ACTION_GALLARY_PHOTO = 2;
	private static final int ACTION_TAKE_VIDEO = 3;

	/**
	 * Bundle key under which onSaveInstanceState puts mImageBitmap.
	 */
	private static final String BITMAP_STORAGE_KEY = "viewbitmap";
	/**
	 * Slot view that the crop dialog's save button draws into; setPic and the gallery branch of
	 * onActivityResult look it up from Imageview_id before showDial runs.
	 */
	private ImageView mImageView;
	private Bitmap mImageBitmap;

	/**
	 * Camera file names are built as IMG_ plus a yyyyMMdd_HHmmss time stamp plus an underscore,
	 * then the random part added by createTempFile, then .jpg.
	 */
	private static final String JPEG_FILE_PREFIX = "IMG_";
	private static final String JPEG_FILE_SUFFIX = ".jpg";

	 /**
	  * Resource id of the slot view last tapped; it is kept across instance state so a camera
	  * result that arrives after recreation still finds its slot.
	  */
	 int Imageview_id;

	/**
	 * Chosen by SDK level at the end of onCreate; getAlbumDir calls through it, so no photo file
	 * can be made before onCreate has run.
	 */
	private AlbumStorageDirFactory mAlbumStorageDirFactory = null;
	/**
	 * Frame drawables indexed by the stored "maskview" value 0..7; makeMaskImage maps the same
	 * index to the matching mask and frame, so the order here must follow that mapping.
	 */
	int[] frames = { R.drawable.frame1, R.drawable.frame2, R.drawable.frame3,
			R.drawable.frame4, R.drawable.frame5, R.drawable.frame6,
			R.drawable.frame7, R.drawable.frame8 };

	/**
	 * img0..img9 are the ten picture slots and imgShape1..imgShape8 the mask choices, which store
	 * "maskview" values 0..7 in that order.
	 */
	private ImageView img1, img2, img3, img4, img5, img6, img7, img8, img9,
			img0, imgShape1, imgShape2, imgShape3, imgShape4, imgShape5,
			imgShape6, imgShape7, imgShape8;
	private ImageButton imgbtnback, imgbtnfav;
	/**
	 * txt0..txt9 get the current frame as background, both at start and when a shape is picked.
	 */
	private TextView txt_title, txt1, txt2, txt3, txt4, txt5, txt6, txt7, txt8,
			txt9, txt0;

	/**
	 * Each photoN holds the Base64 picture stored under key "N", or "img1" when the slot is unset.
	 */
	private String photo1, photo2, photo3, photo4, photo5, photo6, photo7, photo8,
			photo9, photo0;
	/**
	 * pref and editor are reassigned in makeMaskImage and the crop save handler, each time to the
	 * same "MyPref" file.
	 */
	private SharedPreferences pref;
	private Editor editor;
	/**
	 * Digit 0..9 of the slot being filled; it is the preference key the crop save writes under,
	 * for example slot 7 saves under "7". makeMaskImage overwrites the field from preferences on
	 * each call.
	 */
	int saveimage = 1;

	private AdView mAdView;
	private InterstitialAd mInterstitialAd;

	/**
	 * Typeface loaded from the app's assets and set on the title text.
	 */
	Typeface clock;
	/**
	 * Current mask index 0..7; onCreate and makeMaskImage refresh it from preference "maskview".
	 */
	int maskview;
	/**
	 * Absolute path of the file the camera is asked to write; null when no camera photo is
	 * pending, which makes handleBigCameraPhoto do nothing.
	 */
	private String mCurrentPhotoPath;

	private LinearLayout mainbg;

	/* Photo album for this application */
	private String getAlbumName() {
		// The album folder name is the app's name string.
		return getString(R.string.app_name);
	}

	/**
	 * Reports whether some activity can take a bare intent with this action, asking PackageManager
	 * for matches in the default category; an empty list gives false.
	 */
	public static boolean isIntentAvailable(Context context, String action) {
		final PackageManager packageManager = context.getPackageManager();
		final Intent intent = new Intent(action);
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		return list.size() > 0;
	}

	/**
	 * Returns the album directory under external storage, creating it when needed. It gives null
	 * when storage is not mounted read/write, when the factory returns null, or when the directory
	 * cannot be created.
	 */
	private File getAlbumDir() {
		File storageDir = null;

		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {

			storageDir = mAlbumStorageDirFactory.getAlbumStorageDir(getAlbumName());

			if (storageDir != null) {
				// mkdirs returns false both on failure and when the directory already exists, so
				// exists() tells the two apart and only a real failure returns null.
				if (!storageDir.mkdirs()) {
					if (!storageDir.exists()) {
						Log.d("CameraSample", "failed to create directory");
						return null;
					}
				}
			}
		} else {
			Log.v(getString(R.string.app_name),
					"External storage is not mounted READ/WRITE.");
		}

		return storageDir;
	}

	/**
	 * Creates a new empty .jpg in the album directory with a time-stamped name; createTempFile
	 * appends a random part, so two calls in the same second still get distinct files. When
	 * getAlbumDir returns null, createTempFile uses the system temporary directory instead.
	 */
	private File createImageFile() throws IOException {
		// Create an image file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		String imageFileName = JPEG_FILE_PREFIX + timeStamp + "_";
		File albumF = getAlbumDir();
		File imageF = File.createTempFile(imageFileName,
				JPEG_FILE_SUFFIX, albumF);
		return imageF;
	}

	/**
	 * Creates the camera's output file and remembers its path in mCurrentPhotoPath, which
	 * handleBigCameraPhoto and setPic later read.
	 */
	private File setUpPhotoFile() throws IOException {
		File f = createImageFile();
		mCurrentPhotoPath = f.getAbsolutePath();
		return f;
	}

	/**
	 * Decodes the camera photo at reduced size into Global.tmpbitmap, using the size of the slot
	 * view from Imageview_id, then opens the crop dialog.
	 */
	private void setPic() {
		mImageView = (ImageView) findViewById(Imageview_id);
		int targetW = mImageView.getWidth();
		int targetH = mImageView.getHeight();
		BitmapFactory.Options bmOptions = new BitmapFactory.Options();
		// With inJustDecodeBounds the first decode only fills outWidth and outHeight and allocates
		// no pixels.
		bmOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
		int photoW = bmOptions.outWidth;
		int photoH = bmOptions.outHeight;
		int scaleFactor = 1;
		if ((targetW > 0) || (targetH > 0)) {
			// The sample factor is the smaller of the two size ratios: a 3200x2400 photo for a
			// 200x150 view gives min(16, 16) = 16, so the decode yields 200x150. A ratio below 1
			// is integer 0, which the decoder treats as 1.
			scaleFactor = Math.min(photoW / targetW, photoH / targetH);
		}
		// The second decode reads the pixels, now sampled down by scaleFactor.
		bmOptions.inJustDecodeBounds = false;
		bmOptions.inSampleSize = scaleFactor;
		bmOptions.inPurgeable = true;
		Global.tmpbitmap = BitmapFactory.decodeFile(mCurrentPhotoPath,
				bmOptions);
		// A null decode result means the file held no readable image; the user gets a toast and no
		// dialog.
		if (Global.tmpbitmap != null) {
			showDial();
		} else {
			Toast.makeText(PhotoIntentActivity.this, "Somthing wrong",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Broadcasts a media scan request for the photo file so it shows up in the device gallery.
	 */
	private void galleryAddPic() {
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		File f = new File(mCurrentPhotoPath);
		Uri contentUri = Uri.fromFile(f);
		mediaScanIntent.setData(contentUri);
		this.sendBroadcast(mediaScanIntent);
	}

	/**
	 * Starts the camera with actionCode as request code. For ACTION_TAKE_PHOTO_B it first creates
	 * the output file and passes its Uri as EXTRA_OUTPUT so the full-size image is written there.
	 * If the file can't be made, the path is cleared and the camera still starts, and
	 * handleBigCameraPhoto then skips the result.
	 */
	@SuppressWarnings("deprecation")
	private void dispatchTakePictureIntent(int actionCode) {
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		switch (actionCode) {
		case ACTION_TAKE_PHOTO_B:
			File f = null;
			try {
				f = setUpPhotoFile();
				mCurrentPhotoPath = f.getAbsolutePath();
				takePictureIntent.putExtra(
						MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
			} catch (IOException e) {
				e.printStackTrace();
				mCurrentPhotoPath = null;
			}
			break;

		default:
			break;
		} // switch
		// Any other action code starts the camera without an output file.
		startActivityForResult(takePictureIntent, actionCode);
	}

	/**
	 * Acts only when a photo path is pending. setPic must read the path before it is cleared, and
	 * clearing it afterwards stops a later result from reusing the same file.
	 */
	private void handleBigCameraPhoto() {
		if (mCurrentPhotoPath != null) {
			setPic();
			galleryAddPic();
			mCurrentPhotoPath = null;
		}

	}

	/**
	 * Builds the screen in order: ads, title and top buttons, slot and text views, saved pictures
	 * and frames from "MyPref", the shape and slot taps, the album factory and finally the
	 * background.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fades this screen in while the previous one holds in place.
		overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
		setContentView(R.layout.set_passcode_activity);

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));

		// After the interstitial closes a new one is requested, so the next back press can show
		// one.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {

				requestNewInterstitial();
			}
		});

		requestNewInterstitial();

		// The banner loads only with a network connection; without one its height is set to 0 so
		// it takes no space.
		if (Global.isNetworkConnected(getApplicationContext())) {
			mAdView = (AdView) findViewById(R.id.banner);
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
			mAdView.loadAd(adRequest);
		} else {
			mAdView = (AdView) findViewById(R.id.banner);
			mAdView.getLayoutParams().height = 0;
		}

		clock = Typeface.createFromAsset(getAssets(), "montereyflf.ttf");

		imgbtnfav = (ImageButton) findViewById(R.id.imgbtnfav);
		imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);

		txt_title = (TextView) findViewById(R.id.txt_title);
		txt_title.setTypeface(clock);

		// The favourite button opens the help activity only when online, after setting the address
		// in Global that it reads; offline it shows a toast.
		imgbtnfav.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (networkstatus.getInstance(PhotoIntentActivity.this).isOnline(
						PhotoIntentActivity.this)) {
					Global.HelptodeveloperURL = "http://helper.example/data/helptodev1.xml";
					Intent i = new Intent(PhotoIntentActivity.this,
							HelpTODevelopersActivity.class);
					startActivity(i);
				} else {
					Toast.makeText(getApplicationContext(),
							"Opps !! Require internet connection",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		// The back button finishes directly, without the interstitial shown by onBackPressed.
		imgbtnback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		img1 = (ImageView) findViewById(R.id.img1);
		img2 = (ImageView) findViewById(R.id.img2);
		img3 = (ImageView) findViewById(R.id.img3);
		img4 = (ImageView) findViewById(R.id.img4);
		img5 = (ImageView) findViewById(R.id.img5);
		img6 = (ImageView) findViewById(R.id.img6);
		img7 = (ImageView) findViewById(R.id.img7);
		img8 = (ImageView) findViewById(R.id.img8);
		img9 = (ImageView) findViewById(R.id.img9);
		img0 = (ImageView) findViewById(R.id.img0);

		imgShape1 = (ImageView) findViewById(R.id.imgShape1);
		imgShape2 = (ImageView) findViewById(R.id.imgShape2);
		imgShape3 = (ImageView) findViewById(R.id.imgShape3);
		imgShape4 = (ImageView) findViewById(R.id.imgShape4);
		imgShape5 = (ImageView) findViewById(R.id.imgShape5);
		imgShape6 = (ImageView) findViewById(R.id.imgShape6);
		imgShape7 = (ImageView) findViewById(R.id.imgShape7);
		imgShape8 = (ImageView) findViewById(R.id.imgShape8);

		txt1 = (TextView) findViewById(R.id.txt1);
		txt2 = (TextView) findViewById(R.id.txt2);
		txt3 = (TextView) findViewById(R.id.txt3);
		txt4 = (TextView) findViewById(R.id.txt4);
		txt5 = (TextView) findViewById(R.id.txt5);
		txt6 = (TextView) findViewById(R.id.txt6);
		txt7 = (TextView) findViewById(R.id.txt7);
		txt8 = (TextView) findViewById(R.id.txt8);
		txt9 = (TextView) findViewById(R.id.txt9);
		txt0 = (TextView) findViewById(R.id.txt0);

		mImageBitmap = null;

		// All slot pictures, the mask index, the selected slot and the background live in this one
		// preference file.
		pref = getApplicationContext().getSharedPreferences("MyPref",
				MODE_PRIVATE);
		editor = pref.edit();

		// Preference keys "0".."9" hold one Base64 PNG per slot, and "img1" is the placeholder for
		// an unset slot. String field photoN holds the picture of view imgN, stored under key "N".
		photo1 = pref.getString("1", "img1");
		photo2 = pref.getString("2", "img1");
		photo3 = pref.getString("3", "img1");
		photo4 = pref.getString("4", "img1");
		photo5 = pref.getString("5", "img1");
		photo6 = pref.getString("6", "img1");
		photo7 = pref.getString("7", "img1");
		photo8 = pref.getString("8", "img1");
		photo9 = pref.getString("9", "img1");
		photo0 = pref.getString("0", "img1");

		// frames has eight entries, so the stored index must stay within 0..7; the shape buttons
		// write only those values.
		maskview = pref.getInt("maskview", 0);

		txt1.setBackgroundResource(frames[maskview]);
		txt2.setBackgroundResource(frames[maskview]);
		txt3.setBackgroundResource(frames[maskview]);
		txt4.setBackgroundResource(frames[maskview]);
		txt5.setBackgroundResource(frames[maskview]);
		txt6.setBackgroundResource(frames[maskview]);
		txt7.setBackgroundResource(frames[maskview]);
		txt8.setBackgroundResource(frames[maskview]);
		txt9.setBackgroundResource(frames[maskview]);
		txt0.setBackgroundResource(frames[maskview]);

		// Each shape button commits its index as "maskview" before redrawing, since makeMaskImage
		// reads the index back from preferences. It then reloads all ten slot strings and redraws
		// every slot; for an unset slot decodeBase64 gives no image and makeMaskImage draws the
		// transparent drawable in the new shape.
		imgShape1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				editor.putInt("maskview", 0);
				editor.commit();

				photo1 = pref.getString("1", "img1");
				photo2 = pref.getString("2", "img1");
				photo3 = pref.getString("3", "img1");
				photo4 = pref.getString("4", "img1");
				photo5 = pref.getString("5", "img1");
				photo6 = pref.getString("6", "img1");
				photo7 = pref.getString("7", "img1");
				photo8 = pref.getString("8", "img1");
				photo9 = pref.getString("9", "img1");
				photo0 = pref.getString("0", "img1");

				// The text views take the frame straight from frames, using the same index just
				// committed.
				txt1.setBackgroundResource(frames[0]);
				txt2.setBackgroundResource(frames[0]);
				txt3.setBackgroundResource(frames[0]);
				txt4.setBackgroundResource(frames[0]);
				txt5.setBackgroundResource(frames[0]);
				txt6.setBackgroundResource(frames[0]);
				txt7.setBackgroundResource(frames[0]);
				txt8.setBackgroundResource(frames[0]);
				txt9.setBackgroundResource(frames[0]);
				txt0.setBackgroundResource(frames[0]);

				// makeMaskImage also sets the frame as each image view's background, so images and
				// text views end up with the same frame.
				makeMaskImage(img1, decodeBase64(photo1));
				makeMaskImage(img2, decodeBase64(photo2));
				makeMaskImage(img3, decodeBase64(photo3));
				makeMaskImage(img4, decodeBase64(photo4));
				makeMaskImage(img5, decodeBase64(photo5));
				makeMaskImage(img6, decodeBase64(photo6));
				makeMaskImage(img7, decodeBase64(photo7));
				makeMaskImage(img8, decodeBase64(photo8));
				makeMaskImage(img9, decodeBase64(photo9));
				makeMaskImage(img0, decodeBase64(photo0));
			}
		});

		// Same steps as the first shape button with index 1; the "maskview" value and the frames
		// index must be the same number.
		imgShape2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				editor.putInt("maskview", 1);
				editor.commit();

				photo1 = pref.getString("1", "img1");
				photo2 = pref.getString("2", "img1");
				photo3 = pref.getString("3", "img1");
				photo4 = pref.getString("4", "img1");
				photo5 = pref.getString("5", "img1");
				photo6 = pref.getString("6", "img1");
				photo7 = pref.getString("7", "img1");
				photo8 = pref.getString("8", "img1");
				photo9 = pref.getString("9", "img1");
				photo0 = pref.getString("0", "img1");

				txt1.setBackgroundResource(frames[1]);
				txt2.setBackgroundResource(frames[1]);
				txt3.setBackgroundResource(frames[1]);
				txt4.setBackgroundResource(frames[1]);
				txt5.setBackgroundResource(frames[1]);
				txt6.setBackgroundResource(frames[1]);
				txt7.setBackgroundResource(frames[1]);
				txt8.setBackgroundResource(frames[1]);
				txt9.setBackgroundResource(frames[1]);
				txt0.setBackgroundResource(frames[1]);

				makeMaskImage(img1, decodeBase64(photo1));
				makeMaskImage(img2, decodeBase64(photo2));
				makeMaskImage(img3, decodeBase64(photo3));
				makeMaskImage(img4, decodeBase64(photo4));
				makeMaskImage(img5, decodeBase64(photo5));
				makeMaskImage(img6, decodeBase64(photo6));
				makeMaskImage(img7, decodeBase64(photo7));
				makeMaskImage(img8, decodeBase64(photo8));
				makeMaskImage(img9, decodeBase64(photo9));
				makeMaskImage(img0, decodeBase64(photo0));

			}
		});

		// Index 2, with mask and frame 3.
		imgShape3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				editor.putInt("maskview", 2);
				editor.commit();

				photo1 = pref.getString("1", "img1");
				photo2 = pref.getString("2", "img1");
				photo3 = pref.getString("3", "img1");
				photo4 = pref.getString("4", "img1");
				photo5 = pref.getString("5", "img1");
				photo6 = pref.getString("6", "img1");
				photo7 = pref.getString("7", "img1");
				photo8 = pref.getString("8", "img1");
				photo9 = pref.getString("9", "img1");
				photo0 = pref.getString("0", "img1");

				txt1.setBackgroundResource(frames[2]);
				txt2.setBackgroundResource(frames[2]);
				txt3.setBackgroundResource(frames[2]);
				txt4.setBackgroundResource(frames[2]);
				txt5.setBackgroundResource(frames[2]);
				txt6.setBackgroundResource(frames[2]);
				txt7.setBackgroundResource(frames[2]);
				txt8.setBackgroundResource(frames[2]);
				txt9.setBackgroundResource(frames[2]);
				txt0.setBackgroundResource(frames[2]);

				makeMaskImage(img1, decodeBase64(photo1));
				makeMaskImage(img2, decodeBase64(photo2));
				makeMaskImage(img3, decodeBase64(photo3));
				makeMaskImage(img4, decodeBase64(photo4));
				makeMaskImage(img5, decodeBase64(photo5));
				makeMaskImage(img6, decodeBase64(photo6));
				makeMaskImage(img7, decodeBase64(photo7));
				makeMaskImage(img8, decodeBase64(photo8));
				makeMaskImage(img9, decodeBase64(photo9));
				makeMaskImage(img0, decodeBase64(photo0));

			}
		});

		// Index 3, with mask and frame 4.
		imgShape4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				editor.putInt("maskview", 3);
				editor.commit();

				photo1 = pref.getString("1", "img1");
				photo2 = pref.getString("2", "img1");
				photo3 = pref.getString("3", "img1");
				photo4 = pref.getString("4", "img1");
				photo5 = pref.getString("5", "img1");
				photo6 = pref.getString("6", "img1");
				photo7 = pref.getString("7", "img1");
				photo8 = pref.getString("8", "img1");
				photo9 = pref.getString("9", "img1");
				photo0 = pref.getString("0", "img1");

				txt1.setBackgroundResource(frames[3]);
				txt2.setBackgroundResource(frames[3]);
				txt3.setBackgroundResource(frames[3]);
				txt4.setBackgroundResource(frames[3]);
				txt5.setBackgroundResource(frames[3]);
				txt6.setBackgroundResource(frames[3]);
				txt7.setBackgroundResource(frames[3]);
				txt8.setBackgroundResource(frames[3]);
				txt9.setBackgroundResource(frames[3]);
				txt0.setBackgroundResource(frames[3]);

				makeMaskImage(img1, decodeBase64(photo1));
				makeMaskImage(img2, decodeBase64(photo2));
				makeMaskImage(img3, decodeBase64(photo3));
				makeMaskImage(img4, decodeBase64(photo4));
				makeMaskImage(img5, decodeBase64(photo5));
				makeMaskImage(img6, decodeBase64(photo6));
				makeMaskImage(img7, decodeBase64(photo7));
				makeMaskImage(img8, decodeBase64(photo8));
				makeMaskImage(img9, decodeBase64(photo9));
				makeMaskImage(img0, decodeBase64(photo0));

			}
		});

		// Index 4, with mask and frame 5.
		imgShape5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				editor.putInt("maskview", 4);
				editor.commit();

				photo1 = pref.getString("1", "img1");
				photo2 = pref.getString("2", "img1");
				photo3 = pref.getString("3", "img1");
				photo4 = pref.getString("4", "img1");
				photo5 = pref.getString("5", "img1");
				photo6 = pref.getString("6", "img1");
				photo7 = pref.getString("7", "img1");
				photo8 = pref.getString("8", "img1");
				photo9 = pref.getString("9", "img1");
				photo0 = pref.getString("0", "img1");

				txt1.setBackgroundResource(frames[4]);
				txt2.setBackgroundResource(frames[4]);
				txt3.setBackgroundResource(frames[4]);
				txt4.setBackgroundResource(frames[4]);
				txt5.setBackgroundResource(frames[4]);
				txt6.setBackgroundResource(frames[4]);
				txt7.setBackgroundResource(frames[4]);
				txt8.setBackgroundResource(frames[4]);
				txt9.setBackgroundResource(frames[4]);
				txt0.setBackgroundResource(frames[4]);

				makeMaskImage(img1, decodeBase64(photo1));
				makeMaskImage(img2, decodeBase64(photo2));
				makeMaskImage(img3, decodeBase64(photo3));
				makeMaskImage(img4, decodeBase64(photo4));
				makeMaskImage(img5, decodeBase64(photo5));
				makeMaskImage(img6, decodeBase64(photo6));
				makeMaskImage(img7, decodeBase64(photo7));
				makeMaskImage(img8, decodeBase64(photo8));
				makeMaskImage(img9, decodeBase64(photo9));
				makeMaskImage(img0, decodeBase64(photo0));

			}
		});

		// Index 5, with mask and frame 6.
		imgShape6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				editor.putInt("maskview", 5);
				editor.commit();

				photo1 = pref.getString("1", "img1");
				photo2 = pref.getString("2", "img1");
				photo3 = pref.getString("3", "img1");
				photo4 = pref.getString("4", "img1");
				photo5 = pref.getString("5", "img1");
				photo6 = pref.getString("6", "img1");
				photo7 = pref.getString("7", "img1");
				photo8 = pref.getString("8", "img1");
				photo9 = pref.getString("9", "img1");
				photo0 = pref.getString("0", "img1");

				txt1.setBackgroundResource(frames[5]);
				txt2.setBackgroundResource(frames[5]);
				txt3.setBackgroundResource(frames[5]);
				txt4.setBackgroundResource(frames[5]);
				txt5.setBackgroundResource(frames[5]);
				txt6.setBackgroundResource(frames[5]);
				txt7.setBackgroundResource(frames[5]);
				txt8.setBackgroundResource(frames[5]);
				txt9.setBackgroundResource(frames[5]);
				txt0.setBackgroundResource(frames[5]);

				makeMaskImage(img1, decodeBase64(photo1));
				makeMaskImage(img2, decodeBase64(photo2));
				makeMaskImage(img3, decodeBase64(photo3));
				makeMaskImage(img4, decodeBase64(photo4));
				makeMaskImage(img5, decodeBase64(photo5));
				makeMaskImage(img6, decodeBase64(photo6));
				makeMaskImage(img7, decodeBase64(photo7));
				makeMaskImage(img8, decodeBase64(photo8));
				makeMaskImage(img9, decodeBase64(photo9));
				makeMaskImage(img0, decodeBase64(photo0));

			}
		});

		// Index 6, with mask and frame 7.
		imgShape7.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				editor.putInt("maskview", 6);
				editor.commit();

				photo1 = pref.getString("1", "img1");
				photo2 = pref.getString("2", "img1");
				photo3 = pref.getString("3", "img1");
				photo4 = pref.getString("4", "img1");
				photo5 = pref.getString("5", "img1");
				photo6 = pref.getString("6", "img1");
				photo7 = pref.getString("7", "img1");
				photo8 = pref.getString("8", "img1");
				photo9 = pref.getString("9", "img1");
				photo0 = pref.getString("0", "img1");

				txt1.setBackgroundResource(frames[6]);
				txt2.setBackgroundResource(frames[6]);
				txt3.setBackgroundResource(frames[6]);
				txt4.setBackgroundResource(frames[6]);
				txt5.setBackgroundResource(frames[6]);
				txt6.setBackgroundResource(frames[6]);
				txt7.setBackgroundResource(frames[6]);
				txt8.setBackgroundResource(frames[6]);
				txt9.setBackgroundResource(frames[6]);
				txt0.setBackgroundResource(frames[6]);

				makeMaskImage(img1, decodeBase64(photo1));
				makeMaskImage(img2, decodeBase64(photo2));
				makeMaskImage(img3, decodeBase64(photo3));
				makeMaskImage(img4, decodeBase64(photo4));
				makeMaskImage(img5, decodeBase64(photo5));
				makeMaskImage(img6, decodeBase64(photo6));
				makeMaskImage(img7, decodeBase64(photo7));
				makeMaskImage(img8, decodeBase64(photo8));
				makeMaskImage(img9, decodeBase64(photo9));
				makeMaskImage(img0, decodeBase64(photo0));

			}
		});

		// Index 7, the last entry of frames and the last case in makeMaskImage.
		imgShape8.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				editor.putInt("maskview", 7);
				editor.commit();

				photo1 = pref.getString("1", "img1");
				photo2 = pref.getString("2", "img1");
				photo3 = pref.getString("3", "img1");
				photo4 = pref.getString("4", "img1");
				photo5 = pref.getString("5", "img1");
				photo6 = pref.getString("6", "img1");
				photo7 = pref.getString("7", "img1");
				photo8 = pref.getString("8", "img1");
				photo9 = pref.getString("9", "img1");
				photo0 = pref.getString("0", "img1");

				txt1.setBackgroundResource(frames[7]);
				txt2.setBackgroundResource(frames[7]);
				txt3.setBackgroundResource(frames[7]);
				txt4.setBackgroundResource(frames[7]);
				txt5.setBackgroundResource(frames[7]);
				txt6.setBackgroundResource(frames[7]);
				txt7.setBackgroundResource(frames[7]);
				txt8.setBackgroundResource(frames[7]);
				txt9.setBackgroundResource(frames[7]);
				txt0.setBackgroundResource(frames[7]);

				makeMaskImage(img1, decodeBase64(photo1));
				makeMaskImage(img2, decodeBase64(photo2));
				makeMaskImage(img3, decodeBase64(photo3));
				makeMaskImage(img4, decodeBase64(photo4));
				makeMaskImage(img5, decodeBase64(photo5));
				makeMaskImage(img6, decodeBase64(photo6));
				makeMaskImage(img7, decodeBase64(photo7));
				makeMaskImage(img8, decodeBase64(photo8));
				makeMaskImage(img9, decodeBase64(photo9));
				makeMaskImage(img0, decodeBase64(photo0));
			}
		});

		// At start only slots holding a stored picture are drawn; an unset slot keeps the image
		// from its layout. The compare ignores case.
		if (!photo1.equalsIgnoreCase("img1")) {
			makeMaskImage(img1, decodeBase64(photo1));

		}

		if (!photo2.equalsIgnoreCase("img1")) {
			makeMaskImage(img2, decodeBase64(photo2));

		}

		if (!photo3.equalsIgnoreCase("img1")) {
			makeMaskImage(img3, decodeBase64(photo3));

		}
		if (!photo4.equalsIgnoreCase("img1")) {
			makeMaskImage(img4, decodeBase64(photo4));

		}
		if (!photo5.equalsIgnoreCase("img1")) {
			makeMaskImage(img5, decodeBase64(photo5));

		}
		if (!photo6.equalsIgnoreCase("img1")) {
			makeMaskImage(img6, decodeBase64(photo6));

		}
		if (!photo7.equalsIgnoreCase("img1")) {
			makeMaskImage(img7, decodeBase64(photo7));

		}
		if (!photo8.equalsIgnoreCase("img1")) {
			makeMaskImage(img8, decodeBase64(photo8));

		}
		if (!photo9.equalsIgnoreCase("img1")) {
			makeMaskImage(img9, decodeBase64(photo9));

		}
		if (!photo0.equalsIgnoreCase("img1")) {
			makeMaskImage(img0, decodeBase64(photo0));

		}

		// Records slot 1 twice: Imageview_id names the view the result is drawn into, and
		// saveimage, committed to "saveimage", names the key the crop save writes under. Both must
		// refer to the same slot.
		img1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Imageview_id = R.id.img1;
				saveimage = 1;
				editor.putInt("saveimage", saveimage);
				editor.commit();

				// The list index decides the action: 0 starts the camera, 1 the gallery pick, and
				// "Cancel" at 2 matches neither branch, so the dialog just closes.
				final CharSequence[] items = { "Camera", "Gallary", "Cancel" };

				AlertDialog.Builder builder = new AlertDialog.Builder(
						PhotoIntentActivity.this);
				builder.setTitle("Make your selection");
				builder.setItems(items, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int item) {

						if (item == 0) {
							// The camera writes into a new file, and the result comes back to
							// onActivityResult under ACTION_TAKE_PHOTO_B.
							dispatchTakePictureIntent(ACTION_TAKE_PHOTO_B);
						}

						else if (item == 1) {
							// Asks for one image from external media through a system chooser; the
							// picked Uri arrives in onActivityResult under ACTION_GALLARY_PHOTO.
							Intent intent = new Intent(Intent.ACTION_PICK,
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							intent.setType("image/*");
							startActivityForResult(
									Intent.createChooser(intent, "Choose Image"),
									ACTION_GALLARY_PHOTO);
						}

					}
				});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});

		// Slot 2: same flow with view img2 and key "2".
		img2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Imageview_id = R.id.img2;
				saveimage = 2;
				editor.putInt("saveimage", saveimage);
				editor.commit();

				final CharSequence[] items = { "Camera", "Gallary", "Cancel" };

				AlertDialog.Builder builder = new AlertDialog.Builder(
						PhotoIntentActivity.this);
				builder.setTitle("Make your selection");
				builder.setItems(items, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int item) {

						if (item == 0) {
							dispatchTakePictureIntent(ACTION_TAKE_PHOTO_B);
						}

						else if (item == 1) {
							Intent intent = new Intent(Intent.ACTION_PICK,
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							intent.setType("image/*");
							startActivityForResult(
									Intent.createChooser(intent, "Choose Image"),
									ACTION_GALLARY_PHOTO);
						}

					}
				});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});

		// Slot 3: same flow with view img3 and key "3".
		img3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Imageview_id = R.id.img3;
				saveimage = 3;
				editor.putInt("saveimage", saveimage);
				editor.commit();

				final CharSequence[] items = { "Camera", "Gallary", "Cancel" };

				AlertDialog.Builder builder = new AlertDialog.Builder(
						PhotoIntentActivity.this);
				builder.setTitle("Make your selection");
				builder.setItems(items, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int item) {

						if (item == 0) {
							dispatchTakePictureIntent(ACTION_TAKE_PHOTO_B);
						}

						else if (item == 1) {
							Intent intent = new Intent(Intent.ACTION_PICK,
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							intent.setType("image/*");
							startActivityForResult(
									Intent.createChooser(intent, "Choose Image"),
									ACTION_GALLARY_PHOTO);
						}

					}
				});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});

		// Slot 4: same flow with view img4 and key "4".
		img4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Imageview_id = R.id.img4;
				saveimage = 4;
				editor.putInt("saveimage", saveimage);
				editor.commit();

				final CharSequence[] items = { "Camera", "Gallary", "Cancel" };

				AlertDialog.Builder builder = new AlertDialog.Builder(
						PhotoIntentActivity.this);
				builder.setTitle("Make your selection");
				builder.setItems(items, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int item) {

						if (item == 0) {
							dispatchTakePictureIntent(ACTION_TAKE_PHOTO_B);
						}

						else if (item == 1) {
							Intent intent = new Intent(Intent.ACTION_PICK,
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							intent.setType("image/*");
							startActivityForResult(
									Intent.createChooser(intent, "Choose Image"),
									ACTION_GALLARY_PHOTO);
						}

					}
				});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});

		// Slot 5: same flow with view img5 and key "5".
		img5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Imageview_id = R.id.img5;
				saveimage = 5;
				editor.putInt("saveimage", saveimage);
				editor.commit();

				final CharSequence[] items = { "Camera", "Gallary", "Cancel" };

				AlertDialog.Builder builder = new AlertDialog.Builder(
						PhotoIntentActivity.this);
				builder.setTitle("Make your selection");
				builder.setItems(items, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int item) {

						if (item == 0) {
							dispatchTakePictureIntent(ACTION_TAKE_PHOTO_B);
						}

						else if (item == 1) {
							Intent intent = new Intent(Intent.ACTION_PICK,
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							intent.setType("image/*");
							startActivityForResult(
									Intent.createChooser(intent, "Choose Image"),
									ACTION_GALLARY_PHOTO);
						}

					}
				});
				AlertDialog alert = builder.create();
				alert.show();

			}
		});

		// Slot 6: same flow with view img6 and key "6".
		img6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Imageview_id = R.id.img6;
				saveimage = 6;
				editor.putInt("saveimage", saveimage);
				editor.commit();

				final CharSequence[] items = { "Camera", "Gallary", "Cancel" };

				AlertDialog.Builder builder = new AlertDialog.Builder(
						PhotoIntentActivity.this);
				builder.setTitle("Make your selection");
				builder.setItems(items, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int item) {

						if (item == 0) {
							dispatchTakePictureIntent(ACTION_TAKE_PHOTO_B);
						}

						else if (item == 1) {
							Intent intent = new Intent(Intent.ACTION_PICK,
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							intent.setType("image/*");
							startActivityForResult(
									Intent.createChooser(intent, "Choose Image"),
									ACTION_GALLARY_PHOTO);
						}

					}
				});
				AlertDialog alert = builder.create();
				alert.show();

			}
		});

		// Slot 7: same flow with view img7 and key "7".
		img7.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Imageview_id = R.id.img7;
				saveimage = 7;
				editor.putInt("saveimage", saveimage);
				editor.commit();

				final CharSequence[] items = { "Camera", "Gallary", "Cancel" };

				AlertDialog.Builder builder = new AlertDialog.Builder(
						PhotoIntentActivity.this);
				builder.setTitle("Make your selection");
				builder.setItems(items, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int item) {

						if (item == 0) {
							dispatchTakePictureIntent(ACTION_TAKE_PHOTO_B);
						}

						else if (item == 1) {
							Intent intent = new Intent(Intent.ACTION_PICK,

							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							intent.setType("image/*");
							startActivityForResult(
									Intent.createChooser(intent, "Choose Image"),
									ACTION_GALLARY_PHOTO);
						}

					}
				});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});

		// Slot 8: same flow with view img8 and key "8".
		img8.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Imageview_id = R.id.img8;
				saveimage = 8;
				editor.putInt("saveimage", saveimage);
				editor.commit();

				final CharSequence[] items = { "Camera", "Gallary", "Cancel" };

				AlertDialog.Builder builder = new AlertDialog.Builder(
						PhotoIntentActivity.this);
				builder.setTitle("Make your selection");
				builder.setItems(items, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int item) {

						if (item == 0) {
							dispatchTakePictureIntent(ACTION_TAKE_PHOTO_B);
						}

						else if (item == 1) {
							Intent intent = new Intent(Intent.ACTION_PICK,
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							intent.setType("image/*");
							startActivityForResult(
									Intent.createChooser(intent, "Choose Image"),
									ACTION_GALLARY_PHOTO);
						}

					}
				});
				AlertDialog alert = builder.create();
				alert.show();

			}
		});

		// Slot 9: same flow with view img9 and key "9".
		img9.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Imageview_id = R.id.img9;
				saveimage = 9;
				editor.putInt("saveimage", saveimage);
				editor.commit();

				final CharSequence[] items = { "Camera", "Gallary", "Cancel" };

				AlertDialog.Builder builder = new AlertDialog.Builder(
						PhotoIntentActivity.this);
				builder.setTitle("Make your selection");
				builder.setItems(items, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int item) {

						if (item == 0) {
							dispatchTakePictureIntent(ACTION_TAKE_PHOTO_B);
						}

						else if (item == 1) {
							Intent intent = new Intent(Intent.ACTION_PICK,
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							intent.setType("image/*");
							startActivityForResult(
									Intent.createChooser(intent, "Choose Image"),
									ACTION_GALLARY_PHOTO);
						}

					}
				});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});

		// Slot 0 uses saveimage 0, so keys run "0".."9" while the views are wired in the order
		// 1..9 then 0.
		img0.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Imageview_id = R.id.img0;
				saveimage = 0;
				editor.putInt("saveimage", saveimage);
				editor.commit();

				final CharSequence[] items = { "Camera", "Gallary", "Cancel" };

				AlertDialog.Builder builder = new AlertDialog.Builder(
						PhotoIntentActivity.this);
				builder.setTitle("Make your selection");
				builder.setItems(items, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int item) {

						if (item == 0) {
							dispatchTakePictureIntent(ACTION_TAKE_PHOTO_B);
						}

						else if (item == 1) {
							Intent intent = new Intent(Intent.ACTION_PICK,
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							intent.setType("image/*");
							startActivityForResult(
									Intent.createChooser(intent, "Choose Image"),
									ACTION_GALLARY_PHOTO);
						}

					}
				});
				AlertDialog alert = builder.create();
				alert.show();

			}
		});

		/* Photo album for this application */
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			// Both factories answer getAlbumStorageDir for getAlbumDir; the choice depends only on
			// the SDK level.
			mAlbumStorageDirFactory = new FroyoAlbumDirFactory();
		} else {
			mAlbumStorageDirFactory = new BaseAlbumDirFactory();
		}
		
		// "bgmain" holds "0".."9" for the ten background drawables; any other value leaves the
		// layout's own background.
		mainbg = (LinearLayout) findViewById(R.id.mainbg);
		SharedPreferences prefs_main = getSharedPreferences("MyPref",
				MODE_PRIVATE);
		String bgmain = prefs_main.getString("bgmain", "0");
		if (bgmain != null) {
			if (bgmain.equalsIgnoreCase("0")){
				mainbg.setBackgroundResource(R.drawable.background0);
			}else if (bgmain.equalsIgnoreCase("1")){
				mainbg.setBackgroundResource(R.drawable.background1);
			}
			else if (bgmain.equalsIgnoreCase("2")){
				mainbg.setBackgroundResource(R.drawable.background2);
			}else if (bgmain.equalsIgnoreCase("3")){
				mainbg.setBackgroundResource(R.drawable.background3);
			}else if (bgmain.equalsIgnoreCase("4")){
				mainbg.setBackgroundResource(R.drawable.background4);
			}else if (bgmain.equalsIgnoreCase("5")){
				mainbg.setBackgroundResource(R.drawable.background5);
			}else if (bgmain.equalsIgnoreCase("6")){
				mainbg.setBackgroundResource(R.drawable.background6);
			}else if (bgmain.equalsIgnoreCase("7")){
				mainbg.setBackgroundResource(R.drawable.background7);
			}else if (bgmain.equalsIgnoreCase("8")){
				mainbg.setBackgroundResource(R.drawable.background8);
			}else if (bgmain.equalsIgnoreCase("9")){
				mainbg.setBackgroundResource(R.drawable.background9);
			}
		}
	
	}

	/**
	 * Routes a returned result by request code; a result other than RESULT_OK leaves every slot as
	 * it was.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case ACTION_TAKE_PHOTO_B: {
			if (resultCode == RESULT_OK) {
				// The camera has already written the photo to mCurrentPhotoPath, so nothing is
				// read from data here.
				handleBigCameraPhoto();
			}
			break;
		}
		case ACTION_GALLARY_PHOTO: {
			if (resultCode == RESULT_OK) {
				// For a gallery pick the image comes back as the Uri in data, not as a file path.
				Uri imageUri = data.getData();
				// The picture goes to the slot chosen last, not to a slot an earlier camera photo set.
				mImageView = (ImageView) findViewById(Imageview_id);
				try {

					// getBitmap loads the full-size image; Global.tmpbitmap is the picture
					// showDial displays, rotates and saves.
					Global.tmpbitmap = MediaStore.Images.Media.getBitmap(this
							.getContentResolver(), imageUri);

					if (Global.tmpbitmap != null) {
						showDial();
					} else {
						Toast.makeText(PhotoIntentActivity.this,
								"Somthing wrong", Toast.LENGTH_LONG).show();
					}

				} catch (FileNotFoundException e) {

					e.printStackTrace();
					Toast.makeText(PhotoIntentActivity.this,
							"Somthing wrong", Toast.LENGTH_LONG).show();
				} catch (IOException e) {

					e.printStackTrace();
					Toast.makeText(PhotoIntentActivity.this,
							"Somthing wrong", Toast.LENGTH_LONG).show();
				}
			}
			break;
		}
		default:
			break;
		} // switch
	}

	/**
	 * Resolves a content Uri to a file path through the DATA column of a managed query; it reads
	 * the first row, so the Uri must match at least one row.
	 */
	public String getPath(Uri uri, Activity activity) {
		String[] projection = { MediaColumns.DATA };
		Cursor cursor = activity.managedQuery(uri, projection, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow(MediaColumns.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);

	}

	/**
	 * Saves mImageBitmap with the pending photo path and the slot id into the state bundle.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putParcelable(BITMAP_STORAGE_KEY, mImageBitmap);
		// A camera still open keeps its photo file and slot, should this screen be made again.
		outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
		outState.putInt("Imageview_id", Imageview_id);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Restores the pending photo path and slot id so a camera result arriving after recreation
	 * reaches the right file and view; getInt gives 0 when the key is missing.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
		Imageview_id = savedInstanceState.getInt("Imageview_id");
	}

	/**
	 * Draws a view into a new ARGB_8888 bitmap of the view's size. A view not yet measured (height
	 * 0) is first measured and laid out at its wrapped size; otherwise it is laid out again at its
	 * current bounds before drawing.
	 */
	public static Bitmap loadBitmapFromView(View v) {
		Bitmap b = null;
		if (v.getMeasuredHeight() <= 0) {
			v.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			b = Bitmap.createBitmap(v.getMeasuredWidth(),
					v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(b);
			v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
			v.draw(c);
		} else {
			b = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(b);
			v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
			v.draw(canvas);
		}
		return b;
	}

	/**
	 * Opens a full-height dialog showing Global.tmpbitmap in a TouchImageView inside the crop
	 * area. Save snapshots that area into the slot view and preferences; rotate turns the picture
	 * by 90 degrees.
	 */
	public void showDial() {
		final Dialog dialog = new Dialog(PhotoIntentActivity.this,
				R.style.FullHeightDialog);
		// The window itself is transparent, so only the dialog content is visible.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.crop_dialog);

		final RelativeLayout cropLayout = (RelativeLayout) dialog
				.findViewById(R.id.relImgCrop);

		final TouchImageView cropImage = (TouchImageView) dialog
				.findViewById(R.id.imgCrop);
		cropImage.setImageBitmap(Global.tmpbitmap);
		// The move callback does nothing; the listener is set but has no effect.
		cropImage.setOnTouchImageViewListener(new OnTouchImageViewListener() {
			public void onMove() {

			}
		});

		Button crop_img_save = (Button) dialog.findViewById(R.id.crop_img_save);
		// The save runs in two steps under the same key. It first masks the whole Global.tmpbitmap
		// into mImageView and stores it, then replaces Global.tmpbitmap with the crop-area
		// snapshot and masks and stores again. The second write wins, so the slot ends up with the
		// snapshot.
		crop_img_save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Bitmap mybitmap = loadBitmapFromView(cropLayout);

				if (mybitmap != null) {

					makeMaskImage(mImageView, Global.tmpbitmap);

					String base64String = encodeTobase64(Global.tmpbitmap);

					// The key is saveimage as text; slot 7 saves under "7", the same key onCreate
					// and the shape buttons read.
					pref = getApplicationContext().getSharedPreferences(
							"MyPref", MODE_PRIVATE);
					editor = pref.edit();
					editor.putString(saveimage + "", base64String);
					editor.commit();

					// Dismissing twice is harmless: a second dismiss on a closed dialog has no
					// effect.
					dialog.dismiss();

				}

				// Store the snapshot of the crop area in place of the original picture
				try {
					// From here on Global.tmpbitmap is the snapshot, so a later rotate in the same
					// dialog would turn the snapshot rather than the original photo.
					Global.tmpbitmap = mybitmap;
					makeMaskImage(mImageView, Global.tmpbitmap);
					String base64String1 = encodeTobase64(Global.tmpbitmap);

					pref = getApplicationContext().getSharedPreferences(
							"MyPref", MODE_PRIVATE);
					editor = pref.edit();
					editor.putString(saveimage + "", base64String1);
					editor.commit();

					dialog.dismiss();

				} catch (NullPointerException e) {

				}

			}
		});

		Button crop_img_rotate = (Button) dialog
				.findViewById(R.id.crop_img_rotate);
		// Rotate builds a new bitmap turned 90 degrees clockwise, so width and height swap;
		// 400x300 becomes 300x400. Filtering is on to smooth the result, and any failure leaves
		// the picture unchanged.
		crop_img_rotate.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				try {
					Matrix matrix = new Matrix();
					matrix.postRotate(90);
					Global.tmpbitmap = Bitmap.createBitmap(Global.tmpbitmap, 0,
							0, Global.tmpbitmap.getWidth(),
							Global.tmpbitmap.getHeight(), matrix, true);
					cropImage.setImageBitmap(Global.tmpbitmap);
				} catch (Exception e) {
				}
			}
		});

		dialog.show();
	}

	// encode
	@SuppressLint("NewApi")
	public static String encodeTobase64(Bitmap image) {
		// PNG is lossless, so the quality value 100 has no effect on the output.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.PNG, 100, baos);

		byte[] b = baos.toByteArray();
		// DEFAULT inserts line breaks into the output. decodeBase64 uses the same flag, so it
		// accepts them.
		String imageEncoded = Base64.encodeToString(b,
				Base64.DEFAULT);

		// The whole encoded string is written to the debug log.
		Log.d("Image Log:", imageEncoded);
		return imageEncoded;
	}

	/**
	 * Cuts a picture to the current mask shape and shows it in view b, with the matching frame as
	 * its background. The picture is stretched to the mask's size and drawn, then the mask is
	 * drawn over it with DST_IN, which keeps picture pixels only as far as the mask is opaque.
	 */
	public void makeMaskImage(ImageView b, Bitmap tmpbitmap) {

		// A missing picture, such as an unset slot, is drawn as the transparent drawable, so the
		// slot still gets the mask and frame.
		if (tmpbitmap == null) {
			tmpbitmap = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.trans);
		}

		Bitmap mymaskphoto = null;

		// The mask index and slot digit are read from preferences, not from the fields, so callers
		// must commit them first.
		pref = getApplicationContext().getSharedPreferences("MyPref",
				MODE_PRIVATE);
		maskview = pref.getInt("maskview", 0);
		saveimage = pref.getInt("saveimage", 0);

		
		int maskdrow=0;
		int maskframe=0;
		
		// Index 0..7 selects mask_1..mask_8 with frame1..frame8; any other value falls back to the
		// first pair.
		if (maskview == 0) {
			maskdrow=R.drawable.mask_1;
			maskframe=R.drawable.frame1;

		} else if (maskview == 1) {
			maskdrow=R.drawable.mask_2;
			maskframe=R.drawable.frame2;
		}

		else if (maskview == 2) {
			maskdrow=R.drawable.mask_3;
			maskframe=R.drawable.frame3;
		}

		else if (maskview == 3) {
			maskdrow=R.drawable.mask_4;
			maskframe=R.drawable.frame4;
		}

		else if (maskview == 4) {
			maskdrow=R.drawable.mask_5;
			maskframe=R.drawable.frame5;
		}

		else if (maskview == 5) {
			maskdrow=R.drawable.mask_6;
			maskframe=R.drawable.frame6;
		}

		else if (maskview == 6) {
			maskdrow=R.drawable.mask_7;
			maskframe=R.drawable.frame7;
		}

		else if (maskview == 7) {
			maskdrow=R.drawable.mask_8;
			maskframe=R.drawable.frame8;
		}else{
			
			maskdrow=R.drawable.mask_1;
			maskframe=R.drawable.frame1;
		}
		mymaskphoto = BitmapFactory.decodeResource(this.getResources(),
				maskdrow);

		// The picture is stretched to the mask's size without keeping its aspect ratio and with
		// filtering off; a 1000x800 photo on a 300x300 mask becomes 300x300.
		Bitmap scaledSrc = Bitmap.createScaledBitmap(tmpbitmap,
				mymaskphoto.getWidth(), mymaskphoto.getHeight(), false);
		Bitmap resultingImage = Bitmap.createBitmap(mymaskphoto.getWidth(),
				mymaskphoto.getHeight(), Config.ARGB_8888);
		Canvas canvas = new Canvas(resultingImage);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// With DST_IN, each result pixel's alpha is the picture's alpha times the mask's: a fully
		// transparent mask pixel erases the picture there and a fully opaque one keeps it.
		paint.setXfermode(new PorterDuffXfermode(Mode.DST_IN));

		canvas.drawBitmap(scaledSrc, 0, 0, null);
		canvas.drawBitmap(mymaskphoto, 0, 0, paint);
		paint.setXfermode(null);
		// A null view means no slot view has been set for the picture. The target slot is then
		// looked up from the stored "saveimage" value, 0..9, matching the img0..img9 view ids.
		if (b == null) {
			saveimage = pref.getInt("saveimage", 0);
			if (saveimage == 0) {
				b = (ImageView) findViewById(R.id.img0);
			} else if (saveimage == 1) {
				b = (ImageView) findViewById(R.id.img1);
			} else if (saveimage == 2) {
				b = (ImageView) findViewById(R.id.img2);
			} else if (saveimage == 3) {
				b = (ImageView) findViewById(R.id.img3);
			} else if (saveimage == 4) {
				b = (ImageView) findViewById(R.id.img4);
			} else if (saveimage == 5) {
				b = (ImageView) findViewById(R.id.img5);
			} else if (saveimage == 6) {
				b = (ImageView) findViewById(R.id.img6);
			} else if (saveimage == 9) {
				b = (ImageView) findViewById(R.id.img9);
			} else if (saveimage == 7) {
				b = (ImageView) findViewById(R.id.img7);
			} else if (saveimage == 8) {
				b = (ImageView) findViewById(R.id.img8);
			}

			// FIT_XY stretches the masked image to the whole view, and the frame is drawn behind
			// it as background.
			b.setImageBitmap(resultingImage);
			b.setScaleType(ScaleType.FIT_XY);
			b.setBackgroundResource(maskframe);
		}
		else {
			// With a given view the result goes straight there, with the same scale type and
			// frame.
			b.setImageBitmap(resultingImage);
			b.setScaleType(ScaleType.FIT_XY);
			b.setBackgroundResource(maskframe);
		}
	

	}

	// decoding the string
	@SuppressLint("NewApi")
	public static Bitmap decodeBase64(String input) {
		// Base64.DEFAULT matches encodeTobase64. Bytes that are not an image make
		// decodeByteArray return null instead of throwing.
		byte[] decodedByte = Base64.decode(input, Base64.DEFAULT);
		// A null result means the decoded bytes were no image; makeMaskImage then uses the
		// transparent drawable.
		return BitmapFactory.decodeByteArray(decodedByte, 0,
				decodedByte.length);
	}

	/**
	 * Decodes the image at a content Uri at half width and height through an asset file
	 * descriptor; inSampleSize 2 turns 2000x1500 into 1000x750. The finally block opens no new
	 * descriptor; it reuses the one opened above.
	 */
	@SuppressWarnings("finally")
	public Bitmap readBitmap(Uri selectedImage) {
		Bitmap bm = null;
		AssetFileDescriptor fileDescriptor = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 2;
		try {
			fileDescriptor = this.getContentResolver()
					.openAssetFileDescriptor(selectedImage, "r");
			try {
				bm = BitmapFactory.decodeFileDescriptor(
						fileDescriptor.getFileDescriptor(), null, options);
				fileDescriptor.close();

			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			try {
				BitmapFactory.decodeFileDescriptor(
						fileDescriptor.getFileDescriptor(), null, options);
				fileDescriptor.close();

			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return bm;

	}

	/**
	 * Re-reads "bgmain" each time the activity returns from being stopped, so a value written in
	 * the meantime is shown without recreating the screen.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();

		SharedPreferences prefs_main = getSharedPreferences("MyPref",
				MODE_PRIVATE);
		String bgmain = prefs_main.getString("bgmain", "0");
		if (bgmain != null) {
			if (bgmain.equalsIgnoreCase("0")){
				mainbg.setBackgroundResource(R.drawable.background0);
			}else if (bgmain.equalsIgnoreCase("1")){
				mainbg.setBackgroundResource(R.drawable.background1);
			}
			else if (bgmain.equalsIgnoreCase("2")){
				mainbg.setBackgroundResource(R.drawable.background2);
			}else if (bgmain.equalsIgnoreCase("3")){
				mainbg.setBackgroundResource(R.drawable.background3);
			}else if (bgmain.equalsIgnoreCase("4")){
				mainbg.setBackgroundResource(R.drawable.background4);
			}else if (bgmain.equalsIgnoreCase("5")){
				mainbg.setBackgroundResource(R.drawable.background5);
			}else if (bgmain.equalsIgnoreCase("6")){
				mainbg.setBackgroundResource(R.drawable.background6);
			}else if (bgmain.equalsIgnoreCase("7")){
				mainbg.setBackgroundResource(R.drawable.background7);
			}else if (bgmain.equalsIgnoreCase("8")){
				mainbg.setBackgroundResource(R.drawable.background8);
			}else if (bgmain.equalsIgnoreCase("9")){
				mainbg.setBackgroundResource(R.drawable.background9);
			}
		}
	
	
	}

	/**
	 * super.onBackPressed finishes the activity first; the interstitial, when loaded, is then
	 * shown over the screen that comes next.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		showInterstitial();
	}

	/**
	 * Shows the interstitial if one is ready; otherwise it only starts loading one for the next
	 * time.
	 */
	private void showInterstitial() {
		// Show the ad if it's ready, otherwise reload it.
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			requestNewInterstitial();
		}
	}

	/**
	 * Skips the request while an ad is already loaded, so a loaded ad is not thrown away.
	 */
	private void requestNewInterstitial() {
		// request a new ad only if none is loaded yet
		if (!mInterstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();

			// Start loading the ad.
			mInterstitialAd.loadAd(adRequest);
		}
	}

	/**
	 * Pauses the banner and overrides the exit transition so this screen fades out while the next
	 * holds in place.
	 */
	@Override
	public void onPause() {
		if (mAdView != null) {
			mAdView.pause();
		}
		overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
		super.onPause();
	}

	/**
	 * Resumes the banner paused in onPause; mAdView is set in onCreate whether or not the device
	 * was online.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
	}

	/**
	 * Releases the banner before the activity is torn down.
	 */
	@Override
	public void onDestroy() {
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}
}
