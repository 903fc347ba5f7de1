// Stand-in for the picker library com.bigkoo.pickerview (not served): up to three independent option wheels.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * With a layout from setLayoutRes the wheels are its views options1, options2 and options3, and
 * the caller's CustomListener wires the buttons; otherwise the picker makes its own layout.
 * returnData hands the chosen positions to OnOptionsSelectListener.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView[] wheels = new WheelView[3];

    public OptionsPickerView(PickerOptions options) {
        super(options);
        if (options.layoutRes != 0) {
            Context context = options.context;
            contentView = LayoutInflater.from(context).inflate(options.layoutRes, null);
            for (int i = 0; i < wheels.length; i++) {
                int id = context.getResources().getIdentifier("options" + (i + 1), "id", context.getPackageName());
                wheels[i] = contentView.findViewById(id);
            }
            if (options.customListener != null) {
                options.customListener.customLayout(contentView);
            }
        } else {
            contentView = defaultLayout(wheels);
        }
    }

    /** A null list hides its wheel. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        setWheel(0, options1Items, options.option1);
        setWheel(1, options2Items, options.option2);
        setWheel(2, options3Items, options.option3);
    }

    public void returnData() {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(current(0), current(1), current(2), contentView);
        }
    }

    @Override
    protected void onSubmit(View submitView) {
        returnData();
        dismiss();
    }

    private void setWheel(int index, List<T> items, int selected) {
        WheelView wheel = wheels[index];
        if (wheel == null) {
            return;
        }
        fillWheel(wheel, options.labels[index], items);
        if (items != null && selected >= 0 && selected < items.size()) {
            wheel.setCurrentItem(selected);
        }
    }

    private int current(int index) {
        WheelView wheel = wheels[index];
        return wheel == null || wheel.getVisibility() != View.VISIBLE ? 0 : wheel.getCurrentItem();
    }
}
