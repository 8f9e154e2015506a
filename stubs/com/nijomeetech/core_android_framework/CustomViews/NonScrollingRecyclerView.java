// Stand-in for the maker's framework (com.nijomeetech.core_android_framework, not published):
// NonScrollingRecyclerView, a RecyclerView that takes the height of all its rows and leaves scrolling to its parent.
package com.nijomeetech.core_android_framework.CustomViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class NonScrollingRecyclerView extends RecyclerView {

    public NonScrollingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int allRows = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, allRows);
    }
}
