/*
 * Full-screen guide overlay that steps through a list of guide images on tap and hides itself when
 * done, storing a preference flag. initViews builds the list once from UserSession: five images
 * when the extended guide applies, four otherwise, each list starting and ending with the same
 * first and last images. setFromType picks the mode: 0 pages from the first image, and 1 shows
 * only the last image and hides on one tap. Once setStatusBarColor has been called, the
 * setVisibility override changes the Activity's status bar colour on show and restores it on hide.
 */
package cn.pelrino.salesman.component.home.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.session.UserSession;
import app.util2.Utils;

import cn.pelrino.salesman.R;

import com.welvilio.agent.android.engine.external.MethodInfo;

import g.w.d.h_2;

import java.util.ArrayList;
import java.util.List;

public class NewVersionGuidLayout extends ConstraintLayout {
    public static String SP_GUIDED_KEY = "is_new_version_guided";
    public static String SP_SIGN_KEY = "is_new_version_sign";
    public int currentIndex;
    public int fromType;
    public ImageView guideImageView;
    public List<Drawable> guideDrawables;
    public boolean needStatusBarChange = false;
    public boolean statusBarChanged = false;
    public int statusBarColor;

    public NewVersionGuidLayout(Context context) {
        super(context);
        new Paint();
        // Lets onDraw be called for this ViewGroup, which skips drawing by default.
        setWillNotDraw(false);
        initViews();
        initListeners();
    }

    public NewVersionGuidLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        new Paint();
        setWillNotDraw(false);
        initViews();
        initListeners();
    }

    public NewVersionGuidLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        new Paint();
        setWillNotDraw(false);
        initViews();
        initListeners();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_new_version_guide, this);
        this.guideImageView = findViewById(R.id.iv_new_version_guide);
        this.guideDrawables = new ArrayList<>();
        if (UserSession.hasExtendedGuide()) {
            this.guideDrawables.add(getResources().getDrawable(R.drawable.img_guide_first, null));
            this.guideDrawables.add(getResources().getDrawable(R.drawable.img_guide_extended_second, null));
            this.guideDrawables.add(getResources().getDrawable(R.drawable.img_guide_extended_third, null));
            this.guideDrawables.add(getResources().getDrawable(R.drawable.img_guide_extended_fourth, null));
        } else {
            this.guideDrawables.add(getResources().getDrawable(R.drawable.img_guide_first, null));
            this.guideDrawables.add(getResources().getDrawable(R.drawable.img_guide_basic_second, null));
            this.guideDrawables.add(getResources().getDrawable(R.drawable.img_guide_basic_third, null));
        }
        this.guideDrawables.add(getResources().getDrawable(R.drawable.img_guide_last, null));
    }

    public final void initListeners() {
        this.guideImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, NewVersionGuidLayout.class);
                int i = fromType;
                Boolean bool = false;
                if (i == 0) {
                    // This is a pre-increment, so the last image is never shown in mode 0. With
                    // four images, the first two taps show indices 1 and 2; the third tap makes
                    // the index 3, equal to size - 1, so the layout hides instead.
                    if (++currentIndex >= guideDrawables.size() - 1) {
                        // Both finishing branches store false under their key; onClickEventEnd is
                        // called before return so each enter gets exactly one end.
                        Utils.putPref(SP_GUIDED_KEY, bool);
                        setVisibility(View.GONE);
                        MethodInfo.onClickEventEnd();
                        return;
                    }
                    guideImageView.setImageDrawable(guideDrawables.get(currentIndex));
                } else {
                    // Any fromType other than 0, including values setFromType does not style,
                    // takes this branch and dismisses on the first tap.
                    Utils.putPref(SP_SIGN_KEY, bool);
                    setVisibility(View.GONE);
                }
                MethodInfo.onClickEventEnd();
            }
        });
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void setVisibility(int i) {
        super.setVisibility(i);
        if (this.needStatusBarChange && (getContext() instanceof Activity)) {
            Activity activity = (Activity) getContext();
            if (i == View.VISIBLE) {
                int color = this.statusBarColor;
                // Each channel of black and of statusBarColor is passed to g.b.a.a.a.a with the
                // range 0 to 255; channel * 255 / 255 leaves the value unchanged, so 128 stays
                // 128. The three results are shifted into the red, green and blue positions under
                // full alpha.
                int red = Color.red(0);
                int green = Color.green(0);
                int blue = Color.blue(0);
                int red2 = Color.red(color);
                int green2 = Color.green(color);
                int blue2 = Color.blue(color);
                h_2.a(activity,
                        0xff000000 | (g.b.a.a.a.a(red, 0, 255, red2 * 255 / 255) << 16)
                        + (g.b.a.a.a.a(green, 0, 255, green2 * 255 / 255) << 8)
                        + g.b.a.a.a.a(blue, 0, 255, blue2 * 255 / 255));
                this.statusBarChanged = true;
            } else if (this.statusBarChanged) {
                this.statusBarChanged = false;
                h_2.a(activity, this.statusBarColor);
            }
        }
    }

    public void setFromType(int i) {
        this.fromType = i;
        if (i == 0) {
            this.guideImageView.setImageDrawable((Drawable) this.guideDrawables.get(0));
        } else if (i == 1) {
            this.guideImageView.setImageDrawable((Drawable) this.guideDrawables.get(this.guideDrawables.size() - 1));
        }
    }

    /**
     * Turns on the status bar handling in setVisibility; until it is called, showing or hiding
     * leaves the status bar alone.
     */
    public void setStatusBarColor(int i) {
        this.statusBarColor = i;
        this.needStatusBarChange = true;
    }
}
