// Stand-in of the Alibaba SDK error definitions (not served on Maven Central): an SDK error code,
// as app.ui.text.TextHelper builds it.
package com.alibaba.sdk.android.error;

public class ErrorCode {
    public final String code;
    public final String msg;
    public final String solution;

    ErrorCode(String code, String msg, String solution) {
        this.code = code;
        this.msg = msg;
        this.solution = solution;
    }

    /** Builds one error code: its key, then its message and solution. */
    public static class Builder {
        private final String code;
        private String msg;
        private String solution;

        Builder(String code) {
            this.code = code;
        }

        public Builder msg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder solution(String solution) {
            this.solution = solution;
            return this;
        }

        public ErrorCode build() {
            return new ErrorCode(code, msg, solution);
        }
    }
}
