/*
 * Builds one page of a lock-screen pager, picked by the page number that create stores in the
 * arguments and by the "ChangeStyle" preference. Page 1 shows the time, the date, and the
 * missed-call and unread-message counts, which it reads from static fields of
 * NonePasscodeSlideActivity, plus a shimmering custom line. Other pages show either a plain layout
 * or a fingerprint page. On the fingerprint page, holding the thumb image replays animBar a
 * counted number of times, and lifting after the last cycle writes preferences and finishes the
 * activity. The touch listener and animBar's listener share finishCounter and eMediaPlayer. The
 * same page also has a pulsing button that opens a grid dialog filled from an XML gift feed on a
 * worker thread, and an emergency dialer button.
 */
package com.dalbelio.fingerprint.lockscreen.prank.fack;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.zalvabex.adview.adnetwork.Global;
import com.zalvabex.adview.adnetwork.XMLParser;
import com.zalvabex.adview.adnetwork.networkstatus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

@SuppressLint("NewApi")
public class NonePasscodePageFragment extends Fragment {

	private Button btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn0, btn_delet, btn_back;
	private ImageView img_openpass1, img_openpass2, img_openpass3, img_openpass4;
	private TextView enterpassword;
	private SharedPreferences pref;
	private String pass, none_passcode, vibrate;
	private SharedPreferences.Editor editor;
	private TextView text_passcode;
	private LinearLayout passcodeanim;
	String temppass = "";
	String passinstall = "", bg = "";
	String conform;
	String fileName;
	TextView txtErrorDialog;
	int worngpasscode = 0;
	/**
	 * Key under which create stores the page number and onCreate reads it back.
	 */
	public static final String ARG_PAGE = "page";
	/**
	 * Page 1 gets the status layout. Any other value gets the plain or fingerprint layout.
	 */
	private int mPageNumber;

	int counter;
	Animation animBar = null;
	Animation animBarBack = null;
	Animation animDown = null;
	// Activity
	Activity act;
	ImageView imgViewBar, imgViewThumb;

	public static Context ctx;
	Button buttonClick;
	GridView gridView;
	TicktostartAdapter adapter;
	MediaPlayer eMediaPlayer = null;
	MediaPlayer endMediaPlayer = null;

	/**
	 * Number of animBar cycles finished during the current press. animBar's listener increments
	 * it, and the touch listener compares it with CommomPref.getcount and resets it to 0 on every
	 * lift or cancel.
	 */
	int finishCounter = 0;
	/**
	 * The thumb shows fingerDownImage while pressed and fingerUpImage after a lift. scanSoundRaw
	 * plays from the press, and endSoundRaw plays when the last cycle ends.
	 */
	int fingerDownImage = R.drawable.finger_white;
	int scanSoundRaw = R.raw.bpscaning;
	int endSoundRaw = R.raw.bpend;
	int fingerUpImage = R.drawable.finger_red;

	/**
	 * Entries of the gift grid. The UI-thread runnable replaces the list, and item clicks read
	 * from it by position.
	 */
	ArrayList<HashMap<String, String>> appsList;

	Animation animFadein;

	// Information
	public static final String KEY_TITLE = "name";

	public static final String KEY_ID = "id";
	// Image Information

	public static final String KEY_iconlink = "iconlink";

	/**
	 * These names serve as both the tag names read from each feed entry and the keys of that
	 * entry's map. KEY_item is the tag that marks one entry.
	 */
	public static final String KEY_Applink = "Applink";
	public static final String KEY_description = "description";
	public static final String KEY_item = "item";

	/**
	 * The page number goes into the argument bundle rather than a field, because the framework
	 * restores the arguments when it recreates the fragment, and onCreate reads the number from
	 * there.
	 */
	public static NonePasscodePageFragment create(int pageNumber) {
		NonePasscodePageFragment fragment = new NonePasscodePageFragment();

		Bundle args = new Bundle();
		args.putInt(ARG_PAGE, pageNumber);
		fragment.setArguments(args);
		return fragment;

	}

	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires the fragment to be made through create. Without arguments, getArguments returns
		// null and this line throws.
		mPageNumber = getArguments().getInt(ARG_PAGE);

	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// A missing "ChangeStyle" counts as "none", which gives the plain non-first pages. Text
		// colour defaults to white, and the custom line defaults to gray_white.
		pref = getActivity().getSharedPreferences("MyPref",
								Context.MODE_PRIVATE);
						none_passcode = pref.getString("ChangeStyle", "none");
						int Textcolor = pref.getInt("Color", Color.WHITE);
		int MyNameColor = pref.getInt("MyNameColor", getResources().getColor(R.color.gray_white));
		
