/*
 * Runs the app once from the manifest's launcher activity, through login, to home. It prints each
 * screen's visible text and saves a PNG of it under target/screens. Phone and password come from
 * the system properties phone and password, with AppTest's values as defaults. If the login
 * answers with a toast instead of a new screen, it prints the toast, saves the refused screen and
 * stops.
 */
package com.velreren.qiyidibadriver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velreren.qiyidibadriver.activity.LoginActivity;
import com.velreren.qiyidibadriver.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start here (README): the server stand-in on this machine, then the application and the
 * launcher activity of the manifest; each screen's text is printed and drawn to target/screens/.
 * Not part of the test suite (surefire runs *Test classes only).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        // The launch Intent comes from the package manager, so the manifest decides the first
        // screen.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity splash = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        show(splash, "splash");
        idleFor(600);
        LoginActivity login = next(splash, LoginActivity.class);
        show(login, "login");
        type(login, R.id.et_phone, System.getProperty("phone", PHONE));
        type(login, R.id.et_pwd, System.getProperty("password", PASSWORD));
        click(login, R.id.tv_cb);
        click(login, R.id.tv_login);
        // Either a toast or a started activity ends the wait. peekNextStartedActivity, unlike
        // getNextStartedActivity, leaves the Intent queued for next to take.
        waitFor(() -> toast() != null || shadowOf(login).peekNextStartedActivity() != null);
        if (shadowOf(login).peekNextStartedActivity() == null) {
            System.out.println("toast: " + toast());
            show(login, "login-refused");
            return;
        }
        MainActivity main = next(login, MainActivity.class);
        waitFor(() -> text(main, R.id.tv_orderNumber).endsWith("单"));
        show(main, "main");
    }

    private static void show(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collect(decor, text);
        System.out.println("== " + activity.getClass().getSimpleName() + " ==" + text);
        // Draws the decor view at its laid-out size into an ARGB bitmap, then writes it out as a
        // PNG at quality 100.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (OutputStream os = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }

    /**
     * Walks the view tree depth first, skipping any view that is not VISIBLE together with its
     * children. Each non-empty text is added on its own indented line.
     */
    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
