/*
 * Runs the app in a Robolectric JVM against a local ShopServer and records what the launcher
 * screen ends up showing. The server's URL goes into the shop.url system property before
 * MainActivity is built. The main looper is then drained in a timed loop so that replies from
 * other threads can land. Last, the decor view tree is walked for its texts and drawn into an
 * offscreen bitmap, which is saved as a PNG.
 */
package com.obmelio.jimeijia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmelio.jimeijia.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import shopserver.ShopServer;

/** The start command (see README): starts the stand-in backend, launches the app's launcher activity, prints the texts on screen, writes target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        ShopServer server = ShopServer.start();
        System.setProperty("shop.url", server.url());
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Thirty rounds of idling the main looper, each followed by a 100 ms sleep, allow about
        // three seconds for work on other threads to post back; each idle runs whatever has been
        // posted so far.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        printTexts(root);
        // The bitmap takes the decor view's laid-out size, and createBitmap throws if either side
        // is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and the target directory must
        // already exist or FileOutputStream throws.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
        server.stop();
    }

    /**
     * Depth-first walk that stops at any view whose own visibility is not VISIBLE, so the children
     * of a hidden group are never printed; each non-empty TextView, including subclasses such as
     * buttons, prints one line.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
