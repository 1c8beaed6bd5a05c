/*
 * Lets the user pick no screen security or a passcode, marks the pick with a tick and opens a
 * separate slide screen for each. The ticks shown on create and on every restart come from
 * "none_passcode" in "MyPref", where only "none", also the default for a missing key, means no
 * security. Ticks set on click are therefore provisional until the next restart rereads that
 * value. Choosing passcode first writes "ChangeStyle" and "pass" to the same file. Ads, the
 * background and banner lifecycle follow the same pattern as the settings menu.
 */
package com.dalbelio.fingerprint.lockscreen.prank.fack;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zalvabex.adview.adnetwork.Global;
import com.zalvabex.adview.adnetwork.HelpTODevelopersActivity;
import com.zalvabex.adview.adnetwork.networkstatus;

/**
 * onCreate registers this activity as the listener for both rows, both tick buttons, back and the
 * favourite button.
 */
public class Act_Screen_Security extends Activity implements View.OnClickListener {

	private LinearLayout mainbg;
	private ImageButton imgbtnfav, imgbtnback;
	private Typeface clock;
	private TextView txt_title, textpasscode, textnone;
	private SharedPreferences pref;
	private Button btn_none, btn_passcode;
	private RelativeLayout rel_none, rel_passcode;
	private AdView mAdView;
	private InterstitialAd mInterstitialAd;

