/* Stand-in for Umeng social's ShareAction (library not served): hands the content on to the
 * platform's app through a plain ACTION_SEND intent (to the system chooser when that app is not
 * installed) and reports start, result or error to the listener. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.utils.b;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private BaseMediaObject media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
        if (b.c_3 == null) {
            b.c_3 = activity.getApplicationContext();
        }
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        try {
            if (platform == null || media == null) {
                throw new IllegalStateException("nothing to share: platform " + platform + ", media " + media);
            }
            StringBuilder text = new StringBuilder();
            for (String part : new String[]{media.getTitle(), media.getDescription(), media.getUrl()}) {
                if (!TextUtils.isEmpty(part) && text.indexOf(part) < 0) {
                    text.append(text.length() == 0 ? "" : "\n").append(part);
                }
            }
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, media.getTitle());
            send.putExtra(Intent.EXTRA_TEXT, text.toString());
            if (media.getThumbUrl() != null) {
                send.putExtra("thumb", media.getThumbUrl());
            }
            send.setPackage(platform.getAppPackage());
            if (send.resolveActivity(activity.getPackageManager()) == null) {
                send.setPackage(null);
                send = Intent.createChooser(send, platform.name());
            }
            activity.startActivity(send);
        } catch (IllegalStateException | ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(platform, e);
            }
            return;
        }
        if (listener != null) {
            listener.onResult(platform);
        }
    }
}
