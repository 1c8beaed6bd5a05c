/*
 * Lets the user pick the color used for the name text and saves it as an opaque RGB int under
 * "MyNameColor" in the "MyPref" preferences, where "bgmain" also selects this screen's background.
 * onCreate prepares the interstitial, then the banner, then the picker and its two buttons,
 * sharing the color_dialog layout with the date and time screen. A colorSaved flag set by OK
 * controls whether the back button and back key ask before leaving. The interstitial is loaded
 * early, shown after each save when ready, and requested again after it closes; the banner is
 * paused, resumed and destroyed with the activity.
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

public class Act_Change_My_Name_Color extends Activity {

	private ColorPicker colorPicker;
	private Button ok;
	private SharedPreferences pref;
	SharedPreferences sp_clock;
	private SharedPreferences.Editor editor;
	private TextView txt_title;
	private ImageButton imgbtnback;
	/**
	 * False until OK is pressed and never cleared afterwards, so one save is enough to let the
	 * user leave without the confirmation dialog.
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
		// Enter animation: this screen fades in over a held previous screen; onPause uses hold and
		// fade_out for leaving.
		overridePendingTransition(android.R.anim.fade_in, R.anim.hold);

		setContentView(R.layout.color_dialog);

		/* Ad Start */
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		// Reloads once an interstitial is dismissed, keeping one available for the next save or
		// back press.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});

		// The first interstitial is requested here. requestNewInterstitial needs mInterstitialAd from
		// the lines above.
		requestNewInterstitial();

		// Online, the banner requests an ad with the emulator registered as a test device;
		// offline, its height becomes 0 so the layout collapses around it. Both paths assign
		// mAdView, which the later lifecycle methods check for null.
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
		// Same layout as the date and time color screen; only this title text and the preference
		// key written by OK differ.
		txt_title.setText(R.string.textcolormyname);
		txt_title.setTypeface(clock);
		imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
		imgbtnback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Asks for confirmation while no color has been saved, otherwise finishes
				// directly.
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
				// Rebuilding from the red, green and blue channels drops any transparency: a
				// picked 0x4000FF00 becomes red 0, green 255, blue 0 and is saved as 0xFF00FF00.
				int color = colorPicker.getColor();

				int redValue = Color.red(color);
				int blueValue = Color.blue(color);
				int greenValue = Color.green(color);

				int RGB = Color.rgb(redValue, greenValue, blueValue);

				pref = getSharedPreferences("MyPref",
						Context.MODE_PRIVATE);
				editor = pref.edit();

				// Key "MyNameColor" keeps this setting separate from "Color", which the date and
				// time screen writes into the same file. commit() finishes the write before the ad
				// is shown.
				editor.putInt("MyNameColor", RGB);
				editor.commit();

				// If an interstitial is loaded it is shown; if not, loading starts and the toast
				// still appears.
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
		// "0" is the default when "bgmain" was never set, giving background0; each of "0" to "9"
		// picks the matching drawable, and any other string keeps the layout's own background.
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

		// Applies the current "bgmain" again on return, in case another screen changed it while
		// this one was stopped.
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
		// Intercepts only the back key, and only while nothing is saved; other keys and back after
		// a save reach the default handling.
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
	 * Confirmation dialog titled with the app name: Yes closes both the dialog and this activity,
	 * No closes only the dialog.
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
		// Runs after the default back handling and shows an interstitial only if one has finished
		// loading; otherwise it starts a load.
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
	 * Skips the request when an ad is already loaded, so calls from onCreate, onAdClosed and
	 * showInterstitial never discard a ready ad.
	 */
	private void requestNewInterstitial() {

		if (!mInterstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);
		}
	}

	@Override
	public void onPause() {
		// Pauses the banner before setting the exit animation and calling super.onPause.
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
		// Frees the banner before super.onDestroy tears down the activity.
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}
}
