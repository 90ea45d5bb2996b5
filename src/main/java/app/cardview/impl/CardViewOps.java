package app.cardview.impl;

import android.content.Context;
import android.content.res.ColorStateList;

import s.CardViewHost;
import s.CardViewDelegate;

/**
 * androidx.cardview's CardViewImpl (package-private there): a setElevation, h getElevation,
 * i setRadius, b getRadius, k initialize, l updatePadding, m setMaxElevation, e getMaxElevation,
 * n setBackgroundColor, j getBackgroundColor, c getMinWidth, g getMinHeight,
 * d onCompatPaddingChanged, f onPreventCornerOverlapChanged.
 */
public interface CardViewOps {
    void a(CardViewDelegate cardView, float elevation);

    float h(CardViewDelegate cardView);

    void i(CardViewDelegate cardView, float radius);

    void k(CardViewHost cardView, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation);

    void l(CardViewDelegate cardView);

    void m(CardViewDelegate cardView, float maxElevation);

    void n(CardViewDelegate cardView, ColorStateList backgroundColor);

    float b(CardViewDelegate cardView);

    float c(CardViewDelegate cardView);

    void d(CardViewDelegate cardView);

    float e(CardViewDelegate cardView);

    void f(CardViewDelegate cardView);

    float g(CardViewDelegate cardView);

    ColorStateList j(CardViewDelegate cardView);
}
