package app.widget;

import android.content.Context;
import android.widget.Scroller;

/**
 * Scroller of the home slider: a page slides in over a fixed, slower time than ViewPager's own.
 */
public class SliderScroller extends Scroller {
    public static final int DURATION = 1000;

    public SliderScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }
}
