/* Stand-in for MiPush's push client, MiPushClient (library not served): registering gives the app
 * a registration id (kept in the app's preferences) and delivers the "register" command result to
 * the app's PushMessageReceiver; unregistering stops messages. */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.UUID;

public class f {
    private static final String PREFS = "mipush_stand_in";
    private static final String KEY_REG_ID = "reg_id";
    private static Context appContext;

    /** Registers the app for pushes; the result reaches the receiver as the "register" command. */
    public static void registerPush(Context context, String appId, String appKey) {
        appContext = context.getApplicationContext();
        SharedPreferences prefs = prefs(context);
        String regId = prefs.getString(KEY_REG_ID, null);
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_REG_ID, regId).apply();
        }
        ArrayList<String> args = new ArrayList<>();
        args.add(regId);
        Intent result = new Intent(PushMessageReceiver.ACTION_ERROR)
                .setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_COMMAND, "register")
                .putStringArrayListExtra(PushMessageReceiver.EXTRA_COMMAND_ARGUMENTS, args)
                .putExtra(PushMessageReceiver.EXTRA_RESULT_CODE, 0L);
        context.sendBroadcast(result);
    }

    /** Unregisters: the registration id is dropped and no more messages are delivered. */
    public static void g(Context context) {
        prefs(context).edit().remove(KEY_REG_ID).apply();
    }

    /** The registration id, or null when not registered (a null context uses the registering one). */
    public static String i(Context context) {
        Context c = context != null ? context : appContext;
        return c == null ? null : prefs(c).getString(KEY_REG_ID, null);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
