/*
 * Supplies the corner-padding arithmetic that the card view code shares. As a Drawable it draws
 * nothing, ignores alpha and color filters, and reports itself as translucent.
 */
package app.cardview.impl;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public final class RoundRectHelper extends Drawable {

	public static final double COS_45_DEGREES = Math.cos(Math.toRadians(45.0));
	public static final int ZERO_OFFSET = 0;

	/**
	 * Vertical padding is 1.5 times the elevation. With backCompat it also adds the part of the
	 * radius that a 45-degree corner cuts off. For example, elevation 4 and radius 10 give 6 +
	 * 0.293 × 10 ≈ 8.93.
	 */
	public static float getCornerPadding(float elevation, float radius, boolean backCompat) {
		float result = 1.5F * elevation;
		return backCompat
				? (float) ((1.0 - COS_45_DEGREES) * (double) radius + (double) result)
				: result;
	}

	@Override
	public void draw(Canvas canvas) {
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

}
