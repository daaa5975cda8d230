/* Stand-in for MiPush's PushMessageReceiver (library not served): the device push service's
 * broadcasts, turned into MiPushMessage / MiPushCommandMessage and handed to the receiver's
 * methods. Messages reach the app only while it is registered (f.registerPush, not after f.g).
 * Actions (register them in the manifest's intent filter):
 *   ACTION_RECEIVE_MESSAGE: pass-through (EXTRA_PASS_THROUGH 1) -> a(Context, MiPushMessage),
 *                           clicked notification (0, the default) -> b(Context, MiPushMessage);
 *   ACTION_MESSAGE_ARRIVED: notification arrived -> c(Context, MiPushMessage);
 *   ACTION_ERROR: command result -> a(Context, MiPushCommandMessage), and for "register" also
 *                 b(Context, MiPushCommandMessage).
 * Message extras: EXTRA_TITLE, EXTRA_CONTENT, EXTRA_TOPIC, EXTRA_ALIAS, EXTRA_USER_ACCOUNT (strings),
 * EXTRA_PASS_THROUGH (int), EXTRA_EXTRA (a Bundle of string values). Command extras: EXTRA_COMMAND,
 * EXTRA_COMMAND_ARGUMENTS (string ArrayList), EXTRA_RESULT_CODE (long). */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    public static final String ACTION_ERROR = "com.xiaomi.mipush.ERROR";

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_TOPIC = "topic";
    public static final String EXTRA_ALIAS = "alias";
    public static final String EXTRA_USER_ACCOUNT = "user_account";
    public static final String EXTRA_PASS_THROUGH = "pass_through";
    public static final String EXTRA_EXTRA = "extra";
    public static final String EXTRA_COMMAND = "command";
    public static final String EXTRA_COMMAND_ARGUMENTS = "command_arguments";
    public static final String EXTRA_RESULT_CODE = "result_code";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_ERROR.equals(action)) {
            MiPushCommandMessage command = new MiPushCommandMessage(intent);
            a(context, command);
            if ("register".equals(command.getCommand())) {
                b(context, command);
            }
            return;
        }
        if (!ACTION_RECEIVE_MESSAGE.equals(action) && !ACTION_MESSAGE_ARRIVED.equals(action)) {
            return;
        }
        if (f.i(context) == null) {
            Log.i("PushMessageReceiver", "push not registered, message dropped");
            return;
        }
        MiPushMessage message = new MiPushMessage(intent);
        if (ACTION_MESSAGE_ARRIVED.equals(action)) {
            c(context, message);
        } else if (message.getPassThrough() == 1) {
            a(context, message);
        } else {
            b(context, message);
        }
    }

    /** A pass-through message came in. */
    public abstract void a(Context context, MiPushMessage message);

    /** The user tapped a push notification. */
    public abstract void b(Context context, MiPushMessage message);

    /** A push notification arrived. */
    public abstract void c(Context context, MiPushMessage message);

    /** The result of a push command. */
    public abstract void a(Context context, MiPushCommandMessage message);

    /** The result of registering. */
    public abstract void b(Context context, MiPushCommandMessage message);
}
