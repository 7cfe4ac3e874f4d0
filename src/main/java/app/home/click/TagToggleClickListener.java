/*
 * Each click logs the text view's tag and then flips that tag between true and false, between the
 * MethodInfo entry and exit calls. The sign-in fragment argument is not kept.
 */
package app.home.click;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

@Instrumented
public class TagToggleClickListener implements View.OnClickListener {

    public final TextView tagView;
    public TagToggleClickListener(SignInFragment signInFragment, TextView textView) {
        this.tagView = textView;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, SignInFragment.class);
        Log.e("*************",this.tagView.getTag().toString());
        // The tag must already be a Boolean: a null tag throws at the log call above, and a tag of
        // any other type fails this cast.
        this.tagView.setTag((Boolean) this.tagView.getTag()?false:true);
        MethodInfo.onClickEventEnd();
    }
}
