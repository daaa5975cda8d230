/*
 * Stand-in for FlycoDialog's NormalDialog (not served): a dialog with an optional title over a
 * coloured line, a content text and one or two buttons that call their OnBtnClickL listeners.
 * Builder-style members under the names the code calls: a(boolean) title shown, a(String) title,
 * b(float) title size, b(int) title line colour, a(float) title line height (dp), d(int) title
 * colour, d(float) corner radius (dp), b(String) content, c(float) content size, g(int) button
 * count, a(String...) button texts, a(float...) button text sizes, a(int...) button text colours,
 * h(float) width as a share of the screen, a(OnBtnClickL...) button listeners.
 */
package com.flyco.dialog.d;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;

public class c_2 extends Dialog {
    private final LinearLayout root;
    private final TextView title;
    private final View titleLine;
    private final TextView content;
    private final LinearLayout buttons;
    private final GradientDrawable background = new GradientDrawable();
    private int btnNum = 2;
    private String[] btnTexts = { "取消", "确定" };
    private float[] btnTextSizes = { 15f, 15f };
    private int[] btnTextColors = { Color.parseColor("#8a000000"), Color.parseColor("#8a000000") };
    private OnBtnClickL[] listeners = new OnBtnClickL[0];
    private float widthScale = 0.88f;

    public c_2(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(3));
        root.setBackground(background);

        title = new TextView(context);
        title.setPadding(dp(15), dp(15), dp(15), dp(10));
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);
        title.setTextColor(Color.parseColor("#61AEDC"));
        title.setText("温馨提示");
        root.addView(title);
        titleLine = new View(context);
        titleLine.setBackgroundColor(Color.parseColor("#61AEDC"));
        root.addView(titleLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(1)));

        content = new TextView(context);
        content.setPadding(dp(15), dp(10), dp(15), dp(10));
        content.setMinHeight(dp(68));
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f);
        content.setTextColor(Color.parseColor("#383838"));
        root.addView(content);

        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#DCDCDC"));
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(45)));
        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    /** Whether the title and its line are shown. */
    public c_2 a(boolean show) {
        title.setVisibility(show ? View.VISIBLE : View.GONE);
        titleLine.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Title text. */
    public c_2 a(String text) {
        title.setText(text);
        return this;
    }

    /** Title text size in sp. */
    public c_2 b(float size) {
        title.setTextSize(size);
        return this;
    }

    /** Colour of the line under the title. */
    public c_2 b(int color) {
        titleLine.setBackgroundColor(color);
        return this;
    }

    /** Height of the line under the title, in dp. */
    public c_2 a(float height) {
        titleLine.getLayoutParams().height = Math.max(1, dp(height));
        titleLine.requestLayout();
        return this;
    }

    /** Title text colour. */
    public c_2 d(int color) {
        title.setTextColor(color);
        return this;
    }

    /** Corner radius of the dialog, in dp. */
    public c_2 d(float radius) {
        background.setCornerRadius(dp(radius));
        return this;
    }

    /** Content text. */
    public c_2 b(String text) {
        content.setText(text);
        return this;
    }

    /** Content text size in sp. */
    public c_2 c(float size) {
        content.setTextSize(size);
        return this;
    }

    /** Number of buttons: 1 or 2. */
    public c_2 g(int num) {
        // Three buttons throw in this stub, unlike FlycoDialog's NormalDialog, which accepts one
        // to three.
        if (num < 1 || num > 2) {
            throw new IllegalArgumentException("btnNum is [1,2]");
        }
        btnNum = num;
        buildButtons();
        return this;
    }

    /** Button texts, left to right. */
    public c_2 a(String... texts) {
        btnTexts = texts;
        buildButtons();
        return this;
    }

    /** Button text sizes in sp, left to right. */
    public c_2 a(float... sizes) {
        btnTextSizes = sizes;
        buildButtons();
        return this;
    }

    /** Button text colours, left to right. */
    public c_2 a(int... colors) {
        btnTextColors = colors;
        buildButtons();
        return this;
    }

    /** Dialog width as a share of the screen width. */
    public c_2 h(float scale) {
        widthScale = scale;
        return this;
    }

    /** Button listeners, left to right; read when a button is clicked. */
    public void a(OnBtnClickL... listeners) {
        this.listeners = listeners;
    }

    private void buildButtons() {
        buttons.removeAllViews();
        for (int i = 0; i < btnNum; i++) {
            if (i > 0) {
                View line = new View(getContext());
                line.setBackgroundColor(Color.parseColor("#DCDCDC"));
                buttons.addView(line, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(pick(btnTexts, i));
            if (btnTextSizes.length > 0) {
                button.setTextSize(btnTextSizes[Math.min(i, btnTextSizes.length - 1)]);
            }
            if (btnTextColors.length > 0) {
                button.setTextColor(btnTextColors[Math.min(i, btnTextColors.length - 1)]);
            }
            final int index = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index < listeners.length && listeners[index] != null) {
                        listeners[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
    }

    private static String pick(String[] texts, int i) {
        return i < texts.length ? texts[i] : "";
    }

    @Override
    protected void onStart() {
        super.onStart();
        buildButtons();
        int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * widthScale);
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
