package s;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import app.cardview.impl.RoundRectHelper;

/**
 * androidx.cardview's RoundRectDrawable (package-private there): a rounded rectangle of one colour.
 * a is the radius, e the padding, f and g the inset-for-padding and inset-for-radius flags, h the
 * colour list; c(bounds) recomputes the drawn rectangle, b(colours) sets the colour.
 */
public final class RoundRectDrawable extends Drawable {
    public float a;
    public float e;
    public boolean f = false;
    public boolean g = true;
    public ColorStateList h;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final RectF boundsF = new RectF();
    private final Rect boundsI = new Rect();

    public RoundRectDrawable(float radius, ColorStateList backgroundColor) {
        this.a = radius;
        b(backgroundColor);
        boundsF.set(getBounds());
    }

    public final void b(ColorStateList color) {
        h = color == null ? ColorStateList.valueOf(0) : color;
        paint.setColor(h.getColorForState(getState(), h.getDefaultColor()));
    }

    public final void c(Rect bounds) {
        if (bounds == null) {
            bounds = getBounds();
        }
        boundsF.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
        boundsI.set(bounds);
        if (f) {
            int vertical = (int) Math.ceil(RoundRectHelper.getCornerPadding(e, a, g));
            int horizontal = (int) Math.ceil(e + (g ? (1.0 - RoundRectHelper.COS_45_DEGREES) * a : 0));
            boundsI.inset(horizontal, vertical);
            boundsF.set(boundsI);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        c(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(boundsF, a, a, paint);
    }

    @Override
    public void getOutline(Outline outline) {
        outline.setRoundRect(boundsI, a);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
