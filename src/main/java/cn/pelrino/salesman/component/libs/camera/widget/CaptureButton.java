/*
 * Draws a round shutter control and turns touches into a tap photo or a hold-to-record video. The
 * control is an outer ring, a filled inner circle and, while recording, a progress arc. A press
 * moves the int state from idle to press, and holding for 500 ms runs LongPressRunnable. Its grow
 * animation ends by starting recording through the listener's activity and starting RecordTimer.
 * Releasing, cancelling or the timer running out all reach finishRecord, which stops the video (or
 * takes a picture when under minTime) and animates back to base size. The listener is cast to
 * CaptureActionListener wherever it is used, so only that type works here.
 */
package cn.pelrino.salesman.component.libs.camera.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.main.module.feature.libs.camera.activity.CaptureActionListener;
import app.main.core.component.libs.camera.widget.CaptureAnimatorListener;
import app.main.core.component.libs.camera.widget.CaptureListener;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.libs.camera.activity.CameraBusinessActivity;

import com.otaliastudios.cameraview.CameraView;

import g.w.d.h_2;

/**
 * 点击、长按相机按钮
 */
public class CaptureButton extends View {

    /**
     * 当前状态
     */
    public int state;
    /**
     * 空闲状态
     */
    public static final int STATE_IDLE = 0x001;
    /**
     * 按下状态（可能触发拍照或者录像）
     */
    public static final int STATE_PRESS = 0x002;
    /**
     * 长按状态（进入录像前的动画）
     */
    public static final int STATE_RECORD = 0x003;
    /**
     * 录像中状态
     */
    public static final int STATE_RECORDED = 0x004;
    /**
     * 录像结束状态
     */
    public static final int STATE_FINISH = 0x005;

    /**
     * 按钮功能
     */
    public int buttonFeature;
    /**
     * 只能拍照
     */
    public static final int BUTTON_BIT_MAP = 0X0101;
    /**
     * 只能录像
     */
    public static final int BUTTON_VIDEO_RECORD = 0X0102;
    /**
     * 图片和录像
     */
    public static final int BUTTON_ALL = 0X0103;

    /**
     * 画笔
     */
    public Paint paint;
    /**
     * 按钮大小
     */
    public int buttonSize;
    /**
     * 外圆环、内圆半径
     */
    public float ringRadius, sectorRadius;
    /**
     * 线宽
     */
    public float strokeWidth;
    /**
     * 中心点坐标
     */
    public float centerX, centerY;
    /**
     * 进度条区域
     */
    public RectF progressRect;
    /**
     * 进度条角度
     */
    public float sweepAngle;
    /**
     * 按钮外框颜色
     */
    public int ringColor = 0xFFFFFFFF;
    /**
     * 内圆圆球颜色
     */
    public int sectorColor = 0xFFFFFFFF;
    /**
     * 进度条颜色
     */
    public int progressColor = 0xFF0080FE;
    /**
     * 手指按下y坐标
     */
    public float startY;
    /**
     * 外圈半径
     */
    public float baseRadius;
    /**
     * 扇形需要缩小的大小
     */
    public int shrinkSize;
    /**
     * 最长录制时间
     */
    public int recordTime;
    /**
     * 已录制时间
     */
    public int recordedTime;
    /**
     * 录制最短时间
     */
    public int minTime;
    /**
     * 按钮状态监听
     */
    public CaptureListener listener;
    /**
     * 长按事件
     */
    public LongPressRunnable mLongPressRunnable;
    /**
     * 录像计时器
     */
    public RecordTimer mTimer;

    /**
     * 按钮四周留白，也是长按时外圆环放大的大小
     */
    public int ringPadding;

    /**
     * With a minimum of 0, recordedTime is never below minTime, so by default a release never
     * falls back to a photo.
     */
    private static final int DEFAULT_MIN_TIME = 0;
    /**
     * Maximum recording length in milliseconds, 15 seconds, used until setDuration replaces it.
     */
    private static final int DEFAULT_MAX_TIME = 15 * 1000;

