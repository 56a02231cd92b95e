/*
 * Robolectric tests that open each level from the levels screen through Play.openLevel and drive
 * it frame by frame, jumping or not, until a win, a death or a chosen condition. They read the
 * GameView's built fields (square, element arrays, IDs, unita), the owning activity's static
 * inizio, pausa and block and its attempt number, and the "DATI" preferences where runs are
 * stored. Ad checks use the interstitial and banner the activity holds, and overlay and navigation
 * checks use its views and started intents.
 */
package com.pelvarex.antonino.prova1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** Jobs 9-13 and 15: the three levels, played from the levels screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = Play.QUALIFIERS)
public class LevelTest {

    @Before
    public void setUp() {
        // Each test begins from a reset, since the levels' pressed flags and pause state are
        // static on their classes.
        Play.reset();
    }

    /**
     * Wins the level by jumping every hazard; the win stores 100 % under the level's own key with
     * the attempt and its jumps, and the levels screen then shows that 100 % for the level.
     */
    private void wins(Class<? extends Activity> type, int presses, int imageId, String key) {
        // presses and imageId pick the level on the levels screen: 0 for takeoff, 1 for boost, 2
        // for skyroad.
        Activity level = Play.openLevel(type, presses, imageId).get();
        AdView banner = level.findViewById(R.id.adView);
        assertTrue(banner.isLoaded());
        // The run's jump count must equal the stored salti value, and exactly one attempt is
        // stored because the level was won without dying.
        int jumps = Play.play(level, Integer.MAX_VALUE, 2000);
        assertTrue(level.isFinishing());
        SharedPreferences dati = level.getSharedPreferences("DATI", 0);
        assertEquals(100, dati.getInt("percent" + key, 0));
        assertEquals(1, dati.getInt("tentativi" + key, 0));
        assertEquals(jumps, dati.getInt("salti" + key, 0));
        // Winning clears the level's pressed flag through leave, once the win message has stayed
        // END_FRAMES frames.
        assertFalse(Lelels.level1pressed || Lelels.level2pressed || Lelels.level3pressed);

        Lelels lelels = Play.next(level, Lelels.class);
        // The same number of right-arrow taps brings the won level's image back, so
        // graphics.percentage is that level's.
        for (int i = 0; i < presses; i++) Play.tap(lelels.findViewById(R.id.imageView84));
        LevelsGraphics graphics = (LevelsGraphics) ((ViewGroup) lelels.findViewById(R.id.imageView15).getParent()).getChildAt(0);
        Play.frame(graphics);
        assertEquals(100, graphics.percentage);
    }

    @Test
    public void takeoffCanBeWon() {
        wins(MainActivity3Activity.class, 0, R.id.imageView15, "L1");
    }

    @Test
    public void boostCanBeWon() {
        wins(MainActivity2Activity.class, 1, R.id.imageView16, "L2");
    }

    @Test
    public void skyroadCanBeWon() {
        wins(MainActivity.class, 2, R.id.imageThird, "L3");
    }

    /**
     * Jumps the first obstacle of boost and runs into its spikes, all of whose slots are drawn on
     * a screen where the unit is a whole number of pixels: the explosion holds the pause overlay
     * shut, then the level restarts as attempt 2 with the run stored.
     */
    @Test
    @Config(qualifiers = "w667dp-h400dp-land")
    public void dyingOnSpikesStoresTheRunAndRestarts() {
        MainActivity2Activity level = Play.openLevel(MainActivity2Activity.class, 1, R.id.imageView16).get();
        GameView view = Play.view(level);
        assertEquals(1, Play.play(level, 1, 1000));
        assertEquals(3f, view.quadrato.flag, 0);
        // In boost the obstacle at 22 gets ID 1 and the spikes at 30 ID 2, so the recorded hit is
        // 2.
        assertEquals(view.spineIds[0], view.quadrato.oggettoColpito, 0);
        // unita is 0.09 times the height, so 36 here means a 400 px high screen, and each spike
        // slot is scaled to exactly 36 by 18.
        assertEquals(36f, view.unita, 0);
        for (Bitmap slot : view.spine[0].array) assertNotNull(slot);
        // onDraw sets block to 1 on every frame while flag is 3, and with it the pause button
        // leaves pausa at 0.
        assertEquals(1, MainActivity2Activity.block);
        level.findViewById(R.id.imageView67).performClick();
        assertEquals(0, MainActivity2Activity.pausa);

        // Runs frames until the explosion has grown enough for restart to run.
        Play.play(level, 0, 100, () -> view.quadrato.flag != 3);
        assertEquals(0f, view.quadrato.flag, 0);
        assertEquals(0, MainActivity2Activity.block);
        assertEquals(2, level.number);
        // restart put the first obstacle back at 22 units, 792 px here.
        assertEquals(22 * view.unita, view.ostacoli[0].obX, 0.01f);
        SharedPreferences dati = level.getSharedPreferences("DATI", 0);
        // The failed run is stored: attempt 1, its one jump, and a percent strictly between 0 and
        // 100.
        assertEquals(1, dati.getInt("tentativiL2", 0));
        assertEquals(1, dati.getInt("saltiL2", 0));
        int percent = dati.getInt("percentL2", 0);
        assertTrue("" + percent, percent > 0 && percent < 100);
    }

