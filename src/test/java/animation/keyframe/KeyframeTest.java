package animation.keyframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.animation.LinearInterpolator;
import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;
import com.airbnb.lottie.LottieComposition;
import java.util.ArrayList;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Progress bounds of a keyframe over frames 0 to 100 of a composition built with Lottie. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyframeTest {

    @Test
    public void progressBounds() {
        LottieComposition composition = new LottieComposition();
        composition.init(new Rect(0, 0, 100, 100), 0f, 100f, 30f, new ArrayList<>(), new LongSparseArray<>(),
                new HashMap<>(), new HashMap<>(), new SparseArrayCompat<>(), new HashMap<>(), new ArrayList<>());

        Keyframe<Float> keyframe = new Keyframe<>(composition, 1f, 2f, new LinearInterpolator(), 25f, 50f);
        assertEquals(0.25f, keyframe.getStartProgress(), 0.0001f);
        assertEquals(0.5f, keyframe.getEndProgress(), 0.0001f);
        assertFalse(keyframe.isStatic());

        Keyframe<Float> fixed = new Keyframe<>(3f);
        assertEquals(0f, fixed.getStartProgress(), 0f);
        assertEquals(1f, fixed.getEndProgress(), 0f);
        assertTrue(fixed.isStatic());
    }
}
