/*
 * Lets the user pick the color for the date and time display and saves it as an opaque RGB int
 * under "Color" in the "MyPref" preferences, the same store whose "bgmain" value picks this
 * screen's background. onCreate sets up the interstitial first, then the banner, then the picker
 * and the back and OK buttons. The colorSaved flag, set by OK, decides whether leaving through the
 * back button or the back key asks for confirmation first. An interstitial is preloaded at start,
 * shown after a save, and reloaded once closed, while the banner follows the activity's pause,
 * resume and destroy.
 */
package com.dalbelio.fingerprint.lockscreen.prank.fack;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zalvabex.adview.adnetwork.Global;

public class Act_Change_DATE_TIME_Color extends Activity {

	private ColorPicker colorPicker;
	private Button ok;
	private SharedPreferences pref;
	SharedPreferences sp_clock;
	private SharedPreferences.Editor editor;
	private TextView txt_title;
	private ImageButton imgbtnback;
	/**
	 * Starts false and only the OK button sets it true; nothing resets it, so after one save the
	 * back button and back key leave without asking.
	 */
	Boolean colorSaved = false;
	Typeface clock;
	RelativeLayout mainbg;

	/* Ad */
	private AdView mAdView;
	private InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fades this screen in while the previous one holds still; onPause sets the reverse pair
		// for leaving.
		overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
		setContentView(R.layout.color_dialog);

		/* Ad Start */
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		// Each closed interstitial triggers a new request, so the next save or back press has one
		// ready without waiting.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});

		// This preloads an interstitial. mInterstitialAd must already be assigned here, because
		// requestNewInterstitial dereferences it without a null check.
		requestNewInterstitial();

		// With a connection the banner loads a request that marks the emulator as a test device;
		// without one its height is set to 0 so it takes no space. mAdView is assigned in both
		// branches, and onPause, onResume and onDestroy use it behind null checks.
		if (Global.isNetworkConnected(getApplicationContext())) {
			mAdView = (AdView) findViewById(R.id.banner);
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
			mAdView.loadAd(adRequest);
		} else {
			mAdView = (AdView) findViewById(R.id.banner);
			mAdView.getLayoutParams().height = 0;
		}

		/* Ad End */

