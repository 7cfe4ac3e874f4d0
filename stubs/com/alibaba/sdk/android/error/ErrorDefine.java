// Stand-in of the Alibaba SDK error definitions (not served on Maven Central): the definer of one
// SDK's error codes, as app.ui.text.TextHelper uses it.
package com.alibaba.sdk.android.error;

public class ErrorDefine {
    /** The code of an SDK error under its definer's prefix. */
    public final String prefix;

    public ErrorDefine(String prefix) {
        this.prefix = prefix;
    }

    public ErrorCode.Builder defineSdkError(String key) {
        return new ErrorCode.Builder(prefix + key);
    }
}
