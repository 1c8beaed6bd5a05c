/*
 * Checks that each customisation screen stores its choice in the shared preferences and that the
 * lock screen or settings screen started afterwards shows it. Each test drives one screen through
 * the start and click helpers, reads the stored value back with pref, then starts a second
 * activity to see the value applied. Colour choices go through pickAndSave, which touches the
 * picker at a fraction of its laid-out size. Theme and wallpaper choices go through choose, which
 * clicks an item of the screen's grid.
 */
package com.dalbelio.fingerprint.lockscreen.prank.fack;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class CustomiseTest extends AppTest {

	@Test
	public void savedNameShowsOnTheLockScreen() {
		Act_Set_Myname name = start(Act_Set_Myname.class);
		((EditText) name.findViewById(R.id.edt)).setText("Sam's phone");
		click(name, R.id.btn_submit);
		// The lock screen is started only after the submit, so its name field reflects what the
		// button saved.
		TextView shown = (TextView) start(ScreenSlideActivity.class).findViewById(R.id.txt_custom);
		assertEquals("Sam's phone", shown.getText().toString());
	}

	/** Touches the colour screen's picker at the given fractions of its size, then saves. */
	static void pickAndSave(Activity screen, float x, float y) {
		View picker = screen.findViewById(R.id.colorPicker);
		// The fractions are scaled by the picker's measured size. For example, x and y of 0 touch
		// the top-left corner, and x of 1/3 with y of 1 touches a third of the way across the
		// bottom edge.
		touch(picker, MotionEvent.ACTION_DOWN, picker.getWidth() * x, picker.getHeight() * y);
		click(screen, R.id.button);
	}

	@Test
	public void pickedNameColourShowsOnTheLockScreen() {
		// A touch at the picker's top-left corner is expected to store red under MyNameColor.
		pickAndSave(start(Act_Change_My_Name_Color.class), 0, 0);
		assertEquals(Color.RED, pref().getInt("MyNameColor", 0));
		TextView shown = (TextView) start(ScreenSlideActivity.class).findViewById(R.id.txt_custom);
		assertEquals(Color.RED, shown.getCurrentTextColor());
	}

	@Test
	public void pickedDateAndTimeColourShowsOnTheLockScreen() {
		// At a third of the width, the bottom edge is expected to give white and the top edge
		// green. The second save replaces the first under the same Color key.
		pickAndSave(start(Act_Change_DATE_TIME_Color.class), 1 / 3f, 1);
		assertEquals(Color.WHITE, pref().getInt("Color", 0));
		pickAndSave(start(Act_Change_DATE_TIME_Color.class), 1 / 3f, 0);
		assertEquals(Color.GREEN, pref().getInt("Color", 0));
		// The time and the date fields both take their colour from the one Color preference.
		Activity lock = start(ScreenSlideActivity.class);
		assertEquals(Color.GREEN, ((TextView) lock.findViewById(R.id.txt_time)).getCurrentTextColor());
		assertEquals(Color.GREEN, ((TextView) lock.findViewById(R.id.txt_date)).getCurrentTextColor());
	}

	@Test
	public void leavingAColourScreenUnsavedAsksFirst() {
		Act_Change_My_Name_Color screen = start(Act_Change_My_Name_Color.class);
		// Leaving without saving must raise a question and keep the screen open until it is
		// answered.
		click(screen, R.id.imgbtnback);
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		assertFalse(screen.isFinishing());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(screen.isFinishing());
		// Nothing was picked, so confirming the leave writes no colour and getInt falls back to
		// its default of 0.
		assertEquals(0, pref().getInt("MyNameColor", 0));
	}

	@Test
	public void theBackKeyOnAnUnsavedColourScreenAsksAndNoKeepsTheScreen() {
		// Both colour screens are run through the same check, and each is started fresh inside the
		// loop.
		for (Class<? extends Activity> type : Arrays.asList(Act_Change_My_Name_Color.class, Act_Change_DATE_TIME_Color.class)) {
			Activity screen = start(type);
			// Both the key-down and the key-up event are sent, as a real press of the back key
			// gives them.
			screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			idle(0);
			AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			assertTrue(ask.isShowing());
			// Answering no dismisses the question, and the screen is expected to stay open.
			ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			idle(0);
			assertFalse(screen.isFinishing());
		}
	}

	static void choose(Activity screen, int position) {
		// The grid has no id here, so it is found by position: the second child of the first view
		// in the content frame. A change in the layout's child order would break these casts.
		ViewGroup mainbg = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		GridView grid = (GridView) mainbg.getChildAt(1);
		// The item's position is also passed as its id.
		grid.performItemClick(grid.getChildAt(position), position, position);
	}

	@Test
	public void chosenThemeShowsOnTheOtherScreens() {
		choose(start(Act_Change_Main_Background.class), 3);
		// Position 3 is stored as the string "3" under bgmain. Both the settings screen and the
		// lock screen's pager then draw background3.
		assertEquals("3", pref().getString("bgmain", null));
		View settings = start(Act_SUB_Settings.class).findViewById(R.id.mainbg);
		assertEquals(R.drawable.background3, shadowOf(settings.getBackground()).getCreatedFromResId());
		View lock = start(ScreenSlideActivity.class).findViewById(R.id.pager);
		assertEquals(R.drawable.background3, shadowOf(lock.getBackground()).getCreatedFromResId());
	}

	@Test
	public void chosenWallpaperBecomesThePhonesWallpaper() {
		// This sets the device wallpaper from background2 and leaves bgmain absent or "0", so the
		// app's own theme is unchanged.
		choose(start(Act_Phone_Wallpaper.class), 2);
		assertTrue(WallpaperManager.getInstance(app()).hasResourceWallpaper(R.drawable.background2));
		assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
		assertEquals("0", pref().getString("bgmain", "0"));
	}
}
