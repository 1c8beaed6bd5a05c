package com.dalbelio.fingerprint.lockscreen.prank.fack;

public final class BuildConfig {

	public final static boolean DEBUG = true;
}
