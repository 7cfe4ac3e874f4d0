package app.common.core.module.examine.listener;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.drawerlayout.widget.DrawerLayout;

import cn.pelrino.salesman.component.sotreInfoexamine.activity.StoreExamineActivity;

/**
 * The filter drawer of the store change audit page: opening it hides the keyboard of the search
 * bar.
 */
public class ExamineDrawerListener extends DrawerLayout.SimpleDrawerListener {

    private final StoreExamineActivity activity;

    public ExamineDrawerListener(StoreExamineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(drawerView.getWindowToken(), 0);
        }
    }
}