    /** Without a jump, takeoff's first obstacle and skyroad's first platform side kill the square. */
    @Test
    public void obstaclesAndPlatformSidesKill() {
        // Takeoff's first element is the obstacle at 22 with ID 1; skyroad's is the platform at
        // 22, also ID 1, struck on its side.
        GameView takeoff = Play.view(Play.openLevel(MainActivity3Activity.class, 0, R.id.imageView15).get());
        Play.play((Activity) takeoff.getContext(), 0, 1000);
        assertEquals(3f, takeoff.quadrato.flag, 0);
        assertEquals(takeoff.ostacoloIds[0], takeoff.quadrato.oggettoColpito, 0);

        // Reset before the second level so takeoff's static state does not carry over.
        Play.reset();
        GameView skyroad = Play.view(Play.openLevel(MainActivity.class, 2, R.id.imageThird).get());
        Play.play((Activity) skyroad.getContext(), 0, 1000);
        assertEquals(3f, skyroad.quadrato.flag, 0);
        assertEquals(skyroad.ripianoIds[0], skyroad.quadrato.oggettoColpito, 0);
    }

    /** A jump onto takeoff's first platform lands on its top, with sparks. */
    @Test
    public void theSquareLandsOnAPlatform() {
        MainActivity3Activity level = Play.openLevel(MainActivity3Activity.class, 0, R.id.imageView15).get();
        GameView view = Play.view(level);
        // Three jumps allowed, stopping as soon as the square touches a platform.
        Play.play(level, 3, 1000, () -> view.quadrato.tocco);
        assertTrue(view.quadrato.tocco);
        assertEquals(0f, view.quadrato.flag, 0);
        // The square's top sits at the platform's y minus the square bitmap's height, so its
        // bottom rests on the platform's top.
        assertEquals(view.ripiani[0].y - view.quadrato.quadrato.getHeight(), view.quadrato.lastY, 0.01f);
        assertTrue(view.ripiani[0].animation);
    }

    /** Every third attempt the interstitial pauses the level; its close resumes play and loads the next. */
    @Test
    public void interstitialShowsBetweenAttempts() {
        MainActivity3Activity level = Play.openLevel(MainActivity3Activity.class, 0, R.id.imageView15).get();
        GameView view = Play.view(level);
        InterstitialAd ad = level.getAdInterstitial();
        // Each death followed by restart raises number, from 1 to 2 and then 3; 3 % 3 == 0, so the
        // second restart shows the loaded ad and sets pausa to 1.
        for (int attempt = 1; attempt <= 2; attempt++) {
            Play.play(level, 0, 1000);
            Play.play(level, 0, 100, () -> view.quadrato.flag != 3);
            assertEquals(attempt + 1, level.number);
        }
        assertTrue(ad.isShowing());
        assertEquals(1, MainActivity3Activity.pausa);
        float x = view.ostacoli[0].obX;
        // Ten frames while paused leave the obstacle where it was.
        Play.frames(view, 10);
        assertEquals(x, view.ostacoli[0].obX, 0);

        // After SHOW_MILLIS the ad closes, pausa returns to 0 and a new ad is loaded; two frames
        // later the obstacle has moved left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(InterstitialAd.SHOW_MILLIS));
        assertFalse(ad.isShowing());
        assertEquals(0, MainActivity3Activity.pausa);
        assertTrue(ad.isLoaded());
        Play.frames(view, 2);
        assertTrue(view.ostacoli[0].obX < x);
    }

