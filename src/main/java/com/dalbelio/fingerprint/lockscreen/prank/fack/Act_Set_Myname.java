/*
 * Edits a custom text stored under "costomtext" in the "MyPref" preferences, prefilled with the
 * saved value or ">> Slide To Unlock", and saves it on submit. Around this it manages two ads. A
 * banner loads only when Global reports a network connection and collapses to zero height
 * otherwise. An interstitial is requested at start, shown on save or back press if loaded, and
 * requested again after each close or when it was not ready. A favourite button opens
 * HelpTODevelopersActivity only when networkstatus reports the device online, and the background
 * follows "bgmain" as on the other screens.
 */
package com.dalbelio.fingerprint.lockscreen.prank.fack;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zalvabex.adview.adnetwork.Global;
import com.zalvabex.adview.adnetwork.HelpTODevelopersActivity;
import com.zalvabex.adview.adnetwork.networkstatus;

public class Act_Set_Myname extends Activity {
	private EditText edt;
	private Button btn_submit;
	Typeface clock;
	private SharedPreferences pref;
	private SharedPreferences.Editor editor;
	private ImageButton imgbtnback;
	private TextView txt_title;
	private String costomtext;
	private LinearLayout mainbg;
	/**
	 * One interstitial is reused for the activity's lifetime; the listener attached in onCreate
	 * reloads it after every close.
	 */
	private InterstitialAd mInterstitialAd;
	/**
	 * Bound in both branches of onCreate; the lifecycle methods below forward pause, resume and
	 * destroy to it.
	 */
	private AdView mAdView;
	private ImageButton imgbtnfav;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
		setContentView(R.layout.setmyname);

		// The interstitial is created and given its listener before the first load.
		// requestNewInterstitial relies on this field already being non-null.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));

		// An interstitial can be shown only once, so loading the next one when it closes keeps an
		// ad ready for the next save or back press.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});

		requestNewInterstitial();
		if (Global.isNetworkConnected(getApplicationContext())) {
			mAdView = (AdView) findViewById(R.id.banner);

			// Marks the emulator as a test device so it receives test ads; on real devices this is
			// an ordinary request.
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.build();
			mAdView.loadAd(adRequest);
		} else {
			mAdView = (AdView) findViewById(R.id.banner);
			// With no connection no ad is requested, and a zero height keeps the empty banner from
			// taking up layout space.
			mAdView.getLayoutParams().height = 0;
		}
		clock = Typeface.createFromAsset(getAssets(), "montereyflf.ttf");
		imgbtnfav = (ImageButton) findViewById(R.id.imgbtnfav);
		imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
		edt = (EditText) findViewById(R.id.edt);
		txt_title = (TextView) findViewById(R.id.txt_title);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		pref = getSharedPreferences("MyPref", MODE_PRIVATE);
		editor = pref.edit();
		// The fallback text appears in the field until the user has saved once.
		costomtext = pref.getString("costomtext", ">> Slide To Unlock");
		edt.setText(costomtext);
		edt.setTypeface(clock);
		btn_submit.setTypeface(clock);
		txt_title.setTypeface(clock);

		imgbtnfav.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (networkstatus.getInstance(Act_Set_Myname.this).isOnline(Act_Set_Myname.this)) {
					// Stores the address in a static field of Global before startActivity, so the
					// value is already in place when the new activity is created.
					Global.HelptodeveloperURL = "http://developer-apps.example/helptodev1.xml";
					Intent i = new Intent(Act_Set_Myname.this, HelpTODevelopersActivity.class);
					startActivity(i);

				} else {
					Toast.makeText(getApplicationContext(), "Opps !! Require internet connection", Toast.LENGTH_SHORT)
							.show();
				}

			}
		});

		imgbtnback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				finish();
			}
		});

		btn_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// commit writes synchronously, so the text is stored before the interstitial can
				// cover the screen.
				editor.putString("costomtext", edt.getText().toString());
				editor.commit();
				// Shows an ad after every save when one is loaded; otherwise this only starts a
				// new load.
				showInterstitial();
				Toast.makeText(Act_Set_Myname.this, "My Name save sucessfully...!!", Toast.LENGTH_LONG).show();
			}
		});

		mainbg = (LinearLayout) findViewById(R.id.mainbg);
		SharedPreferences prefbg = getSharedPreferences("MyPref", MODE_PRIVATE);
		String bg = prefbg.getString("bgmain", "0");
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
		// Same background lookup as onCreate, run again when the activity returns from being
		// stopped, so a background chosen on another screen takes effect.
		SharedPreferences prefbg = getSharedPreferences("MyPref", MODE_PRIVATE);
		String bg = prefbg.getString("bgmain", "0");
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
		// Runs after the default back handling. A loaded interstitial is shown here; if none is
		// ready, a new request starts instead.
		showInterstitial();
	}

	/**
	 * Shared by the submit button and back press. Each call either shows a loaded ad or starts a
	 * load, never both.
	 */
	private void showInterstitial() {
		// Show the ad if it's ready, otherwise load a new one.
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {

			requestNewInterstitial();
		}
	}

	// Loads a new interstitial unless one is already loaded.
	private void requestNewInterstitial() {

		// Skipping the request while an ad is loaded keeps a ready but unshown ad from being
		// replaced by a second load.
		if (!mInterstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);
		}
	}
	
	
	@Override
	public void onPause() {
		// The banner is paused together with the activity while it is hidden; onResume undoes
		// this.
		if (mAdView != null) {
			mAdView.pause();
		}
		
		// Sets the exit animation before super.onPause, the same way as the other screens.
		overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
	
		super.onPause();
		
	}

	/** Called when returning to the activity */
	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
		
	}

	/** Called before the activity is destroyed */
	@Override
	public void onDestroy() {
		// Destroy the AdView.
		if (mAdView != null) {
			// Releases the banner's resources before the activity itself is torn down.
			mAdView.destroy();
		}
		super.onDestroy();
	}

	
}
