package com.dalbelio.fingerprint.lockscreen.prank.fack;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Sound switch (1 on, 0 off; on by default) and the number of scan-bar runs an unlock needs (1 by
 * default, the first value the count screen offers), kept in "MyPref".
 */
public class CommomPref {

	private static SharedPreferences pref(Context context) {
		return context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
	}

	public static int getSound(Context context) {
		return pref(context).getInt("sound", 1);
	}

	public static void setSound(Context context, int sound) {
		pref(context).edit().putInt("sound", sound).commit();
	}

	public static int getcount(Context context) {
		return pref(context).getInt("count", 1);
	}

	public static void setcount(Context context, int count) {
		pref(context).edit().putInt("count", count).commit();
	}
}
