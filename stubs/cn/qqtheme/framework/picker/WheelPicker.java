/* Stand-in for AndroidPicker's WheelPicker base (cn.qqtheme, not served): shows its wheels
 * (NumberPickers) in a dialog with cancel and confirm buttons; confirm reports the pick, cancel
 * (button, back or outside touch) reports the cancel. t() shows it; the setters style it. */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

public abstract class WheelPicker {
    protected final Activity activity;
    private CharSequence titleText;
    private Integer topBackgroundColor;
    private Integer titleTextColor;
    private Integer submitTextColor;
    private Integer cancelTextColor;
    private boolean canceledOnTouchOutside = true;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    public void setTopBackgroundColor(int color) {
        topBackgroundColor = color;
    }

    public void setTitleTextColor(int color) {
        titleTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    /** Whether a touch outside the dialog cancels it (default true). */
    public void a(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /** Shows the picker. */
    public void t() {
        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        for (NumberPicker wheel : makeWheels()) {
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        TextView top = new TextView(activity);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        top.setPadding(pad, pad, pad, pad);
        top.setGravity(Gravity.CENTER);
        top.setText(titleText);
        if (topBackgroundColor != null) {
            top.setBackgroundColor(topBackgroundColor);
        }
        if (titleTextColor != null) {
            top.setTextColor(titleTextColor);
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setCustomTitle(top)
                .setView(wheels)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        onSubmit();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        onCancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        WheelPicker.this.onCancel();
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        if (submitTextColor != null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(submitTextColor);
        }
        if (cancelTextColor != null) {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(cancelTextColor);
        }
    }

    /** The wheels, left to right, filled with the current choices. */
    protected abstract List<NumberPicker> makeWheels();

    /** Confirm: report the wheels' values. */
    protected abstract void onSubmit();

    /** Cancel: nothing picked; pickers with a cancel listener report it. */
    protected void onCancel() {
    }

    protected static NumberPicker newWheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setWrapSelectorWheel(false);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return wheel;
    }

    /** Shows the texts on the wheel (a blank entry when there are none) and selects index. */
    protected static void fill(NumberPicker wheel, List<String> texts, int index) {
        String[] values = texts == null || texts.isEmpty() ? new String[]{""} : texts.toArray(new String[0]);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(Math.max(0, Math.min(index, values.length - 1)));
    }

    /** The text the wheel shows now, or null for the blank entry of an empty list. */
    protected static String textOf(NumberPicker wheel, List<String> texts) {
        return texts == null || texts.isEmpty() ? null : texts.get(wheel.getValue());
    }
}
