/*
 * Static factories for Android support-library AlertDialog builders, LoadingDialog and
 * ProgressDialog instances, plus one styled dialog of type c_2 from the flyco dialog package.
 * Every builder factory starts from createAlertBuilder and returns the builder without showing it,
 * so callers can adjust it further and must call show() themselves. Only showCheckDialog shows its
 * own dialog. The overloads without a title pass an empty string, which the titled versions skip
 * through TextUtils.isEmpty. primaryColor is shared mutable static state that DialogUtils reads
 * when it styles its dialogs.
 */
package com.norvivel.core.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.flyco.dialog.d.c_2;
import com.flyco.dialog.listener.OnBtnClickL;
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
     * Public and non-final, so a runtime change affects every dialog that DialogUtils styles
     * afterwards.
     */
    public static int primaryColor = Color.parseColor("#2590e7");

    /** 创建对话框Builder */
    public static AlertDialog.Builder createAlertBuilder(Context context)
    {
        // Every builder factory in this class goes through this method, so they all share how the
        // builder is constructed.
        return new AlertDialog.Builder(context);
    }

    /** 创建加载对话框 */
    public static LoadingDialog createLoadingDialog(Context context, String message)
    {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setIcon(R.drawable.loading);
        // A null or empty message skips setMessage, and the dialog keeps whatever message it had
        // when it was constructed.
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
        // Same guard as createLoadingDialog: a null or empty message leaves setMessage uncalled.
        if (!TextUtils.isEmpty(message))
        {
            dialog.setMessage(message);
        }
        return dialog;
    }

    /** 创建一个确认类型的对话框 */
    public static AlertDialog.Builder createConfirmDialog(Context context, String message,
            DialogInterface.OnClickListener confirmClick)
    {
        AlertDialog.Builder aAlert = createAlertBuilder(context);
        aAlert.setMessage(message);
        // A null confirmClick still adds the button, and clicking it just dismisses the dialog.
        // createMessageDialog relies on this to get a one-button message box.
        aAlert.setPositiveButton("确定", confirmClick);
        return aAlert;
    }

    /** 创建一个消息提示类型的对话框 */
    public static AlertDialog.Builder createMessageDialog(Context context, String message)
    {
        return createConfirmDialog(context, message, null);
    }

    /** 创建一个确认类型的对话框 */
    public static AlertDialog.Builder createConfirmHtmlDialog(Context context, String message,
            DialogInterface.OnClickListener confirmClick)
    {
        AlertDialog.Builder aAlert = createAlertBuilder(context);
        // The message is parsed as HTML, so a literal "<" or "&" in plain text must be escaped by
        // the caller.
        aAlert.setMessage(Html.fromHtml(message));
        aAlert.setPositiveButton("确定", confirmClick);
        // With a null listener, the negative button only closes the dialog.
        aAlert.setNegativeButton("取消", null);
        return aAlert;
    }

    /** 创建一个版本升级的对话框 */
    public static AlertDialog.Builder createUpgradeDialog(Context context, String message,
            DialogInterface.OnClickListener confirmClick,
            DialogInterface.OnClickListener cancelClick)
    {
        AlertDialog.Builder aAlert = createAlertBuilder(context);
        aAlert.setMessage(Html.fromHtml(message));
        aAlert.setPositiveButton("马上升级", confirmClick);
        aAlert.setNegativeButton("暂不升级", cancelClick);
        return aAlert;
    }

    /** 创建一个确认取消类型的对话框 */
    public static AlertDialog.Builder createConfirmCancelDialog(Context context, String message,
            DialogInterface.OnClickListener confirmClick,
            DialogInterface.OnClickListener cancelClick)
    {
        AlertDialog.Builder aAlert = createAlertBuilder(context);
        aAlert.setMessage(message);
        aAlert.setPositiveButton("确定", confirmClick);
        aAlert.setNegativeButton("取消", cancelClick);
        return aAlert;
    }

    /** 创建列表选择对话框 */
    public static AlertDialog.Builder createListDialog(Context context, String title, String[] items,
            DialogInterface.OnClickListener itemClick)
    {
        AlertDialog.Builder aAlert = createAlertBuilder(context);
        // Tapping a list item calls itemClick with that item's index and dismisses the dialog.
        aAlert.setItems(items, itemClick);
        if (!TextUtils.isEmpty(title))
        {
            aAlert.setTitle(title);
        }
        // Unlike createSingleChoiceDialog, the cancel button here is the positive button.
        aAlert.setPositiveButton("取消", null);
        return aAlert;
    }

    /** 创建列表选择对话框 */
    public static AlertDialog.Builder createListDialog(Context context, String[] items,
            DialogInterface.OnClickListener itemClick)
    {
        // The empty title fails the isEmpty check, so the list gets no title.
        return createListDialog(context, "", items, itemClick);
    }

    /** 创建单选列表对话框 */
    public static AlertDialog.Builder createSingleChoiceDialog(Context context, String title, String[] items,
            int checkedItem,
            DialogInterface.OnClickListener itemClick)
    {
        AlertDialog.Builder aAlert = createAlertBuilder(context);
        // A checkedItem of -1 preselects nothing. Tapping an item here does not dismiss the
        // dialog, so itemClick must close it if that is wanted.
        aAlert.setSingleChoiceItems(items, checkedItem, itemClick);
        if (!TextUtils.isEmpty(title))
        {
            aAlert.setTitle(title);
        }
        aAlert.setNegativeButton("取消", null);
        return aAlert;
    }

    /** 创建单选列表对话框 */
    public static AlertDialog.Builder createSingleChoiceDialog(Context context, String[] items,
            int checkedItem,
            DialogInterface.OnClickListener itemClick)
    {
        return createSingleChoiceDialog(context, "", items, checkedItem, itemClick);
    }

    /** 创建对话框view */
    public static AlertDialog.Builder createViewDialog(Context context, View view, String title,
            DialogInterface.OnClickListener confirmClick)
    {
        AlertDialog.Builder aAlert = createAlertBuilder(context);
        // The title is set unconditionally, even when null or empty, unlike the list factories.
        aAlert.setTitle(title);
        // The view must not already have a parent, because the builder attaches it to the dialog's
        // layout.
        aAlert.setView(view);
        aAlert.setPositiveButton("确定", confirmClick);
        aAlert.setNegativeButton("取消", null);
        return aAlert;
    }

    /** 显示对话框 */
    public static c_2 showCheckDialog(Context context, String htmlContent,
            final OnBtnClickL confirmListener)
    {
        final c_2 dialog = new c_2(context);
        // The dialog is shown inside this chain, before the click listeners below are set.
        dialog.a(false)
                .d(5f)
                .b(htmlContent)
                .c(15)
                .a(new float[] { 15.5f, 15.5f })
                .a(new int[] { Color.parseColor("#cccccc"), Color.parseColor("#2590e7") })
                .a(new String[] { "取消", "查看" }).h(0.85f).show();
        // The first listener only dismisses. The second runs confirmListener before dismissing, so
        // the callback still sees the dialog open.
        dialog.a(new OnBtnClickL[] { new OnBtnClickL() {
            @Override
            public void onBtnClick()
            {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick()
            {
                confirmListener.onBtnClick();
                dialog.dismiss();
            }
        } });
        return dialog;
    }
}
