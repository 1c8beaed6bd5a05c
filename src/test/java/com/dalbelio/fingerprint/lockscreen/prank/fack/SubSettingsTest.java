/*
 * Tests the sub-settings screen: each row is clicked, and the test checks the toast it shows, the
 * activity it opens or the sound preference it writes. A stored "none_passcode" value of
 * "passcode" switches the two security rows from refusing to opening their screens.
 */
package com.dalbelio.fingerprint.lockscreen.prank.fack;

import static org.junit.Assert.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SubSettingsTest extends AppTest {

	@Test
	public void securityRowsRefuseWhileSecurityIsOff() {
		Act_SUB_Settings activity = start(Act_SUB_Settings.class);
		click(activity, R.id.rel_passcode_photo);
		assertEquals("First Select Screen Security in Finger Print !!", ShadowToast.getTextOfLatestToast());
		click(activity, R.id.rel_sequrityque);
		assertEquals("First Select Screen Security in Passcode !!", ShadowToast.getTextOfLatestToast());
		// Neither refused click may have started an activity.
		assertNull(next(activity));
	}

	@Test
	public void securityRowsOpenTheirScreensWhileSecurityIsOn() {
		// This is written before the activity starts, so the screen sees security as on.
		pref().edit().putString("none_passcode", "passcode").commit();
		Act_SUB_Settings activity = start(Act_SUB_Settings.class);
		click(activity, R.id.rel_passcode_photo);
		assertEquals(Act_Security_Que.class.getName(), next(activity));
		click(activity, R.id.rel_sequrityque);
		assertEquals(SecurityPasscodeSlideActivity.class.getName(), next(activity));
	}

	@Test
	public void soundSwitchTurnsTheScanSoundOffAndOn() {
		Act_SUB_Settings activity = start(Act_SUB_Settings.class);
		// The switch is clicked first and must store 0; the row click after it must store 1 again.
		click(activity, R.id.btn_enable_sound);
		assertEquals(0, CommomPref.getSound(app()));
		click(activity, R.id.rel_sound);
		assertEquals(1, CommomPref.getSound(app()));
	}

	@Test
	public void otherRowsOpenTheirScreens() {
		Act_SUB_Settings activity = start(Act_SUB_Settings.class);
		// This array and screens are matched by index, so both must list six entries in the same
		// order.
		int[] rows = { R.id.rel_sreensequrity, R.id.rel_changetheme, R.id.rel_setmyname, R.id.rel_colormyname,
				R.id.rel_colordatetime, R.id.rel_helpdev };
		Class<?>[] screens = { Act_Screen_Security.class, Act_Change_Main_Background.class, Act_Set_Myname.class,
				Act_Change_My_Name_Color.class, Act_Change_DATE_TIME_Color.class,
				com.zalvabex.adview.adnetwork.HelpTODevelopersActivity.class };
		for (int i = 0; i < rows.length; i++) {
			click(activity, rows[i]);
			assertEquals(screens[i].getName(), next(activity));
		}
	}
}
