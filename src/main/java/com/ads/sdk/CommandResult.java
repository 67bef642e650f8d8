/*
 * Holds a command's integer result with its success and error messages. toString renders all three
 * fields and puts the messages in single quotes.
 */
package com.ads.sdk;

public final class CommandResult {
    public int result;
    public String successMsg;
    public String errorMsg;

    public CommandResult(int result, String successMsg, String errorMsg) {
        this.result = result;
        this.successMsg = successMsg;
        this.errorMsg = errorMsg;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CommandResult{");
        stringBuilder.append("result=").append(this.result);
        // A null message is appended as the text null inside the quotes.
        stringBuilder.append(", successMsg='").append(this.successMsg).append('\'');
        stringBuilder.append(", errorMsg='").append(this.errorMsg).append('\'');
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
