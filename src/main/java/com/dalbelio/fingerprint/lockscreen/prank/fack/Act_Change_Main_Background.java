/*
 * Builds a theme picker in code: a vertical layout with the activity title above a three-column
 * grid of the ten background drawables. A tap passes the cell position to onBackgroundChosen,
 * which subclasses can override; here it stores the position in "MyPref" and repaints this screen
 * through the static showBackground, which other screens also call on their own root views.
 * Opening and leaving pair a fade with the hold animation.
 */
package com.dalbelio.fingerprint.lockscreen.prank.fack;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Theme screen: shows background0 to background9; picking one stores its number as "bgmain", which
 * every screen shows behind its content.
 */
public class Act_Change_Main_Background extends Activity {

	/**
	 * The array index is both the grid position and the number stored under "bgmain", so
	 * reordering entries changes what every saved choice shows.
	 */
	public static final int[] BACKGROUNDS = { R.drawable.background0, R.drawable.background1,
			R.drawable.background2, R.drawable.background3, R.drawable.background4, R.drawable.background5,
			R.drawable.background6, R.drawable.background7, R.drawable.background8, R.drawable.background9 };

	private LinearLayout mainbg;

	/**
	 * Gives view the background stored as "bgmain" ("0" to "9", "0" when unset); any other value
	 * leaves it as it is.
	 */
	public static void showBackground(View view) {
		String bg = view.getContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("bgmain", "0");
		for (int i = 0; i < BACKGROUNDS.length; i++) {
			// Compares text, not numbers: a stored "3" matches i = 3 and picks background3, while
			// "10" or "x" matches no index and the view keeps its current background.
			if (bg.equalsIgnoreCase("" + i)) {
				view.setBackgroundResource(BACKGROUNDS[i]);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(android.R.anim.fade_in, R.anim.hold);

		mainbg = new LinearLayout(this);
		mainbg.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setText(getTitle());
		title.setTextColor(Color.WHITE);
		title.setTextSize(20);
		title.setGravity(Gravity.CENTER);
		title.setPadding(0, 24, 0, 24);
		mainbg.addView(title);

		GridView grid = new GridView(this);
		grid.setNumColumns(3);
		grid.setVerticalSpacing(16);
		grid.setHorizontalSpacing(16);
		grid.setPadding(16, 16, 16, 16);
		grid.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return BACKGROUNDS.length;
			}

			@Override
			public Object getItem(int position) {
				return BACKGROUNDS[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled cell is always an ImageView created here, so the cast holds.
				ImageView image = convertView == null ? new ImageView(Act_Change_Main_Background.this)
						: (ImageView) convertView;
				// Every thumbnail gets the full column width and a fixed 240 px height, and FIT_XY
				// stretches the drawable to fill it.
				image.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, 240));
				image.setScaleType(ImageView.ScaleType.FIT_XY);
				image.setImageResource(BACKGROUNDS[position]);
				return image;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onBackgroundChosen(position);
			}
		});
		mainbg.addView(grid);
		setContentView(mainbg);
		// This runs after setContentView, so the saved background sits behind both the title and
		// the grid.
		showBackground(mainbg);
	}

	protected void onBackgroundChosen(int index) {
		// Position 4, for example, is stored as "4", which showBackground then maps back to
		// background4 when it repaints the screen just below.
		getSharedPreferences("MyPref", MODE_PRIVATE).edit().putString("bgmain", "" + index).commit();
		showBackground(mainbg);
		Toast.makeText(this, "Theme change successfully", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onPause() {
		// This mirrors the transition in onCreate: the hold animation stays on screen while this
		// activity fades out.
		overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
		super.onPause();
	}
}
