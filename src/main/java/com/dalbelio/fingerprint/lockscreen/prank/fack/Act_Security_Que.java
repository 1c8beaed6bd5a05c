/*
 * Lets the user pick a count from 1 to 5 in a spinner and, on submit, passes that count to
 * CommomPref.setcount with a confirming toast. The chosen value is kept as text in the
 * Security_Que field. onCreate seeds it from the "Security_Que" entry of the "MyPref" preferences,
 * falling back to "0", and onItemSelected replaces it with the selected item's text. The
 * background is picked from the "bgmain" preference in onCreate and picked again in onRestart, so
 * a background chosen on another screen shows up when the user returns here.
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
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class Act_Security_Que extends Activity implements AdapterView.OnItemSelectedListener  {
	private EditText edt;
	private Button btn_submit;
	Typeface clock;
	private SharedPreferences pref;
	private SharedPreferences.Editor editor;
	private ImageButton imgbtnback;
	private TextView txt_title;
	/**
	 * Pending count as text. After a spinner pick it is one of "1" to "5"; before that it is
	 * whatever was stored under "Security_Que", or "0".
	 */
	private String Security_Que;
	private LinearLayout mainbg;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Plays the system fade-in for this screen, with R.anim.hold as the animation for the
		// screen being left.
		overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
		setContentView(R.layout.security_que);
		clock = Typeface.createFromAsset(getAssets(), "montereyflf.ttf");
		edt = (EditText) findViewById(R.id.edt);
		edt.setTypeface(clock);
		imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
		txt_title = (TextView) findViewById(R.id.txt_title);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		// Same "MyPref" file that the background lookup below reads, so both see one store.
		pref = getSharedPreferences("MyPref", MODE_PRIVATE);
		editor = pref.edit();
		// The "0" default means a first visit with nothing stored still parses as a number on
		// submit.
		Security_Que = pref.getString("Security_Que", "0");
		btn_submit.setTypeface(clock);
		txt_title.setTypeface(clock);
		
		
		// Spinner element
        Spinner spinner = (Spinner) findViewById(R.id.spinner);
        // Spinner click listener
        spinner.setOnItemSelectedListener(this);

        // Spinner Drop down elements
        List<String> categories = new ArrayList<String>();
        // Each item's text is later parsed with Integer.parseInt, so every label must stay a plain
        // decimal number; a label like "five" would make the submit handler throw
        // NumberFormatException.
        categories.add("1");
        categories.add("2");
        categories.add("3");
        categories.add("4");
        categories.add("5");

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);
        // Drop down layout style
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);
		
		imgbtnback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				finish();
			}
		});
		btn_submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Parses whatever Security_Que holds at the moment of the click. For example,
				// selecting "3" passes 3, while a stored value that is missing gives the default
				// "0" and passes 0.
				CommomPref.setcount(Act_Security_Que.this,Integer.parseInt(Security_Que));
				
				Toast.makeText(Act_Security_Que.this, "Count set sucessfully...!!", Toast.LENGTH_LONG).show();
			}
		});
		
		
		mainbg=(LinearLayout)findViewById(R.id.mainbg);
		SharedPreferences prefbg = getSharedPreferences("MyPref",MODE_PRIVATE);
		String bg = prefbg.getString("bgmain", "0");
		if(bg!=null)
		{
			
			// Values "0" through "9" select background0 to background9; equalsIgnoreCase changes
			// nothing for digits, and any other value leaves the layout's own background in place.
			if(bg.equalsIgnoreCase("0"))
			{
				mainbg.setBackgroundResource(R.drawable.background0);
				
			}
			else if(bg.equalsIgnoreCase("1"))
			{
				mainbg.setBackgroundResource(R.drawable.background1);
			}
			else if(bg.equalsIgnoreCase("2"))
			{
				mainbg.setBackgroundResource(R.drawable.background2);
			}
			else if(bg.equalsIgnoreCase("3"))
			{
				mainbg.setBackgroundResource(R.drawable.background3);
			}
			else if(bg.equalsIgnoreCase("4"))
			{
				mainbg.setBackgroundResource(R.drawable.background4);
			}
			else if(bg.equalsIgnoreCase("5"))
			{
				mainbg.setBackgroundResource(R.drawable.background5);
			}
			else if(bg.equalsIgnoreCase("6"))
			{
				mainbg.setBackgroundResource(R.drawable.background6);
			}
			else if(bg.equalsIgnoreCase("7"))
			{
				mainbg.setBackgroundResource(R.drawable.background7);
			}
			else if(bg.equalsIgnoreCase("8"))
			{
				mainbg.setBackgroundResource(R.drawable.background8);
			}
			else if(bg.equalsIgnoreCase("9"))
			{
				mainbg.setBackgroundResource(R.drawable.background9);
			}
		}
		
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// On selecting a spinner item
        String item = parent.getItemAtPosition(position).toString();
         // Only updates the pending count; nothing is handed on until the submit button is
         // pressed.
         Security_Que = item;
		Toast.makeText(parent.getContext(), "Selected: " + Security_Que, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
	
	
	
	@Override
	protected void onPause() {
		// Sets the outgoing animation before super.onPause, pairing the hold with a system
		// fade-out as this screen leaves.
		overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
		super.onPause();
		
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Repeats the background lookup from onCreate. onRestart runs only when the activity comes
		// back after being stopped, and mainbg is already bound by then, so a background changed
		// elsewhere is applied on return.
		SharedPreferences prefbg = getSharedPreferences("MyPref",MODE_PRIVATE);
		String bg = prefbg.getString("bgmain", "0");
		if(bg!=null)
		{
			
			if(bg.equalsIgnoreCase("0"))
			{
				mainbg.setBackgroundResource(R.drawable.background0);
				
			}
			else if(bg.equalsIgnoreCase("1"))
			{
				mainbg.setBackgroundResource(R.drawable.background1);
			}
			else if(bg.equalsIgnoreCase("2"))
			{
				mainbg.setBackgroundResource(R.drawable.background2);
			}
			else if(bg.equalsIgnoreCase("3"))
			{
				mainbg.setBackgroundResource(R.drawable.background3);
			}
			else if(bg.equalsIgnoreCase("4"))
			{
				mainbg.setBackgroundResource(R.drawable.background4);
			}
			else if(bg.equalsIgnoreCase("5"))
			{
				mainbg.setBackgroundResource(R.drawable.background5);
			}
			else if(bg.equalsIgnoreCase("6"))
			{
				mainbg.setBackgroundResource(R.drawable.background6);
			}
			else if(bg.equalsIgnoreCase("7"))
			{
				mainbg.setBackgroundResource(R.drawable.background7);
			}
			else if(bg.equalsIgnoreCase("8"))
			{
				mainbg.setBackgroundResource(R.drawable.background8);
			}
			else if(bg.equalsIgnoreCase("9"))
			{
				mainbg.setBackgroundResource(R.drawable.background9);
			}
		}
		
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
	}
}
