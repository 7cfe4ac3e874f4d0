// Stand-in of the Xiaomi push SDK (not served on Maven Central): the result of a command
// (register, set-alias ...): its name, arguments and result code (0: success).
package com.xiaomi.mipush.sdk;

import java.util.ArrayList;
import java.util.List;

public class MiPushCommandMessage {
    public String command;
    public List<String> commandArguments = new ArrayList<>();
    public long resultCode;
    public String reason;

    public String getCommand() {
        return command;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    public long getResultCode() {
        return resultCode;
    }

    public String getReason() {
        return reason;
    }
}
