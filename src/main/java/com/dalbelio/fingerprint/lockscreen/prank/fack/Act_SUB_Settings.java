/*
 * Shows the settings menu, where each row opens another screen, toggles the sound flag or closes
 * the activity, and some navigations are followed by an interstitial ad. onCreate sets up the
 * interstitial, loads or collapses the banner, binds views through FindIDS and applies the saved
 * background. onRestart reapplies that background, so a choice made in a child screen shows on
 * return. onClick handles every row and button, and two rows are gated on the "none_passcode"
 * value in "MyPref". The lifecycle overrides forward pause, resume and destroy to the banner.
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
 * FindIDS registers this activity as the click listener for every row and button, so onClick
 * dispatches on the view id.
 */
public class Act_SUB_Settings extends Activity implements View.OnClickListener {

	private LinearLayout mainbg;

	private RelativeLayout rel_sreensequrity, rel_passcode_photo,
			rel_changetheme, rel_setmyname, rel_colordatetime, rel_sequrityque,
			rel_helpdev, rel_colormyname, rel_sound;
	private TextView txt_title, txtscreensequrity, txtpasscode_photo,
			txttheme, txtsetmyname, txtcolordtaetime, txtsequrityque,
			txthelpdev, txtcolormynane, txtsound;
	private ImageButton imgbtnfav, imgbtnback;
	private Button btn_enable;

	/**
	 * Assigned in both branches of onCreate, online or offline, so pause, resume and destroy also
	 * reach a collapsed banner.
	 */
	private AdView mAdView;

	/**
	 * Used by onCreate, showInterstitial and its own close listener; requestNewInterstitial starts
	 * a load only when no ad is currently loaded.
	 */
	private InterstitialAd mInterstitialAd;

	/**
	 * Fetched again in onClick before each "none_passcode" check, so a value written by another
	 * screen since onCreate is seen.
	 */
	private SharedPreferences pref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Enter animation: this screen fades in while the previous one holds in place. onPause
		// sets the matching exit pair.
		overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
		// The layout must be inflated before any findViewById below, including the banner lookup
		// that runs before FindIDS.
		setContentView(R.layout.subsettings);

		// The ad unit and close listener are set before requestNewInterstitial makes the first load.
		// Closing an ad immediately requests the next one, so showInterstitial usually finds one ready.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});
		requestNewInterstitial();

		// For BANNER ADS

		if (Global.isNetworkConnected(getApplicationContext())) {

			mAdView = (AdView) findViewById(R.id.banner);
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
			mAdView.loadAd(adRequest);

		} else {
			mAdView = (AdView) findViewById(R.id.banner);
			// When offline, a height of 0 collapses the banner slot instead of leaving an empty
			// gap, and no request is made.
			mAdView.getLayoutParams().height = 0;

		}

		// Runs after the banner setup. Besides binding views, it sets the sound switch image from
		// the stored flag.
		FindIDS();

