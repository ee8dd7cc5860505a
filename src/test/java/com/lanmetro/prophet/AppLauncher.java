package com.lanmetro.prophet;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, its host here (README's start command runs this class alone):
 * starts the server stand-in, starts the manifest's launcher intent, runs the main looper, follows
 * each activity that the app starts, and for each screen prints its visible texts and saves a PNG
 * of it under target/screens/. It stops when a screen waits for the user.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // The port comes from the standin.port property and is 8765 when that is unset. The URL
        // property is set before the first activity is built.
        StandInServer server = StandInServer.start(Integer.getInteger("standin.port", 8765));
        System.setProperty("prophet.server", server.baseUrl());
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            File dir = new File("target/screens");
            dir.mkdirs();
            // The loop stops after 20 screens, or earlier when a screen starts nothing within its
            // wait and next stays null.
            for (int screen = 1; next != null && screen <= 20; screen++) {
                Class<? extends Activity> type =
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, next).setup().get();
                // Cleared so that only a start made by this screen carries the loop on.
                next = null;
                // Up to 80 rounds of 50 ms, about 4 s of wall time, so background replies can
                // arrive. getNextStartedActivity takes the intent off Robolectric's queue, so each
                // start is followed once.
                for (int tick = 0; tick < 80 && next == null; tick++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(50);
                    next = shadowOf(app).getNextStartedActivity();
                }
                View root = activity.getWindow().getDecorView();
                System.out.println("== screen " + screen + ": " + type.getSimpleName());
                printTexts(root);
                save(root, new File(dir, String.format("%02d-%s.png", screen, type.getSimpleName())));
            }
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        // A hidden view, or one with no visible area, is skipped together with its whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty EditText prints its hint in brackets instead, such as "[hint]". Other empty
            // texts print nothing.
            CharSequence shown = text.getText().length() == 0 && text instanceof EditText ? "[" + text.getHint() + "]" : text.getText();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void save(View root, File file) throws Exception {
        // Bitmap.createBitmap rejects a zero width or height, so a root that was never laid out
        // still gets a 1×1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  (saved " + file + ")");
    }
}
