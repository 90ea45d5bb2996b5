package app.cardview.impl;

import android.content.Context;
import android.content.res.ColorStateList;

import s.CardViewHost;
import s.CardViewDelegate;

/**
 * androidx.cardview's CardViewImpl (package-private there).
 */
public interface CardViewOps {
    void setElevation(CardViewDelegate cardView, float elevation);

    float getElevation(CardViewDelegate cardView);

    void setRadius(CardViewDelegate cardView, float radius);

    void initialize(CardViewHost host, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation);

    void updatePadding(CardViewDelegate cardView);

    void setMaxElevation(CardViewDelegate cardView, float maxElevation);

    void setBackgroundColor(CardViewDelegate cardView, ColorStateList backgroundColor);

    float getRadius(CardViewDelegate cardView);

    float getMinWidth(CardViewDelegate cardView);

    void onCompatPaddingChanged(CardViewDelegate cardView);

    float getMaxElevation(CardViewDelegate cardView);

    void onPreventCornerOverlapChanged(CardViewDelegate cardView);

    float getMinHeight(CardViewDelegate cardView);

    ColorStateList getBackgroundColor(CardViewDelegate cardView);
}
