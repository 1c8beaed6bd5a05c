package com.dalbelio.fingerprint.lockscreen.prank.fack;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

public class PhotoSlotsTest extends AppTest {

	/** Taps a slot and picks an entry of the Camera / Gallery choice; returns what was started. */
	static Intent chooseFor(Activity screen, int slot, int entry) {
		click(screen, slot);
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(entry);
		idle(0);
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void aGalleryPictureIsCroppedAndSavedMaskedIntoItsSlot() {
		PhotoIntentActivity screen = start(PhotoIntentActivity.class);
		Intent pick = chooseFor(screen, R.id.img3, 1);
		assertEquals(Intent.ACTION_CHOOSER, pick.getAction());

		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri picture = Uri.parse("content://media/external/images/media/7");
		shadowOf(app().getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
		idle(0);

		Dialog crop = ShadowDialog.getLatestDialog();
		crop.findViewById(R.id.crop_img_save).performClick();
		idle(0);
		assertFalse(crop.isShowing());
		assertNotNull(PhotoIntentActivity.decodeBase64(pref().getString("3", "img1")));
		ImageView slot = (ImageView) screen.findViewById(R.id.img3);
		Bitmap masked = ((BitmapDrawable) slot.getDrawable()).getBitmap();
		Bitmap mask = ((BitmapDrawable) screen.getResources().getDrawable(R.drawable.mask_1)).getBitmap();
		assertEquals(mask.getWidth(), masked.getWidth());
		assertEquals(R.drawable.frame1, shadowOf(slot.getBackground()).getCreatedFromResId());
	}

	@Test
	public void aShapeChangesTheMaskAndFrameOfEverySlot() {
		PhotoIntentActivity screen = start(PhotoIntentActivity.class);
		click(screen, R.id.imgShape4);
		assertEquals(3, pref().getInt("maskview", -1));
		for (int id : new int[] { R.id.txt1, R.id.txt5, R.id.txt0 }) {
			assertEquals(R.drawable.frame4, shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId());
		}
		for (int id : new int[] { R.id.img1, R.id.img9, R.id.img0 }) {
			assertEquals(R.drawable.frame4, shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId());
		}
	}

	/** The host's media scanner, which hands a camera a content URI for a file URI of an older app. */
	public static class MediaScanner extends LockScreenTest.TableProvider {
		static File scanned;

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			scanned = new File(arg);
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/8"));
			return out;
		}
	}

	@Test
	public void theCameraChoiceStartsTheCameraWithAFileInTheAlbum() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		PhotoIntentActivity screen = start(PhotoIntentActivity.class);
		Intent camera = chooseFor(screen, R.id.img5, 0);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		assertNotNull(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		File photo = MediaScanner.scanned;
		assertTrue(photo.isFile());
		assertEquals(screen.getString(R.string.app_name), photo.getParentFile().getName());
		assertEquals("Pictures", photo.getParentFile().getParentFile().getName());
		assertEquals(5, pref().getInt("saveimage", -1));
	}
}
