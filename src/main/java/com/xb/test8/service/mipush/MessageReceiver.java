/*
 * Receives push SDK callbacks and keeps the latest registration id, alias, topic, user account,
 * accept-time window and message content in instance fields. The two-argument message overrides a,
 * b and c each record the message content; b also opens a message screen through Navigator, and c
 * broadcasts the action MainLeftFragment listens to for showing its notification dot. The
 * command-result overrides a and b copy a command's arguments into fields only when the result
 * code is zero.
 */
package com.xb.test8.service.mipush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.utils.LogUtils;
import com.xb.test8.ui.Navigator;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;
import java.util.Map;

public class MessageReceiver extends PushMessageReceiver {

    public MessageReceiver() {
    }

    private String mRegId;
    private long receivedTime = -1;
    private String content;
    private String topic;
    private String alias;
    private String userAccount;
    private String acceptStart;
    private String acceptEnd;

    @Override
    public void a(Context context, MiPushMessage message) {
        content = message.getContent();
        String type = message.getExtra().get("problemId");
    }

    @Override
    public void b(Context context, MiPushMessage message) {
        content = message.getContent();
        Map<String, String> extras = message.getExtra();

        String mid = extras.get("mid");
        String mtype = extras.get("mtype");
        String mbtype = extras.get("mbtype");
        String mgroup = extras.get("mgroup");
        String url = extras.get("url");

        // mid becomes a Long only when StringUtils.isNumeric accepts it, otherwise null is passed,
        // so a missing or non-numeric id such as "abc" never reaches Long.valueOf; the other
        // extras go through as they are, null when absent.
        Navigator.openMessage(context, StringUtils.isNumeric(mid)?Long.valueOf(mid):null, mbtype,mgroup,mtype, url,true);
    }

    @Override
    public void c(Context context, MiPushMessage message) {
        content = message.getContent();
        // topic
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        }

        //alias
        else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        }

        //user account
        else if (!TextUtils.isEmpty(message.getUserAccount())) {
            userAccount = message.getUserAccount();
        }
        // Sent whichever branch matched, even when none did; MainLeftFragment's receiver makes its
        // notification dot visible on this action.
        context.sendBroadcast(new Intent("com.unipus.training.notify.view.show.reddot"));
    }

    @Override
    public void a(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // A null or empty argument list yields null for both values, and a one-element list yields
        // a null cmdArg2, so no index can run past the list.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Each recognised command writes its field only on result code zero; failed results and
        // unrecognised commands leave every field unchanged.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                alias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                alias = null;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                topic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                topic = null;
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                // The first two arguments are stored as the start and end of the window exactly as
                // given, either of them null if the list is short.
                acceptStart = cmdArg1;
                acceptEnd = cmdArg2;
            }
        }
    }

    /**
     * Handles only a successful register result, storing and logging the id; every other command
     * is ignored by this override.
     */
    @Override
    public void b(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                LogUtils.info("Mi Push successfully,RegId:" + mRegId);
            }
        }
    }
}
