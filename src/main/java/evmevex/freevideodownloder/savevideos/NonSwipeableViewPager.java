/*
 * A ViewPager whose page dragging can be turned off at run time. While swipeEnabled is false, it
 * neither intercepts nor handles touch events, so drags do not move the pages and child views
 * still receive touches.
 */
package evmevex.freevideodownloder.savevideos;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NonSwipeableViewPager extends ViewPager {
    public boolean swipeEnabled;

    public NonSwipeableViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.swipeEnabled = true;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // An exception from the pager's own intercept logic is printed and treated as not
        // intercepting.
        try {
            return this.swipeEnabled && super.onInterceptTouchEvent(motionEvent);
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return this.swipeEnabled && super.onTouchEvent(motionEvent);
    }

    public void setSwipeable(boolean swipeable){
        this.swipeEnabled = swipeable;
    }
}
