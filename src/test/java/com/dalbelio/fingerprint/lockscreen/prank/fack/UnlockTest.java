/*
 * Tests the fingerprint page of the lock screen with security turned on. Each test starts a fresh
 * ScreenSlideActivity in showFingerprintPage. A touch on the thumb view runs the scan. The test
 * checks the sounds played, the vibration and whether the page finishes into the settings screen.
 * The gift button fetches the feed from a local server and fills a grid in a dialog. When offline
 * it only shows a toast.
 */
package com.dalbelio.fingerprint.lockscreen.prank.fack;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.GridView;
import android.widget.TextView;

import java.net.ServerSocket;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The fingerprint page of the lock screen, with security on. */
public class UnlockTest extends AppTest {

	/**
	 * This is rebuilt before every test, so no test sees another's touches or dialogs.
	 */
	private ScreenSlideActivity activity;
	private View thumb;

	@Before
	public void showFingerprintPage() {
		pref().edit().putString("none_passcode", "passcode").commit();
		// The scan and unlock outcomes asserted below depend on this stored count of 3.
		CommomPref.setcount(app(), 3);
		activity = start(ScreenSlideActivity.class);
		thumb = activity.findViewById(R.id.imageViewThumb);
	}

	/** Puts a finger on the thumb, lets idleMillis pass, then lifts it. */
	static void press(View thumb, long idleMillis) {
		touch(thumb, MotionEvent.ACTION_DOWN, 10, 10);
		// A negative idleMillis skips idling entirely, so the lift follows the touch with no
		// queued work run between them. Zero still idles.
		if (idleMillis >= 0) {
			idle(idleMillis);
		}
		touch(thumb, MotionEvent.ACTION_UP, 10, 10);
	}

	@Test
	public void holdingUntilEveryScanRunEndsThenLiftingUnlocksIntoSettingsWithSoundAndVibration() {
		press(thumb, 0);
		assertTrue(activity.isFinishing());
		assertEquals(Act_Settings_Main.class.getName(), next(activity));
		// Two sounds play when the scan completes. Compare the single sound heard when the finger
		// lifts early.
		assertEquals(2, played.size());
		Vibrator vibrator = (Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(100, shadowOf(vibrator).getMilliseconds());
		// The 100 ms vibration must have started and then been cancelled.
		assertTrue(shadowOf(vibrator).isCancelled());
	}

	@Test
	public void withSoundOffTheScanIsSilentAndStillUnlocks() {
		CommomPref.setSound(app(), 0);
		press(thumb, 0);
		assertTrue(activity.isFinishing());
		assertEquals(0, played.size());
	}

	@Test
	public void liftingBeforeTheScanRunsEndDoesNotUnlock() {
		press(thumb, -1);
		assertFalse(activity.isFinishing());
		assertNull(next(activity));
		assertEquals(1, played.size());
	}

	@Test
	public void giftButtonListsTheGiftFeedAndOpensTheChosenAppsLink() throws Exception {
		click(activity, R.id.btn_delet);
		Dialog gifts = ShadowDialog.getLatestDialog();
		GridView grid = (GridView) gifts.findViewById(R.id.left_drawer);
		// The feed arrives asynchronously, so this waits until the adapter is set before counting
		// entries.
		until(() -> grid.getAdapter() != null);
		assertEquals(3, grid.getAdapter().getCount());
		// Icons load separately from the list, so this waits for cell 1's bitmap before reading
		// its title.
		until(() -> icon((ViewGroup) grid.getAdapter().getView(1, null, grid)) != null);
		ViewGroup cell = (ViewGroup) grid.getAdapter().getView(1, null, grid);
		assertEquals("Bubble Pop", ((TextView) cell.getChildAt(1)).getText().toString());
		// Cell 1 holds "Bubble Pop", whose positive answer must open the market link for
		// com.example.app2.
		grid.performItemClick(cell, 1, 1);
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the click's posted work run, so that the view intent has been started before it is
		// read.
		idle(0);
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("market://details?id=com.example.app2", open.getDataString());
	}

	/**
	 * Assumes child 0 of a cell is an ImageView holding a BitmapDrawable, and child 1 is the title
	 * TextView.
	 */
	static Bitmap icon(ViewGroup cell) {
		return ((BitmapDrawable) ((ImageView) cell.getChildAt(0)).getDrawable()).getBitmap();
	}

	@Test
	public void everyLockScreenShowsTheGiftDialogAtOnceAndListsTheFeedWhenItAnswers() throws Exception {
		pref().edit().putString("ChangeStyle", "passcode").commit();
		for (Class<? extends Activity> type : Arrays.asList(ScreenSlideActivity.class, NonePasscodeSlideActivity.class,
				ChangePasscodeSlideActivity.class)) {
			// Each screen gets its own slow server, closed after that screen's check. This shows
			// the dialog is up before the feed answers.
			try (ServerSocket slow = slowFeeds()) {
				click(start(type), R.id.btn_delet);
				Dialog gifts = ShadowDialog.getLatestDialog();
				assertTrue(gifts.isShowing());
				answerLate(slow, "gifturl.xml");
				GridView grid = (GridView) gifts.findViewById(R.id.left_drawer);
				// The dialog must still fill its grid with all three entries after the late
				// answer.
				until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
			}
		}
	}

	@Test
	public void giftButtonOfflineOnlyToasts() {
		offline();
		click(activity, R.id.btn_delet);
		assertEquals("Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
		// No dialog at all may appear while offline.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void emergencyButtonOpensTheEmergencyDialer() {
		click(activity, R.id.btn_emergency);
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.android.phone.EmergencyDialer.DIAL", dial.getAction());
		// The dial intent must carry FLAG_ACTIVITY_NEW_TASK.
		assertTrue((dial.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}
}
