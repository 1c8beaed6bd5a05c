/*
 * Recovers a forgotten passcode by showing the saved security question and checking the typed
 * answer. Question and answer are read once in onCreate from the "MyPref" preferences, each
 * defaulting to "0" when absent. A case-insensitive match stores "ChangeStyle" = "passcode" and
 * "pass" = "pass_install", opens ChangePasscodeSlideActivity and closes this screen; a mismatch
 * only shows a toast. The background comes from the shared "bgmain" value, applied in onCreate and
 * again in onRestart.
 */
package com.dalbelio.fingerprint.lockscreen.prank.fack;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class Act_Forgot_Password extends Activity implements
		OnItemSelectedListener {

	private Button btn_submit;
	private EditText edt;
	Typeface clock;
	private ImageButton imgbtnback;
	private String Security_Que;
	private String Security_Ans;
	private LinearLayout mainbg;
	private TextView txt_title;
	private SharedPreferences pref;
	private SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
		setContentView(R.layout.forgot_passscode);

		clock = Typeface.createFromAsset(getAssets(), "montereyflf.ttf");
		edt = (EditText) findViewById(R.id.edt);
		edt.setTypeface(clock);
		imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
		txt_title = (TextView) findViewById(R.id.txt_title);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		pref = getSharedPreferences("MyPref",
				Context.MODE_PRIVATE);
        editor = pref.edit();
		// Read once here; submit compares against this copy, so a later change in the file is not
		// seen while this screen stays open.
		Security_Que = pref.getString("Security_Que", "0");
		Security_Ans = pref.getString("Security_Ans", "0");
		btn_submit.setTypeface(clock);
		txt_title.setText("Forgot Passcode");
		txt_title.setTypeface(clock);
		TextView txt_Que = (TextView) findViewById(R.id.txt_Que);
		// Displays the stored question; without one saved, the default "0" is shown.
		txt_Que.setText(Security_Que);
		txt_Que.setTypeface(clock);
		// The back button closes the screen with no confirmation and nothing stored.
		imgbtnback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

		btn_submit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
                // The check ignores case, so typing "Blue" is accepted for a saved answer "blue".
                if (edt.getText().toString().equalsIgnoreCase(Security_Ans)) {
				pref = getSharedPreferences("MyPref",
						Context.MODE_PRIVATE);
                editor = pref.edit();
                // Both values are committed synchronously, so they are stored before
                // ChangePasscodeSlideActivity starts.
                editor.putString("ChangeStyle", "passcode");
                editor.putString("pass", "pass_install");
                editor.commit();
                Intent intent = new Intent(getApplicationContext(),
                        ChangePasscodeSlideActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // Finishing right after the launch removes this screen, so going back from the
                // passcode screen does not return to the question.
                finish();
                Toast.makeText(Act_Forgot_Password.this,
                        "Please Choose Passcode...!!",
                        Toast.LENGTH_LONG).show();
				
				} else {
					// A wrong answer changes nothing stored and keeps the typed text, so the user
					// can try again.
					Toast.makeText(Act_Forgot_Password.this,
							"Oops !! wrong Passcode...!!",
							Toast.LENGTH_LONG).show();
				}
			}
		});

		mainbg = (LinearLayout) findViewById(R.id.mainbg);
		SharedPreferences prefs = getSharedPreferences("MyPref",
				Context.MODE_PRIVATE);
		// "0" is used when "bgmain" is unset; "0" to "9" choose background0 through background9,
		// and other values leave the layout's background.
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
		// Uses the mainbg found in onCreate, which always runs before onRestart, and reapplies the
		// current "bgmain" in case it changed while stopped.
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
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The selected item's text replaces Security_Que and is echoed in a toast; submit checks
		// only Security_Ans, so this does not change which answer is accepted.
		String item = parent.getItemAtPosition(position).toString();
		Security_Que = item;
		Toast.makeText(parent.getContext(), "Selected: " + Security_Que,
				Toast.LENGTH_LONG).show();
	}

	/**
	 * A cleared selection keeps the last Security_Que.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	protected void onPause() {

		// Exit animation, the reverse of the fade-in set in onCreate.
		overridePendingTransition(R.anim.hold, android.R.anim.fade_out);

		super.onPause();

	}

	@Override
	public void onBackPressed() {

		// Default handling only: this screen closes with no confirmation and no ad.
		super.onBackPressed();

	}

}
