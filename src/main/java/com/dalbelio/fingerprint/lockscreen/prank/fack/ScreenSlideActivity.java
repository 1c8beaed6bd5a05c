package com.dalbelio.fingerprint.lockscreen.prank.fack;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.legacy.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The lock screen: two pages, the clock page (1), where it opens, and page 0, the fingerprint page
 * or, while security is off, a plain page that unlocks as soon as it is slid onto.
 */
public class ScreenSlideActivity extends Activity {

	/** Read by the pages when they are made. */
	public static int misscallCount;
	public static int unreadMessagesCount;
	public static String passtime;

	private final BroadcastReceiver timeTick = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			passtime = now();
			TextView clock = clockView();
			if (clock != null) {
				clock.setText(passtime);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_FULLSCREEN);

		final SharedPreferences pref = getSharedPreferences("MyPref", MODE_PRIVATE);
		if (getClass() == ScreenSlideActivity.class && pref.getString("enable", "enable").equalsIgnoreCase("enable")) {
			startService(new Intent(this, MyService.class));
		}

		ContentResolver resolver = getContentResolver();
		misscallCount = count(resolver, CallLog.Calls.CONTENT_URI, CallLog.Calls.TYPE + " = ? AND "
				+ CallLog.Calls.NEW + " = ?", "" + CallLog.Calls.MISSED_TYPE, "1");
		unreadMessagesCount = count(resolver, Uri.parse("content://sms/inbox"), "read = ?", "0");
		passtime = now();

		ViewPager pager = new ViewPager(this);
		pager.setId(R.id.pager);
		pager.setAdapter(new FragmentStatePagerAdapter(getFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return createPage(position);
			}

			@Override
			public int getCount() {
				return 2;
			}
		});
		pager.setCurrentItem(1);
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if (position == 0 && pref.getString(styleKey(), "none").equalsIgnoreCase("none")) {
					unlock();
				}
			}
		});
		setContentView(pager);
		Act_Change_Main_Background.showBackground(pager);
		registerReceiver(timeTick, new IntentFilter(Intent.ACTION_TIME_TICK));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(timeTick);
		super.onDestroy();
	}

	protected Fragment createPage(int position) {
		return ScreenSlidePageFragment.create(position);
	}

	/** The clock page's time view, kept current on each minute tick. */
	protected TextView clockView() {
		return ScreenSlidePageFragment.txt_time;
	}

	/** The preference whose "none" (the default) makes page 0 the plain page, as the pages read it. */
	protected String styleKey() {
		return "none_passcode";
	}

	/**
	 * Slid onto the plain page: as the fingerprint unlock does, a lock shown by the service
	 * (APPSTART 0) just closes, any other opens the main settings.
	 */
	protected void unlock() {
		SharedPreferences pref = getSharedPreferences("MyPref", MODE_PRIVATE);
		if (pref.getInt("APPSTART", 1) == 0) {
			pref.edit().putInt("APPSTART", 1).commit();
		} else {
			startActivity(new Intent(this, Act_Settings_Main.class));
		}
		finish();
	}

	private static String now() {
		return new SimpleDateFormat("hh:mm").format(new Date());
	}

	/** Rows of uri matching selection; 0 when there is no such provider or no permission to read it. */
	private static int count(ContentResolver resolver, Uri uri, String selection, String... args) {
		Cursor cursor = null;
		try {
			cursor = resolver.query(uri, null, selection, args, null);
			return cursor == null ? 0 : cursor.getCount();
		} catch (Exception e) {
			return 0;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