	private SharedPreferences.Editor editor;
	/**
	 * Cached copy of "none_passcode", reloaded in onRestart to redraw the ticks.
	 */
	private String none_passcode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fade-in enter animation. onPause sets the matching fade-out exit.
		overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
		setContentView(R.layout.screensecurity);

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});
		// Starts the first interstitial load; the close listener above requests the next one after
		// each ad.
		requestNewInterstitial();

		// For BANNER ADS

		if (Global.isNetworkConnected(getApplicationContext())) {

			mAdView = (AdView) findViewById(R.id.banner);
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
			mAdView.loadAd(adRequest);

		} else {
			mAdView = (AdView) findViewById(R.id.banner);
			// When offline, the banner slot is collapsed to height 0 and no request is made.
			mAdView.getLayoutParams().height = 0;

		}

		// checking background for main background..!!
		mainbg = (LinearLayout) findViewById(R.id.mainbg);
		// Only "0" to "9" map to a drawable, and a missing key reads as "0". Any other value keeps
		// the layout's background.
		SharedPreferences prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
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

		// One Typeface is shared by the three labels below.
		clock = Typeface.createFromAsset(getAssets(), "montereyflf.ttf");

		imgbtnfav = (ImageButton) findViewById(R.id.imgbtnfav);
		imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
		txt_title = (TextView) findViewById(R.id.txt_title);
		textpasscode = (TextView) findViewById(R.id.textpasscode);
		textnone = (TextView) findViewById(R.id.textnone);
		btn_none = (Button) findViewById(R.id.btn_none);
		btn_passcode = (Button) findViewById(R.id.btn_passcode);
		rel_none = (RelativeLayout) findViewById(R.id.rel_none);
		rel_passcode = (RelativeLayout) findViewById(R.id.rel_passcode);

		txt_title.setTypeface(clock);
		textpasscode.setTypeface(clock);
		textnone.setTypeface(clock);

		imgbtnback.setOnClickListener(this);
		imgbtnfav.setOnClickListener(this);
		btn_none.setOnClickListener(this);
		btn_passcode.setOnClickListener(this);
		rel_none.setOnClickListener(this);
		rel_passcode.setOnClickListener(this);

		// A missing key reads as "none", so a fresh install shows the no-security tick.
		none_passcode = getSharedPreferences("MyPref", MODE_PRIVATE).getString(
				"none_passcode", "none");
		if (none_passcode.equalsIgnoreCase("none")) {

			btn_none.setBackgroundResource(R.drawable.icon_tick);
			btn_passcode.setBackgroundResource(R.drawable.marktrans);

		} else {
			btn_none.setBackgroundResource(R.drawable.marktrans);
			btn_passcode.setBackgroundResource(R.drawable.icon_tick);

		}
		editor = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE)
				.edit();

	}

	@Override
	public void onClick(View v) {
		// Ticks change at once, but nothing is written here. onRestart redraws them from
		// "none_passcode", so the tick reverts unless the slide screen has changed that value.
		if (v.getId() == R.id.rel_none || v.getId() == R.id.btn_none)

		{
			pref = getSharedPreferences("MyPref", MODE_PRIVATE);
			btn_none.setBackgroundResource(R.drawable.icon_tick);
			btn_passcode.setBackgroundResource(R.drawable.marktrans);
			Intent intent = new Intent(getApplicationContext(),
					NonePasscodeSlideActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			showInterstitial();

		} else if (v.getId() == R.id.rel_passcode
				|| v.getId() == R.id.btn_passcode) {

			// commit saves synchronously, so both keys are stored before the passcode slide screen
			// is started. No interstitial follows this branch.
			pref = getSharedPreferences("MyPref", MODE_PRIVATE);
			editor = pref.edit();
			editor.putString("ChangeStyle", "passcode");
			editor.putString("pass", "pass_install");
			editor.commit();
			btn_passcode.setBackgroundResource(R.drawable.icon_tick);
			btn_none.setBackgroundResource(R.drawable.marktrans);
			Intent intent = new Intent(getApplicationContext(),
					ChangePasscodeSlideActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);

		} else if (v.getId() == R.id.imgbtnfav) {

			if (networkstatus.getInstance(Act_Screen_Security.this).isOnline(
					Act_Screen_Security.this)) {
				// Writes the shared static Global.HelptodeveloperURL before the help screen
				// starts.
				Global.HelptodeveloperURL = "http://helpdev.example/App_Zone/helptodev1.xml";
				Intent i = new Intent(Act_Screen_Security.this,
						HelpTODevelopersActivity.class);
				startActivity(i);

			} else {

				Toast.makeText(getApplicationContext(),
						"Opps !! Require internet connection",
						Toast.LENGTH_SHORT).show();

			}

		} else if (v.getId() == R.id.imgbtnback) {
			// finish is called first. The interstitial then shows if one is loaded; otherwise a
			// load starts.
			finish();
			showInterstitial();
		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Runs on return from a slide screen or the theme screen, so ticks and background pick up
		// any values they wrote to "MyPref".
		mainbg = (LinearLayout) findViewById(R.id.mainbg);
		SharedPreferences prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
		String bg = prefs.getString("bgmain", "0");

		none_passcode = prefs.getString("none_passcode", "none");
		// Same rule as onCreate: only "none", compared case-insensitively, ticks the no-security
		// row.
		if (none_passcode.equalsIgnoreCase("none")) {

			btn_none.setBackgroundResource(R.drawable.icon_tick);
			btn_passcode.setBackgroundResource(R.drawable.marktrans);

		} else {
			btn_none.setBackgroundResource(R.drawable.marktrans);
			btn_passcode.setBackgroundResource(R.drawable.icon_tick);

		}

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
	public void onBackPressed() {
		super.onBackPressed();
		// Called after super has begun finishing the activity. A loaded ad is shown; otherwise a
		// load is started.
		showInterstitial();

	}

	private void showInterstitial() {
		// When no ad is ready, nothing is shown now and a load starts for a later call.
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {

			requestNewInterstitial();

		}
	}

	private void requestNewInterstitial() {
		// A request is made only while no ad is loaded, so a waiting ad is kept.
		if (!mInterstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();

			mInterstitialAd.loadAd(adRequest);
		}

	}

	@Override
	public void onPause() {
		// The banner is paused before super.onPause. The override sets the exit fade-out while the
		// next screen holds.
		if (mAdView != null) {
			mAdView.pause();
		}
		overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Resumes the banner only after super.onResume has run.
		if (mAdView != null) {
			mAdView.resume();
		}

	}

	@Override
	public void onDestroy() {
		// The banner is destroyed before super.onDestroy to release its resources with the
		// activity.
		if (mAdView != null) {
			mAdView.destroy();
		}

		super.onDestroy();
	}
}
