package framework.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The framework's base screen. Screens with a loading state override showLoading and
 * showLoadSuccess.
 */
public class FrameworkActivity extends AppCompatActivity {

    public void showLoading() {
    }

    public void showLoadSuccess() {
    }
}
