package s;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import app.cardview.impl.CardViewOps;
import app.cardview.impl.RoundRectHelper;

/**
 * Stores the elevation on the view itself and the radius, padding flags and colors on the
 * RoundRectDrawable background made in k.
 */
public final class CardViewApi21Impl implements CardViewOps {

	/**
	 * Works only after k has stored the background in field a, or the cast fails.
	 */
	public static RoundRectDrawable getCardBackground(CardViewDelegate cardView) {
		return (RoundRectDrawable) ((CardViewHost) cardView).a;
	}

	@Override
	public final void a(CardViewDelegate cardView, float ele) {
		((CardViewHost) cardView).this$0.setElevation(ele);
	}

	@Override
	public final float h(CardViewDelegate cardView) {
		return ((CardViewHost) cardView).this$0.getElevation();
	}

	@Override
	public final void i(CardViewDelegate cardView, float f) {
		RoundRectDrawable rrd = getCardBackground(cardView);
		// Rebuilds and redraws only when the value changes.
		if (f != rrd.a) {
			rrd.a = f;
			rrd.c(null);
			rrd.invalidateSelf();
		}
	}

	@Override
	public final void k(CardViewHost a1, Context cxt, ColorStateList csl, float r, float ele, float ele2) {
		RoundRectDrawable res = (RoundRectDrawable) (a1.a = new RoundRectDrawable(r, csl));
		a1.this$0.setBackgroundDrawable(res);
		View v = a1.this$0;
		// Clips child content to the outline of the background.
		v.setClipToOutline(true);
		v.setElevation(ele);
		m(a1, ele2);
	}

	@Override
	public final void l(CardViewDelegate cardView) {
		CardViewHost a2 = (CardViewHost) cardView;
		if (!a2.this$0.getUseCompatPadding()) {
			// Without compat padding, all insets are zero.
			a2.a(0, 0, 0, 0);
			return;
		}

		float ele = e(a2);
		float r = b(a2);
		float f;
		if (a2.this$0.getPreventCornerOverlap()) {
			double rad = 1.0 - RoundRectHelper.COS_45_DEGREES;
			f = (float) (ele + (rad * (double) r));
		} else {
			int zeroOffset = RoundRectHelper.ZERO_OFFSET;
			f = ele;
		}

		// Sideways padding uses 1 times elevation and up-down padding uses 1.5 times, for example
		// elevation 2, radius 10: width ceil(4.93)=5, height ceil(5.93)=6.
		int width = (int) Math.ceil(f);
		int height = (int) Math.ceil(RoundRectHelper.getCornerPadding(ele, r, a2.this$0.getPreventCornerOverlap()));
		a2.a(width, height, width, height);
	}

	@Override
	public final void m(CardViewDelegate cardView, float ele) {
		RoundRectDrawable rrd = getCardBackground(cardView);
		CardViewHost a2 = (CardViewHost) cardView;
		boolean useCompatPadding = a2.this$0.getUseCompatPadding();
		boolean preventCornerOverlap = a2.this$0.getPreventCornerOverlap();
		// A change in either padding flag alone also triggers a rebuild.
		if (ele != rrd.e || rrd.f != useCompatPadding || rrd.g != preventCornerOverlap) {
			rrd.e = ele;
			rrd.f = useCompatPadding;
			rrd.g = preventCornerOverlap;
			rrd.c(null);
			rrd.invalidateSelf();
		}
		// Padding is recomputed every time, even when nothing changed.
		l(a2);
	}

	@Override
	public final void n(CardViewDelegate cardView, ColorStateList colorStateList) {
		RoundRectDrawable rrd = getCardBackground(cardView);
		rrd.b(colorStateList);
		rrd.invalidateSelf();
	}

	@Override
	public final float b(CardViewDelegate cardView) {
		return getCardBackground(cardView).a;
	}

	@Override
	public final float c(CardViewDelegate cardView) {
		// c and g both give twice the value from b.
		return 2.0f * b(cardView);
	}

	@Override
	public final void d(CardViewDelegate cardView) {
		m(cardView, e(cardView));
	}

	@Override
	public final float e(CardViewDelegate cardView) {
		return getCardBackground(cardView).e;
	}

	@Override
	public final void f(CardViewDelegate cardView) {
		m(cardView, e(cardView));
	}

	@Override
	public final float g(CardViewDelegate cardView) {
		return 2.0f * b(cardView);
	}

	@Override
	public final ColorStateList j(CardViewDelegate cardView) {
		return getCardBackground(cardView).h;
	}

}