    /**
     * Delegates with null attributes, so the size attribute falls back to whatever the theme
     * gives, or 0.
     */
    public CaptureButton(Context context) {
        this(context, null);
    }

    public CaptureButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // The size is read in pixels with a default of 0; the TypedArray is recycled right after,
        // as the platform requires.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CaptureButton, 0, 0);
        buttonSize = (int) a.getDimension(R.styleable.CaptureButton_size, 0);
        a.recycle();

        baseRadius = buttonSize / 2f;

        ringRadius = baseRadius;
        // The inner circle starts at 74% of the outer radius, e.g. size 160 gives baseRadius 80
        // and sectorRadius 59.2.
        sectorRadius = baseRadius * 0.74f;
        strokeWidth = h_2.f();
        // Padding is one eighth of the size on each side, e.g. 20 for size 160; the long press
        // grows the ring by this much and shrinks the inner circle by the same amount.
        ringPadding = buttonSize / 8;
        shrinkSize = ringPadding;

        paint = new Paint();
        paint.setAntiAlias(true);

        sweepAngle = 0;

        //长按事件的Runnable
        mLongPressRunnable = new LongPressRunnable();

        state = STATE_IDLE;
        buttonFeature = BUTTON_ALL;

        recordTime = DEFAULT_MAX_TIME;
        minTime = DEFAULT_MIN_TIME;
        // The sum is divided as ints before becoming float, so size 160 gives a centre of 100,
        // while size 161 also gives 100 rather than 100.5.
        centerX = (buttonSize + ringPadding * 2) / 2;
        centerY = (buttonSize + ringPadding * 2) / 2;

        // The arc rect uses the fully grown radius (base plus padding) minus half the stroke, so
        // the stroke stays inside the view. With base 80, padding 20 and stroke 6, the half-extent
        // is 97, giving a rect from 3 to 197 in a 200 px view.
        progressRect = new RectF(centerX - (baseRadius + ringPadding - strokeWidth / 2),
                centerY - (baseRadius + ringPadding - strokeWidth / 2),
                centerX + (baseRadius + ringPadding - strokeWidth / 2),
                centerY + (baseRadius + ringPadding - strokeWidth / 2));
        //计时器
        mTimer = new RecordTimer(recordTime, recordTime / 360);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measure specs are ignored and the view is always a square of size plus both
        // paddings, e.g. 200 x 200 for size 160.
        setMeasuredDimension(
                ringPadding * 2 + buttonSize,
                ringPadding * 2 + buttonSize
        );
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(ringColor);
        paint.setStyle(Paint.Style.STROKE);
        // The ring below is drawn in a rect inset by half the stroke, so the stroke's outer edge
        // lands on ringRadius, the value animateButton changes.
        paint.setStrokeWidth(strokeWidth);

        //外圆环
        canvas.drawArc(
                new RectF(centerX - (ringRadius - strokeWidth / 2),
                        centerY - (ringRadius - strokeWidth / 2),
                        centerX + (ringRadius - strokeWidth / 2),
                        centerY + (ringRadius - strokeWidth / 2)),
                0, 360, false, paint
        );

        //内圆扇形
        paint.setColor(sectorColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, sectorRadius, paint);

        // The progress arc is drawn only while recording. It starts at -90 degrees (twelve
        // o'clock) and grows clockwise by sweepAngle.
        if (state == STATE_RECORDED) {
            //录制状态的外圈进度条
            paint.setColor(progressColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            canvas.drawArc(progressRect, -90, sweepAngle, false, paint);
        }

    }

    /**
     * 设置按钮功能（拍照拍视频都可以、只能拍照、只能录像）
     */
    public void setButtonFeatures(int state) {
        // Takes one of the BUTTON_* constants, despite the parameter name; onTouchEvent reads it
        // on each press and release.
        this.buttonFeature = state;
    }

