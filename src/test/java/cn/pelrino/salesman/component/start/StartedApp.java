package cn.pelrino.salesman.component.start;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import app.config.ApiUrls;
import app.platform.client.module.startup.StartupManager;
import backend.BackendServer;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.auth.activity.LoginActivity;
import location.LocationSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The app started as Android starts it (the manifest's launcher, with its Application), against
 * the backend stand-in on the address that the securityInfo stand-in gives: what the start tests
 * share (the stand-in, the login as a user does it, waiting for the app's answers, a screen's texts).
 */
public abstract class StartedApp {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    public BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer(Paths.get("stubs/backend/data.json"), folder.getRoot().toPath().resolve("state.json"));
        backend.start(URI.create(ApiUrls.domain).getPort());
        // each test is a new start of the app: the process-wide start-up manager is new too
        StartupManager.instance = null;
        // and so is the location service, with no screen of an earlier start waiting for a fix
        LocationSdk.stopLocation();
        LocationSdk.instance = null;
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Types the account and password, agrees to the privacy policy and logs in; the home it opens. */
    public Activity logIn(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.edt_auth_login_account)).setText(account);
        ((EditText) login.findViewById(R.id.edt_auth_login_pw)).setText(password);
        login.findViewById(R.id.iv_auth_login_select_private).performClick();
        login.findViewById(R.id.tv_auth_login).performClick();
        idle(2000);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull(String.valueOf(ShadowToast.getTextOfLatestToast()), next);
        Activity home = Robolectric.buildActivity(activityClass(next), next).setup().get();
        idle(2000);
        return home;
    }

    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the app's background answers have come back (at most ms). */
    public static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Writes the picture of a laid-out root view (480 x 800) to target/screens/name.png (native graphics). */
    public static File picture(View root, String name) throws IOException {
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    /** The texts that a view and its children show. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
