/*
 * A fragment for one page of a paged lock screen, built from the page number in its arguments and
 * the "MyPref" preferences. Page 1 shows the time, the date, the missed call and unread message
 * counts, and a shimmering custom text. The counts and time come from static fields of
 * ChangePasscodeSlideActivity. Other pages show a plain layout when the "ChangeStyle" preference
 * is "none", and otherwise a fingerprint page. On that page, holding the thumb replays a bar
 * animation until its end listener has counted the configured number of runs. Lifting the finger
 * after that stores "passcode" under "none_passcode" and closes the activity; the same page also
 * opens a dialog listing apps from a remote XML feed.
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
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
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

/**
 * The touch listener and the bar animation listener share finishCounter and eMediaPlayer, and both
 * run on the UI thread.
 */
@SuppressLint("NewApi") public class ChangePasscodePageFragment extends Fragment {
	
	/**
	 * Bundle key under which create stores the page number and onCreate reads it back.
	 */
	public static final String ARG_PAGE = "page";
	private TextView enterpassword;
	private ImageView img_openpass1, img_openpass2, img_openpass3, img_openpass4;
	private Button btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9,	btn_back, btn_delet;
	private LinearLayout passcodeanim;
	private TextView text_passcode;
	private String none_passcode;
	private SharedPreferences pref;
	private SharedPreferences.Editor editor;
	String temppass = "", passinstall = "";
	private String pass;
	String bg = "";
	private String vibrate;
	int worngpasscode = 0;
	Animation animBar = null;
	Animation animBarBack = null;
	Animation animDown = null;
	MediaPlayer eMediaPlayer = null;
	MediaPlayer endMediaPlayer = null;
	private int mPageNumber;
	/**
	 * Number of finished bar runs in the current hold. The bar's end listener raises it, and every
	 * finger lift or cancel sets it back to 0.
	 */
	int finishCounter = 0;
	public static Context ctx;
	Typeface clock;
	Typeface clock1;
	/**
	 * Static, so it holds the time view of the page 1 view created most recently. It stays null
	 * until such a view has been inflated.
	 */
	public static TextView txt_time;
	public static TextView txt_call;
	TextView txtErrorDialog;
	String conform;
	Shimmer shimmer;
	
	/**
	 * Tag names read from the feed: KEY_item names each item element, and the title, app link and
	 * icon link values are copied from its children into one map per item.
	 */
	public static final String KEY_item = "item";
	public static final String KEY_ID = "id";
	public static final String KEY_TITLE = "name";
	public static final String KEY_Applink = "Applink";
	public static final String KEY_iconlink = "iconlink";
	public static final String KEY_description = "description";
	/**
	 * Replaced as a whole on the UI thread after each feed fetch; grid positions index into it.
	 */
	ArrayList<HashMap<String, String>> appsList;
	GridView gridView;
	ImageView imgViewThumb;
	ImageView imgViewBar;
	TicktostartAdapter adapter;
	String fileName;
	
