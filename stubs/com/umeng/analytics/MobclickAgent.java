// Stand-in of the Umeng analytics SDK: Maven Central serves it (com.umeng.umsdk:common), but its
// classes fail the JVM's bytecode verifier (no stack map frames), so it can't load here. Records
// the page collection mode; it collects nothing.
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    public static PageMode pageCollectionMode;

    public static void setPageCollectionMode(PageMode mode) {
        pageCollectionMode = mode;
    }
}
