/*
 * Implements the card operations for platforms with native elevation, where the view casts its own
 * shadow and only a rounded background and outline clipping are set up. Every delegate passed in
 * is cast to CardViewHost. A change to max elevation, compat padding or corner overlap always goes
 * through setMaxElevation. That method updates the background's insets and then recomputes the
 * host's shadow padding.
 */
package s;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import app.cardview.impl.CardViewOps;
import app.cardview.impl.RoundRectHelper;

/**
 * Stores the elevation on the view itself and the radius, padding flags and colors on the
 * RoundRectDrawable background made in initialize.
 */
public final class CardViewApi21Impl implements CardViewOps {

	/**
	 * Works only after initialize has stored the background in cardBackground, or the cast fails.
	 */
	public static RoundRectDrawable getCardBackground(CardViewDelegate cardView) {
		return (RoundRectDrawable) ((CardViewHost) cardView).cardBackground;
	}

	@Override
	public final void setElevation(CardViewDelegate cardView, float elevation) {
		((CardViewHost) cardView).cardView.setElevation(elevation);
	}

	@Override
	public final float getElevation(CardViewDelegate cardView) {
		return ((CardViewHost) cardView).cardView.getElevation();
	}

	@Override
	public final void setRadius(CardViewDelegate cardView, float radius) {
		RoundRectDrawable background = getCardBackground(cardView);
		// An unchanged radius skips both the bounds update and the redraw.
		if (radius != background.radius) {
			background.radius = radius;
			background.updateBounds(null);
			background.invalidateSelf();
		}
	}

	@Override
	public final void initialize(CardViewHost host, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation) {
		RoundRectDrawable background = new RoundRectDrawable(radius, backgroundColor);
		// The background must be stored before setMaxElevation below, which reads it back through
		// getCardBackground.
		host.cardBackground = background;
		host.cardView.setBackgroundDrawable(background);
		View view = host.cardView;
		// Clipping to the outline keeps child content inside the rounded corners.
		view.setClipToOutline(true);
		view.setElevation(elevation);
		setMaxElevation(host, maxElevation);
	}

	/**
	 * Without compat padding, the shadow padding is zero on every side. With it, each side gets
	 * the max elevation plus, when corner overlap is prevented, the part of the radius a 45-degree
	 * corner cuts off. Top and bottom get getCornerPadding, and all values are rounded up. For
	 * example, max elevation 4 and radius 10 with overlap prevented give sides ceil(6.93) = 7 and
	 * top and bottom ceil(8.93) = 9. Without overlap prevention they give 4 and 6.
	 */
	@Override
	public final void updatePadding(CardViewDelegate cardView) {
		CardViewHost host = (CardViewHost) cardView;
		if (!host.cardView.getUseCompatPadding()) {
			host.setShadowPadding(0, 0, 0, 0);
			return;
		}

		float elevation = getMaxElevation(host);
		float radius = getRadius(host);
		float horizontalPadding;
		if (host.cardView.getPreventCornerOverlap()) {
			double cornerShare = 1.0 - RoundRectHelper.COS_45_DEGREES;
			horizontalPadding = (float) (elevation + (cornerShare * (double) radius));
		} else {
			horizontalPadding = elevation;
		}

		int width = (int) Math.ceil(horizontalPadding);
		int height = (int) Math.ceil(RoundRectHelper.getCornerPadding(elevation, radius, host.cardView.getPreventCornerOverlap()));
		host.setShadowPadding(width, height, width, height);
	}

	@Override
	public final void setMaxElevation(CardViewDelegate cardView, float maxElevation) {
		RoundRectDrawable background = getCardBackground(cardView);
		CardViewHost host = (CardViewHost) cardView;
		boolean useCompatPadding = host.cardView.getUseCompatPadding();
		boolean preventCornerOverlap = host.cardView.getPreventCornerOverlap();
		// The drawable is changed and redrawn only if one of the three values differs.
		if (maxElevation != background.padding || background.insetForPadding != useCompatPadding || background.insetForRadius != preventCornerOverlap) {
			background.padding = maxElevation;
			background.insetForPadding = useCompatPadding;
			background.insetForRadius = preventCornerOverlap;
			background.updateBounds(null);
			background.invalidateSelf();
		}
		// The padding is recomputed on every call, whether or not the drawable changed.
		updatePadding(host);
	}

	@Override
	public final void setBackgroundColor(CardViewDelegate cardView, ColorStateList colorStateList) {
		RoundRectDrawable background = getCardBackground(cardView);
		background.setBackground(colorStateList);
		background.invalidateSelf();
	}

	@Override
	public final float getRadius(CardViewDelegate cardView) {
		return getCardBackground(cardView).radius;
	}

	@Override
	public final float getMinWidth(CardViewDelegate cardView) {
		// getMinWidth and getMinHeight both give twice the radius.
		return 2.0f * getRadius(cardView);
	}

	@Override
	public final void onCompatPaddingChanged(CardViewDelegate cardView) {
		// Re-applying the current max elevation makes setMaxElevation pick up the new compat
		// padding flag and recompute the padding.
		setMaxElevation(cardView, getMaxElevation(cardView));
	}

	@Override
	public final float getMaxElevation(CardViewDelegate cardView) {
		// Max elevation is kept in the drawable's padding field, not on the view.
		return getCardBackground(cardView).padding;
	}

	@Override
	public final void onPreventCornerOverlapChanged(CardViewDelegate cardView) {
		// Same path as a compat padding change, this time picking up the corner overlap flag.
		setMaxElevation(cardView, getMaxElevation(cardView));
	}

	@Override
	public final float getMinHeight(CardViewDelegate cardView) {
		return 2.0f * getRadius(cardView);
	}

	@Override
	public final ColorStateList getBackgroundColor(CardViewDelegate cardView) {
		return getCardBackground(cardView).background;
	}

}
