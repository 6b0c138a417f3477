/*
 * Launches the start activity with the local server running, clicks through the agreement dialog
 * to the login screen, and writes a PNG of each screen into target/. The server is started first
 * and stopped in finally, so a failed assertion does not leave it running. Screens are drawn
 * off-screen by save, which lays out a view at a fixed width before drawing it.
 */
package com.fenlerix.aikewulianclient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.fenlerix.aikewulianclient.activity.LoginActivity;
import com.fenlerix.aikewulianclient.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import server.AppServer;

/**
 * The start command (README): runs the launcher activity from the manifest under Robolectric with the app's server
 * stand-in running, and saves a PNG of each screen it shows to target/. Not part of the test suite's name pattern;
 * run it with {@code mvn -B test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppServer server = AccountTestSupport.startServer();
        try {
            Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
            // The agreement appears as a dialog over StartActivity, so the dialog's own window is
            // captured, not the activity's.
            Dialog agreement = ShadowDialog.getLatestDialog();
            save(agreement.getWindow().getDecorView(), "screen-1-agreement.png");
            // Accepting records a start of LoginActivity on the shadow without launching it, so
            // the login screen is built below from that same intent.
            agreement.findViewById(R.id.tv_ensure).performClick();
            Intent next = shadowOf(start).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
            // Runs the tasks queued on the main looper so the login screen has settled before it
            // is captured.
            ShadowLooper.idleMainLooper();
            save(login.getWindow().getDecorView(), "screen-2-login.png");
        } finally {
            server.stop();
        }
    }

    private static void save(View view, String name) throws Exception {
        // Width is exactly 720 px and height at most 1280 px: with the xhdpi qualifier (2 px per
        // dp) that matches the 360x640 dp screen set in @Config.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Math.max keeps the height at least 1, because createBitmap rejects a zero size if the
        // view measures empty.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), Math.max(1, view.getMeasuredHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill comes first, because pixels the view leaves transparent would otherwise
        // stay transparent in the PNG.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        File out = new File("target", name);
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("StartApp: saved " + out.getAbsolutePath());
    }
}
