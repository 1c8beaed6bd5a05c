/*
 * Checks the photo screen, whose numbered slots each take a picture from the gallery or the
 * camera, cropped in a dialog and saved masked inside a frame. chooseFor taps a slot, picks an
 * entry of the choice dialog and returns the intent that was started. The test hands a result back
 * with receiveResult, and saveCrop presses save in the crop dialog. A saved picture is stored in
 * the preferences under its slot's number as a string that decodeBase64 reads back. The camera
 * path needs mountAlbum first: it mounts external storage and registers a media provider that
 * records the file the app asks it to scan. takePhoto then fills that file.
 */
package com.dalbelio.fingerprint.lockscreen.prank.fack;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

public class PhotoSlotsTest extends AppTest {

	/** Taps a slot and picks an entry of the Camera / Gallery choice; returns what was started. */
	static Intent chooseFor(Activity screen, int slot, int entry) {
		click(screen, slot);
		// Entry 0 of the choice is the camera and entry 1 the gallery, as the helpers below use
		// them.
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(entry);
		idle(0);
		return shadowOf(screen).getNextStartedActivity();
	}

	/** A small picture, as a gallery or a camera gives it. */
	static byte[] picture() {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A blank 40 by 30 bitmap is enough, because the tests compare sizes, frames and bitmap
		// identity, not pixels.
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		return png.toByteArray();
	}

	/** Saves what the crop dialog shows. */
	static void saveCrop() {
		Dialog crop = ShadowDialog.getLatestDialog();
		crop.findViewById(R.id.crop_img_save).performClick();
		idle(0);
		assertFalse(crop.isShowing());
	}

	/** Picks a picture from the gallery for slot and saves it from the crop dialog. */
	static void fromGallery(PhotoIntentActivity screen, int slot) {
		Intent pick = chooseFor(screen, slot, 1);
		assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
		// The resolver returns these bytes when the app opens this URI, so the gallery result
		// decodes to the small picture.
		Uri picture = Uri.parse("content://media/external/images/media/7");
		shadowOf(app().getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(picture()));
		// The chooser intent is handed back as the request, so the result reaches the handler that
		// started it.
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
		idle(0);
		saveCrop();
	}

	/** The picture that slot shows, or null. */
	static Bitmap shown(Activity screen, int slot) {
		Drawable shown = ((ImageView) screen.findViewById(slot)).getDrawable();
		return shown == null ? null : ((BitmapDrawable) shown).getBitmap();
	}

	@Test
	public void aGalleryPictureIsCroppedAndSavedMaskedIntoItsSlot() {
		PhotoIntentActivity screen = start(PhotoIntentActivity.class);
		fromGallery(screen, R.id.img3);
		// Slot 3's picture is stored under the key "3", and the stored string must decode to a
		// bitmap.
		assertNotNull(PhotoIntentActivity.decodeBase64(pref().getString("3", "img1")));
		ImageView slot = (ImageView) screen.findViewById(R.id.img3);
		Bitmap masked = shown(screen, R.id.img3);
		Bitmap mask = ((BitmapDrawable) screen.getResources().getDrawable(R.drawable.mask_1)).getBitmap();
		// The shown bitmap takes the width of mask_1, and the slot's frame is frame1, the shape
		// used while none is chosen.
		assertEquals(mask.getWidth(), masked.getWidth());
		assertEquals(R.drawable.frame1, shadowOf(slot.getBackground()).getCreatedFromResId());
	}

	@Test
	public void aShapeChangesTheMaskAndFrameOfEverySlot() {
		PhotoIntentActivity screen = start(PhotoIntentActivity.class);
		click(screen, R.id.imgShape4);
		// The fourth shape button stores index 3, so the shapes are numbered from zero.
		assertEquals(3, pref().getInt("maskview", -1));
		// Three labels and three picture slots are sampled, and all are expected to use frame4.
		for (int id : new int[] { R.id.txt1, R.id.txt5, R.id.txt0 }) {
			assertEquals(R.drawable.frame4, shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId());
		}
		for (int id : new int[] { R.id.img1, R.id.img9, R.id.img0 }) {
			assertEquals(R.drawable.frame4, shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId());
		}
	}

	/** The host's media scanner, which hands a camera a content URI for a file URI of an older app. */
	public static class MediaScanner extends LockScreenTest.TableProvider {
		/**
		 * This is static so the test can read it after the provider's call returns. Each call
		 * overwrites it.
		 */
		static File scanned;

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			// The path the app passes is recorded, so the test can write the photo there as a
			// camera would.
			scanned = new File(arg);
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/8"));
			return out;
		}
	}

	static void mountAlbum() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
	}

	/** Chooses the camera for slot and has it write its photo; returns what started the camera. */
	static Intent takePhoto(Activity screen, int slot) throws IOException {
		Intent camera = chooseFor(screen, slot, 0);
		// No camera runs, so the picture is written into the file the app prepared and handed to
		// the scanner.
		Files.write(MediaScanner.scanned.toPath(), picture());
		return camera;
	}

	@Test
	public void theCameraChoiceStartsTheCameraWithAFileInTheAlbum() {
		mountAlbum();
		PhotoIntentActivity screen = start(PhotoIntentActivity.class);
		Intent camera = chooseFor(screen, R.id.img5, 0);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		assertNotNull(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		File photo = MediaScanner.scanned;
		assertTrue(photo.isFile());
		// The photo file lies in a folder named after the app, inside Pictures.
		assertEquals(screen.getString(R.string.app_name), photo.getParentFile().getName());
		assertEquals("Pictures", photo.getParentFile().getParentFile().getName());
		// saveimage remembers that slot 5 asked for the photo, so the result can be routed after
		// the camera returns.
		assertEquals(5, pref().getInt("saveimage", -1));
	}

	@Test
	public void aGalleryPictureAfterACameraPhotoGoesIntoItsOwnSlot() throws IOException {
		mountAlbum();
		PhotoIntentActivity screen = start(PhotoIntentActivity.class);
		// The camera result carries no data. The app is expected to read the file it prepared.
		shadowOf(screen).receiveResult(takePhoto(screen, R.id.img5), Activity.RESULT_OK, null);
		idle(0);
		saveCrop();
		Bitmap five = shown(screen, R.id.img5);
		Bitmap three = shown(screen, R.id.img3);
		fromGallery(screen, R.id.img3);
		// The same bitmap instance in slot 5 shows that the gallery result for slot 3 did not go
		// to the slot the camera had used.
		assertSame(five, shown(screen, R.id.img5));
		assertNotSame(three, shown(screen, R.id.img3));
	}

	@Test
	public void aCameraPhotoReachesItsSlotWhenTheScreenWasMadeAgainMeanwhile() throws IOException {
		mountAlbum();
		ActivityController<PhotoIntentActivity> controller = Robolectric.buildActivity(PhotoIntentActivity.class).setup();
		Intent camera = takePhoto(controller.get(), R.id.img5);
		// recreate destroys and rebuilds the activity, as can happen while the camera is in front.
		// The result must still land in slot 5, and its key "5" must be stored.
		PhotoIntentActivity screen = controller.recreate().get();
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
		idle(0);
		saveCrop();
		assertTrue(pref().contains("5"));
	}
}
