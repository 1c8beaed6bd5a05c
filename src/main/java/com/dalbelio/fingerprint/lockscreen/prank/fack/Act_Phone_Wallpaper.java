package com.dalbelio.fingerprint.lockscreen.prank.fack;

import android.app.WallpaperManager;
import android.widget.Toast;

import java.io.IOException;

/**
 * Shows the same backgrounds as the theme screen; picking one makes it the phone's wallpaper.
 */
public class Act_Phone_Wallpaper extends Act_Change_Main_Background {

	@Override
	protected void onBackgroundChosen(int index) {
		try {
			WallpaperManager.getInstance(this).setResource(BACKGROUNDS[index]);
			Toast.makeText(this, "Wallpaper set successfully", Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			Toast.makeText(this, "Opps.. Something Wrong..!!!", Toast.LENGTH_LONG).show();
		}
	}
}
