/* Stand-in for AndroidPicker's LinkagePicker (cn.qqtheme, not served): two (or three) wheels whose
 * lower levels follow the upper ones, from a data provider; confirm reports the texts picked.
 * The type parameter is unused; it is kept because the caller writes new LinkagePicker<>(...). */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class LinkagePicker<T> extends WheelPicker {

    /** Data provider: a() only two levels, c() the first level, b(i) the second, b(i, j) the third. */
    public interface a {
        boolean a();

        List<String> c();

        List<String> b(int firstIndex);

        List<String> b(int firstIndex, int secondIndex);
    }

    /** Pick listener (onPicked): the third text is null with two levels. */
    public interface e {
        void a(String first, String second, String third);
    }

    private final a provider;
    private final int[] selected = new int[3];
    private e listener;
    private final List<NumberPicker> wheels = new ArrayList<>();

    public LinkagePicker(Activity activity, a provider) {
        super(activity);
        this.provider = provider;
    }

    /** Preselects the first and second level (indexes out of range fall back to the first entry). */
    public void a(int firstIndex, int secondIndex) {
        selected[0] = firstIndex;
        selected[1] = secondIndex;
    }

    public void a(e listener) {
        this.listener = listener;
    }

    @Override
    protected List<NumberPicker> makeWheels() {
        wheels.clear();
        int levels = provider.a() ? 2 : 3;
        for (int level = 0; level < levels; level++) {
            final int changed = level;
            NumberPicker wheel = newWheel(activity);
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    refill(changed + 1, 0);
                }
            });
            wheels.add(wheel);
        }
        fill(wheels.get(0), provider.c(), selected[0]);
        refill(1, selected[1]);
        return wheels;
    }

    /** Refills the wheels from level on after the level above changed. */
    private void refill(int level, int index) {
        for (; level < wheels.size(); level++, index = 0) {
            fill(wheels.get(level), texts(level), index);
        }
    }

    private List<String> texts(int level) {
        if (level == 0) {
            return provider.c();
        }
        if (level == 1) {
            return provider.b(wheels.get(0).getValue());
        }
        return provider.b(wheels.get(0).getValue(), wheels.get(1).getValue());
    }

    @Override
    protected void onSubmit() {
        String[] picked = new String[3];
        for (int level = 0; level < wheels.size(); level++) {
            selected[level] = wheels.get(level).getValue();
            picked[level] = textOf(wheels.get(level), texts(level));
        }
        if (listener != null) {
            listener.a(picked[0], picked[1], picked[2]);
        }
    }
}
