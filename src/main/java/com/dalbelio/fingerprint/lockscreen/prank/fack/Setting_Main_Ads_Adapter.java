/*
 * Builds list rows in code and reuses the base adapter's data, context, text() helper and icon()
 * loader. A new row is an icon on the left with two stacked text views beside it. A recycled row
 * keeps that structure and only gets new content.
 */
package com.dalbelio.fingerprint.lockscreen.prank.fack;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * List of promoted apps: each row shows the item's icon, its "name" and its "description".
 */
public class Setting_Main_Ads_Adapter extends TicktostartAdapter {

	public Setting_Main_Ads_Adapter(Activity activity, ArrayList<HashMap<String, String>> data) {
		super(activity, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast holds because the list only hands back rows created below.
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			row = new LinearLayout(context);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setPadding(8, 8, 8, 8);
			row.addView(new ImageView(context), new LinearLayout.LayoutParams(96, 96));
			LinearLayout texts = new LinearLayout(context);
			texts.setOrientation(LinearLayout.VERTICAL);
			texts.setPadding(16, 0, 0, 0);
			texts.addView(text(Gravity.LEFT));
			texts.addView(text(Gravity.LEFT));
			row.addView(texts);
		}
		HashMap<String, String> item = data.get(position);
		// Child 0 is the icon and child 1 the text column, following the order they were added
		// above. The icon may be null until the base adapter's fetch finishes and refreshes the
		// list.
		LinearLayout texts = (LinearLayout) row.getChildAt(1);
		((ImageView) row.getChildAt(0)).setImageBitmap(icon(item.get(Act_Settings_Main.KEY_iconlink)));
		((TextView) texts.getChildAt(0)).setText(item.get(Act_Settings_Main.KEY_TITLE));
		((TextView) texts.getChildAt(1)).setText(item.get(Act_Settings_Main.KEY_description));
		return row;
	}
}
