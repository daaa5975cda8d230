package com.norvivel.core.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.flyco.dialog.d.c_2;
import com.norvivel.core.R;
import com.norvivel.core.widget.dialog.LoadingDialog;

/**
 *
 * 标题：AlertDialogs <br/>
 * 描述：提示信息工具类 <br/>
 *
 */
public class AlertDialogs
{

    /**
     * This is public and mutable, and is read every time a dialog is built, so a new value affects
     * only dialogs created after it is set.
     */
    public static int primaryColor = Color.parseColor("#2590e7");

    /** 创建对话框Builder */
    public static android.support.v7.app.b.a createAlertBuilder(Context context)
    {
        // Every create* method returns a builder that has not been shown, so the caller decides
        // when to build and show it.
        return new android.support.v7.app.b.a(context);
    }

    /** 创建加载对话框 */
    public static LoadingDialog createLoadingDialog(Context context, String message)
    {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setIcon(R.drawable.loading);
        // With an empty message the dialog keeps LoadingDialog's own default text, if it has one.
        if (!TextUtils.isEmpty(message))
        {
            dialog.setMessage(message);
        }
        return dialog;
    }

    /** 创建加载对话框 */
    public static ProgressDialog createProgressDialog(Context context, String message)
    {
        ProgressDialog dialog = new ProgressDialog(context);
        if (!TextUtils.isEmpty(message))
        {
            dialog.setMessage(message);
        }
        return dialog;
    }

    /** 创建一个确认类型的对话框 */
    public static android.support.v7.app.b.a createConfirmDialog(Context context, String message,
            DialogInterface.OnClickListener confirmClick)
    {
        android.support.v7.app.b.a aAlert = createAlertBuilder(context);
        aAlert.b(message);
        aAlert.a("确定", confirmClick);
        return aAlert;
    }

    /** 创建一个消息提示类型的对话框 */
    public static android.support.v7.app.b.a createMessageDialog(Context context, String message)
    {
        // Passing a null listener still gives a confirm button, which then just closes the dialog.
        return createConfirmDialog(context, message, null);
    }

    /** 创建一个确认类型的对话框 */
    public static android.support.v7.app.b.a createConfirmHtmlDialog(Context context, String message,
            DialogInterface.OnClickListener confirmClick)
    {
        android.support.v7.app.b.a aAlert = createAlertBuilder(context);
        aAlert.b(Html.fromHtml(message));
        aAlert.a("确定", confirmClick);
        // Unlike createConfirmDialog, this one adds a cancel button and renders the message as
        // HTML.
        aAlert.b("取消", null);
        return aAlert;
    }

    /** 创建一个版本升级的对话框 */
    public static android.support.v7.app.b.a createUpgradeDialog(Context context, String message,
            DialogInterface.OnClickListener confirmClick,
            DialogInterface.OnClickListener cancelClick)
    {
        android.support.v7.app.b.a aAlert = createAlertBuilder(context);
        aAlert.b(Html.fromHtml(message));
        aAlert.a("马上升级", confirmClick);
        aAlert.b("暂不升级", cancelClick);
        return aAlert;
    }

    /** 创建一个确认取消类型的对话框 */
    public static android.support.v7.app.b.a createConfirmCancelDialog(Context context, String message,
            DialogInterface.OnClickListener confirmClick,
            DialogInterface.OnClickListener cancelClick)
    {
        android.support.v7.app.b.a aAlert = createAlertBuilder(context);
        aAlert.b(message);
        aAlert.a("确定", confirmClick);
        aAlert.b("取消", cancelClick);
        return aAlert;
    }

    /** 创建列表选择对话框 */
    public static android.support.v7.app.b.a createListDialog(Context context, String title, String[] items,
            DialogInterface.OnClickListener itemClick)
    {
        android.support.v7.app.b.a aAlert = createAlertBuilder(context);
        aAlert.a(items, itemClick);
        if (!TextUtils.isEmpty(title))
        {
            aAlert.a(title);
        }
        // Unlike createSingleChoiceDialog, the cancel button here is set through the a(...)
        // setter.
        aAlert.a("取消", null);
        return aAlert;
    }

    /** 创建列表选择对话框 */
    public static android.support.v7.app.b.a createListDialog(Context context, String[] items,
            DialogInterface.OnClickListener itemClick)
    {
        // An empty title is skipped by the isEmpty check, so no title bar is shown.
        return createListDialog(context, "", items, itemClick);
    }

    /** 创建单选列表对话框 */
    public static android.support.v7.app.b.a createSingleChoiceDialog(Context context, String title, String[] items,
            int checkedItem,
            DialogInterface.OnClickListener itemClick)
    {
        android.support.v7.app.b.a aAlert = createAlertBuilder(context);
        aAlert.a(items, checkedItem, itemClick);
        if (!TextUtils.isEmpty(title))
        {
            aAlert.a(title);
        }
        aAlert.b("取消", null);
        return aAlert;
    }

    /** 创建单选列表对话框 */
    public static android.support.v7.app.b.a createSingleChoiceDialog(Context context, String[] items,
            int checkedItem,
            DialogInterface.OnClickListener itemClick)
    {
        // An empty title is skipped, as in createListDialog.
        return createSingleChoiceDialog(context, "", items, checkedItem, itemClick);
    }

    /** 创建对话框view */
    public static android.support.v7.app.b.a createViewDialog(Context context, View view, String title,
            DialogInterface.OnClickListener confirmClick)
    {
        android.support.v7.app.b.a aAlert = createAlertBuilder(context);
        aAlert.a(title);
        aAlert.b(view);
        aAlert.a("确定", confirmClick);
        aAlert.b("取消", null);
        return aAlert;
    }

    /** 显示对话框 */
    public static c_2 showCheckDialog(Context context, String htmlContent,
            final com.flyco.dialog.b.a confirmListener)
    {
        // show() is called inside the setter chain before the click listeners are attached, so the
        // listeners exist only once the chain has finished.
        final c_2 dialog = new c_2(context);
        dialog.a(false)
                .d(5)
                .b(htmlContent)
                .c(15)
                .a(new float[] { 15.5f, 15.5f })
                .a(new int[] { Color.parseColor("#cccccc"), Color.parseColor("#2590e7") })
                .a(new String[] { "取消", "查看" }).h(0.85f).show();
        dialog.a(new com.flyco.dialog.b.a[] { new com.flyco.dialog.b.a() {
            @Override
            public void a()
            {
                dialog.dismiss();
            }
        }, new com.flyco.dialog.b.a() {
            @Override
            public void a()
            {
                // confirmListener must be non-null, or the second button throws.
                confirmListener.a();
                dialog.dismiss();
            }
        } });
        return dialog;
    }
}
