/*
 * Abstraction that returns a File for an album directory of a given name.
 */
package com.dalbelio.fingerprint.lockscreen.prank.fack;

import java.io.File;

abstract class AlbumStorageDirFactory
{
  public abstract File getAlbumStorageDir(String dirName);
}
