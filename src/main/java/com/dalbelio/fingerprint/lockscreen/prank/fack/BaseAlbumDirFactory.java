package com.dalbelio.fingerprint.lockscreen.prank.fack;

import android.os.Environment;

import java.io.File;

/**
 * Keeps the album in the external storage's DCIM directory.
 */
final class BaseAlbumDirFactory extends AlbumStorageDirFactory {

	@Override
	public File getAlbumStorageDir(String dirName) {
		return new File(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM), dirName);
	}
}
