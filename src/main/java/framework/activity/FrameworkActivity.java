package framework.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The framework's base screen. Screens with a loading state override showLoading and
 * showLoadSuccess; hideLoading ends the loading state as showLoadSuccess does.
 */
public class FrameworkActivity extends AppCompatActivity {

    public void showLoading() {
    }

    public void showLoadSuccess() {
    }

    public void hideLoading() {
        showLoadSuccess();
    }

    /** A list loads again from its start: the loading state shows. */
    public void reloadData() {
        showLoading();
    }

    /** A load was answered: the loading state ends (screens with an error view override this). */
    public void showError() {
        hideLoading();
    }

    /**
     * The view of this id in the content. Declared non-null for the Kotlin screens, which call
     * members on it directly (the platform's own declaration reads as nullable here).
     */
    @NonNull
    @Override
    @SuppressWarnings("TypeParameterUnusedInFormals")
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }
}