	/**
	 * Factory method for this fragment class. Constructs a new fragment for the
	 * given page number.
	 */
	@SuppressLint("NewApi") public static ChangePasscodePageFragment create(int pageNumber) {
		ChangePasscodePageFragment fragment = new ChangePasscodePageFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_PAGE, pageNumber);
		fragment.setArguments(args);
		return fragment;
	}
	
	public ChangePasscodePageFragment() {
	}
	
	@SuppressLint("NewApi") @Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments is null for a fragment made with the bare constructor, so pages must come
		// from create or this call throws.
		mPageNumber = getArguments().getInt(ARG_PAGE);
	}

	@SuppressLint("SimpleDateFormat") @Override public View onCreateView(	LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {
		
		pref = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		// A missing key reads as "none", so the page without a passcode is the default.
		none_passcode = pref.getString("ChangeStyle", "none");
		int Textcolor = pref.getInt("Color", Color.WHITE);
		// Colours fall back to white for the date and time, and to the gray_white resource for the
		// custom text.
		int MyNameColor=pref.getInt("MyNameColor", getResources().getColor(R.color.gray_white));
		ViewGroup rootView;
		if (none_passcode.equalsIgnoreCase("none")) {
			// Only page 1 is the lock face; any other number, 0 included, gets the second layout.
			if (mPageNumber == 1) {
				rootView =(ViewGroup)inflater.inflate(R.layout.lockscreen_3,container,false);
				ShimmerTextView txt_custom = (ShimmerTextView) rootView.findViewById(R.id.txt_custom);
				  txt_time = (TextView) rootView.findViewById(R.id.txt_time);
				TextView txt_msg = (TextView) rootView.findViewById(R.id.txt_msg);
				txt_call = (TextView) rootView.findViewById(R.id.txt_call);
				TextView txt_date = (TextView) rootView.findViewById(R.id.txt_date);
				SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
				String currentDateandTime = sdf.format(new Date());
				SimpleDateFormat sdf1 = new SimpleDateFormat("EEE");
				String currentDateandTime1 = sdf1.format(new Date());
				// Shows the weekday abbreviation, a comma with no space, then the day and the
				// month abbreviation.
				txt_date.setText(currentDateandTime1 + ","+ currentDateandTime);
				// Concatenating with an empty string turns the int count into text.
				txt_call.setText("" + ChangePasscodeSlideActivity.misscallCount);
				// An empty counter hides its badge instead of showing "0".
				if (ChangePasscodeSlideActivity.misscallCount == 0) {
					txt_call.setVisibility(View.GONE);
				}
				txt_msg.setText("" + ChangePasscodeSlideActivity.unreadMessagesCount);
				if (ChangePasscodeSlideActivity.unreadMessagesCount == 0) {
					txt_msg.setVisibility(View.GONE);
				}
				txt_time.setText("" + ChangePasscodeSlideActivity.passtime);
				// Custom text chosen by the user, with a default when none is stored.
				String costomtext=pref.getString("costomtext", ">> Slide To Unlock");
				clock=Typeface.createFromAsset(getActivity().getAssets(),"iosmain.otf");
				clock1=Typeface.createFromAsset(getActivity().getAssets(),"iossubmain.otf");
				txt_msg.setTypeface(clock1);
				txt_time.setTypeface(clock1);
				txt_call.setTypeface(clock1);
				txt_custom.setText(costomtext);
				 txt_custom.setTypeface(clock1);
				 txt_date.setTypeface(clock1);
				 shimmer = new Shimmer();
				 // The shimmer runs on the custom text for as long as the view lives.
				 shimmer.start(txt_custom);
				 txt_custom.setTextColor(MyNameColor);
				 txt_date.setTextColor(Textcolor);
				 txt_time.setTextColor(Textcolor);
			} else {
				rootView = (ViewGroup)inflater.inflate(R.layout.nonepasscode,container, false);
			}
		} else {
			// The lock face here is built exactly as in the branch above; only the second page
			// differs between the two styles.
			if (mPageNumber == 1) {
				rootView =(ViewGroup)inflater.inflate(R.layout.lockscreen_3,container,false);

				ShimmerTextView txt_custom = (ShimmerTextView) rootView.findViewById(R.id.txt_custom);
				 txt_time = (TextView) rootView.findViewById(R.id.txt_time);
				 TextView txt_msg = (TextView) rootView.findViewById(R.id.txt_msg);
				 txt_call = (TextView) rootView.findViewById(R.id.txt_call);
				TextView txt_date = (TextView) rootView.findViewById(R.id.txt_date);
				SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
				String currentDateandTime = sdf.format(new Date());
				SimpleDateFormat sdf1 = new SimpleDateFormat("EEE");
				String currentDateandTime1 = sdf1.format(new Date());
				txt_date.setText(currentDateandTime1 + ","+ currentDateandTime);
				txt_call.setText("" + ChangePasscodeSlideActivity.misscallCount);
				if (ChangePasscodeSlideActivity.misscallCount == 0) {
					txt_call.setVisibility(View.GONE);
				}
				txt_msg.setText("" + ChangePasscodeSlideActivity.unreadMessagesCount);
				if (ChangePasscodeSlideActivity.unreadMessagesCount == 0) {
					txt_msg.setVisibility(View.GONE);
				}
				txt_time.setText("" + ChangePasscodeSlideActivity.passtime);
				String costomtext=pref.getString("costomtext", ">> Slide To Unlock");
				clock=Typeface.createFromAsset(getActivity().getAssets(),"iosmain.otf");
				clock1=Typeface.createFromAsset(getActivity().getAssets(),"iossubmain.otf");
				txt_msg.setTypeface(clock1);
				txt_time.setTypeface(clock1);
				txt_call.setTypeface(clock1);
				txt_custom.setText(costomtext);
				 txt_custom.setTypeface(clock1);
				 txt_date.setTypeface(clock1);
				 
				 shimmer = new Shimmer();
				 shimmer.start(txt_custom);
				 txt_custom.setTextColor(MyNameColor);
				 txt_date.setTextColor(Textcolor);
				 txt_time.setTextColor(Textcolor);
			} else {
				rootView = (ViewGroup) inflater.inflate(R.layout.passcode,container, false);
				counter = 0;
				// The three animations are loaded again for each new view, so the listeners below
				// attach to this view's own instances.
				animBar = AnimationUtils.loadAnimation(getActivity(),R.anim.slide);
				animBarBack = AnimationUtils.loadAnimation(getActivity(),R.anim.back);
				animDown = AnimationUtils.loadAnimation(getActivity(),R.anim.down);
				imgViewThumb = (ImageView) rootView.findViewById(R.id.imageViewThumb);
				imgViewBar = (ImageView) rootView.findViewById(R.id.imageViewBar);
				// The scan bar stays hidden until a finger touches the thumb; its visibility is
				// also what the end listener checks.
				imgViewBar.setVisibility(View.GONE);
				// Final so both anonymous listeners below can use the same vibrator.
				final Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
				imgViewThumb.setOnTouchListener(new View.OnTouchListener() {
					TranslateAnimation animation = new TranslateAnimation(0, 700, 0, 0);

					 @SuppressLint({ "NewApi", "ClickableViewAccessibility" }) @TargetApi(Build.VERSION_CODES.FROYO) @Override
					public boolean onTouch(View view,MotionEvent event) {
						int action = event.getAction();
						switch (action) {
						// A press shows the bar, swaps in the pressed thumb image and starts the
						// first run of the bar animation.
						case MotionEvent.ACTION_DOWN:
							imgViewBar.setVisibility(View.VISIBLE);
							imgViewThumb.setImageResource(fingerDownImage);
							animDown.cancel();
							imgViewBar.setAnimation(animBar);
							imgViewBar.startAnimation(animBar);
							// A sound setting of 0 means silent, so no scan player is created.
							if (CommomPref.getSound(getActivity()) != 0) {
								eMediaPlayer = MediaPlayer.create(getActivity().getApplicationContext(),scanSoundRaw);
								eMediaPlayer.start();

							}

							break;
						case MotionEvent.ACTION_MOVE:
							break;
						case MotionEvent.ACTION_CANCEL:
						case MotionEvent.ACTION_UP:
							imgViewThumb.setImageResource(fingerUpImage);
							// The bar is hidden before the cancel, so the end callback the cancel
							// can raise returns at its visibility check instead of counting a run.
							imgViewBar.setVisibility(View.GONE);
							animBar.cancel();
							vibrator.cancel();

							System.out.println("onAnimationEnd  " + finishCounter);
							// Succeeds only when the bar has finished every run: with a count of
							// 3, the end listener takes finishCounter 0→1→2 and the third end
							// lifts it to 3. Lifting the finger any earlier falls through to the
							// reset below, so the hold has to start over. A press that the pager
							// takes over never turns security on.
							if (action == MotionEvent.ACTION_UP && finishCounter == CommomPref.getcount(getActivity())) {
								finishCounter = 0;

								SharedPreferences pref = getActivity().getSharedPreferences("MyPref",Context.MODE_PRIVATE);
								editor = pref.edit();
								// Stored under "none_passcode", a different key from the
								// "ChangeStyle" key read when this view is built.
								editor.putString("none_passcode", "passcode");

								// commit writes synchronously, so the value is saved before the
								// activity closes.
								editor.commit();
								getActivity().finish();
							}
							// Reached after both success and failure, so every new press starts
							// counting from 0.
							finishCounter = 0;

							// The scan player is stopped only if one is still held and sound is
							// still on; the end listener may already have released it and set it
							// to null.
							if (eMediaPlayer != null&& CommomPref.getSound(getActivity()) != 0) {
								eMediaPlayer.stop();
								eMediaPlayer.release();
								eMediaPlayer = null;

							}

							break;

						default:
							break;
						}
						// Returning true takes every event, so the thumb keeps getting the move,
						// up and cancel events of the same press.
						return true;

					}
				});

				animDown.setAnimationListener(new Animation.AnimationListener() {
					 @Override
					public void onAnimationEnd(Animation animation) {
					}

					 @Override
					public void onAnimationRepeat(
							Animation animation) {
					}

					 @Override
					public void onAnimationStart(Animation animation) {
					}

				});

				animBar.setAnimationListener(new Animation.AnimationListener() {
					 @Override
					public void onAnimationEnd(
							Animation animation) {
						// An end while the bar is hidden comes from the cancel on lifting, not
						// from a finished run.
						if (imgViewBar.getVisibility() != View.VISIBLE) {
							return;
						}
						// Each end below the last run restarts the bar. With a count of 1, the
						// first end goes straight to the else branch. With a count of 0, lifting
						// before any end already matches the check in the touch listener.
						if (finishCounter < CommomPref.getcount(getActivity()) - 1) {
							imgViewBar.setAnimation(animBar);
							imgViewBar.startAnimation(animBar);
							finishCounter++;
							System.out.println("onAnimationEnd  "+ finishCounter);
						} else {
							// The final run lifts finishCounter to the count and does not restart
							// the bar, so a lift from now on succeeds.
							finishCounter++;
							System.out.println("onAnimationEnd  "+finishCounter);


							// When sound is on, the scan sound is swapped for the end sound at the
							// moment the hold is complete.
							if (eMediaPlayer != null&& CommomPref.getSound(getActivity()) != 0) {
								// The end player of an earlier scan is released before the next.
								if (endMediaPlayer != null) {
									endMediaPlayer.release();
								}
								endMediaPlayer = MediaPlayer.create(getActivity().getApplicationContext(),endSoundRaw);
								endMediaPlayer.start();

								eMediaPlayer.stop();
								eMediaPlayer.release();
								eMediaPlayer = null;

							}

						}

					}

					 @Override
					public void onAnimationRepeat(
							Animation animation) {
						counter = 1;
					}

					 @Override
					public void onAnimationStart(Animation animation) {
						// Every run, including each restart, begins with a 100 ms vibration.
						counter = 0;
						vibrator.vibrate(100);
					}

				});

				 btn_delet = (Button) rootView.findViewById(R.id.btn_delet);

				// Pulses the button between full size and 70 percent around its centre, 500 ms
				// each way, reversing without end.
				ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.7f, 1, 0.7f,Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);

				btn_delet.startAnimation(scaleAnimation);

				scaleAnimation.setDuration(500);
				scaleAnimation.setInterpolator(new LinearInterpolator());
				scaleAnimation.setRepeatCount(Animation.INFINITE);
				scaleAnimation.setRepeatMode(Animation.REVERSE);

				btn_delet.setOnClickListener(new View.OnClickListener() {
					
					 @Override public void onClick(View v) {
						try {
							// Any exception from the online check or the dialog is caught and
							// ignored, so a failing click does nothing.
							if (networkstatus.getInstance(getActivity()).isOnline(getActivity())) {
								Dialog();
							} else {
								Toast.makeText(getActivity(),"Check Your Internet Connection", Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
						}
					}

					@SuppressLint("NewApi") private void Dialog() {
						// Back and outside touches cannot close this dialog; only the "no" button
						// dismisses it.
						final Dialog dialog = new Dialog(getActivity(),R.style.FullHeightDialog);
						dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
						dialog.setCancelable(false);
						dialog.setContentView(R.layout.adview_dialog_screen);
						Button btnno = (Button) dialog.findViewById(R.id.btnno);
						btnno.setOnClickListener(new View.OnClickListener() {
							
							 @Override public void onClick(View v) {
								dialog.dismiss();
							}
						});

						// Lifts the thread policy of the UI thread. The XML fetch below runs on a
						// thread of its own.
						StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
						StrictMode.setThreadPolicy(policy);

						if (networkstatus.getInstance(getActivity()).isOnline(getActivity())) {
							// The feed is fetched on a thread of its own, so a slow network does not
							// hold up the lock screen. The grid is filled on the UI thread once the
							// feed is read.
							final Activity activity = getActivity();
							new Thread(new Runnable() {
								@Override
								public void run() {
									final ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
									try {
										XMLParser parser = new XMLParser();
										String xml = parser.getXmlFromUrl(Global.GIFT_URL);

										Document doc = parser.getDomElement(xml);
										NodeList nl = doc.getElementsByTagName(KEY_item);

										// A bad item is skipped on its own. A failure of the whole fetch
										// or parse leaves the list empty or only partly filled, and the
										// grid still opens.
										for (int i = 0; i < nl.getLength(); i++) {
											try {

												HashMap<String, String> map = new HashMap<String, String>();
												Element e = (Element) nl.item(i);

												map.put(KEY_TITLE,parser.getValue(e, KEY_TITLE));
												map.put(KEY_Applink, parser.getValue(e,KEY_Applink));
												map.put(KEY_iconlink, parser.getValue(e,KEY_iconlink));

												items.add(map);
											} catch (Exception e) {
											}
										}
									} catch (Exception e) {
									}

									// Views may only be touched on the UI thread, so the grid is
									// set up from a posted runnable.
									activity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											appsList = items;
											gridView = (GridView) dialog.findViewById(R.id.left_drawer);

											// Built from the same list the click handler indexes,
											// even when the list is empty.
											adapter = new TicktostartAdapter(getActivity(),appsList);



											gridView.setAdapter(adapter);

											gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
												 @Override public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
													// Positions in the grid match indexes in appsList because the
													// adapter was built from that list.
													HashMap<String, String> app = appsList.get(position);


													OpenApps_onPlayStore(position, app);
												}

											});
										}
									});
								}
							}).start();
						}
						// The dialog opens at once; the grid fills later when the fetch finishes,
						// and stays empty when offline.
						dialog.show();
					}

					// Asks the user to confirm before leaving the lock screen for the chosen app's
					// link.
					private void OpenApps_onPlayStore(int position, final HashMap<String, String> app) {
						AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
						builder1.setMessage("Are you sure want to go ??");
						builder1.setCancelable(true);
						builder1.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
							 @Override
							public void onClick(DialogInterface dialog,int id) {
								dialog.cancel();
								try {
									// The stored link is tried first as given. If no activity can
									// open it, the market scheme is rewritten to the store's web
									// address and tried again; a toast appears when both fail.
									Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(app.get(KEY_Applink)));
									startActivity(goToMarket);
								} catch (Exception e) {
									try {
										String link=app.get(KEY_Applink).replace("market://details?id=", "https://play.google.com/store/apps/details?id=");
										Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
										startActivity(goToMarket);
									} catch (Exception e2) {
										Toast.makeText(getActivity(),"Opps.. Something Wrong..!!!", Toast.LENGTH_LONG).show();

									}

								}
							}
						});
						builder1.setNegativeButton("No",new DialogInterface.OnClickListener() {
							 @Override
							public void onClick(DialogInterface dialog,int id) {
								dialog.cancel();

							}

						});
						AlertDialog alert11 = builder1.create();
						alert11.show();
					}




				});
				final Button btn_emergency = (Button) rootView.findViewById(R.id.btn_emergency);

				btn_emergency.setOnClickListener(new View.OnClickListener() {
					 @Override public void onClick(View v) {
						// Opens the phone's emergency dialer by action name; the new-task flag
						// lets it start as its own task.
						Intent intent = new Intent("com.android.phone.EmergencyDialer.DIAL");
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					}
				});

			}

		}
		return rootView;
	}
	
	/**
	 * Vibrates for 100 ms only when the "vibrate" preference equals "vibrate" in any case; a
	 * missing key counts as "vibrate".
	 */
	protected void Vibrate_or_not() {
		pref = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		vibrate = pref.getString("vibrate", "vibrate");

		if (vibrate.equalsIgnoreCase("vibrate")) {
			Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(100);
		}
	}
	
	public int getPageNumber() {
		return mPageNumber;
	}
	
	Animation animFadein;
	Button buttonClick;
	int counter;
	/**
	 * Resource ids for the thumb images and the scan and end sounds. Field initialisers run before
	 * the constructor body, so they are already set when onCreateView reads them, even though they
	 * are declared last.
	 */
	int fingerDownImage = R.drawable.finger_white;
	int scanSoundRaw = R.raw.bpscaning;
	int endSoundRaw = R.raw.bpend;
	int fingerUpImage = R.drawable.finger_red;
	Activity act;
}
