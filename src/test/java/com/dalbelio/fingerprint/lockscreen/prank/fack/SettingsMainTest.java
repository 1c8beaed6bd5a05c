/*
 * Checks the main settings screen. The tests cover the enable switch stopping and starting the
 * lock service, and the promoted-app list read from the feed on the background thread t. They also
 * cover how a slow or short feed fills that list, what happens offline, and where each row leads.
 * The tests join activity.t and then idle the main looper, so the list update handed back from the
 * thread has run before the adapter is read. The feed's store links are copied into the Global
 * fields link1 to link5.
 */
package com.dalbelio.fingerprint.lockscreen.prank.fack;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.net.ServerSocket;

import com.zalvabex.adview.adnetwork.Global;
import com.zalvabex.adview.adnetwork.HelpTODevelopersActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SettingsMainTest extends AppTest {

	@Test
	public void enableSwitchStopsAndStartsTheLockService() {
		Act_Settings_Main activity = start(Act_Settings_Main.class);
		// The button and its row both toggle the switch: the first click turns the lock off and
		// stops the service, and the second turns it back on and starts it.
		click(activity, R.id.btn_enable);
		assertEquals("disable", pref().getString("enable", null));
		assertEquals(MyService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
		click(activity, R.id.rel_enable);
		assertEquals("enable", pref().getString("enable", null));
		assertEquals(MyService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void onlineThePromotedAppsOfTheFeedAreListedAndOpened() throws Exception {
		Act_Settings_Main activity = start(Act_Settings_Main.class);
		// Joining the loader thread and then idling makes the posted list update run before the
		// adapter is counted.
		activity.t.join();
		idle(0);
		ListView list = (ListView) activity.findViewById(R.id.gridView1);
		// A full feed gives five entries, and link5 holds the fifth app's store link.
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("https://play.google.com/store/apps/details?id=com.example.app5", Global.link5);
		ViewGroup row = (ViewGroup) list.getAdapter().getView(3, null, list);
		ViewGroup texts = (ViewGroup) row.getChildAt(1);
		assertEquals("Sky Clock", ((TextView) texts.getChildAt(0)).getText().toString());
		assertEquals("A clock for the night sky", ((TextView) texts.getChildAt(1)).getText().toString());
		// Row 3 is the fourth app, so its click opens that app's market page.
		list.performItemClick(row, 3, 3);
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=com.example.app4", open.getDataString());
	}

	@Test
	public void aSlowFeedOfFewerThanFiveAppsIsListedOnceItAnswers() throws Exception {
		// link5 is saved first so the last assertion can show that a feed of only two apps leaves
		// it untouched.
		String link5 = Global.link5;
		try (ServerSocket slow = slowFeeds()) {
			Act_Settings_Main activity = start(Act_Settings_Main.class);
			answerLate(slow, "helptodev.xml");
			activity.t.join();
			idle(0);
			assertEquals(2, ((ListView) activity.findViewById(R.id.gridView1)).getAdapter().getCount());
		}
		// The first app of the short feed fills link1.
		assertEquals("https://play.google.com/store/apps/details?id=com.example.app6", Global.link1);
		assertEquals(link5, Global.link5);
	}

	@Test
	public void offlineTheListCollapsesAndShareRateAndMoreOnlyToast() {
		offline();
		Act_Settings_Main activity = start(Act_Settings_Main.class);
		// Offline, the ad view's height is set to 0, so the list area collapses.
		assertEquals(0, activity.findViewById(R.id.adView).getLayoutParams().height);
		for (int row : new int[] { R.id.rel_share, R.id.rel_rate, R.id.rel_more, R.id.imgbtnfav }) {
			// The toasts are cleared for each row, so each assertion sees that row's own toast.
			ShadowToast.reset();
			click(activity, row);
			assertEquals("Opps !! Require internet connection", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(activity).getNextStartedActivity());
		}
	}

	@Test
	public void shareOffersTheAppsStoreLinkInAChooser() {
		Act_Settings_Main activity = start(Act_Settings_Main.class);
		click(activity, R.id.rel_share);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text ends with the store link prefix followed by the package name.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(Global.applink + app().getPackageName()));
	}

	@Test
	public void rowsOpenTheirScreens() {
		Act_Settings_Main activity = start(Act_Settings_Main.class);
		click(activity, R.id.rel_setting);
		assertEquals(Act_SUB_Settings.class.getName(), next(activity));
		click(activity, R.id.rel_wallpaper);
		assertEquals(Act_Phone_Wallpaper.class.getName(), next(activity));
		click(activity, R.id.rel_rate);
		// Rate opens the same store link directly, without a chooser.
		assertEquals(Global.applink + app().getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
		click(activity, R.id.rel_more);
		assertEquals(Global.moreapplink, shadowOf(activity).getNextStartedActivity().getDataString());
		click(activity, R.id.imgbtnfav);
		assertEquals(HelpTODevelopersActivity.class.getName(), next(activity));
	}
}
