/*
 * Checks three helpers on their own. The first is the feed XML parser, given missing fields,
 * broken or null input, and a URL it cannot fetch. The second is the adapter that loads a row's
 * icon in the background. The third is the crop image view's initial fit and a one-step drag.
 */
package com.dalbelio.fingerprint.lockscreen.prank.fack;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.zalvabex.Views.TouchImageView;
import com.zalvabex.adview.adnetwork.XMLParser;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.w3c.dom.Element;

public class ReadersTest extends AppTest {

	@Test
	public void feedFieldsThatAreMissingReadAsEmptyAndABrokenFeedAsNothing() {
		XMLParser parser = new XMLParser();
		Element item = (Element) parser.getDomElement("<menu><item><name>A</name></item></menu>")
				.getElementsByTagName("item").item(0);
		assertEquals("A", parser.getValue(item, "name"));
		// A missing child tag reads as an empty string. Unclosed or null XML gives a null
		// document, and a URL that cannot be fetched gives null.
		assertEquals("", parser.getValue(item, "iconlink"));
		assertNull(parser.getDomElement("<menu><item>"));
		assertNull(parser.getDomElement(null));
		assertNull(parser.getXmlFromUrl("http://ads.example/lockscreen/none.xml"));
	}

	@Test
	public void anIconThatComesLateShowsOnceItArrives() throws Exception {
		ArrayList<HashMap<String, String>> apps = new ArrayList<HashMap<String, String>>();
		apps.add(new HashMap<String, String>());
		apps.get(0).put(ScreenSlidePageFragment.KEY_iconlink, "http://ads.example/icons/late.png");
		TicktostartAdapter adapter = new TicktostartAdapter(app(), apps);
		try (ServerSocket slow = slowFeeds()) {
			// The slow server has not answered yet, so the row has no icon. The check below calls
			// getView again each round until the icon shows up.
			assertNull(UnlockTest.icon((ViewGroup) adapter.getView(0, null, null)));
			answerLate(slow, "app1.png");
			until(() -> UnlockTest.icon((ViewGroup) adapter.getView(0, null, null)) != null);
		}
	}

	@Test
	public void cropImageFillsItsViewAndFollowsADrag() {
		TouchImageView image = new TouchImageView(app(), null);
		final int[] moves = { 0 };
		image.setOnTouchImageViewListener(() -> moves[0]++);
		image.setImageBitmap(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
		image.layout(0, 0, 200, 200);
		float[] m = new float[9];
		image.getImageMatrix().getValues(m);
		// A 100 by 50 bitmap in a 200 by 200 view is scaled by max(200/100, 200/50) = 4 to 400 by
		// 200. Centring it gives x = (200 - 400) / 2 = -100.
		assertEquals(4f, m[Matrix.MSCALE_X], 0.001f);
		assertEquals(-100f, m[Matrix.MTRANS_X], 0.001f);

		touch(image, MotionEvent.ACTION_DOWN, 50, 50);
		touch(image, MotionEvent.ACTION_MOVE, 60, 55);
		image.getImageMatrix().getValues(m);
		// The move of (10, 5) from the down point shifts the translation from -100 to -90 and from
		// 0 to 5. The single move fires the listener once.
		assertEquals(-90f, m[Matrix.MTRANS_X], 0.001f);
		assertEquals(5f, m[Matrix.MTRANS_Y], 0.001f);
		assertEquals(1, moves[0]);
	}
}
