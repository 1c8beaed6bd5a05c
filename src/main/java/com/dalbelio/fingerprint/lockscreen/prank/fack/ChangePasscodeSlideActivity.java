package com.dalbelio.fingerprint.lockscreen.prank.fack;

import android.app.Fragment;
import android.widget.TextView;

/**
 * Turns security on: a full fingerprint scan on page 0 stores none_passcode "passcode". While
 * "ChangeStyle" is "none", page 0 is the plain page and sliding onto it just closes.
 */
public class ChangePasscodeSlideActivity extends ScreenSlideActivity {

	@Override
	protected Fragment createPage(int position) {
		return ChangePasscodePageFragment.create(position);
	}

	@Override
	protected TextView clockView() {
		return ChangePasscodePageFragment.txt_time;
	}

	@Override
	protected String styleKey() {
		return "ChangeStyle";
	}

	@Override
	protected void unlock() {
		finish();
	}
}
