/* Stand-in for MiPush's MiPushMessage (library not served): a push message as PushMessageReceiver
 * reads it from a broadcast intent's extras (see PushMessageReceiver.EXTRA_*). */
package com.xiaomi.mipush.sdk;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class MiPushMessage {
    private final String title;
    private final String content;
    private final String topic;
    private final String alias;
    private final String userAccount;
    private final int passThrough;
    private final Map<String, String> extra = new HashMap<>();

    MiPushMessage(Intent intent) {
        title = intent.getStringExtra(PushMessageReceiver.EXTRA_TITLE);
        content = intent.getStringExtra(PushMessageReceiver.EXTRA_CONTENT);
        topic = intent.getStringExtra(PushMessageReceiver.EXTRA_TOPIC);
        alias = intent.getStringExtra(PushMessageReceiver.EXTRA_ALIAS);
        userAccount = intent.getStringExtra(PushMessageReceiver.EXTRA_USER_ACCOUNT);
        passThrough = intent.getIntExtra(PushMessageReceiver.EXTRA_PASS_THROUGH, 0);
        Bundle values = intent.getBundleExtra(PushMessageReceiver.EXTRA_EXTRA);
        if (values != null) {
            for (String key : values.keySet()) {
                Object v = values.get(key);
                extra.put(key, v == null ? null : v.toString());
            }
        }
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTopic() {
        return topic;
    }

    public String getAlias() {
        return alias;
    }

    public String getUserAccount() {
        return userAccount;
    }

    /** 1 for a pass-through message, 0 for a notification. */
    public int getPassThrough() {
        return passThrough;
    }

    public Map<String, String> getExtra() {
        return extra;
    }
}
