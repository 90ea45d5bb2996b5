package app.cardview.impl;

import android.content.Context;
import android.content.res.ColorStateList;

import s.CardViewHost;
import s.b_2;

/**
 * androidx.cardview's CardViewImpl (package-private there): a setElevation, h getElevation,
 * i setRadius, b getRadius, k initialize, l updatePadding, m setMaxElevation, e getMaxElevation,
 * n setBackgroundColor, j getBackgroundColor, c getMinWidth, g getMinHeight,
 * d onCompatPaddingChanged, f onPreventCornerOverlapChanged.
 */
public interface CardViewOps {
    void a(b_2 cardView, float elevation);

    float h(b_2 cardView);

    void i(b_2 cardView, float radius);

    void k(CardViewHost cardView, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation);

    void l(b_2 cardView);

    void m(b_2 cardView, float maxElevation);

    void n(b_2 cardView, ColorStateList backgroundColor);

    float b(b_2 cardView);

    float c(b_2 cardView);

    void d(b_2 cardView);

    float e(b_2 cardView);

    void f(b_2 cardView);

    float g(b_2 cardView);

    ColorStateList j(b_2 cardView);
}
