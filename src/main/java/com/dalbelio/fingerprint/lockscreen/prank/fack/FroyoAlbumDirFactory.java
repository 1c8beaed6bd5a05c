package com.dalbelio.fingerprint.lockscreen.prank.fack;

import android.os.Environment;

import java.io.File;

/**
 * Keeps the album in the public pictures directory.
 */
final class FroyoAlbumDirFactory extends AlbumStorageDirFactory {

	@Override
	public File getAlbumStorageDir(String dirName) {
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), dirName);
	}
}
