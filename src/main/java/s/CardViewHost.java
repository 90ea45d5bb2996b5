package s;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;

/**
 * The delegate a CardView hands its CardViewImpl (an anonymous class there): it keeps the card
 * background in a and the card view in this$0, and a(...) records the shadow padding.
 */
public final class CardViewHost implements CardViewDelegate {
    public Drawable a;
    public final CardView this$0;
    public final Rect shadowPadding = new Rect();

    public CardViewHost(CardView cardView) {
        this.this$0 = cardView;
    }

    public final void a(int left, int top, int right, int bottom) {
        shadowPadding.set(left, top, right, bottom);
    }
}