    /**
     * The pause button works only after the countdown: it freezes the world and shows the overlay
     * and the banner; play resumes; the hardware back key hides the overlay and leaves.
     */
    @Test
    public void pauseOverlay() {
        ActivityController<MainActivity> controller = Play.openLevel(MainActivity.class, 2, R.id.imageThird);
        MainActivity level = controller.get();
        GameView view = Play.view(level);
        View pause = level.findViewById(R.id.imageView);
        View play = level.findViewById(R.id.imageView4);
        View banner = level.findViewById(R.id.adView);
        // One frame builds the level; the pause button pressed during the countdown does nothing,
        // so play stays hidden.
        Play.frame(view);
        pause.performClick();
        assertEquals(View.INVISIBLE, play.getVisibility());
        // Runs frames until inizio leaves 1, when the countdown is over.
        Play.play(level, 0, 300, () -> MainActivity.inizio != 1);

        pause.performClick();
        assertEquals(1, MainActivity.pausa);
        // The seven views that make up the pause overlay.
        int[] overlay = {R.id.imageView4, R.id.imageView7, R.id.imageView5, R.id.imageView33, R.id.imageView34, R.id.imageView35, R.id.imageView36};
        for (int id : overlay) assertEquals(View.VISIBLE, level.findViewById(id).getVisibility());
        assertEquals(View.VISIBLE, banner.getVisibility());
        float x = view.ripiani[0].x;
        // A press while paused starts no jump, and ten frames move nothing.
        Play.touch(view, MotionEvent.ACTION_DOWN);
        Play.frames(view, 10);
        assertEquals(x, view.ripiani[0].x, 0);
        assertEquals(0f, view.quadrato.flag, 0);

        // Play hides the overlay and the banner, and the world moves on.
        Play.tap(play);
        assertEquals(0, MainActivity.pausa);
        for (int id : overlay) assertEquals(View.INVISIBLE, level.findViewById(id).getVisibility());
        assertEquals(View.INVISIBLE, banner.getVisibility());
        Play.frames(view, 2);
        assertTrue(view.ripiani[0].x < x);

        // Leaving the activity pauses the level by itself, and coming back shows the overlay
        // again.
        controller.pause().stop();
        assertEquals(1, MainActivity.pausa);
        controller.restart().resume();
        for (int id : overlay) assertEquals(View.VISIBLE, level.findViewById(id).getVisibility());

        // The back key, down then up, hides the overlay, clears level1pressed and finishes.
        level.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        level.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        for (int id : overlay) assertEquals(View.INVISIBLE, level.findViewById(id).getVisibility());
        assertFalse(Lelels.level1pressed);
        assertTrue(level.isFinishing());
    }

    /** The overlay's back button goes to the levels screen; its exit button asks the menu to end the app. */
    @Test
    public void overlayBackAndExit() {
        MainActivity2Activity level = Play.openLevel(MainActivity2Activity.class, 1, R.id.imageView16).get();
        // Pause only works once the countdown is over, so wait for it first; imageView67 is
        // boost's pause button.
        Play.play(level, 0, 300, () -> MainActivity2Activity.inizio != 1);
        level.findViewById(R.id.imageView67).performClick();
        // The overlay's exit asks Menuiniziale to quit through its EXIT extra, with CLEAR_TOP and
        // no other flag.
        Play.tap(level.findViewById(R.id.imageView62));
        Intent exit = shadowOf(level).getNextStartedActivity();
        assertEquals(Menuiniziale.class.getName(), exit.getComponent().getClassName());
        assertTrue(exit.getBooleanExtra("EXIT", false));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, exit.getFlags());

        // The overlay's back clears level2pressed, opens the levels screen and finishes, starting
        // nothing else.
        Play.tap(level.findViewById(R.id.imageView60));
        assertFalse(Lelels.level2pressed);
        Play.next(level, Lelels.class);
        assertTrue(level.isFinishing());
        assertNull(shadowOf(level).getNextStartedActivity());
    }
}
