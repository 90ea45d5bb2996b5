package s;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;

/**
 * The delegate a CardView hands its CardViewImpl (an anonymous class there): it keeps the card
 * background in cardBackground and the card view in cardView, and setShadowPadding records the shadow padding.
 */
public final class CardViewHost implements CardViewDelegate {
    public Drawable cardBackground;
    public final CardView cardView;
    public final Rect shadowPadding = new Rect();

    public CardViewHost(CardView cardView) {
        this.cardView = cardView;
    }

    public final void setShadowPadding(int left, int top, int right, int bottom) {
        shadowPadding.set(left, top, right, bottom);
    }
}
