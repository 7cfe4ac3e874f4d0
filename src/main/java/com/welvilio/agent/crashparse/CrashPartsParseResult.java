/*
 * Mutable result holding parsed crash parts: an exception name, an error dump, a caused-by text
 * and the isSelfCrash flag. The fields are public and are set either by the full constructor or
 * directly after the empty one.
 */
package com.welvilio.agent.crashparse;

public final class CrashPartsParseResult {

    public String exceptionName;
    public String errorDump;
    public String causedBy;
    public boolean isSelfCrash;

    /**
     * Leaves every string null and isSelfCrash false until the fields are assigned.
     */
    public CrashPartsParseResult() {
    }

    public CrashPartsParseResult(final String pExceptionName, final String pErrorDump,
                                 final String pCausedBy, final boolean pIsSelfCrash) {
        exceptionName = pExceptionName;
        errorDump = pErrorDump;
        causedBy = pCausedBy;
        isSelfCrash = pIsSelfCrash;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("CrashPartsParseResult{");
        // Printed keys carry an m prefix that the fields lack, so exceptionName is shown as
        // mExceptionName.
        sb.append("mExceptionName='").append(exceptionName).append('\'');
        sb.append(", mErrorDump='").append(errorDump).append('\'');
        sb.append(", mCausedBy='").append(causedBy).append('\'');
        sb.append(", mIsSelfCrash=").append(isSelfCrash);
        sb.append('}');
        return sb.toString();
    }
}
