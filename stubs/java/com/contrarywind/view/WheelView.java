// Stand-in for the wheel widget com.contrarywind.view.WheelView (not served): a NumberPicker showing a list.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

/** Shows items by their toString() followed by the label; an empty list hides the wheel. */
public class WheelView extends NumberPicker {
    private String label = "";
    private boolean cyclic;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setWrapSelectorWheel(cyclic);
    }

    public void setItems(List<?> items) {
        setDisplayedValues(null);
        if (items == null || items.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        String[] values = new String[items.size()];
        for (int i = 0; i < values.length; i++) {
            // Label is fixed into each item here, so a later setLabel waits for the next setItems;
            // the library's widget reads it when drawing.
            values[i] = items.get(i) + label;
        }
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
        setWrapSelectorWheel(cyclic);
        setVisibility(View.VISIBLE);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }
}
