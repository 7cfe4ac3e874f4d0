// Stand-in of the helper class that the R8 shrinker writes into an app when it outlines repeated
// code (it is made by the build, not served by any package). Only the outlines the code calls:
// each checks the view like the Kotlin code it came from, then starts, extends or sets a text.
package com.android.tools.r8;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class GeneratedOutlineSupport {

    private GeneratedOutlineSupport() {
    }

    /** Checks the view is not null (expression named by description) and starts an empty text. */
    public static StringBuilder a(TextView view, String description) {
        Intrinsics.checkNotNullExpressionValue(view, description);
        return new StringBuilder();
    }

    /** Checks the view is not null (expression named by description) and starts a text with prefix. */
    public static StringBuilder a(TextView view, String description, String prefix) {
        Intrinsics.checkNotNullExpressionValue(view, description);
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        return builder;
    }

    /** Appends value to the text and sets the text on the view. */
    public static void a(StringBuilder builder, String value, TextView view) {
        builder.append(value);
        view.setText(builder.toString());
    }
}
