/*
 * Checks that the started lock service answers a screen-off broadcast by starting the lock screen
 * in a new task with APPSTART set to 0. It also checks that once the service is destroyed, a
 * screen-off starts nothing.
 */
package com.dalbelio.fingerprint.lockscreen.prank.fack;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

public class LockServiceTest extends AppTest {

	@Test
	public void screenTurningOffShowsTheLockScreenAsAServiceLock() {
		Robolectric.buildService(MyService.class).create().startCommand(0, 1);
		app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle(0);
		Intent lock = shadowOf(app()).getNextStartedActivity();
		assertEquals(ScreenSlideActivity.class.getName(), lock.getComponent().getClassName());
		// A start from outside an activity needs FLAG_ACTIVITY_NEW_TASK, so the flag must be set
		// on the intent.
		assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertEquals(0, pref().getInt("APPSTART", -1));
	}

	@Test
	public void aStoppedServiceNoLongerLocks() {
		ServiceController<MyService> service = Robolectric.buildService(MyService.class).create();
		service.destroy();
		app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle(0);
		assertNull(shadowOf(app()).getNextStartedActivity());
		// -1 is the default passed to getInt, so the key was never written.
		assertEquals(-1, pref().getInt("APPSTART", -1));
	}
}
