// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk.MiPushCommandMessage): the result of a
// push command such as "register". This is a stand-in, not the real SDK.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.List;

public class MiPushCommandMessage implements Serializable {
    private String command;
    private List<String> commandArguments;
    private long resultCode;

    public String getCommand() {
        return command;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    /** 0 means the command succeeded. */
    public long getResultCode() {
        return resultCode;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setCommandArguments(List<String> commandArguments) {
        this.commandArguments = commandArguments;
    }

    public void setResultCode(long resultCode) {
        this.resultCode = resultCode;
    }
}
