/*
 * Keeps one Matrix as the image transform, under scale type MATRIX. Setting a bitmap or a size
 * change makes fill() reset it to a centred cover scale, which drops any pan or zoom. Each touch
 * goes first to the scale detector, which scales around the pinch focus, while one-finger moves
 * translate by the change from last. Both the pinch and the pan go through moved().
 */
package com.zalvabex.Views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image that fills the view and is panned by dragging and zoomed by pinching; the listener
 * hears of each move.
 */
public class TouchImageView extends ImageView {

	public interface OnTouchImageViewListener {
		void onMove();
	}

	private final Matrix matrix = new Matrix();
	private final PointF last = new PointF();
	private final ScaleGestureDetector scaleDetector;
	private OnTouchImageViewListener listener;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(),
						detector.getFocusY());
				moved();
				return true;
			}
		});
	}

	public void setOnTouchImageViewListener(OnTouchImageViewListener listener) {
		this.listener = listener;
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		fill();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fill();
	}

	/** Scales the image to cover the view, centred. */
	private void fill() {
		Drawable d = getDrawable();
		// Before layout the size is 0; fill runs again from onSizeChanged once the view is
		// measured.
		if (d == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		// For example, a 1080×1920 view and a 500×500 image give max(2.16, 3.84) = 3.84, so the
		// image is 1920 square and is shifted x by (1080 − 1920) / 2 = −420 and y by 0.
		float scale = Math.max((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
		matrix.setScale(scale, scale);
		matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * scale) / 2,
				(getHeight() - d.getIntrinsicHeight() * scale) / 2);
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			last.set(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			// Panning is skipped during a pinch or while two fingers are down, so the scaling and
			// panning do not stack.
			if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
				matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
				moved();
			}
			// last is updated even when panning is skipped, so a drag that follows a pinch does
			// not jump.
			last.set(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Carry on from the finger that stays down.
			int stays = event.getActionIndex() == 0 ? 1 : 0;
			last.set(event.getX(stays), event.getY(stays));
			break;
		default:
			break;
		}
		// Returning true claims the gesture, so the view keeps getting the rest of its events.
		return true;
	}

	/**
	 * This applies the matrix, then tells the listener of the change when one is set.
	 */
	private void moved() {
		setImageMatrix(matrix);
		if (listener != null) {
			listener.onMove();
		}
	}
}
