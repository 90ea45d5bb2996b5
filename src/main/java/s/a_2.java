package s;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import app.cardview.impl.CardViewOps;
import app.cardview.impl.RoundRectHelper;

/**
 * Stores the elevation on the view itself and the radius, padding flags and colors on the d_2
 * background made in k.
 */
public final class a_2 implements CardViewOps {

	/**
	 * Works only after k has stored the background in field a, or the cast fails.
	 */
	public static d_2 getDelegate(b_2 _this) {
		return (d_2) ((CardViewHost) _this).a;
	}

	@Override
	public final void a(b_2 _this, float ele) {
		((CardViewHost) _this).this$0.setElevation(ele);
	}

	@Override
	public final float h(b_2 _this) {
		return ((CardViewHost) _this).this$0.getElevation();
	}

	@Override
	public final void i(b_2 _this, float f) {
		d_2 rrd = getDelegate(_this);
		// Rebuilds and redraws only when the value changes.
		if (f != rrd.a) {
			rrd.a = f;
			rrd.c(null);
			rrd.invalidateSelf();
		}
	}

	@Override
	public final void k(CardViewHost a1, Context cxt, ColorStateList csl, float r, float ele, float ele2) {
		d_2 res = (d_2) (a1.a = new d_2(r, csl));
		a1.this$0.setBackgroundDrawable(res);
		View v = a1.this$0;
		// Clips child content to the outline of the background.
		v.setClipToOutline(true);
		v.setElevation(ele);
		m(a1, ele2);
	}

	@Override
	public final void l(b_2 _this) {
		CardViewHost a2 = (CardViewHost) _this;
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
	public final void m(b_2 _this, float ele) {
		d_2 rrd = getDelegate(_this);
		CardViewHost a2 = (CardViewHost) _this;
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
	public final void n(b_2 _this, ColorStateList colorStateList) {
		d_2 rrd = getDelegate(_this);
		rrd.b(colorStateList);
		rrd.invalidateSelf();
	}

	@Override
	public final float b(b_2 _this) {
		return getDelegate(_this).a;
	}

	@Override
	public final float c(b_2 _this) {
		// c and g both give twice the value from b.
		return 2.0f * b(_this);
	}

	@Override
	public final void d(b_2 _this) {
		m(_this, e(_this));
	}

	@Override
	public final float e(b_2 _this) {
		return getDelegate(_this).e;
	}

	@Override
	public final void f(b_2 _this) {
		m(_this, e(_this));
	}

	@Override
	public final float g(b_2 _this) {
		return 2.0f * b(_this);
	}

	@Override
	public final ColorStateList j(b_2 _this) {
		return getDelegate(_this).h;
	}

}