		String costomtext;
		ViewGroup rootView;



		// Page 1 is built the same way in both branches, so only the pages after it depend on the
		// style.
		if (none_passcode.equalsIgnoreCase("none")) {
			if (mPageNumber == 1) {
				rootView = (ViewGroup) inflater.inflate(
						R.layout.lockscreen_3, container, false);

				final ShimmerTextView txt_custom = (ShimmerTextView) rootView
						.findViewById(R.id.txt_custom);

				// txt_time and txt_call are static, so they hold the views of whichever page 1 was
				// created last.
				txt_time = (TextView) rootView.findViewById(R.id.txt_time);

				final TextView txt_msg = (TextView) rootView
						.findViewById(R.id.txt_msg);

				txt_call = (TextView) rootView.findViewById(R.id.txt_call);

				final TextView txt_date = (TextView) rootView
						.findViewById(R.id.txt_date);


				// The date reads as the weekday abbreviation, a comma with no space, then the day
				// of the month and the short month name, in the default locale.
				final SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
				final String currentDateandTime = sdf.format(new Date());

				final SimpleDateFormat sdf1 = new SimpleDateFormat("EEE");
				final String currentDateandTime1 = sdf1.format(new Date());
				txt_date.setText(currentDateandTime1 + "," + currentDateandTime);
				// A count of zero hides its view, so "0" is never shown.
				txt_call.setText(NonePasscodeSlideActivity.misscallCount + "");

				if (NonePasscodeSlideActivity.misscallCount == 0) {
					txt_call.setVisibility(View.GONE);
				}

				txt_msg.setText(NonePasscodeSlideActivity.unreadMessagesCount
						+ "");
				if (NonePasscodeSlideActivity.unreadMessagesCount == 0) {
					txt_msg.setVisibility(View.GONE);
				}
				txt_time.setText(NonePasscodeSlideActivity.passtime + "");

				costomtext = pref.getString("costomtext",
						">> Slide To Unlock");

				clock = Typeface.createFromAsset(getActivity().getAssets(),
						"iosmain.otf");
				clock1 = Typeface.createFromAsset(getActivity().getAssets(),
						"iossubmain.otf");

				txt_msg.setTypeface(clock1);
				txt_time.setTypeface(clock1);
				txt_call.setTypeface(clock1);
				txt_custom.setText(costomtext);
				txt_custom.setTypeface(clock1);
				txt_date.setTypeface(clock1);

				txt_custom.setTextColor(MyNameColor);
				txt_date.setTextColor(Textcolor);
				txt_time.setTextColor(Textcolor);

				// A new Shimmer is made and started on each view creation of page 1.
				shimmer = new Shimmer();
				shimmer.start(txt_custom);



			} else {
				// Non-first pages in "none" style get a layout with no listeners attached here.
				rootView = (ViewGroup) inflater.inflate(R.layout.nonepasscode, container,
						false);
			}

		} else {


			if (mPageNumber == 1) {
				rootView = (ViewGroup) inflater.inflate(
						R.layout.lockscreen_3, container, false);

				final ShimmerTextView txt_custom = (ShimmerTextView) rootView
						.findViewById(R.id.txt_custom);

				txt_time = (TextView) rootView.findViewById(R.id.txt_time);

				final TextView txt_msg = (TextView) rootView
						.findViewById(R.id.txt_msg);

				txt_call = (TextView) rootView.findViewById(R.id.txt_call);

				final TextView txt_date = (TextView) rootView
						.findViewById(R.id.txt_date);


				final SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
				final String currentDateandTime = sdf.format(new Date());

				final SimpleDateFormat sdf1 = new SimpleDateFormat("EEE");
				final String currentDateandTime1 = sdf1.format(new Date());
				txt_date.setText(currentDateandTime1 + "," + currentDateandTime);
				txt_call.setText(NonePasscodeSlideActivity.misscallCount + "");

				if (NonePasscodeSlideActivity.misscallCount == 0) {
					txt_call.setVisibility(View.GONE);
				}

				txt_msg.setText(NonePasscodeSlideActivity.unreadMessagesCount
						+ "");
				if (NonePasscodeSlideActivity.unreadMessagesCount == 0) {
					txt_msg.setVisibility(View.GONE);
				}
				txt_time.setText(NonePasscodeSlideActivity.passtime + "");

				costomtext = pref.getString("costomtext",
						">> Slide To Unlock");

				clock = Typeface.createFromAsset(getActivity().getAssets(),
						"iosmain.otf");
				clock1 = Typeface.createFromAsset(getActivity().getAssets(),
						"iossubmain.otf");

				txt_msg.setTypeface(clock1);
				txt_time.setTypeface(clock1);
				txt_call.setTypeface(clock1);
				txt_custom.setText(costomtext);
				txt_custom.setTypeface(clock1);
				txt_date.setTypeface(clock1);

				txt_custom.setTextColor(MyNameColor);
				txt_date.setTextColor(Textcolor);
				txt_time.setTextColor(Textcolor);

				shimmer = new Shimmer();
				shimmer.start(txt_custom);

			} else{
// Every listener below belongs to this fingerprint page only.
rootView = (ViewGroup) inflater.inflate(R.layout.passcode, container,
		false);


		// Slide
		counter = 0;
		animBar = AnimationUtils.loadAnimation(getActivity(), R.anim.slide);
		animBarBack = AnimationUtils.loadAnimation(getActivity(), R.anim.back);
		animDown = AnimationUtils.loadAnimation(getActivity(), R.anim.down);

		imgViewThumb = (ImageView) rootView.findViewById(R.id.imageViewThumb);
		imgViewBar = (ImageView) rootView.findViewById(R.id.imageViewBar);
		// The bar stays hidden until a press. Its visibility also tells animBar's listener whether
		// an end event came from a finished cycle.
		imgViewBar.setVisibility(View.GONE);

		// Captured as final so that both the touch listener and animBar's listener can use the
		// same vibrator.
		final Vibrator vibrator = (Vibrator) getActivity()
				.getSystemService(Context.VIBRATOR_SERVICE);

		imgViewThumb.setOnTouchListener(new View.OnTouchListener() {

			TranslateAnimation animation = new TranslateAnimation(0.0F,
					700.0F, 0.0F, 0.0F);

			@SuppressLint({ "NewApi", "ClickableViewAccessibility" })
			@TargetApi(Build.VERSION_CODES.FROYO)
			public boolean onTouch(View view,
					MotionEvent event) {


				// A press shows the bar, swaps the thumb image and starts the first cycle. If the
				// sound setting is non-zero, it also starts the scan sound.
				int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					imgViewBar.setVisibility(View.VISIBLE);
					imgViewThumb.setImageResource(fingerDownImage);
					animDown.cancel();
					imgViewBar.setAnimation(animBar);
					imgViewBar.startAnimation(animBar);
					if (CommomPref.getSound(getActivity()) != 0){

						// A new player is made on each press. It is released on the lift, or
						// earlier when the last cycle ends.
						eMediaPlayer = MediaPlayer.create(
								getActivity().getApplicationContext(), scanSoundRaw);
						eMediaPlayer.start();
					}
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					// The bar is hidden before animBar.cancel. Any end event that the cancel
					// raises then returns early in animBar's listener instead of counting as a
					// finished cycle.
					imgViewThumb.setImageResource(fingerUpImage);
					imgViewBar.setVisibility(View.GONE);
					animBar.cancel();
					vibrator.cancel();
					System.out.println("onAnimationEnd  " + finishCounter);
					// Unlock only if the bar finished every cycle before the finger lifted. With
					// getcount 3, animBar ends three times and finishCounter reaches 3. Lifting
					// earlier leaves it below 3, and it is reset to 0 below. A press that the pager
					// takes over never unlocks.
					if (action == MotionEvent.ACTION_UP && finishCounter == CommomPref.getcount(getActivity())) {
						finishCounter = 0;
						SharedPreferences pref = getActivity()
								.getSharedPreferences("MyPref",
										Context.MODE_PRIVATE);
						// The commit writes synchronously, so both values are stored before the
						// activity finishes.
						editor = pref.edit();
						editor.putString("pass", "password");
						editor.putString("none_passcode", "none");
						editor.commit();
						getActivity().finish();

					}
					// Reached on every lift or cancel, so each press starts counting from 0.
					finishCounter = 0;
					// After the last cycle the scan player has already been released and set to
					// null, so this stops it only when the finger lifts early.
					if (eMediaPlayer != null && CommomPref.getSound(getActivity()) != 0){
						eMediaPlayer.stop();
						eMediaPlayer.release();
						eMediaPlayer = null;
					}
					break;

				}
				// Returning true consumes every event, so this listener goes on to receive the
				// move, up and cancel events of the same press.
				return true;
			}

		});
		animDown.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationEnd(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationStart(Animation animation) {

			}

		});