    /**
     * 获取按钮功能的状态
     */
    public int getButtonState() {
        // Returns the feature constant, not the touch state field.
        return buttonFeature;
    }

    /**
     * 录像倒计时，更新已录制时间和进度
     */
    public class RecordTimer extends CountDownTimer {

        public RecordTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: recordTime 15000 and 11250 ms left gives recordedTime 3750 and sweepAngle
            // 360 - 0.75 * 360 = 90 degrees.
            recordedTime = (int) (recordTime - millisUntilFinished);
            sweepAngle = 360f - (millisUntilFinished / (float) recordTime) * 360;
            invalidate();
        }

        @Override
        public void onFinish() {
            // Running out of time takes the same path as releasing the finger.
            finishRecord();
        }

    }

    /**
     * 长按后进入录像的Runnable
     */
    public class LongPressRunnable implements Runnable {
        @Override
        public void run() {
            // Resets the elapsed time so the minTime check in finishRecord measures only this
            // recording.
            recordedTime = 0;
            state = STATE_RECORD;
            float mRealButtonSize = ringRadius + ringPadding;
            // The ring grows into the padding and the inner circle shrinks by shrinkSize, e.g.
            // ring 80 to 100 and circle 59.2 to 39.2.
            animateButton(ringRadius, mRealButtonSize, sectorRadius, sectorRadius - shrinkSize);
        }
    }

    /**
     * 外圆环与内圆的缩放动画，结束时开始录像或回到空闲状态
     */
    public final void animateButton(float fromRadius, float toRadius, float fromSectorRadius, float toSectorRadius) {
        // Both radii animate together over 100 ms; each update writes its field and redraws.
        ValueAnimator ringAnimator = ValueAnimator.ofFloat(fromRadius, toRadius);
        ValueAnimator sectorAnimator = ValueAnimator.ofFloat(fromSectorRadius, toSectorRadius);
        ringAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator value) {
                ringRadius = (float) value.getAnimatedValue();
                invalidate();
            }
        });
        sectorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator value) {
                sectorRadius = (float) value.getAnimatedValue();
                invalidate();
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The end action is chosen by the state when the animation ends. If the finger
                // lifts during the grow animation, the release path has already left STATE_RECORD,
                // so recording never starts and the else branch returns to idle.
                if (state == STATE_RECORD) {
                    if (listener != null) {
                        // The listener must be a CaptureActionListener, or this cast throws.
                        CaptureActionListener callback = (CaptureActionListener) listener;
                        // The activity's back, shutter and tip views are hidden for the length of
                        // the recording.
                        callback.activity.backView.setVisibility(View.GONE);
                        callback.activity.shutterView.setVisibility(View.GONE);
                        callback.activity.tipView.setVisibility(View.GONE);
                        CameraBusinessActivity activity = callback.activity;
                        // shortRecord false marks this as a real recording; finishRecord sets it
                        // true when it turns a too-short recording into a photo.
                        activity.shortRecord = false;
                        // Recording is started through the camera view's message queue instead of
                        // inline inside the animation callback.
                        activity.cameraView.post(() -> callback.startRecording());
                    }
                    // STATE_RECORDED turns on the progress arc in onDraw; the timer then drives
                    // sweepAngle and recordedTime.
                    state = STATE_RECORDED;
                    mTimer.start();
                } else {
                    state = STATE_IDLE;
                }
            }
        });
        animatorSet.playTogether(ringAnimator, sectorAnimator);
        animatorSet.setDuration(100);
        animatorSet.start();
    }

    /**
     * 录像结束或拍照
     */
    public void finishRecord() {
        if (listener != null) {
            CaptureActionListener callback = (CaptureActionListener) listener;
            // Example: minTime 1000 and release at 600 ms stops the video with shortRecord true,
            // then takes a picture instead.
            if (recordedTime < minTime) {
                // 录制时间过短，改为拍照
                CameraBusinessActivity activity = callback.activity;
                CameraView cameraView = activity.cameraView;
                if (cameraView != null) {
                    activity.shortRecord = true;
                    cameraView.stopVideo();
                }
                // The picture is requested even when cameraView is null; only the stopVideo call
                // is guarded.
                CameraBusinessActivity.takePicture(callback.activity);
            } else {
                callback.activity.cameraView.stopVideo();
            }
        }
        // STATE_FINISH makes the shrink animation's end listener take its else branch back to
        // idle, and clearing sweepAngle removes the arc on the next draw.
        state = STATE_FINISH;
        sweepAngle = 0;
        invalidate();
        // The inner circle returns to 0.75 of baseRadius, e.g. 60 for base 80, rather than the
        // constructor's 59.2.
        animateButton(ringRadius, baseRadius, sectorRadius, baseRadius * 0.75f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Multi-finger presses and presses while not idle, such as during the finish
                // animation, are ignored.
                if (event.getPointerCount() > 1 || state != STATE_IDLE) {
                    break;
                }
                state = STATE_PRESS;
                startY = event.getY();
                if (buttonFeature == BUTTON_VIDEO_RECORD || buttonFeature == BUTTON_ALL) {
                    // The long press is only scheduled when video is allowed, so a photo-only
                    // button never reaches STATE_RECORD.
                    this.postDelayed(mLongPressRunnable, 500);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Removing the pending runnable means a release within 500 ms is still in
                // STATE_PRESS and takes the photo branch.
                this.removeCallbacks(mLongPressRunnable);
                switch (state) {
                    case STATE_PRESS:
                        //这里是拍照
                        if (listener != null
                                && (buttonFeature == BUTTON_BIT_MAP || buttonFeature == BUTTON_ALL)) {
                            //凸起
                            ValueAnimator animator = ValueAnimator.ofFloat(sectorRadius, sectorRadius * 0.75f, sectorRadius);
                            // The inner circle pulses to 75% and back in 50 ms, e.g. 59.2 to 44.4
                            // to 59.2.
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                    sectorRadius = (Float) valueAnimator.getAnimatedValue();
                                    invalidate();
                                }
                            });
                            animator.addListener(new CaptureAnimatorListener(this));
                            animator.setDuration(50);
                            animator.start();
                        } else {
                            //异常状态，当异常松开后，回归状态
                            state = STATE_IDLE;
                        }
                        break;
                    case STATE_RECORD:
                    case STATE_RECORDED:
                        // The timer is cancelled first so its onFinish cannot call finishRecord a
                        // second time.
                        mTimer.cancel();
                        finishRecord();
                        break;
                }
                // Every release ends in idle, whichever branch ran above.
                state = STATE_IDLE;
                break;
            case MotionEvent.ACTION_CANCEL:
                this.removeCallbacks(mLongPressRunnable);
                // A cancelled gesture only finishes an active recording; a plain press is dropped
                // without a photo.
                if (state == STATE_RECORD || state == STATE_RECORDED) {
                    mTimer.cancel();
                    finishRecord();
                }
                state = STATE_IDLE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (listener != null && state == STATE_RECORDED) {
                    if (buttonFeature == BUTTON_VIDEO_RECORD || buttonFeature == BUTTON_ALL) {
                        // 录像中的滑动暂未处理
                        event.getY();
                    }
                }
                break;
        }
        // Every event is consumed so this view keeps receiving the move and up events of the
        // gesture.
        return true;
    }

    /**
     * 拍摄或录像
     */
    public void setCaptureListener(CaptureListener listener) {
        this.listener = listener;
    }

    /**
     * 设置录像时间
     */
    public void setDuration(int duration) {
        recordTime = duration;
        // A new timer is built for the new length, e.g. 10000 ms gives a 27 ms tick.
        mTimer = new RecordTimer(duration, duration / 360);
    }

    /**
     * 最短录制时间
     */
    public void setMinDuration(int minDuration) {
        // The value is in milliseconds and compared against recordedTime; a recording shorter than
        // this becomes a photo.
        this.minTime = minDuration;
    }

}
