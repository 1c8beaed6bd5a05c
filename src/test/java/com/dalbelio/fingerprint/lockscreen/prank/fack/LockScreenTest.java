package com.dalbelio.fingerprint.lockscreen.prank.fack;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

	@Test
	public void launcherShowsClockPageWithStoredName() {
		RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0).edit()
				.putString("costomtext", "Hello Ann").commit();
		ScreenSlideActivity activity = Robolectric.setupActivity(ScreenSlideActivity.class);
		TextView name = (TextView) activity.findViewById(R.id.txt_custom);
		assertEquals("Hello Ann", name.getText().toString());
	}
}
