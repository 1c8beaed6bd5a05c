package com.dalbelio.fingerprint.lockscreen.prank.fack;

import android.app.Fragment;
import android.widget.TextView;

/**
 * Turns security off: a full fingerprint scan on page 0 stores none_passcode "none". While
 * "ChangeStyle" is "none", page 0 is the plain page and sliding onto it just closes.
 */
public class NonePasscodeSlideActivity extends ScreenSlideActivity {

	@Override
	protected Fragment createPage(int position) {
		return NonePasscodePageFragment.create(position);
	}

	@Override
	protected TextView clockView() {
		return NonePasscodePageFragment.txt_time;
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
