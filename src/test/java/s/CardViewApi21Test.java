package s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import androidx.cardview.widget.CardView;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Radius, elevation, colour and compat padding of a card set through the API 21 implementation. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardViewApi21Test {

    @Test
    public void initializesAndPadsCard() {
        Context context = ApplicationProvider.getApplicationContext();
        CardView card = new CardView(context);
        CardViewHost host = new CardViewHost(card);
        CardViewApi21Impl impl = new CardViewApi21Impl();

        impl.initialize(host, context, ColorStateList.valueOf(Color.RED), 10f, 2f, 2f);
        assertSame(host.cardBackground, card.getBackground());
        assertEquals(10f, impl.getRadius(host), 0f);
        assertEquals(20f, impl.getMinWidth(host), 0f);
        assertEquals(2f, impl.getElevation(host), 0f);
        assertEquals(Color.RED, impl.getBackgroundColor(host).getDefaultColor());

        card.setUseCompatPadding(true);
        impl.onCompatPaddingChanged(host);
        // elevation 2, radius 10: 2 + 10 * (1 - cos 45) = 4.93 sideways and 3 + 2.93 = 5.93 up and down
        assertEquals(5, host.shadowPadding.left);
        assertEquals(6, host.shadowPadding.top);
    }
}