		animBar.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				// An end while the bar is hidden comes from the cancel on lifting, not from a
				// finished cycle.
				if (imgViewBar.getVisibility() != View.VISIBLE) {
					return;
				}
				// With getcount 3: the first end sees 0 < 2, restarts and makes the count 1. The
				// second sees 1 < 2, restarts and makes it 2. The third sees 2 < 2 fail, goes to
				// the else branch and makes it 3. With getcount 1, the first end goes straight to
				// the else branch.
				if (finishCounter < CommomPref.getcount(getActivity()) - 1) {
					imgViewBar.setAnimation(animBar);
					imgViewBar.startAnimation(animBar);
					finishCounter++;
					System.out.println("onAnimationEnd  " + finishCounter);
				} else {
					finishCounter++;
					System.out.println("onAnimationEnd  " + finishCounter);
					// The end sound plays only while the scan player is still alive, which means
					// sound was on for this press.
					if (eMediaPlayer != null && CommomPref.getSound(getActivity()) != 0){
						// The end player of an earlier scan is released before the next.
						if (endMediaPlayer != null) {
							endMediaPlayer.release();
						}
						endMediaPlayer = MediaPlayer.create(getActivity()
								.getApplicationContext(), endSoundRaw);
						endMediaPlayer.start();

						eMediaPlayer.stop();
						eMediaPlayer.release();
						eMediaPlayer = null;
					}

				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				counter = 1;
			}

