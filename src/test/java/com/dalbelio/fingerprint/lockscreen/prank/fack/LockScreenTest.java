/*
 * Checks the main lock screen: the page it opens on, the name and counters on its clock page, the
 * lock service it starts, the minute tick, and what a slide to page zero does. Call log and SMS
 * counts come from providers registered under the call_log and sms authorities. TableProvider
 * answers each query from an in-memory SQLite table named by the URI's last path segment, so the
 * app's selection filters real rows. The preferences enable, none_passcode and APPSTART decide
 * whether the service starts, what page zero holds, and where a slide onto it leads.
 */
package com.dalbelio.fingerprint.lockscreen.prank.fack;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LockScreenTest extends AppTest {

	/** A call log or SMS provider over a real table, so that the query's selection is applied. */
	public static class TableProvider extends ContentProvider {
		/**
		 * create(null) opens an in-memory database that lives as long as the provider. Each test
		 * creates and fills its own tables with execSQL before starting the activity.
		 */
		final SQLiteDatabase db = SQLiteDatabase.create(null);

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// The table is the URI's last path segment, so a query for a URI ending in inbox reads
			// table inbox. No grouping or having clause is passed.
			return db.query(uri.getLastPathSegment(), projection, selection, args, null, null, sort);
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * Throws on every query, as a provider does when the caller lacks the read permission. This
	 * lets the test check how the app handles a count it cannot read.
	 */
	public static class RefusingProvider extends TableProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			throw new SecurityException("no READ_SMS");
		}
	}

	@Test
	public void launcherShowsClockPageWithStoredNameAndStartsTheLockService() {
		pref().edit().putString("costomtext", "Hello Ann").commit();
		ScreenSlideActivity activity = start(ScreenSlideActivity.class);
		// Page 1 is the clock page, so page zero is one slide back from where the lock opens.
		assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
		assertEquals("Hello Ann", ((TextView) activity.findViewById(R.id.txt_custom)).getText().toString());
		// With no enable preference stored, the lock service is expected to start.
		assertEquals(MyService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void disabledLockDoesNotStartTheService() {
		pref().edit().putString("enable", "disable").commit();
		assertNull(shadowOf(start(ScreenSlideActivity.class)).getNextStartedService());
	}

	@Test
	public void clockPageCountsMissedCallsAndHidesAnUnreadableSmsCount() {
		TableProvider calls = Robolectric.setupContentProvider(TableProvider.class, "call_log");
		calls.db.execSQL("CREATE TABLE calls (type INTEGER, new INTEGER)");
		// The expected count of 2 matches the two rows with type 3 and new 1. The seen type-3 row
		// and the type-1 row are left out.
		calls.db.execSQL("INSERT INTO calls VALUES (3, 1), (3, 1), (3, 0), (1, 1)");
		Robolectric.setupContentProvider(RefusingProvider.class, "sms");
		ScreenSlideActivity activity = start(ScreenSlideActivity.class);
		TextView missed = (TextView) activity.findViewById(R.id.txt_call);
		assertEquals("2", missed.getText().toString());
		assertEquals(View.VISIBLE, missed.getVisibility());
		// A refused SMS query is expected to hide the message counter rather than stop the
		// activity.
		assertEquals(View.GONE, activity.findViewById(R.id.txt_msg).getVisibility());
	}

	@Test
	public void unreadSmsAreCounted() {
		TableProvider sms = Robolectric.setupContentProvider(TableProvider.class, "sms");
		sms.db.execSQL("CREATE TABLE inbox (read INTEGER)");
		// Three of the four rows have read 0, so the unread count shown is 3.
		sms.db.execSQL("INSERT INTO inbox VALUES (0), (1), (0), (0)");
		TextView unread = (TextView) start(ScreenSlideActivity.class).findViewById(R.id.txt_msg);
		assertEquals("3", unread.getText().toString());
	}

	@Test
	public void minuteTickUpdatesTheClock() {
		start(ScreenSlideActivity.class);
		// The field is overwritten first, so the assertion shows that the tick itself rewrote it
		// with the time held in passtime.
		ScreenSlidePageFragment.txt_time.setText("--:--");
		app().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		idle(0);
		assertEquals(ScreenSlideActivity.passtime, ScreenSlidePageFragment.txt_time.getText().toString());
		assertTrue(ScreenSlideActivity.passtime.matches("\\d\\d:\\d\\d"));
	}

	@Test
	public void pageZeroIsTheFingerprintPageOnlyWithSecurityOn() {
		// Without none_passcode set to passcode, page zero has no fingerprint thumb. With it set,
		// the thumb appears.
		assertNull(start(ScreenSlideActivity.class).findViewById(R.id.imageViewThumb));
		pref().edit().putString("none_passcode", "passcode").commit();
		assertNotNull(start(ScreenSlideActivity.class).findViewById(R.id.imageViewThumb));
	}

	static void slideToPageZero(ScreenSlideActivity activity) {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		pager.beginFakeDrag();
		// Dragging right by 80% of the width moves the pager from page 1 back to page 0. Idling
		// for a second lets the settle and the page-change handling run.
		pager.fakeDragBy(pager.getWidth() * 0.8f);
		pager.endFakeDrag();
		idle(1000);
	}

	@Test
	public void slidingOntoThePlainPageUnlocksIntoSettings() {
		ScreenSlideActivity activity = start(ScreenSlideActivity.class);
		shadowOf(activity).getNextStartedService();
		slideToPageZero(activity);
		assertTrue(activity.isFinishing());
		// With APPSTART unset, as when the lock is opened from the launcher, reaching page zero
		// closes the lock and opens the main settings.
		assertEquals(Act_Settings_Main.class.getName(), next(activity));
	}

	@Test
	public void slidingOntoThePlainPageOfALockShownByTheServiceJustCloses() {
		// APPSTART 0 is what the lock service stores before showing the lock. A slide then only
		// closes the screen and sets the value to 1.
		pref().edit().putInt("APPSTART", 0).commit();
		ScreenSlideActivity activity = start(ScreenSlideActivity.class);
		slideToPageZero(activity);
		assertTrue(activity.isFinishing());
		assertNull(next(activity));
		assertEquals(1, pref().getInt("APPSTART", -1));
	}
}
