/*
 * Builds one page of a lock screen pager: page 1 is a clock face, and any other page is either a
 * plain layout or a fingerprint-style scanner, depending on a stored passcode setting. The scanner
 * counts finished sweeps of a bar animation while the thumb image is held. Lifting the finger once
 * that count reaches CommomPref.getcount either finishes the activity or opens Act_Settings_Main.
 * The touch listener and the bar's animation listener share finishCounter, the bar's visibility
 * and two media players, so the order of their events matters. A pulsing button loads an XML feed
 * of apps on a background thread into a grid inside a dialog, and another button opens the
 * emergency dialer.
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.os.Vibrator;
import android.util.Base64;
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
 * Pages must be made through create, so that onCreate finds the page number in the arguments.
 */
@SuppressLint("NewApi")
public class ScreenSlidePageFragment extends Fragment  {
	/**
	 * Key under which create stores the page number and onCreate reads it back.
	 */
	public static final String ARG_PAGE = "page";

	private int mPageNumber;
	/**
	 * Opened in onCreateView; makeMaskImage reads it too, so that method needs onCreateView to
	 * have run first.
	 */
	private SharedPreferences pref;

	/**
	 * Static, so each inflation of the clock page replaces the view held here, and every instance
	 * of the fragment shares it.
	 */
	public static TextView txt_time;
	public static TextView txt_call;

	String temppass ="";
	String passinstall ="";
	String bg ="";
	int worngpasscode = 0;
	private Button btn1,btn2,btn3,btn4,btn5,btn6,btn7,btn8,btn9,btn0,btn_delet,btn_back;   
	private TextView text_passcode,enterpassword;
	Typeface clock,clock1;
	Button buttonClick;
	String conform;
	TextView txtErrorDialog;

	private String photo1,photo0,photo2,photo3,photo4,photo5,photo6,photo7,photo8,photo9;
	private ImageView img0,img2,img3,img4,img5,img6,img7,img8,img9,img1,img_openpass1,img_openpass2,img_openpass3,img_openpass4;
	private String vibrate;
	private LinearLayout passcodeanim;
	public static Context ctx;
	String fileName;
	private SharedPreferences.Editor editor;
	Shimmer shimmer;

	
	/**
	 * Rows of the app feed, one map per item holding name, link and icon link; the feed thread's
	 * UI callback replaces the whole list at once.
	 */
	ArrayList<HashMap<String, String>> appsList;
	/**
	 * Tag of each repeated element in the feed; the title, link and icon keys name the child
	 * elements read from each item.
	 */
	public static final String KEY_item="item";
	public static final String KEY_TITLE = "name";
	public static final String KEY_Applink = "Applink";
	public static final String KEY_ID = "id";
	public static final String KEY_iconlink = "iconlink";
	public static final String KEY_description = "description";

	GridView gridView;

	Animation animFadein;
	Activity act;
	TicktostartAdapter adapter;
	@SuppressLint("NewApi")
	public static ScreenSlidePageFragment create(int pageNumber) {
		ScreenSlidePageFragment fragment = new ScreenSlidePageFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_PAGE, pageNumber);
		fragment.setArguments(args);
		return fragment;
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments is null for a fragment that create did not build, so this line relies on
		// create having been used.
		mPageNumber = getArguments().getInt(ARG_PAGE);
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		pref = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		// A missing key counts as "none"; any other stored value, compared ignoring case, selects
		// the scanner layout for pages other than 1.
		String none_passcode = pref.getString("none_passcode", "none");
		
		// The date and time use Textcolor, default white; the custom text uses MyNameColor.
		int Textcolor= pref.getInt("Color",Color.WHITE);
		int MyNameColor= pref.getInt("MyNameColor",getResources().getColor(R.color.gray_white));