			@Override
			public void onAnimationStart(Animation animation) {
				counter = 0;
				// Each cycle start gives a 100 ms buzz. vibrator.cancel on the lift stops any buzz
				// still running.
				vibrator.vibrate(100);
			}

		});
		btn_delet = (Button) rootView.findViewById(R.id.btn_delet);
		// The button scales to 70% about its own centre.
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F,
				0.7F, 1.0F, 0.7F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		btn_delet.startAnimation(scaleAnimation);
		scaleAnimation.setDuration(500L);
		scaleAnimation.setInterpolator(new LinearInterpolator());
		// Repeating forever in reverse, the button pulses between full and 70% size.
		scaleAnimation.setRepeatCount(Animation.INFINITE);
		scaleAnimation.setRepeatMode(Animation.REVERSE);
		// Online, the gift dialog opens. Offline, only a toast appears. Any exception in the check
		// or in building the dialog is swallowed.
		btn_delet.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {

					if (networkstatus.getInstance(getActivity()).isOnline(getActivity())) {

						Dialog();
					}else{
						Toast.makeText(getActivity(),  "Check Your Internet Connection",
								Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
				}

			}

			@SuppressLint("NewApi")
			private void Dialog() {
				// The dialog is not cancelable, so the btnno button is its only way to close.
				final Dialog dialog = new Dialog(getActivity(), R.style.FullHeightDialog);
				dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
				dialog.setCancelable(false);
				dialog.setContentView(R.layout.adview_dialog_screen);
				
				Button btnno = (Button) dialog.findViewById(R.id.btnno);
				
				btnno.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						
					}
				});

				// Permits all operations on the main thread. The gift list itself is fetched on
				// a thread of its own below.
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
						.permitAll().build();
				StrictMode.setThreadPolicy(policy);

				// Checked a second time here. Offline, the dialog still opens, but with an empty
				// grid.
				if (networkstatus.getInstance(getActivity()).isOnline(getActivity())) {
					// The feed is fetched on a thread of its own, so a slow network does not hold
					// up the lock screen. The grid is filled on the UI thread once the feed is read.
					final Activity activity = getActivity();
					new Thread(new Runnable() {
						@Override
						public void run() {
							// Starts empty, so a failed fetch or parse still hands the grid an
							// empty list rather than null.
							final ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
							try {
								XMLParser parser = new XMLParser();
								String xml = parser.getXmlFromUrl(Global.GIFT_URL);

								Document doc = parser.getDomElement(xml);

								NodeList nl = doc.getElementsByTagName(KEY_item);

								for (int i = 0; i < nl.getLength(); i++) {
									// A per-entry catch skips one bad entry and keeps the rest.
									try {
										HashMap<String, String> map = new HashMap<String, String>();
										Element e = (Element) nl.item(i);

										map.put(KEY_TITLE, parser.getValue(e, KEY_TITLE));
										map.put(KEY_Applink, parser.getValue(e, KEY_Applink));
										map.put(KEY_iconlink, parser.getValue(e, KEY_iconlink));

										items.add(map);

									} catch (Exception e) {

									}
								}
							} catch (Exception e) {

							}

							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									appsList = items;
									gridView = (GridView) dialog.findViewById(R.id.left_drawer);
									adapter = new TicktostartAdapter(getActivity(), appsList);
									gridView.setAdapter(adapter);

									gridView.setOnItemClickListener(new OnItemClickListener() {

										public void onItemClick(AdapterView<?> parent,
				                                                View view, int position, long id) {

											// Positions match appsList order, since the adapter was built from
											// the same list.
											HashMap<String, String> app = appsList.get(position);

											OpenApps_onPlayStore(position,app);


										}

									});
								}
							});
						}
					}).start();
				}


				// The dialog is shown before the worker thread finishes, so the grid stays empty
				// until the UI runnable sets its adapter.
				dialog.show();

			}

			// Asks for confirmation. On "Yes", it first tries to view the entry's Applink as-is.
			// If no activity accepts that, it retries with the link rewritten to the store's web
			// page. If that also fails, it shows a toast. "No" only closes the prompt.
			private void OpenApps_onPlayStore(int position, final HashMap<String, String> app) {
				AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
				builder1.setMessage("Are you sure want to go ??");
				builder1.setCancelable(true);

				builder1.setPositiveButton(
						"Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();

								try {
									Intent goToMarket = new Intent(
											Intent.ACTION_VIEW, Uri.parse(app.get(KEY_Applink)));
									startActivity(goToMarket);
								} catch (Exception e) {
									try {
										// Only a link that starts with the market scheme prefix
										// changes. Any other link passes through unchanged, so the
										// retry opens the same URI again.
										String link = app.get(KEY_Applink).replace(
												"market://details?id=",
												"https://play.google.com/store/apps/details?id=");
										Intent goToMarket = new Intent(
												Intent.ACTION_VIEW, Uri.parse(link));
										startActivity(goToMarket);
									} catch (Exception em) {
										Toast.makeText(getActivity(),
												"Opps.. Something Wrong..!!!",
												Toast.LENGTH_LONG).show();
									}
								}

							}
						});

				builder1.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});

				AlertDialog alert11 = builder1.create();
				alert11.show();
			}

		});

		Button btn_emergency = (Button) rootView
				.findViewById(R.id.btn_emergency);
		// Opens the platform's emergency dialer action, which works without leaving the lock flow
		// through a normal unlock.
		btn_emergency.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(
						"com.android.phone.EmergencyDialer.DIAL");
				// The dialer opens as its own task.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});

			}

		}

		return rootView;
	}

	/**
	 * Reads "vibrate" each time it is called. A missing value defaults to "vibrate", so it buzzes
	 * for 100 ms unless the stored value is something else, compared case-insensitively.
	 */
	protected void Vibrate_or_not() {
		pref = getActivity().getSharedPreferences("MyPref",
				Context.MODE_PRIVATE);
		vibrate = pref.getString("vibrate", "vibrate");
		if (vibrate.equalsIgnoreCase("vibrate")) {
			Vibrator vibe = (Vibrator) getActivity().getSystemService(
					Context.VIBRATOR_SERVICE);
			vibe.vibrate(100);
		}
	}

	/**
	 * Returns the number that onCreate read from the arguments.
	 */
	public int getPageNumber() {
		return mPageNumber;
	}

	/**
	 * Static, so each page-1 creation overwrites them.
	 */
	public static TextView txt_time, txt_call;
	Typeface clock, clock1;
	Shimmer shimmer;

}
