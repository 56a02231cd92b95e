package com.pelvarex.antonino.prova1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The start (see the README): launches the app at SplashActivity in its host, Robolectric, on a
 * landscape display, lets the splash hand over to the menu, and writes what each screen shows to
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = Play.QUALIFIERS)
public class StartApp {

    /** Draws two seconds of frames, so that the stars have faded in, and saves the last one. */
    private static void save(Activity activity, String name) throws IOException {
        // Run the posted work first, so the screen is in its settled state before it is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        // 120 frames is two seconds at 60 frames a second.
        Play.frames(activity.getWindow().getDecorView(), 120);
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens the first time a screen is written.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Play.frame(activity.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file);
    }

    @Test
    public void start() throws IOException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        save(splash, "splash");
        // Gives the splash time to post the start of the menu; next() then fails if another
        // activity was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        save(Play.next(splash, Menuiniziale.class), "menu");
    }
}
