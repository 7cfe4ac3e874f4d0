/*
 * Drives the app under Robolectric from its launcher intent, screen by screen, and reports each
 * screen on standard output. run starts the local backend on the port of ApiUrls.domain, builds
 * the launcher activity, and passes it, with its dialog when one is showing, to show. show prints
 * the visible texts through print and saves a picture through StartedApp.picture. next builds
 * whichever activity the previous one started. backend.stop in the finally block runs on every way
 * out of run, including the early returns.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Paths;

import app.config.ApiUrls;
import backend.BackendServer;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.start.StartedApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command (not a test: surefire runs it only when named): starts the backend
 * stand-in, then the app from the manifest's launcher as Android starts it, and prints what each
 * screen shows (its texts; a PNG in target/screens). With -Dapp.account and -Dapp.password it
 * goes on through the welcome guide and logs in, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Counts the pictures taken in this run; show increments it before formatting, so file names
     * run 01-, 02- and so on in call order.
     */
    private int shot;

    @Test
    public void run() throws Exception {
        // When the state file exists, its tables replace the seed's, so submissions from an
        // earlier run are still seen.
        BackendServer backend = new BackendServer(Paths.get(System.getProperty("backend.data", "stubs/backend/data.json")),
                Paths.get(System.getProperty("backend.state", "target/backend/state.json")));
        // Uses the port of the app's own server address, so the app's requests reach this server.
        backend.start(URI.create(ApiUrls.domain).getPort());
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity start = Robolectric.buildActivity(StartedApp.activityClass(launcher), launcher).setup().get();
            StartedApp.idle(2000);
            // getLatestDialog can return a dialog that is no longer showing, so isShowing is
            // checked before the dialog is pictured.
            Dialog guide = ShadowDialog.getLatestDialog();
            show(start, guide != null && guide.isShowing() ? guide : null);

            String account = System.getProperty("app.account");
            // Stops after the first screen unless an account is given and the guide is still up;
            // the login steps below start from the guide's confirm button.
            if (account == null || guide == null || !guide.isShowing()) {
                return;
            }
            guide.findViewById(R.id.btn_welcome_guide_confirm).performClick();
            StartedApp.idle(2000);
            // next expects the confirm click to have made start launch another activity.
            Activity login = next(start);
            show(login, null);
            ((EditText) login.findViewById(R.id.edt_auth_login_account)).setText(account);
            ((EditText) login.findViewById(R.id.edt_auth_login_pw)).setText(System.getProperty("app.password", ""));
            // Clicked before the login button, as a user would, so that login is tried with it
            // selected.
            login.findViewById(R.id.iv_auth_login_select_private).performClick();
            login.findViewById(R.id.tv_auth_login).performClick();
            StartedApp.idle(2000);
            // A null intent means login did not move on; the text of the latest toast is printed
            // instead, which is null when no toast was shown.
            Intent home = shadowOf(login).getNextStartedActivity();
            if (home == null) {
                System.out.println("== toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
                return;
            }
            Activity homeScreen = Robolectric.buildActivity(StartedApp.activityClass(home), home).setup().get();
            StartedApp.idle(2000);
            show(homeScreen, null);
        } finally {
            backend.stop();
        }
    }

    private Activity next(Activity from) {
        // Reading the next started intent consumes it, so each intent the activity started is
        // taken once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(StartedApp.activityClass(intent), intent).setup().get();
        StartedApp.idle(2000);
        return activity;
    }

    /** Prints the screen's texts (and a shown dialog's) and writes its picture. */
    private void show(Activity activity, Dialog dialog) throws IOException {
        System.out.println("== screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "  ");
        View picture = activity.getWindow().getDecorView();
        if (dialog != null) {
            System.out.println("== dialog: " + dialog.getClass().getName());
            print(dialog.getWindow().getDecorView(), "  ");
            picture = dialog.getWindow().getDecorView();
        }
        // Pictures the dialog when one is given, else the activity; the third picture of an
        // activity is named "03-" followed by the activity's simple class name.
        File png = StartedApp.picture(picture, String.format("%02d-%s", ++shot, activity.getClass().getSimpleName()));
        System.out.println("== picture: " + png.getPath());
    }

    /**
     * Walks the views depth first, in child order. A view that is not VISIBLE is skipped together
     * with its whole subtree. Every line gets the same indent, and newlines become spaces so that
     * each text prints on one line.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
