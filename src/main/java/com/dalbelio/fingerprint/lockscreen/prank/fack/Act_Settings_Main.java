/*
 * Runs the main settings screen. It applies the saved background and font, shows an on/off switch
 * that starts or stops MyService, and sends row taps to other screens or to share, rate and store
 * intents. Choices are kept in the "MyPref" preferences under "bgmain" and "enable", and onCreate
 * and onRestart read them back. One interstitial ad is loaded at creation, reloaded after it
 * closes, and shown after some navigation taps. When the device is online, thread t downloads an
 * XML feed of apps. A runnable posted through mHandler then builds the list under the ad area and
 * copies the first five direct links into Global.
 */
package com.dalbelio.fingerprint.lockscreen.prank.fack;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zalvabex.adview.adnetwork.Global;
import com.zalvabex.adview.adnetwork.HelpTODevelopersActivity;
import com.zalvabex.adview.adnetwork.XMLParser;
import com.zalvabex.adview.adnetwork.networkstatus;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The activity is its own click listener. FindIDS registers it on every row and button, and
 * onClick branches on the id of the tapped view.
 */
public class Act_Settings_Main extends Activity implements View.OnClickListener {
	/**
	 * Created on the UI thread when the activity is built, so runnables that thread t posts here
	 * run where views may be touched.
	 */
	Handler mHandler = new Handler();
	/**
	 * Static, so it is shared by anything that reads Act_Settings_Main.clock. FindIDS assigns it
	 * again on every onCreate.
	 */
	public static Typeface clock;
	private RelativeLayout rel_enable, rel_share, rel_rate, rel_wallpaper,
			rel_setting, rel_more;
	private ImageButton imgbtnfav, imgbtnback;
	private Button btn_enable;
	private TextView txt_title, textenable, txtsetting, ratethisapp,
			txtmoreapps, txtsetphonewall, txtsharewithfrnd, txtAppName,
			txtIntro;
	/**
	 * enable holds the last value read for the "enable" preference. "enable", in any case, means
	 * on, and any other value means off.
	 */
	private String pass, enable;
	private SharedPreferences pref;
	private LinearLayout mainbg;
	/**
	 * KEY_item is the feed element for one app. The other keys are child tag names, and the same
	 * strings are used as keys in each row's map.
	 */
	static final String KEY_item = "item";
	static final String KEY_ID = "id";

	static final String KEY_TITLE = "name";

	static final String KEY_Applink = "Applink";
	static final String KEY_DirectApplink = "directApplink";

	static final String KEY_iconlink = "iconlink";

	static final String KEY_description = "description";

	/**
	 * A single instance is used for the whole activity. Its listener loads a fresh ad after each
	 * close, so the next showInterstitial can find one ready.
	 */
	private InterstitialAd mInterstitialAd;
	private SharedPreferences.Editor editor;
	// Admob Ads.....
	private AdView mAdView;

	// Add This For framework Ads.......
	ListView listView;
	Setting_Main_Ads_Adapter adapter;
	/**
	 * Stays null when the device is offline at creation, because the thread is only built in the
	 * online branch.
	 */
	Thread t; 

	@SuppressLint({ "NewApi", "InflateParams" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Interstitial Ad: load now, show later
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});
		// First load request. It must come after mInterstitialAd is created, because
		// requestNewInterstitial uses it without a null check.
		requestNewInterstitial();
		// Fades this screen in while the previous one holds. onPause sets the matching fade-out.
		overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
		setContentView(R.layout.setting_layout);
		// Must follow setContentView, because every lookup inside it searches the layout that was
		// just set.
		FindIDS();

		pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		editor = pref.edit();
		pass = pref.getString("pass", "passcode");
		mainbg = (LinearLayout) findViewById(R.id.mainbg);
		// This local pref hides the field of the same name. Both read the same "MyPref" file.
		SharedPreferences pref = getSharedPreferences("MyPref", MODE_PRIVATE);
		// The values "0" to "9" select background0 to background9, so "3" gives background3. Any
		// other string leaves the background the layout already has.
		String bg = pref.getString("bgmain", "0");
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
		// Add This For framework Ads.......

		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		// Allows every operation on this thread without StrictMode raising a violation. The feed
		// itself is downloaded on thread t below, not on this one.
		StrictMode.setThreadPolicy(policy);

