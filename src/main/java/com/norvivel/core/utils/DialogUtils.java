/*
 * Builds and shows c_2 dialogs with a shared look, extending AlertDialogs for its primaryColor and
 * builder factories. Each show method here starts from newStyledDialog, sets labels, content and
 * an array of click listeners, then calls show() and returns the dialog. The overloads funnel into
 * two full versions: the eight-parameter showConfirmDialog and the six-parameter showNoticeDialog.
 * showMessageDialog stands alone. Each listener wrapper dismisses the dialog after running the
 * caller's callback.
 */
package com.norvivel.core.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;

import com.flyco.dialog.d.c_2;
import com.flyco.dialog.listener.OnBtnClickL;

/**
 * 对话框工具类
 * 
 */
public class DialogUtils extends AlertDialogs {

	/**
	 * Nothing is shown here. The color array reads primaryColor at call time, so a later change to
	 * it affects only dialogs created after that change.
	 */
	public static c_2 newStyledDialog(
			Context context) {
		c_2 dialog = new c_2(
				context);
		dialog.d(3f)
				.c(16).a(
						new float[] { 16, 16 })
				.a(
						new int[] { Color.parseColor("#999999"), primaryColor });
		dialog.h(0.85f);
		return dialog;
	}

	/**
	 * 显示确认对话框
	 * 
	 * @param context
	 *            上下文对象
	 * @param title
	 *            对话框标题
	 * @param content
	 *            对话框内容
	 * @param labelConfirm
	 *            确定按钮标签
	 * @param labelCancel
	 *            取消按钮标签
	 * @param confirmListener
	 *            确定按钮点击回调方法
	 * @param cancelListener
	 *            取消按钮点击回调方法
	 * @param cancelOnTouchOutside
	 *            触摸对话抺是否取消
	 */
	public static c_2 showConfirmDialog(
			Context context, String title, String content, String labelConfirm,
			String labelCancel,
			final OnBtnClickL confirmListener,
			final OnBtnClickL cancelListener,
			boolean cancelOnTouchOutside) {
		final c_2 dialog = newStyledDialog(context);
		// The cancel label comes first and the confirm label second, the same order as the
		// listener array below.
		dialog.a(new String[] { labelCancel, labelConfirm });
		// 标题内容支持html
		dialog.b(Html.fromHtml(content).toString());
		// A null or empty title takes the else branch, which the no-title overloads rely on by
		// passing null.
		if (StringUtils.isNotEmpty(title)) {
			dialog.a(title).b(18f)
					.a(0.7f)
					.b(primaryColor)
					.d(primaryColor);
		} else {
			dialog.a(false);
		}
		dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
		dialog.a(new OnBtnClickL[] {
				new OnBtnClickL() {
					@Override
					public void onBtnClick() {
						// cancelListener is checked because the shorter overloads pass null for
						// it.
						if (cancelListener != null)
							cancelListener.onBtnClick();
						dialog.dismiss();
					}
				},
				new OnBtnClickL() {
					@Override
					public void onBtnClick() {
						confirmListener.onBtnClick();
						dialog.dismiss();
					}
				} });
		dialog.show();
		return dialog;
	}

	/**
	 * 显示确认对话框
	 * 
	 * @param context
	 *            上下文对象
	 * @param title
	 *            对话框标题
	 * @param content
	 *            对话框内容
	 * @param labelConfirm
	 *            确定按钮标签
	 * @param labelCancel
	 *            取消按钮标签
	 * @return 对话框对象
	 */
	public static c_2 showConfirmDialog(
			Context context, String title, String content, String labelConfirm,
			String labelCancel,
			final OnBtnClickL confirmListener,
			boolean cancelOnTouchOutside) {
		// Same as the full version, with no cancel callback.
		return showConfirmDialog(context, title, content, labelConfirm,
				labelCancel, confirmListener, null, cancelOnTouchOutside);
	}

	/**
	 * 显示确认对话框（默认触摸对话框外部可取消）
	 * 
	 * @param context
	 *            上下文对象
	 * @param title
	 *            对话框标题
	 * @param content
	 *            对话框内容
	 * @param labelConfirm
	 *            确定按钮标签
	 * @param labelCancel
	 *            取消按钮标签
	 * @return 对话框对象
	 */
	public static c_2 showConfirmDialog(
			Context context, String title, String content, String labelConfirm,
			String labelCancel,
			final OnBtnClickL confirmListener) {
		// No cancel callback, and touching outside the dialog cancels it.
		return showConfirmDialog(context, title, content, labelConfirm,
				labelCancel, confirmListener, null, true);
	}

