package app.platform.client.module.guide.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import cn.pelrino.salesman.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The welcome guide of the first launch. It can only be left through its confirm button, which
 * closes it and calls onConfirm.
 */
public class WelcomeGuideDialog extends Dialog {

    /** The preference that records that the guide was shown. */
    public static final String KEY_WELCOME_SHOWN = "key_welcome_guide_shown";

    public Function0<Unit> onConfirm;

    public WelcomeGuideDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_welcome_guide);
        findViewById(R.id.btn_welcome_guide_confirm).setOnClickListener(v -> {
            dismiss();
            if (onConfirm != null) {
                onConfirm.invoke();
            }
        });
    }
}
