/* Stand-in for AndroidPicker's OptionPicker (cn.qqtheme, not served): one wheel of texts; confirm
 * reports the index and text picked. */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.NumberPicker;

import java.util.Collections;
import java.util.List;

public class g extends WheelPicker {

    /** Pick listener (onOptionPicked). */
    public interface a {
        void a(int index, String item);
    }

    private final List<String> items;
    private int selectedIndex;
    private a listener;
    private NumberPicker wheel;

    public g(Activity activity, List<String> items) {
        super(activity);
        this.items = items;
    }

    /** Preselects this text, when it is among the items. */
    public void c(String item) {
        selectedIndex = Math.max(0, items.indexOf(item));
    }

    public void a(a listener) {
        this.listener = listener;
    }

    @Override
    protected List<NumberPicker> makeWheels() {
        wheel = newWheel(activity);
        fill(wheel, items, selectedIndex);
        return Collections.singletonList(wheel);
    }

    @Override
    protected void onSubmit() {
        String item = textOf(wheel, items);
        selectedIndex = wheel.getValue();
        if (listener != null && item != null) {
            listener.a(selectedIndex, item);
        }
    }
}
