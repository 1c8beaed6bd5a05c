/*
 * Checks the screen that lists other apps from an XML feed. The tests cover opening it from the
 * sub-settings row with its caller's intent, filling the list once the feed arrives, a feed that
 * answers late, and a feed that cannot be fetched.
 */
package com.dalbelio.fingerprint.lockscreen.prank.fack;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvabex.adview.adnetwork.Global;
import com.zalvabex.adview.adnetwork.HelpTODevelopersActivity;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HelpDevelopersTest extends AppTest {

	@Test
	public void listsTheFeedItsCallerChoseAndOpensTheChosenApp() throws Exception {
		Act_SUB_Settings settings = start(Act_SUB_Settings.class);
		click(settings, R.id.rel_helpdev);
		// The intent the settings row started is passed on, so the list loads the feed that its
		// caller chose.
		Intent intent = shadowOf(settings).getNextStartedActivity();
		HelpTODevelopersActivity list = Robolectric.buildActivity(HelpTODevelopersActivity.class, intent).setup().get();
		ListView apps = (ListView) list.findViewById(R.id.gridView1);
		// The feed loads asynchronously, so until keeps idling the main looper until both feed
		// entries are in the adapter.
		until(() -> apps.getAdapter().getCount() == 2);
		ViewGroup row = (ViewGroup) apps.getAdapter().getView(1, null, apps);
		// The title sits in the first child of the row's second child. Entry 1 is expected to be
		// this app, and clicking it opens its store page.
		assertEquals("Tiny Piano", ((TextView) ((ViewGroup) row.getChildAt(1)).getChildAt(0)).getText().toString());
		apps.performItemClick(row, 1, 1);
		assertEquals("market://details?id=com.example.app7", shadowOf(list).getNextStartedActivity().getDataString());
	}

	@Test
	public void aSlowFeedIsListedOnceItAnswers() throws Exception {
		try (ServerSocket slow = slowFeeds()) {
			ListView apps = (ListView) start(HelpTODevelopersActivity.class).findViewById(R.id.gridView1);
			answerLate(slow, "helptodev.xml");
			until(() -> apps.getAdapter().getCount() == 2);
		}
	}

	@Test
	public void aFeedThatCannotBeFetchedListsNothing() {
		// This points the shared feed URL at a file the fetch is expected to fail on. The list
		// must then be empty straight after setup.
		Global.HelptodeveloperURL = "http://helpdev.example/App_Zone/missing.xml";
		HelpTODevelopersActivity list = start(HelpTODevelopersActivity.class);
		assertEquals(0, ((ListView) list.findViewById(R.id.gridView1)).getAdapter().getCount());
	}
}
