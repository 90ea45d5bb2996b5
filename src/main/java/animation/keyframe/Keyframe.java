/*
 * Holds one animation segment: a start and end value of type T, the frames where the segment
 * begins and ends, and optional interpolators, either one shared interpolator or separate ones for
 * x and y. getStartProgress and getEndProgress turn those frames into fractions of the
 * composition's frame range. They cache the results in startProgress and endProgress, where
 * Float.MIN_VALUE means not yet computed. A keyframe with no composition always spans progress 0
 * to 1, and isStatic reports whether no interpolator was given.
 */
package animation.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {

    public final LottieComposition composition;

    public final T startValue;

    public T endValue;

    public final Interpolator interpolator;

    public final Interpolator xInterpolator;

    public final Interpolator yInterpolator;

    public final float startFrame;

    public Float endFrame;

    public float cachedStartValue = -3.9876458E06F;

    public float cachedEndValue = -3.9876458E06F;

    public int cachedStartFrame = 784923401;

    public int cachedEndFrame = 784923401;

    /**
     * Float.MIN_VALUE marks the progress as not yet computed. The getters fill these in on first
     * call and return the stored value afterwards, so later changes to endFrame are not reflected.
     */
    public float startProgress = Float.MIN_VALUE;

    public float endProgress = Float.MIN_VALUE;

    public PointF cachedStartPoint = null;

    public PointF cachedEndPoint = null;

    /**
     * Builds a fixed-value keyframe whose start and end are the same value, with no composition
     * and no interpolator, so isStatic is true and the progress range is 0 to 1.
     */
    public Keyframe(T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public Keyframe(LottieComposition composition, T startValue, T endValue,
                    Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * The points are cast unchecked to T, so this constructor fits only when T is PointF; with a
     * different T the mismatch shows up only later, where the values are used as T.
     */
    public Keyframe(LottieComposition composition, PointF pointF, PointF pointF2, Interpolator interpolator,
             Interpolator  xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = (T)pointF;
        this.endValue = (T)pointF2;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Sets no shared interpolator and a null endFrame, so getEndProgress reports 1 for this
     * keyframe and the segment runs to the end of the composition.
     */
    public Keyframe(LottieComposition composition, Object startValue, Object endValue,
                     Interpolator xInterpolator, Interpolator yInterpolator, float startFrame) {
        this.composition = composition;
        this.startValue = (T)startValue;
        this.endValue = (T)endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    /**
     * Whether this keyframe has no interpolators.
     */
    public final boolean isStatic() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    public final float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                float startProgress = getStartProgress();
                // The segment length in frames divided by the composition length gives its share
                // of progress. Example: composition frames 0 to 100, startFrame 25 and endFrame 50
                // give start progress 0.25, plus 25 / 100, for 0.5.
                float endValueStartProgress = (endFrame - startFrame) / (composition.getEndFrame() - composition.getStartFrame());
                endProgress = startProgress + endValueStartProgress;
            }
        }
        return endProgress;
    }

    public final float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        if (startProgress == Float.MIN_VALUE) {
            // Example: composition frames 10 to 110 and startFrame 35 give (35 - 10) / 100 = 0.25.
            startProgress = (startFrame - composition.getStartFrame()) / (composition.getEndFrame() - composition.getStartFrame());
        }
        return startProgress;
    }

    @Override
    public final String toString() {
        // Reports only the shared interpolator, not the x and y ones.
        return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue + ", startFrame="
                + startFrame + ", endFrame=" + endFrame + ", interpolator=" + interpolator + '}';
    }
}
