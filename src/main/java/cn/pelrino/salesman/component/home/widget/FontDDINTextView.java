/*
 * Text view that, in its constructor, loads a bold font file from the app's assets and sets it as
 * its typeface, creating a new Typeface for each instance.
 */
package cn.pelrino.salesman.component.home.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;

public final class FontDDINTextView extends AppCompatTextView {
    public FontDDINTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNull(context);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/D-DIN-Bold.woff.ttf"));
    }
}