		ViewGroup rootView;
		if(none_passcode.equalsIgnoreCase("none")){

			// Page 1 gets the same clock layout in both modes; only the other pages differ.
			if (mPageNumber == 1) {
				rootView = (ViewGroup) inflater.inflate(R.layout.lockscreen_3, container, false);
				ShimmerTextView txt_custom	 = (ShimmerTextView) rootView.findViewById(R.id.txt_custom);
				txt_time = (TextView) rootView.findViewById(R.id.txt_time);
				TextView txt_msg = (TextView) rootView.findViewById(R.id.txt_msg);
				txt_call = (TextView) rootView.findViewById(R.id.txt_call);
				TextView txt_date = (TextView) rootView.findViewById(R.id.txt_date);
				// Combined below into text such as "Mon,05 Jan" in the default locale; it is set
				// once per inflation and not refreshed here.
				SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
				String currentDateandTime = sdf.format(new Date());
				SimpleDateFormat sdf1 = new SimpleDateFormat("EEE");
				String currentDateandTime1 = sdf1.format(new Date());
				txt_date.setText(currentDateandTime1+","+currentDateandTime);
				

				// Joining with an empty string passes a String, since an int given to setText
				// would be taken as a resource id. A count of zero hides the badge.
				txt_call.setText(""+ScreenSlideActivity.misscallCount);
				if(ScreenSlideActivity.misscallCount==0){
					txt_call.setVisibility(View.GONE);
				}
				txt_msg.setText(""+ScreenSlideActivity.unreadMessagesCount);
				if(ScreenSlideActivity.unreadMessagesCount==0){
					txt_msg.setVisibility(View.GONE);
				}
				txt_time.setText(""+ScreenSlideActivity.passtime);
				// Shown when no custom text has been stored.
				String costomtext = pref.getString("costomtext", ">> Slide To Unlock");

				// Both fonts load from assets on every inflation, but only the second is applied
				// to the views.
				clock = Typeface.createFromAsset(getActivity().getAssets(), "iosmain.otf");
				clock1 = Typeface.createFromAsset(getActivity().getAssets(), "iossubmain.otf");
				txt_msg.setTypeface(clock1);
				txt_time.setTypeface(clock1);
				txt_call.setTypeface(clock1);
				txt_custom.setText(costomtext);
				txt_custom.setTypeface(clock1);
				txt_date.setTypeface(clock1);
				txt_custom.setTextColor(MyNameColor);
				txt_date.setTextColor(Textcolor);
				txt_time.setTextColor(Textcolor);

				// Starts the moving highlight on the custom text for this inflation's view.
				shimmer = new Shimmer();
				shimmer.start(txt_custom);
			} else {
				rootView = (ViewGroup) inflater.inflate(R.layout.nonepasscode, container, false);
				
			}

		}else {

			if (mPageNumber == 1) {
				rootView = (ViewGroup) inflater.inflate(R.layout.lockscreen_3, container, false);
				ShimmerTextView txt_custom	 = (ShimmerTextView) rootView.findViewById(R.id.txt_custom);
				txt_time = (TextView) rootView.findViewById(R.id.txt_time);
				TextView txt_msg = (TextView) rootView.findViewById(R.id.txt_msg);
				txt_call = (TextView) rootView.findViewById(R.id.txt_call);
				TextView txt_date = (TextView) rootView.findViewById(R.id.txt_date);
				SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
				String currentDateandTime = sdf.format(new Date());
				SimpleDateFormat sdf1 = new SimpleDateFormat("EEE");
				String currentDateandTime1 = sdf1.format(new Date());
				txt_date.setText(currentDateandTime1+","+currentDateandTime);
				

				txt_call.setText(""+ScreenSlideActivity.misscallCount);
				if(ScreenSlideActivity.misscallCount==0){
					txt_call.setVisibility(View.GONE);
				}
				txt_msg.setText(""+ScreenSlideActivity.unreadMessagesCount);
				if(ScreenSlideActivity.unreadMessagesCount==0){
					txt_msg.setVisibility(View.GONE);
				}
				txt_time.setText(""+ScreenSlideActivity.passtime);
				String costomtext = pref.getString("costomtext", ">> Slide To Unlock");

				clock = Typeface.createFromAsset(getActivity().getAssets(), "iosmain.otf");
			    clock1 = Typeface.createFromAsset(getActivity().getAssets(), "iossubmain.otf");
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
			} else {

				rootView = (ViewGroup) inflater.inflate(R.layout.passcode, container, false);

				// The animations are loaded fresh for each inflation, so the listeners below
				// attach to this view's own instances.
				counter = 0;
				animBar= AnimationUtils.loadAnimation(getActivity(),R.anim.slide);
				animBarBack= AnimationUtils.loadAnimation(getActivity(),R.anim.back);
				animDown= AnimationUtils.loadAnimation(getActivity(),R.anim.down);

				imgViewThumb= (ImageView) rootView.findViewById(R.id.imageViewThumb);
				imgViewBar = (ImageView) rootView.findViewById(R.id.imageViewBar);

				// The bar stays hidden until a press, and its visibility later tells
				// onAnimationEnd whether a sweep or a cancel ended the animation.
				imgViewBar.setVisibility(View.GONE);
				final Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
				@SuppressLint("ClickableViewAccessibility")
				final View.OnTouchListener touchListener = new View.OnTouchListener() {
					final TranslateAnimation animation = new TranslateAnimation(0.0f, 700.0f, 0.0f, 0);

					@SuppressLint({ "NewApi", "ClickableViewAccessibility" })
					@TargetApi(Build.VERSION_CODES.FROYO)
					public boolean onTouch(View view, MotionEvent event) {

						int action = event.getAction();
						switch (action) {
						case MotionEvent.ACTION_DOWN:
							// The bar is shown before the sweep starts, so the end check in the
							// animation listener sees it as visible.
							imgViewBar.setVisibility(View.VISIBLE);
							imgViewThumb.setImageResource(fingerDownImage);
							animDown.cancel();
							imgViewBar.setAnimation(animBar);
							imgViewBar.startAnimation(animBar);

							// A new scan player is created on each press, and only when the sound
							// setting is nonzero.
							if(CommomPref.getSound(getActivity())!=0){

								eMediaPlayer = MediaPlayer.create(getActivity().getApplicationContext(),scanSoundRaw);
								eMediaPlayer.start();
							}

							break;
						case MotionEvent.ACTION_CANCEL:
						case MotionEvent.ACTION_UP:
							
							// The bar is hidden before animBar.cancel, so the end callback that
							// the cancel fires returns early instead of counting a sweep or
							// starting another.
							imgViewThumb.setImageResource(fingerUpImage);
							imgViewBar.setVisibility(View.GONE);
							animBar.cancel();
							// Stops any vibration begun at the start of a sweep.
							vibrator.cancel();
							System.out.println("onAnimationEnd  "+ finishCounter);
							// The lock opens only if the finger is lifted after finishCounter has
							// reached exactly getcount(). Lifting earlier, during any sweep,
							// unlocks nothing, and so does a press that the pager takes over.
							if(action == MotionEvent.ACTION_UP && finishCounter ==CommomPref.getcount(getActivity())){
								finishCounter =0;

								SharedPreferences pref = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
								// With no stored key APPSTART is 1, so unlocking opens settings; a
								// stored 0 is reset to 1 and only the activity is closed.
								int APPSTART = pref.getInt("APPSTART", 1);
								editor = pref.edit();
								if(APPSTART==0){

									editor.putInt("APPSTART", 1);
									editor.commit();	


									getActivity().finish();

								}

								else{
									Intent startapps = new Intent(getActivity(), Act_Settings_Main.class);
									startActivity(startapps);
									getActivity().finish();
								}}  
							// Reset on every lift, unlocked or not, so each press counts sweeps
							// from zero.
							finishCounter=0;

							// The scan player still exists here only if the press ended before the
							// last sweep released it.
							if(eMediaPlayer!=null){                 

								if(CommomPref.getSound(getActivity())!=0){

									eMediaPlayer.stop();
									eMediaPlayer.release();
									eMediaPlayer=null;
								}

							}                       

							break;
						}
						// Returning true consumes every event, moves included, so the thumb keeps
						// getting the stream up to the lift.
						return true;

					}

				};
				imgViewThumb.setOnTouchListener(touchListener);
				// The listener for animDown does nothing; animDown is only cancelled when a press
				// begins.
				animDown.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
						
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						
						
					}
				});
				animBar.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
						// Runs at the start of every sweep, restarts included, so each sweep gives
						// a 100 ms buzz and counter goes back to 0.
						counter=0;
						vibrator.vibrate(100);

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

						counter=1;

					}

					@Override

					public void onAnimationEnd(Animation animation) {


						// An end while the bar is hidden comes from the cancel on lifting, not
						// from a finished sweep.
						if (imgViewBar.getVisibility() != View.VISIBLE) {
							return;
						}

						// With getcount 3, ends one and two find finishCounter 0 and then 1, both
						// below 2, so the sweep restarts and the counter becomes 1 and then 2. End
						// three finds 2, goes to the else branch, and leaves the counter at 3.
						if (finishCounter<CommomPref.getcount(getActivity())-1) {              

							imgViewBar.setAnimation(animBar);
							imgViewBar.startAnimation(animBar);
							
							finishCounter++;
							System.out.println("onAnimationEnd  "+ finishCounter);
						}

						else{        

							// The last sweep raises finishCounter to getcount and starts no new
							// sweep, so the bar stays visible until the lift unlocks.
							finishCounter++;
							System.out.println("onAnimationEnd  "+ finishCounter);

							if(eMediaPlayer!=null){                 

								if(CommomPref.getSound(getActivity())!=0){

									// The end player of an earlier scan is released before the next.
									if(endMediaPlayer!=null){
										endMediaPlayer.release();
									}
									// The end sound gets a player of its own, kept in a field, so
									// it keeps playing after the scan player is stopped and
									// released.
									endMediaPlayer = MediaPlayer.create(getActivity().getApplicationContext(), endSoundRaw);
									endMediaPlayer.start();
									eMediaPlayer.stop();
									eMediaPlayer.release();
									eMediaPlayer=null;
								}

							}


						}

					}

				});

				btn_delet = (Button) rootView.findViewById(R.id.btn_delet);
				
			       // Pulses the delete button between full and 70% size around its centre, 500 ms
			       // each way, reversing forever.
			       final ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f,0.7f,1.0f,0.7f,
			                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                   btn_delet.startAnimation(scaleAnimation);
                   scaleAnimation.setDuration(500);
			       scaleAnimation.setInterpolator(new LinearInterpolator());
			       scaleAnimation.setRepeatCount(Animation.INFINITE);
			       scaleAnimation.setRepeatMode(Animation.REVERSE);

				// With no network only a toast is shown; any exception thrown while checking is
				// swallowed and nothing is shown.
				btn_delet.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							if (networkstatus.getInstance(getActivity()).isOnline(getActivity())) {
								Dialog();


							} else {
								Toast.makeText(getActivity(),"Check Your Internet Connection", Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
						}

					}
					
					
					@SuppressLint("NewApi")
					private void Dialog() {
						// Not cancelable, so back presses and outside touches leave it open and
						// only btnno closes it.
						final Dialog dialog = new Dialog(getActivity(), R.style.FullHeightDialog);
						dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
						dialog.setCancelable(false);
						dialog.setContentView(R.layout.adview_dialog_screen);
						Button btnno = (Button) dialog.findViewById(R.id.btnno);
						// if button is clicked, close the custom dialog
						btnno.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						
						
						// Lifts the thread policy of the UI thread. The XML download below runs on
						// a thread of its own.
						StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
						.permitAll().build();
						StrictMode.setThreadPolicy(policy);
				
						// Offline, no thread starts and the dialog shows an empty grid.
						if (networkstatus.getInstance(getActivity()).isOnline(getActivity())) {
							// The feed is fetched on a thread of its own, so a slow network does not
							// hold up the lock screen. The grid is filled on the UI thread once the
							// feed is read.
							final Activity activity = getActivity();
							new Thread(new Runnable() {
								@Override
								public void run() {
									// Items collect in a local list and reach the UI thread only
									// once reading stops. A failure part way through passes on
									// whatever was read, which may be nothing.
									final ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
									try {
								
										XMLParser parser = new XMLParser();
										String xml = parser.getXmlFromUrl(Global.GIFT_URL);
										Document doc = parser.getDomElement(xml);
										NodeList nl = doc.getElementsByTagName(KEY_item);

										for (int i = 0; i < nl.getLength(); i++) {
											// A failure in one item skips only that item, and the
											// loop goes on with the rest.
											try {
										
												HashMap<String, String> map = new HashMap<String, String>();
												Element e = (Element) nl.item(i);
												// adding each child node to HashMap key => value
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
											// Set on the UI thread just before the adapter is
											// built, so the adapter and the click handler index
											// the same list.
											appsList = items;
											// The grid lives in the dialog's own content view, not
											// in the fragment's layout.
											gridView = (GridView) dialog.findViewById(R.id.left_drawer);

											adapter = new TicktostartAdapter(getActivity(),appsList);
											gridView.setAdapter(adapter);
											gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

												@Override
												public void onItemClick(AdapterView<?> parent, View view,
														final int position, long id) {
									
									
													// position indexes the same appsList that was given to the
													// adapter, so the two must stay the same list.
													HashMap<String, String> app = appsList.get(position);
													OpenApps_onPlayStore(position, app);


									
												}
											});
										}
									});
								}
							}).start();
						}
						
						
						// The dialog opens at once, before the feed arrives; the grid fills later
						// when the thread posts its result back.
						dialog.show();
						
					}
					
					// Asks for confirmation before leaving the lock screen to open the chosen
					// item's link.
					private void OpenApps_onPlayStore(final int position, final HashMap<String, String> app) {
						AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
						builder1.setMessage("Are you sure want to go ??");
						builder1.setCancelable(true);

						builder1.setPositiveButton(
								"Yes",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										dialog.cancel();
										try {
											// The link is first opened exactly as stored. If
											// startActivity throws, for example because no app
											// handles the scheme, the market details prefix is
											// rewritten to the web store address with the same id
											// and tried again. A second failure shows a toast.
											Intent goToMarket = new Intent(Intent.ACTION_VIEW)
											.setData
											(Uri.parse(app.get(KEY_Applink)));
											startActivity(goToMarket);
										} catch (Exception e) {

											try {
												String link=app.get(KEY_Applink).replace("market://details?id=",  "https://play.google.com/store/apps/details?id=");

												Intent goToMarket = new Intent(Intent.ACTION_VIEW)
												.setData
												(Uri.parse(link));
												startActivity(goToMarket);
											} catch (Exception e2) {

												Toast.makeText(getActivity(), "Opps.. Something Wrong..!!!", Toast.LENGTH_LONG).show();

											}
										}
									}
								});

						builder1.setNegativeButton(
								"No",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										// Only closes the confirmation; the feed dialog beneath it
										// stays open.
										dialog.cancel();
									}
								});

						AlertDialog alert11 = builder1.create();
						alert11.show();
					}
				});

				Button btn_emergency = (Button) rootView.findViewById(R.id.btn_emergency);

				btn_emergency.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						// Asks the system dialer for emergency calls by its action string; the
						// new-task flag starts it as a separate task.
						Intent intent = new Intent(
								"com.android.phone.EmergencyDialer.DIAL");
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);

					}
				});

			}
		}
		return rootView;
	}
	/**
	 * Vibrates for 100 ms when the stored "vibrate" value, compared ignoring case, equals
	 * "vibrate"; a missing key counts as that value. It also reopens the preferences into the pref
	 * field.
	 */
	protected void Vibrate_or_not() {

		pref = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		vibrate = pref.getString("vibrate", "vibrate");
		if(vibrate.equalsIgnoreCase("vibrate")){

			Vibrator v = (Vibrator)getActivity().getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(100);
		}
	}

	/**
	 * Returns the number given to create and read back in onCreate.
	 */
	public int getPageNumber() {
		return mPageNumber;
	}

	/**
	 * Crops an image to the shape of one of eight stored masks, with the matching frame behind it;
	 * a null image is replaced by the transparent drawable.
	 */
	public void makeMaskImage(ImageView imageView, Bitmap srcBitmap) {
		if(srcBitmap == null) {
			srcBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.trans);
		}
		int maskdrow = 0;
		int maskframe = 0;
		// Only stored values 0 to 7 pick a mask and frame pair, and the chosen mask's size sets
		// the size of the result.
		maskview = pref.getInt("maskview", 0);
		if (maskview == 0) {
			maskdrow = R.drawable.mask_1;
			maskframe = R.drawable.frame1;

		}else if (maskview == 1) {
			maskdrow = R.drawable.mask_2;
			maskframe = R.drawable.frame2;

		}else if (maskview == 2) {
			maskdrow = R.drawable.mask_3;
			maskframe = R.drawable.frame3;

		}else if (maskview == 3) {
			maskdrow = R.drawable.mask_4;
			maskframe = R.drawable.frame4;

		}else if (maskview == 4) {
			maskdrow = R.drawable.mask_5;
			maskframe = R.drawable.frame5;

		}else if (maskview == 5) {
			maskdrow = R.drawable.mask_6;
			maskframe = R.drawable.frame6;

		}else if (maskview == 6) {
			maskdrow = R.drawable.mask_7;
			maskframe = R.drawable.frame7;

		}else if (maskview == 7) {
			maskdrow = R.drawable.mask_8;
			maskframe = R.drawable.frame8;

		}

		Bitmap maskBitmap = BitmapFactory.decodeResource(getResources(), maskdrow);

		// Stretched to the mask's exact size without filtering, so the source's aspect ratio is
		// not kept.
		Bitmap scaledBitmap = Bitmap.createScaledBitmap(srcBitmap, maskBitmap.getWidth(), maskBitmap.getHeight(), false);

		Bitmap destBitmap = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas mCanvas = new Canvas(destBitmap);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// DST_IN keeps the image already drawn, weighted by the mask's alpha: mask alpha 255 keeps
		// a pixel, 0 clears it, and 128 halves its alpha.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

		mCanvas.drawBitmap(scaledBitmap, 0, 0, null);
		mCanvas.drawBitmap(maskBitmap, 0, 0, paint);
		paint.setXfermode(null);

		imageView.setImageBitmap(destBitmap);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// The frame is set as the view's background, so it is drawn behind the masked bitmap.
		imageView.setBackgroundResource(maskframe);

	}

	@SuppressLint("NewApi")
	public static Bitmap decodeBase64(String input) {
		// Bytes that are not a decodable image make decodeByteArray return null rather than throw.
		byte[] decodedByte = Base64.decode(input, Base64.DEFAULT);
		return BitmapFactory
				.decodeByteArray(decodedByte, 0, decodedByte.length);
	}
	/**
	 * The thumb takes the touches; the bar is the line whose sweeps are counted.
	 */
	ImageView imgViewThumb,imgViewBar;
	int[] frames = { R.drawable.frame1, R.drawable.frame2, R.drawable.frame3,R.drawable.frame4, R.drawable.frame5, R.drawable.frame6,R.drawable.frame7, R.drawable.frame8, };
	/**
	 * animBar is the sweep counted in finishCounter; animDown is only cancelled.
	 */
	Animation animBar=null,animBarBack=null,animDown=null;
	/**
	 * eMediaPlayer plays the scan sound during a press, and endMediaPlayer plays the finishing
	 * sound once the last sweep ends.
	 */
	MediaPlayer eMediaPlayer = null,endMediaPlayer = null;
	/**
	 * finishCounter counts sweeps finished in the current press; the touch and animation listeners
	 * both read and write it. counter is 0 at each sweep start and 1 after a repeat.
	 */
	int counter,finishCounter=0;
	/**
	 * The thumb shows this image while pressed and fingerUpImage after the lift.
	 */
	int fingerDownImage=R.drawable.finger_white;
	int scanSoundRaw=R.raw.bpscaning;
	int endSoundRaw=R.raw.bpend;
	int fingerUpImage=R.drawable.finger_red;
	/**
	 * The mask choice last read by makeMaskImage.
	 */
	int maskview;

}
