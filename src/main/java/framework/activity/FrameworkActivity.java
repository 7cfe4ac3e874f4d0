package framework.activity;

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
}
