// Stand-in for the maker's framework (com.nijomeetech.core_android_framework, not published): TimePicker, with only
// the state its picker listeners (app.ui.*PickerListener, AmPmToggleListener) read and write: the time as a 0-23
// hour, minute and second, the AM/PM flag and label, and the change notice.
package com.nijomeetech.core_android_framework.Utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TimePicker extends LinearLayout {
    public int hour;
    public int minute;
    public int second;
    public boolean isAm = true;
    public boolean is24HourView;
    public TextView amPmView;
    public String amText = "AM";
    public String pmText = "PM";

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        amPmView = new TextView(context);
        amPmView.setText(amText);
        addView(amPmView);
    }

    public void onTimeChanged() {
        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
    }
}
