/*
 * Inflates security_que, applies the saved background, and sets an asset font on the title, the
 * answer field and the submit button. The spinner is filled from the fixed question list and
 * starts on the saved question. Picking an item updates Security_Que, and submit writes that
 * question and the typed answer together in one commit. The back button only closes the screen, so
 * a typed answer that was not submitted is dropped.
 */
package com.dalbelio.fingerprint.lockscreen.prank.fack;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;

/**
 * Security question: the chosen question and the typed answer are stored as "Security_Que" and
 * "Security_Ans", which the forgot-passcode screen asks and checks.
 */
public class SecurityPasscodeSlideActivity extends Activity implements AdapterView.OnItemSelectedListener {

	/**
	 * A question is saved by its text, not its index, so rewording one means a saved choice no
	 * longer matches and the spinner falls back to the first question.
	 */
	private static final String[] QUESTIONS = { "What is your pet's name?", "In which city were you born?",
			"What was the name of your first school?", "What is your favourite food?",
			"What is your best friend's name?" };

	/**
	 * This starts on the spinner's first item, so a submit made before any selection still stores
	 * a question from the list.
	 */
	private String Security_Que = QUESTIONS[0];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
		setContentView(R.layout.security_que);
		Act_Change_Main_Background.showBackground(findViewById(R.id.mainbg));

		Typeface clock = Typeface.createFromAsset(getAssets(), "montereyflf.ttf");
		TextView txt_title = (TextView) findViewById(R.id.txt_title);
		txt_title.setText("Security Question");
		txt_title.setTypeface(clock);
		final EditText edt = (EditText) findViewById(R.id.edt);
		edt.setHint("Answer");
		edt.setTypeface(clock);
		Button btn_submit = (Button) findViewById(R.id.btn_submit);
		btn_submit.setTypeface(clock);

		final SharedPreferences pref = getSharedPreferences("MyPref", MODE_PRIVATE);
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				QUESTIONS);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		Spinner spinner = (Spinner) findViewById(R.id.spinner);
		spinner.setAdapter(dataAdapter);
		// indexOf gives -1 when nothing is saved (the "" default) or the saved text is not in the
		// list; max turns that into 0.
		spinner.setSelection(Math.max(0, Arrays.asList(QUESTIONS).indexOf(pref.getString("Security_Que", ""))));
		spinner.setOnItemSelectedListener(this);

		((ImageButton) findViewById(R.id.imgbtnback)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The answer is stored exactly as typed, including an empty string; nothing here
				// checks it.
				pref.edit().putString("Security_Que", Security_Que)
						.putString("Security_Ans", edt.getText().toString()).commit();
				Toast.makeText(SecurityPasscodeSlideActivity.this, "Security question saved...!!",
						Toast.LENGTH_LONG).show();
			}
		});
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The adapter is built from QUESTIONS itself, so the position indexes it directly.
		Security_Que = QUESTIONS[position];
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	protected void onPause() {
		overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
		super.onPause();
	}
}
