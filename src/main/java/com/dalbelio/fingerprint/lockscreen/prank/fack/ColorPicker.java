/*
 * Paints a full-size hue gradient, covers it with a vertical gradient from transparent to white,
 * and then draws a marker circle at the picked point. A touch maps x to hue and y to saturation,
 * with value fixed at 1, stores both in hsv, and redraws. The shaders are built only in
 * onSizeChanged, so drawing needs the view to have been sized first.
 */
package com.dalbelio.fingerprint.lockscreen.prank.fack;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A field of colours, hue from left to right and fading to white downwards. Touching it picks the
 * colour under the finger, which getColor() returns; white until something is picked.
 */
public class ColorPicker extends View {

	/**
	 * Red appears at both ends so the gradient wraps around; the seven stops are spread evenly
	 * across the width.
	 */
	private static final int[] HUES = { Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
			Color.MAGENTA, Color.RED };

	private final Paint huePaint = new Paint();
	private final Paint whitePaint = new Paint();
	private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** Hue, saturation and value of the picked colour. */
	private final float[] hsv = { 0f, 0f, 1f };

	public ColorPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getColor() {
		return Color.HSVToColor(hsv);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		huePaint.setShader(new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP));
		whitePaint.setShader(new LinearGradient(0, 0, 0, h, Color.TRANSPARENT, Color.WHITE, Shader.TileMode.CLAMP));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawRect(0, 0, getWidth(), getHeight(), huePaint);
		canvas.drawRect(0, 0, getWidth(), getHeight(), whitePaint);
		// This inverts the touch mapping: the initial {0, 0, 1} puts the marker at x = 0, y =
		// height, the bottom-left corner.
		float x = hsv[0] / 360f * getWidth();
		float y = (1f - hsv[1]) * getHeight();
		markerPaint.setStyle(Paint.Style.FILL);
		markerPaint.setColor(getColor());
		canvas.drawCircle(x, y, 24, markerPaint);
		markerPaint.setStyle(Paint.Style.STROKE);
		markerPaint.setStrokeWidth(4);
		markerPaint.setColor(Color.BLACK);
		canvas.drawCircle(x, y, 24, markerPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A zero size would make the divisions below divide by zero.
		if (getWidth() == 0 || getHeight() == 0) {
			return false;
		}
		float x = Math.max(0, Math.min(event.getX(), getWidth()));
		float y = Math.max(0, Math.min(event.getY(), getHeight()));
		// This caps the hue at the right edge: x = width would give 360, so it is held at 359.9.
		hsv[0] = Math.min(359.9f, 360f * x / getWidth());
		hsv[1] = 1f - y / getHeight();
		invalidate();
		return true;
	}
}
