/* Stand-in for MiPush's MiPushCommandMessage (library not served): the result of a push command
 * (register, set-alias, subscribe-topic, accept-time, ...) as PushMessageReceiver reads it from a
 * broadcast intent's extras. */
package com.xiaomi.mipush.sdk;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class MiPushCommandMessage {
    private final String command;
    private final List<String> commandArguments;
    private final long resultCode;

    MiPushCommandMessage(Intent intent) {
        command = intent.getStringExtra(PushMessageReceiver.EXTRA_COMMAND);
        ArrayList<String> args = intent.getStringArrayListExtra(PushMessageReceiver.EXTRA_COMMAND_ARGUMENTS);
        commandArguments = args == null ? new ArrayList<String>() : args;
        resultCode = intent.getLongExtra(PushMessageReceiver.EXTRA_RESULT_CODE, 0L);
    }

    public String getCommand() {
        return command;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    /** 0 when the command succeeded. */
    public long getResultCode() {
        return resultCode;
    }
}