		// The network check decides whether the feed is fetched at all. When offline, the else
		// branch collapses the ad area.
		if (networkstatus.getInstance(this).isOnline(this)) {

			// Declared final so the thread, the posted runnable and the click listener share one
			// list. Thread t fills it before posting, and only the UI thread reads it afterwards.
			final ArrayList<HashMap<String, String>> appsList = new ArrayList<HashMap<String, String>>();

			// The download runs on thread t, so a slow network does not hold up the screen. The list
			// is built on the UI thread through mHandler once the feed is read.
			t = new Thread(new Runnable() {
				@Override
				public void run() {
					XMLParser parser = new XMLParser();
					String xml = parser.getXmlFromUrl(Global.TicktostartURL); // getting XML from URL
					Document doc = parser.getDomElement(xml); // getting DOM element
					// A feed that can't be fetched or read lists nothing.
					if (doc == null) {
						return;
					}

					// Each <item> element becomes one map of six strings, and the maps keep the
					// feed's order.
					NodeList nl = doc.getElementsByTagName(KEY_item);
					// looping through all item nodes <item>
					for (int i = 0; i < nl.getLength(); i++) {
						// creating new HashMap
						HashMap<String, String> map = new HashMap<String, String>();
						// The cast holds because getElementsByTagName returns only elements.
						Element e = (Element) nl.item(i);
						// adding each child node to HashMap key => value

						map.put(KEY_ID, parser.getValue(e, KEY_ID));
						map.put(KEY_TITLE, parser.getValue(e, KEY_TITLE));
						map.put(KEY_Applink, parser.getValue(e, KEY_Applink));
						map.put(KEY_DirectApplink,
								parser.getValue(e, KEY_DirectApplink));
						map.put(KEY_iconlink, parser.getValue(e, KEY_iconlink));
						map.put(KEY_description, parser.getValue(e, KEY_description));

						// adding HashList to ArrayList
						appsList.add(map);
					}
					// Posted after the loop ends, so the UI thread always sees the complete list.
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							LinearLayout adLayout = (LinearLayout) findViewById(R.id.adView);
							// LayoutInflater to inflate the ad list layout
							LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
							View listLayout = inflater.inflate(
									R.layout.adview_list_layout, null);
							// The list layout is inflated without a parent and then added to the
							// adView container. Each delivery of the feed adds one more list.
							adLayout.addView(listLayout);
							listView = (ListView) listLayout.findViewById(R.id.gridView1);
							adapter = new Setting_Main_Ads_Adapter(Act_Settings_Main.this, appsList);
							listView.setAdapter(adapter);

							listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
									// getting values from selected ListItem
									// The position maps directly into appsList because that same
									// list backs the adapter.
									HashMap<String, String> app = appsList.get(position);

									// Starting new intent
									try {
										// Applink is opened first as it stands, for example a
										// market: URI. If no app can handle it, startActivity
										// throws and the fallback below runs.
										Intent goToMarket = new Intent(Intent.ACTION_VIEW,
												Uri.parse(app.get(KEY_Applink)));

										startActivity(goToMarket);
									} catch (Exception e) {

										try {
											String download_link = app.get(KEY_Applink)
													.replace("market://details?id=",
															"https://play.google.com/store/apps/details?id=");

											Intent goToMarket = new Intent(Intent.ACTION_VIEW,
													Uri.parse(download_link));

											startActivity(goToMarket);
										} catch (Exception e2) {
											Toast.makeText(getApplicationContext(),
													"Opps.. Something Wrong..!!!",
													Toast.LENGTH_LONG).show();
										}
									}
								}
							});

							// Items 0 to 4 become Global.link1 to link5. A link whose item the feed
							// lacks keeps the value it had.
							if (appsList.size() > 4) {
								// Each link is guarded on its own, so order doesn't matter. With
								// three items, link1 to link3 are set and link4 and link5 are left
								// as they were.
								Global.link5 = appsList.get(4).get(KEY_DirectApplink);
							}

							if (appsList.size() > 0) {
								Global.link1 = appsList.get(0).get(KEY_DirectApplink);
							}

							if (appsList.size() > 1) {
								Global.link2 = appsList.get(1).get(KEY_DirectApplink);
							}

							if (appsList.size() > 2) {
								Global.link3 = appsList.get(2).get(KEY_DirectApplink);
							}

							if (appsList.size() > 3) {
								Global.link4 = appsList.get(3).get(KEY_DirectApplink);
							}
						}
					});
				}
			});
			// onCreate returns right away and does not wait for the download.
			t.start();
		} else {
			ViewGroup.LayoutParams params = ((LinearLayout) findViewById(R.id.adView))
					.getLayoutParams();
			// This changes the view's own params object during onCreate, before the first layout
			// pass, so the ad area is measured with zero height.
			params.height = 0;
		}

	}

	private void FindIDS() {
		// Typeface
		clock = Typeface.createFromAsset(getAssets(), "montereyflf.ttf");

		// ImageButton
		imgbtnfav = (ImageButton) findViewById(R.id.imgbtnfav);
		imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);

		// Button
		btn_enable = (Button) findViewById(R.id.btn_enable);

		// Text View
		txt_title = (TextView) findViewById(R.id.txt_title);
		txtAppName = (TextView) findViewById(R.id.txtAppName);
		txtIntro = (TextView) findViewById(R.id.txtIntro);
		textenable = (TextView) findViewById(R.id.textenable);
		txtsetting = (TextView) findViewById(R.id.txtsetting);
		txtsetphonewall = (TextView) findViewById(R.id.txtsetphonewall);
		txtsharewithfrnd = (TextView) findViewById(R.id.txtsharewithfrnd);
		txtmoreapps = (TextView) findViewById(R.id.txtmoreapps);
		ratethisapp = (TextView) findViewById(R.id.ratethisapp);

		// Set Fonts........
		txt_title.setTypeface(clock);
		txtAppName.setTypeface(clock);
		txtIntro.setTypeface(clock);
		textenable.setTypeface(clock);
		txtsetting.setTypeface(clock);
		txtsetphonewall.setTypeface(clock);
		txtsharewithfrnd.setTypeface(clock);
		txtmoreapps.setTypeface(clock);
		ratethisapp.setTypeface(clock);

		// Relative Layout
		rel_enable = (RelativeLayout) findViewById(R.id.rel_enable);
		rel_setting = (RelativeLayout) findViewById(R.id.rel_setting);
		rel_wallpaper = (RelativeLayout) findViewById(R.id.rel_wallpaper);
		rel_share = (RelativeLayout) findViewById(R.id.rel_share);
		rel_rate = (RelativeLayout) findViewById(R.id.rel_rate);
		rel_more = (RelativeLayout) findViewById(R.id.rel_more);

		// Click Event
		rel_setting.setOnClickListener(this);
		imgbtnfav.setOnClickListener(this);
		imgbtnback.setOnClickListener(this);
		btn_enable.setOnClickListener(this);
		rel_enable.setOnClickListener(this);
		rel_wallpaper.setOnClickListener(this);
		rel_share.setOnClickListener(this);
		rel_rate.setOnClickListener(this);
		rel_more.setOnClickListener(this);

		// The switch image follows the stored value. With no value stored, the default "enable"
		// shows it as on.
		pref = getSharedPreferences("MyPref", MODE_PRIVATE);
		enable = pref.getString("enable", "enable");
		if (enable.equalsIgnoreCase("enable")) {
			btn_enable.setBackgroundResource(R.drawable.switch_on);
		} else {
			btn_enable.setBackgroundResource(R.drawable.switch_off);
		}
	}

	@Override
	public void onClick(View v) {
		// Each branch tests the id of the tapped view. The ids that FindIDS registered are the
		// ones that can arrive here.
		if (v.getId() == R.id.rel_setting || v.getId() == R.id.txtsetting) {
			Intent i = new Intent(Act_Settings_Main.this,
					Act_SUB_Settings.class);
			startActivity(i);
			// Called after the next screen has been started. If no ad is loaded yet, it only
			// requests one.
			showInterstitial();
		} else if (v.getId() == R.id.rel_enable || v.getId() == R.id.btn_enable) {

			pref = getSharedPreferences("MyPref", MODE_PRIVATE);
			editor = pref.edit();
			// The value is read again from preferences, not taken from the field. commit writes it
			// synchronously before the service is started or stopped. For example, a stored
			// "enable" becomes "disable", MyService is stopped and switch_off is shown.
			enable = pref.getString("enable", "enable");
			if (enable != null) {
				if (enable.equalsIgnoreCase("enable")) {
					editor.putString("enable", "disable");
					editor.commit();
					stopService();
					btn_enable.setBackgroundResource(R.drawable.switch_off);
				} else {
					editor.putString("enable", "enable");
					editor.commit();
					startService();
					btn_enable.setBackgroundResource(R.drawable.switch_on);
				}
			}
			// Shown after either toggle direction.
			showInterstitial();
		} else if (v.getId() == R.id.imgbtnfav) {

			if (networkstatus.getInstance(this).isOnline(this)) {
				Global.HelptodeveloperURL = "http://developer.example/helptodev.xml";
				// Open activity to HelpDeveloper
				Intent i = new Intent(Act_Settings_Main.this,
						HelpTODevelopersActivity.class);
				startActivity(i);

			} else {
				Toast.makeText(getApplicationContext(),
						"Opps !! Require internet connection", Toast.LENGTH_SHORT)
						.show();
			}

		} else if (v.getId() == R.id.imgbtnback) {
			finish();
		} else if (v.getId() == R.id.rel_wallpaper) {
			Intent i = new Intent(Act_Settings_Main.this,
					Act_Phone_Wallpaper.class);
			startActivity(i);
			showInterstitial();
		}

		else if (v.getId() == R.id.rel_share) {
			if (networkstatus.getInstance(this).isOnline(this)) {
				final Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources()
						.getString(R.string.app_name));
				// The shared text is Global.applink followed by the package name. The rate branch
				// builds its URI the same way.
				sharingIntent.putExtra(Intent.EXTRA_TEXT,
						"\n\n " + Global.applink + getPackageName());
				startActivity(Intent.createChooser(sharingIntent,
						"Share With Friends"));
			} else {
				Toast.makeText(getApplicationContext(),
						"Opps !! Require internet connection", Toast.LENGTH_SHORT)
						.show();
			}
		} else if (v.getId() == R.id.rel_rate) {
			if (networkstatus.getInstance(this).isOnline(this)) {
				try {
					// Unlike the feed list, this has no fallback link. Any failure ends in the
					// toast.
					Intent goToMarket = new Intent(Intent.ACTION_VIEW,
							Uri.parse(Global.applink + getPackageName()));

					startActivity(goToMarket);
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(),
							"Opps.. Something Wrong..!!!", Toast.LENGTH_LONG)
							.show();
				}
			} else {
				Toast.makeText(getApplicationContext(),
						"Opps !! Require internet connection", Toast.LENGTH_SHORT)
						.show();
			}
		} else if (v.getId() == R.id.rel_more) {
			if (networkstatus.getInstance(this).isOnline(this)) {
				try {
					Intent goToMarket = new Intent(Intent.ACTION_VIEW,
							Uri.parse(Global.moreapplink));

					startActivity(goToMarket);
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(),
							"Opps.. Something Wrong..!!!", Toast.LENGTH_LONG)
							.show();
				}
			} else {
				Toast.makeText(getApplicationContext(),
						"Opps !! Require internet connection", Toast.LENGTH_SHORT)
						.show();
			}
		}

	}

	/**
	 * Takes no arguments, so the call inside resolves to the inherited
	 * Context.stopService(Intent), not to this method.
	 */
	private void stopService() {
		stopService(new Intent(Act_Settings_Main.this, MyService.class));
	}

	/**
	 * Takes no arguments, so the call inside resolves to the inherited
	 * Context.startService(Intent), not to this method.
	 */
	private void startService() {
		startService(new Intent(Act_Settings_Main.this, MyService.class));
	}

	@Override
	protected void onPause() {
		// Sets the transition used as this screen leaves: it fades out while the next one holds.
		overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reads "bgmain" again every time the activity comes back from being stopped, so a change
		// made while it was hidden shows up. mainbg was set in onCreate, which always runs before
		// onRestart.
		SharedPreferences pref = getSharedPreferences("MyPref", MODE_PRIVATE);
		String bg = pref.getString("bgmain", "0");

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

	private void showInterstitial() {
		// Show the ad if it's ready. Otherwise reload the ad.
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			requestNewInterstitial();
		}
	}

	private void requestNewInterstitial() {
		// Request a new interstitial ad if one is not already loaded.
		if (!mInterstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);
		}
	}
}