		// checking background for main background..!!/
		mainbg = (LinearLayout) findViewById(R.id.mainbg);
		// "bgmain" holds "0" to "9" and defaults to "0" when unset. Any
		// other value leaves the layout's own background in place.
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
	}

	/**
	 * Loaded once in FindIDS and shared by every label set there.
	 */
	Typeface clock;

	/**
	 * Must run after setContentView, since every lookup reads the inflated layout.
	 */
	private void FindIDS() {

		clock = Typeface.createFromAsset(getAssets(), "montereyflf.ttf");

		imgbtnfav = (ImageButton) findViewById(R.id.imgbtnfav);
		imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);

		txt_title = (TextView) findViewById(R.id.txt_title);
		txtscreensequrity = (TextView) findViewById(R.id.txtscreensequrity);
		txtpasscode_photo = (TextView) findViewById(R.id.txtpasscode_photo);
		txttheme = (TextView) findViewById(R.id.txttheme);
		txtsetmyname = (TextView) findViewById(R.id.txtsetmyname);
		txtcolordtaetime = (TextView) findViewById(R.id.txtcolordtaetime);
		txtsequrityque = (TextView) findViewById(R.id.txtsequrityque);
		txthelpdev = (TextView) findViewById(R.id.txthelpdev);
		txtcolormynane = (TextView) findViewById(R.id.txtcolormynane);
		txtsound = (TextView) findViewById(R.id.txtchangepasscode);

		txt_title.setTypeface(clock);
		txtscreensequrity.setTypeface(clock);
		txtpasscode_photo.setTypeface(clock);
		txttheme.setTypeface(clock);
		txtsetmyname.setTypeface(clock);
		txtcolordtaetime.setTypeface(clock);
		txtsequrityque.setTypeface(clock);
		txthelpdev.setTypeface(clock);
		txtcolormynane.setTypeface(clock);
		txtsound.setTypeface(clock);

		rel_sreensequrity = (RelativeLayout) findViewById(R.id.rel_sreensequrity);
		rel_passcode_photo = (RelativeLayout) findViewById(R.id.rel_passcode_photo);
		rel_changetheme = (RelativeLayout) findViewById(R.id.rel_changetheme);
		rel_setmyname = (RelativeLayout) findViewById(R.id.rel_setmyname);
		rel_colordatetime = (RelativeLayout) findViewById(R.id.rel_colordatetime);
		rel_sequrityque = (RelativeLayout) findViewById(R.id.rel_sequrityque);
		rel_helpdev = (RelativeLayout) findViewById(R.id.rel_helpdev);
		rel_colormyname = (RelativeLayout) findViewById(R.id.rel_colormyname);
		rel_sound = (RelativeLayout) findViewById(R.id.rel_sound);
		// This switch and the rel_sound row both toggle the same flag in onClick.
		btn_enable = (Button) findViewById(R.id.btn_enable_sound);

		// SETTING CLILISTNER TO BUTTONS.!!

		rel_sreensequrity.setOnClickListener(this);
		rel_passcode_photo.setOnClickListener(this);
		rel_changetheme.setOnClickListener(this);
		rel_setmyname.setOnClickListener(this);
		rel_colordatetime.setOnClickListener(this);
		rel_sequrityque.setOnClickListener(this);
		rel_helpdev.setOnClickListener(this);
		rel_colormyname.setOnClickListener(this);
		rel_sound.setOnClickListener(this);
		imgbtnback.setOnClickListener(this);
		imgbtnfav.setOnClickListener(this);
		btn_enable.setOnClickListener(this);

		// A flag value of 1 shows the on image and any other value shows off, matching how onClick
		// reads it.
		if (CommomPref.getSound(Act_SUB_Settings.this) == 1) {

			btn_enable.setBackgroundResource(R.drawable.switch_on);

		}

		else {

			btn_enable.setBackgroundResource(R.drawable.switch_off);

		}

	}

	@Override
	public void onClick(View v) {
		// Rows that open a customization screen call showInterstitial after startActivity. The
		// gated rows, the sound toggle, the help buttons and back do not.
		if (v.getId() == R.id.rel_sreensequrity) {

			Intent i = new Intent(Act_SUB_Settings.this,
					Act_Screen_Security.class);
			startActivity(i);
			showInterstitial();

		} else if (v.getId() == R.id.rel_passcode_photo) {
			pref = getSharedPreferences("MyPref", MODE_PRIVATE);
			String none_passcode = pref.getString("none_passcode", "none");
			// The stored default is "none", so until a security type is chosen the row only shows
			// a toast. Any other value, compared case-insensitively, opens the next screen.
			if (none_passcode.equalsIgnoreCase("none")) {
				Toast.makeText(
						getApplicationContext(),
						"First Select Screen Security in Finger Print !!",
						Toast.LENGTH_SHORT).show();

			} else {
				Intent i = new Intent(Act_SUB_Settings.this,
						Act_Security_Que.class);
				startActivity(i);
			}
		} else if (v.getId() == R.id.rel_changetheme) {
			Intent i = new Intent(Act_SUB_Settings.this,
					Act_Change_Main_Background.class);
			startActivity(i);
			showInterstitial();
		} else if (v.getId() == R.id.rel_sound
				|| v.getId() == R.id.btn_enable_sound) {
			// Toggle: 1 becomes 0 with switch_off, and any other value becomes 1 with switch_on. A
			// stray stored value is therefore replaced by 1 on the next tap.
			if (CommomPref.getSound(Act_SUB_Settings.this) == 1) {

				CommomPref.setSound(Act_SUB_Settings.this, 0);
				btn_enable.setBackgroundResource(R.drawable.switch_off);
			} else {

				CommomPref.setSound(Act_SUB_Settings.this, 1);
				btn_enable.setBackgroundResource(R.drawable.switch_on);
			}
		} else if (v.getId() == R.id.rel_setmyname) {
			Intent i = new Intent(Act_SUB_Settings.this, Act_Set_Myname.class);
			startActivity(i);
			showInterstitial();
		} else if (v.getId() == R.id.rel_colormyname) {
			Intent i = new Intent(Act_SUB_Settings.this,
					Act_Change_My_Name_Color.class);
			startActivity(i);
			showInterstitial();
		} else if (v.getId() == R.id.rel_colordatetime) {
			Intent i = new Intent(Act_SUB_Settings.this,
					Act_Change_DATE_TIME_Color.class);
			startActivity(i);
			showInterstitial();
		} else if (v.getId() == R.id.rel_sequrityque) {
			pref = getSharedPreferences("MyPref", MODE_PRIVATE);
			String none_passcode = pref.getString("none_passcode", "none");
			// Same gate as the passcode-photo row, reading the preference fresh on each click.
			if (none_passcode.equalsIgnoreCase("none")) {
				Toast.makeText(
						getApplicationContext(),
						"First Select Screen Security in Passcode !!",
						Toast.LENGTH_SHORT).show();

			} else {
				Intent i = new Intent(Act_SUB_Settings.this,
						SecurityPasscodeSlideActivity.class);
				startActivity(i);
			}

		} else if (v.getId() == R.id.rel_helpdev) {

			// The shared static Global.HelptodeveloperURL is written before startActivity. This
			// row and imgbtnfav differ only in the file name at the end of the address.
			if (networkstatus.getInstance(Act_SUB_Settings.this).isOnline(
					Act_SUB_Settings.this)) {
				Global.HelptodeveloperURL = "http://helpdev.example/App_Zone/helptodev.xml";
				Intent i = new Intent(Act_SUB_Settings.this,
						HelpTODevelopersActivity.class);
				startActivity(i);

			} else {

				Toast.makeText(getApplicationContext(),
						"Opps !! Require internet connection",
						Toast.LENGTH_SHORT).show();

			}

		} else if (v.getId() == R.id.imgbtnfav) {

			if (networkstatus.getInstance(Act_SUB_Settings.this).isOnline(
					Act_SUB_Settings.this)) {
				Global.HelptodeveloperURL = "http://helpdev.example/App_Zone/helptodev1.xml";
				Intent i = new Intent(Act_SUB_Settings.this,
						HelpTODevelopersActivity.class);
				startActivity(i);

			} else {

				Toast.makeText(getApplicationContext(),
						"Opps !! Require internet connection",
						Toast.LENGTH_SHORT).show();

			}

		} else if (v.getId() == R.id.imgbtnback) {
			// The on-screen back button closes without an interstitial, unlike the hardware back
			// key handled in onBackPressed.
			finish();

		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Re-reads "bgmain" when the activity returns from a stopped state, such as after the
		// theme screen, so a new choice applies without recreating the view. mainbg is still the
		// view bound in onCreate.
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

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Called after super has begun finishing the activity. A loaded ad is shown; otherwise a
		// load is started for later.
		showInterstitial();
	}

	private void showInterstitial() {
		// When nothing is ready, nothing is shown this time, but a load starts so a later call may
		// find an ad.
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {

			requestNewInterstitial();

		}
	}

	private void requestNewInterstitial() {
		// Skips the request while an ad is loaded, so a waiting ad is not replaced by a new load.
		if (!mInterstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();

			mInterstitialAd.loadAd(adRequest);
		}

	}

	@Override
	public void onPause() {
		// The banner is paused before super.onPause. The transition override then sets the exit
		// animation: fade out while the next screen holds.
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
		// The banner is destroyed before super.onDestroy so its resources are released with the
		// activity.
		if (mAdView != null) {
			mAdView.destroy();
		}

		super.onDestroy();
	}

}
