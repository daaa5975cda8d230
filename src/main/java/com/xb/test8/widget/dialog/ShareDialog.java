/*
 * Shows a dialog at the bottom of the screen with buttons that share one stored title,
 * description, link and optional image to a social platform, copy the link, or pass the text to
 * the system share sheet. Callers must call setShareContent or setShareContentWithImage first,
 * because onClick does nothing but show a toast until title and link are both non-empty. Each
 * platform button goes through share2, which picks shareWeb or shareVideo from the link and the
 * platform. Both build a ShareAction that reports back through the one static shareListener. Every
 * click that passes the content check closes the dialog.
 */
package com.xb.test8.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.utils.SystemUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.i;
import com.umeng.socialize.media.j;
import com.xb.test8.AppContext;
import com.xb.test8.R;
import com.xb.test8.utils.AppUtils;

/**
 * 分享对话框。点击可以分享到微信、微信圈、qq、qq空间、微博 <br/>
 */
public class ShareDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Kept so that onClick can cast it to Activity for sharing, which means the dialog must be
     * built from an Activity or those casts throw ClassCastException.
     */
    private Context context;

    /**
     * Set only by setShareContentWithImage. When it is null or empty, the shared item uses the
     * bundled ic_share drawable instead.
     */
    private String imageUrl;

    private String link;

    private String title;

    private String description;

    /**
     * Unlike the theme constructor, this one inflates no layout and wires no buttons.
     */
    private ShareDialog(Context context, boolean cancelable,
                        DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @SuppressLint("InflateParams")
    private ShareDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        // 布局设置
        View root = getLayoutInflater().inflate(R.layout.dialog_cotent_share,
                null);
        root.findViewById(R.id.ly_share_qq).setOnClickListener(this);
        root.findViewById(R.id.ly_share_qq_zone).setOnClickListener(this);
        root.findViewById(R.id.ly_share_copy_link).setOnClickListener(this);
        root.findViewById(R.id.ly_share_more_option).setOnClickListener(this);
        root.findViewById(R.id.ly_share_sina_weibo).setOnClickListener(this);
        root.findViewById(R.id.ly_share_weichat).setOnClickListener(this);
        root.findViewById(R.id.ly_share_weichat_circle).setOnClickListener(
                this);
        setDialogView(root, 0);
    }

    public ShareDialog(Context context) {
        // The public entry point: it uses the dialog_bottom style and the full layout setup of the
        // theme constructor.
        this(context, R.style.dialog_bottom);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置

        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        getWindow().setAttributes(p); // 设置生效
    }

    /**
     * 分享之前需要先设置内容，否则分享不了喔
     *
     * @param title
     * @param description
     * @param link
     */
    public void setShareContent(String title, String description, String link) {
        // imageUrl is left alone, so a value from an earlier setShareContentWithImage call still
        // applies.
        this.title = title;
        this.description = description;
        this.link = link;
    }

    /**
     * 分享带图片的内容
     *
     * @param title
     * @param desc
     * @param imageUrl
     * @param link
     */
    public void setShareContentWithImage(String title, String desc,
                                         String imageUrl, String link) {
        this.title = title;
        this.description = desc;
        this.link = link;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View v) {
        if (!isContentReady()) {
            AppContext.showToast("内容加载中，请稍候...");
            return;
        }
        switch (v.getId()) {
            case R.id.ly_share_weichat_circle:
                // When this check returns false nothing is shared, but the dialog still closes at
                // the end of onClick.
                if (AppUtils.isWeixinAvailable(context)) {
                    share2((Activity) context, SHARE_MEDIA.WEIXIN_CIRCLE,
                            title, description, imageUrl, link);
                }
                break;
            case R.id.ly_share_weichat:// 微信
                if (AppUtils.isWeixinAvailable(context)) {
                    share2((Activity) context, SHARE_MEDIA.WEIXIN, title,
                            description, imageUrl, link);
                }
                break;
            case R.id.ly_share_sina_weibo:// 微博
                // This button runs with no app check, and the title is passed in the description
                // slot as well.
                share2((Activity) context, SHARE_MEDIA.SINA, title, title,
                        imageUrl, link);
                break;
            case R.id.ly_share_qq:
                if (AppUtils.isQqAvailable(context)) {
                    share2((Activity) context, SHARE_MEDIA.QQ, title,
                            description, imageUrl, link);
                }
                break;
            case R.id.ly_share_qq_zone:
                if (AppUtils.isQqAvailable(context)) {
                    share2((Activity) context, SHARE_MEDIA.QZONE, title,
                            description, imageUrl, link);
                }
                break;
            case R.id.ly_share_copy_link:
                // Copies only the link, whatever the description holds.
                SystemUtils.copyToClipboard(link);
                break;
            case R.id.ly_share_more_option:
                // The system share gets the description followed by the link as its text, then the
                // title.
                SystemUtils.shareBySystem((Activity) context,
                        TextUtils.isEmpty(description) ? link : description + " " + link, title);
                break;
        }
        // Runs for every id, including ones not matched above.
        dismiss();
    }

    /**
     * Static and public, so it can be called without a dialog.
     */
    public static void share2(Activity context, SHARE_MEDIA platform, String title, String desc,
                              String imgUrl, String link) {
        if (!StringUtils.contains(link, "video")
                || platform == SHARE_MEDIA.SINA
                || platform == SHARE_MEDIA.QQ
                || platform == SHARE_MEDIA.QZONE) {
            shareWeb(context, platform, title, desc, imgUrl, link);
        } else {
            shareVideo(context, platform, title, desc, imgUrl, link);
        }
    }


    /**
     * 分享链接
     *
     * @param title 分享的标题
     * @param desc  分享的内容
     * @param imgUrl   分享链接的图标
     */
    private static void shareWeb(Activity activity, SHARE_MEDIA platform, String title, String desc,
                                 String imgUrl, String link) {
        ShareAction action = new ShareAction(activity);
        j web = new j(link);
        web.b(title);
        web.a(getShareIcon(activity));
        // imgUrl decides between a UMImage built from that URL and the default icon.
        if (StringUtils.isEmpty(imgUrl)) {
            web.a(getShareIcon(activity));
        } else {
            web.a(new UMImage(activity, imgUrl));
        }
        web.a(desc);
        action.withMedia(web);
        // The result reaches the static shareListener, which only shows toasts.
        action.setPlatform(platform).setCallback(shareListener).share();
    }

    /**
     * 分享视频
     *
     * @param title 分享的标题
     * @param desc  分享的内容
     * @param imgUrl   分享链接的图标
     */
    private static void shareVideo(Activity activity, SHARE_MEDIA platform, String title, String desc,
                                   String imgUrl, String videoUrl) {
        i video = new i(videoUrl);// 视频的地址
        // As in shareWeb, a null or empty imgUrl falls back to the default icon.
        video.a(StringUtils.isEmpty(imgUrl) ? getShareIcon(activity) : new UMImage(activity, imgUrl));//显示在微信的网络缩略图，
        video.b(title);// 视频的标题
        video.a(desc);// 视频的描述
        ShareAction shareAction = new ShareAction(activity);
        // Reports through the same static listener as shareWeb.
        shareAction.setPlatform(platform).withMedia(video).setCallback(shareListener).share();
    }

    /**
     * 获取分享的图标
     *
     * @param context
     * @return
     */
    private static UMImage getShareIcon(Context context) {
        // Builds a new UMImage on each call, from the app's ic_share drawable.
        return (new UMImage(context, R.drawable.ic_share));
    }

    /**
     * Static, so one listener serves every ShareAction from both share paths. It holds no
     * reference to any dialog.
     */
    private static UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            AppContext.showToast("分享成功啦");
            com.umeng.socialize.utils.c.c("plat", "platform" + platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            AppContext.showToast("分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            AppContext.showToast("分享取消了");
        }
    };

    private boolean isContentReady() {
        // Only title and link are required, and description and imageUrl may be missing. Example:
        // title "News" with an empty link gives false, so onClick shows the loading toast.
        return !TextUtils.isEmpty(title) && !TextUtils.isEmpty(link);
    }
}