	/**
	 * 显示确认对话框（无标题）
	 * 
	 * @param context
	 *            上下文对象
	 * @param content
	 *            对话框内容
	 * @param labelConfirm
	 *            确定按钮标签
	 * @param labelCancel
	 *            取消按钮标签
	 * @return 对话框对象
	 */
	public static c_2 showConfirmDialog(
			Context context, String content, String labelConfirm,
			String labelCancel, final OnBtnClickL confirmListener) {
		// A null title selects the untitled branch. There is no cancel callback, and touching
		// outside cancels.
		return showConfirmDialog(context, null, content, labelConfirm,
				labelCancel, confirmListener, null, true);
	}

	/**
	 * 显示确认对话框（无标题）
	 * 
	 * @param context
	 *            上下文对象
	 * @param content
	 *            对话框内容
	 * @param labelConfirm
	 *            确定按钮标签
	 * @param labelCancel
	 *            取消按钮标签
	 * @param confirmListener
	 *            确定按钮点击回调方法
	 * @param cancelListner
	 *            取消按钮点击回调方法
	 * @return 对话框对象
	 */
	public static c_2 showConfirmDialog(
			Context context, String content, String labelConfirm,
			String labelCancel,
			final OnBtnClickL confirmListener,
			OnBtnClickL cancelListner) {
		// Untitled, keeping the caller's cancel callback, and cancelable by touching outside.
		return showConfirmDialog(context, null, content, labelConfirm,
				labelCancel, confirmListener, cancelListner, true);
	}

	/**
	 * 显示系统消息对话框（无标题）
	 * 
	 * @param context
	 *            上下文对象
	 * @param content
	 *            对话框内容
	 * @param listener
	 *            确定按钮点击回调方法
	 */
	public static c_2 showMessageDialog(
			Context context, String content, final OnBtnClickL listener) {
		final c_2 dialog = newStyledDialog(context);
		dialog.a(new String[] { "取消", "确定" });
		// The content is set as given, without the HTML parsing that showConfirmDialog applies.
		dialog.b(content);
		dialog.a(false);
		// Only the second listener calls back; the first just dismisses.
		dialog.a(new OnBtnClickL[] {
				new OnBtnClickL() {
					@Override
					public void onBtnClick() {
						dialog.dismiss();
					}
				},
				new OnBtnClickL() {
					@Override
					public void onBtnClick() {
						listener.onBtnClick();
						dialog.dismiss();
					}
				} });
		dialog.show();
		return dialog;
	}

	public static c_2 showNoticeDialog(
			Context context, String title, String content, String labelConfirm,
			final OnBtnClickL dialogListener, boolean cancelable) {
		c_2 dialog = newStyledDialog(context);
		// Called again with a one-entry array, matching the single label and single listener
		// below.
		dialog.a(new int[] { primaryColor });
		dialog.g(1);// 显示一个按钮
		// A null or empty labelConfirm falls back to the fixed default label.
		dialog.a(new String[] { !StringUtils.isNotEmpty(labelConfirm) ? "确定"
						: labelConfirm });
		dialog.b(content);
		// cancelable drives both this call and setCancelable below, so one flag controls outside
		// touches and cancelling alike.
		dialog.setCanceledOnTouchOutside(cancelable);
		dialog.a(new OnBtnClickL[] {
				new OnBtnClickL() {
					@Override
					public void onBtnClick() {
						if (dialogListener != null) {
							dialogListener.onBtnClick();
						}
						dialog.dismiss();
					}
				} });
		// The titled branch uses fixed colors here rather than primaryColor, unlike
		// showConfirmDialog.
		if (StringUtils.isNotEmpty(title)) {
			dialog
					.a(title)
					.b(18f)
					.a(0.7f)
					.b(Color.parseColor("#f2f2f2"))
					.d(Color.parseColor("#333333"));
		} else {
			dialog.a(false);
		}
		dialog.setCancelable(cancelable);// 是否允许取消
		dialog.show();
		return dialog;
	}

	public static c_2 showNoticeDialog(
			Context context, String content, String labelConfirm, boolean cancelable) {
		// No title and no callback; the button only dismisses.
		return showNoticeDialog(context, null, content, labelConfirm, null,
				cancelable);
	}

	public static c_2 showNoticeDialog(
			Context context, String content) {
		// Default label, no title, no callback, and cancelable.
		return showNoticeDialog(context, null, content, null, null, true);
	}

	public static c_2 showActionDialog(
			Context context, String content,
			final OnBtnClickL confirmListener) {
		// Like the notice dialog with the default label, but the button runs confirmListener
		// before dismissing.
		return showNoticeDialog(context, null, content, null, confirmListener,
				true);
	}

	public static c_2 showActionDialog(
			Context context, String content,
			final OnBtnClickL confirmListener, boolean cancelable) {
		return showNoticeDialog(context, null, content, null, confirmListener,
				cancelable);
	}

	public static c_2 showActionDialog(
			Context context, String title, String content,
			final OnBtnClickL confirmListener, boolean cancelable) {
		return showNoticeDialog(context, title, content, null, confirmListener,
				cancelable);
	}
}