		clock = Typeface.createFromAsset(getAssets(), "montereyflf.ttf");
		sp_clock = getApplicationContext().getSharedPreferences("clock_position",
				Context.MODE_PRIVATE);
		colorPicker = (ColorPicker) findViewById(R.id.colorPicker);
		txt_title = (TextView) findViewById(R.id.txt_title);
		txt_title.setText(R.string.textcolordtaetime);
		txt_title.setTypeface(clock);
		imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
		imgbtnback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Until a color is saved, leaving goes through the Exitdialog_message
				// confirmation; after a save the button closes the screen at once.
				if (colorSaved == false) {
					Exitdialog_message("Do you want to back without change color ?");

				} else {
					finish();
				}
			}
		});
		ok = (Button) findViewById(R.id.button);
		ok.setTypeface(clock);
		ok.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				colorSaved = true;
				// The color is split into channels and rebuilt with Color.rgb, which forces alpha
				// to 255: a picker value of 0x80FF0000 gives red 255, green 0, blue 0 and is
				// stored as 0xFFFF0000, fully opaque.
				int color = colorPicker.getColor();

				int redValue = Color.red(color);
				int blueValue = Color.blue(color);
				int greenValue = Color.green(color);

				int RGB = Color.rgb(redValue, greenValue, blueValue);

				pref = getSharedPreferences("MyPref",
						Context.MODE_PRIVATE);
				editor = pref.edit();

				// Stored under "Color"; the name color screen writes "MyNameColor" into the same
				// file, so the two settings stay apart. commit() writes synchronously before the
				// ad and toast run.
				editor.putInt("Color", RGB);
				editor.commit();

				// Shows the preloaded interstitial if it is ready, otherwise only starts loading
				// one; the toast appears in both cases.
				showInterstitial();
				
				Toast.makeText(getApplicationContext(),
						"Color change successfully",
						Toast.LENGTH_LONG)
				.show();
				
			}
		});

		mainbg = (RelativeLayout) findViewById(R.id.mainbg);
		SharedPreferences prefs = getSharedPreferences("MyPref",
				Context.MODE_PRIVATE);
		// A missing "bgmain" reads as "0" and gives background0; "0" to "9" map to background0
		// through background9, and any other value leaves the layout's own background.
		String bg = prefs.getString("bgmain", "0");
		if (bg != null) {
			if (bg.equalsIgnoreCase("0")) {
				mainbg.setBackgroundResource(R.drawable.background0);
			} else if (bg.equalsIgnoreCase("1")) {
				mainbg.setBackgroundResource(R.drawable.background1);
			} else if (bg.equalsIgnoreCase("2")) {
				mainbg.setBackgroundResource(R.drawable.background2);
			} else if (bg.equalsIgnoreCase("3")) {
				mainbg.setBackgroundResource(R.drawable.background3);
			} else if (bg.equalsIgnoreCase("4")) {
				mainbg.setBackgroundResource(R.drawable.background4);
			} else if (bg.equalsIgnoreCase("5")) {
				mainbg.setBackgroundResource(R.drawable.background5);
			} else if (bg.equalsIgnoreCase("6")) {
				mainbg.setBackgroundResource(R.drawable.background6);
			} else if (bg.equalsIgnoreCase("7")) {
				mainbg.setBackgroundResource(R.drawable.background7);
			} else if (bg.equalsIgnoreCase("8")) {
				mainbg.setBackgroundResource(R.drawable.background8);
			} else if (bg.equalsIgnoreCase("9")) {
				mainbg.setBackgroundResource(R.drawable.background9);
			}
		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();

		// Re-reads "bgmain" when the user comes back to this screen, so a background chosen
		// elsewhere meanwhile is applied without recreating the activity.
		mainbg = (RelativeLayout) findViewById(R.id.mainbg);
		SharedPreferences prefs = getSharedPreferences("MyPref",
				Context.MODE_PRIVATE);
		String bg = prefs.getString("bgmain", "0");
		if (bg != null) {
			if (bg.equalsIgnoreCase("0")) {
				mainbg.setBackgroundResource(R.drawable.background0);
			} else if (bg.equalsIgnoreCase("1")) {
				mainbg.setBackgroundResource(R.drawable.background1);
			} else if (bg.equalsIgnoreCase("2")) {
				mainbg.setBackgroundResource(R.drawable.background2);
			} else if (bg.equalsIgnoreCase("3")) {
				mainbg.setBackgroundResource(R.drawable.background3);
			} else if (bg.equalsIgnoreCase("4")) {
				mainbg.setBackgroundResource(R.drawable.background4);
			} else if (bg.equalsIgnoreCase("5")) {
				mainbg.setBackgroundResource(R.drawable.background5);
			} else if (bg.equalsIgnoreCase("6")) {
				mainbg.setBackgroundResource(R.drawable.background6);
			} else if (bg.equalsIgnoreCase("7")) {
				mainbg.setBackgroundResource(R.drawable.background7);
			} else if (bg.equalsIgnoreCase("8")) {
				mainbg.setBackgroundResource(R.drawable.background8);
			} else if (bg.equalsIgnoreCase("9")) {
				mainbg.setBackgroundResource(R.drawable.background9);
			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key with no saved color is intercepted; every other key, and back after a
		// save, goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (colorSaved == false) {
				Exitdialog_message("Do you want to back without change color ?");
				// The dialog decides; the key is not passed on to close the screen.
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Builds a two-button confirmation titled with the app name: Yes dismisses it and finishes the
	 * activity, No only dismisses it and leaves the screen as it was.
	 */
	public void Exitdialog_message(String p_strMess) {
		final AlertDialog alertDialog;
		alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle(getResources().getString(R.string.app_name));
		alertDialog.setMessage(p_strMess);
		alertDialog.setButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				alertDialog.dismiss();
				finish();
			}
		});
		alertDialog.setButton2("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				alertDialog.dismiss();
			}
		});
		alertDialog.show();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After the default back handling, a loaded interstitial is shown; if none is loaded, one
		// is requested instead.
		showInterstitial();
	}

	/* Ad start */
	private void showInterstitial() {
		// Show the ad if it's ready, otherwise load a new one.
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			requestNewInterstitial();
		}
	}

	/**
	 * Loads only when no ad is already loaded, so the calls from onCreate, onAdClosed and
	 * showInterstitial do not replace an ad that is ready.
	 */
	private void requestNewInterstitial() {

		if (!mInterstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);
		}
	}

	@Override
	public void onPause() {
		// The banner is paused before the exit transition is set and before super.onPause;
		// onResume resumes it only after super.onResume.
		if (mAdView != null) {
			mAdView.pause();
		}
		overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
	}

	/** Called before the activity is destroyed. */
	@Override
	public void onDestroy() {
		// Releases the banner before the activity itself is torn down.
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}
}
