package app.dashboard;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final DashboardHomeFragment presenter;
    /**
     * The offset is a one-element array so the wrap count is shared with its creator and persists
     * between page changes.
     */
    public final int[] pageOffsets;
    public final ArrayList<Object> items;

    public PageChangeListener(
            DashboardHomeFragment presenter,
            int[] pageOffsets,
            ArrayList<Object> items
    ) {
        this.presenter = presenter;
        this.pageOffsets = pageOffsets;
        this.items = items;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Worked example: with 3 items, offset 0 and position 4, pos is 3. That equals 3*0+3, so
        // the offset becomes 1 and the dot index is 3-3=0. Swiping back below the wrap lowers the
        // offset again: with offset 1, position 3 gives pos 2 and the dot index 2.
        int pos = position % 100 - 1;
        int currentOffset = pageOffsets[0];
        if (pos - items.size() * currentOffset == items.size()) {
            pageOffsets[0]++;
        } else if (pos - items.size() * currentOffset < 0 && currentOffset > 0) {
            pageOffsets[0]--;
        }
        presenter.updateDots(pos - items.size() * pageOffsets[0], items.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
