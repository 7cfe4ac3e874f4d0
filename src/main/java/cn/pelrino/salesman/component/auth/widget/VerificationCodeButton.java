package cn.pelrino.salesman.component.auth.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import cn.pelrino.salesman.R;

/**
 * Button that counts down after a code request and then offers a retry. finishListener is told
 * when the count ends.
 */
public class VerificationCodeButton extends AppCompatTextView {
    public int countDownSeconds = 60;
    public boolean isCounting = false;
    public CountDownTimer timer;
    public OnFinishListener finishListener;

    public VerificationCodeButton(Context context) {
        super(context);
        initButton();
    }

    public VerificationCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initButton();
    }

    public VerificationCodeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initButton();
    }

    public final void initButton() {
        setText("获取验证码");
        setGravity(Gravity.CENTER);
        setTextSize(15);

        // The duration is read here each time the timer is built: by default 60 * 1000 = 60 000 ms,
        // in 1 000 ms ticks. setCountDownTimer rebuilds the timer with the new duration.
        timer = new CountDownTimer(countDownSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59 400 ms shows "59s". A tick with under 1 000 ms
                // left gives 0 and restores the button early; the listener is told only in onFinish.
                int seconds = (int) (millisUntilFinished / 1000);
                setTextColor(getResources().getColor(R.color.color_primary));
                if (seconds != 0) {
                    setText(seconds + "s");
                } else {
                    setEnabled(true);
                    setText("重新获取");
                    setTextColor(getResources().getColor(R.color.color_primary));
                    isCounting = false;
                }
            }

            @Override
            public void onFinish() {
                setEnabled(true);
                setText("重新获取");
                setTextColor(getResources().getColor(R.color.color_primary));
                isCounting = false;
                if (finishListener != null) finishListener.onFinish();
            }
        };
    }

    public void setCountDownTimer(int seconds) {
        this.countDownSeconds = seconds;
        initButton();
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.finishListener = listener;
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
