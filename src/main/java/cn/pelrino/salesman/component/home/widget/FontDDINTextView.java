package cn.pelrino.salesman.component.home.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import e.b.p.b0;

import kotlin.jvm.internal.Intrinsics;

public final class FontDDINTextView extends b0 {
    public FontDDINTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNull(context);
        // Every instance loads the bundled D-DIN bold font asset; the asset path must exist.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/D-DIN-Bold.woff.ttf"));
    }
}
