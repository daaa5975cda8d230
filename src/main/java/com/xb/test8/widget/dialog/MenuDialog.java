/*
 * Shows a menu pinned to the bottom of the screen. The constructor inflates dialog_menu into
 * BaseDialog's content area with no padding and routes the three buttons to onClick. onClick hands
 * the tapped view to the listener, or simply dismisses the dialog when no listener is set.
 * onCreate makes the window full width and puts it at the bottom.
 */
package com.xb.test8.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.xb.test8.R;

/**
 * Bottom menu of the image preview: menu1 saves the image, menu3 copies its URL, cancel closes.
 * Every item is reported to the MenuItemClickListener.
 */
public class MenuDialog extends BaseDialog implements View.OnClickListener {

	public interface MenuItemClickListener {
		void onMenuItemClick(TextView tv);
	}

	private MenuItemClickListener menuItemClickListener;

	@SuppressLint("InflateParams")
	public MenuDialog(Context context) {
		// The dialog_bottom theme is passed to the Dialog superclass.
		super(context, R.style.dialog_bottom);
		// The root has no parent here, because setDialogView adds it to the content area.
		View root = getLayoutInflater().inflate(R.layout.dialog_menu, null);
		root.findViewById(R.id.menu1).setOnClickListener(this);
		root.findViewById(R.id.menu3).setOnClickListener(this);
		root.findViewById(R.id.menu_cancel).setOnClickListener(this);
		// Zero padding lets the menu reach the dialog's edges.
		setDialogView(root, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window exists once super.onCreate has run, so the gravity and width are set after
		// it.
		getWindow().setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams p = getWindow().getAttributes();
		// Full width, so the menu spans the screen instead of using the dialog's default width.
		p.width = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(p);
	}

	public void setMenuItemClickListener(MenuItemClickListener listener) {
		this.menuItemClickListener = listener;
	}

	@Override
	public void onClick(View v) {
		if (menuItemClickListener != null) {
			// Each of the three wired views is cast to TextView, the cancel button included. With
			// a listener set, closing the dialog is the listener's job; dismiss runs only when
			// there is no listener.
			menuItemClickListener.onMenuItemClick((TextView) v);
		} else {
			dismiss();
		}
	}
}
