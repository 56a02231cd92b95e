/*
 * Robolectric tests, drawn with native graphics, for the splash, the looping music service, the
 * main menu and the levels screen. Each test starts from Play.reset, drives activities through
 * their lifecycle with ActivityController and advances the main looper's clock to fire delayed
 * work. Shadows then expose the started and stopped intents, the chosen transitions and the image
 * resources. The splash's drawing is checked by counting bright pixels in horizontal bands of a
 * frame taken from its view.
 */
package com.pelvarex.antonino.prova1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.security.Permission;
import java.time.Duration;

/** Jobs 1-8 and 14: the start, the music, the menu, the levels screen and the analytics. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = Play.QUALIFIERS)
public class AppTest {

    @Before
    public void setUp() {
        // Runs before every test; the level loop below also calls it between levels, since the
        // pressed flags are static.
        Play.reset();
    }

    private static int drawableOf(ImageView view) {
        // Resolves which drawable resource the image currently shows, so swaps can be compared
        // with R.drawable IDs.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static Intent stoppedService(Activity activity) {
        // Takes the next stopService intent the activity recorded; null when none is pending.
        return shadowOf(activity).getNextStoppedService();
    }

    private static int bright(int color) {
        // Takes the weakest of the three channels, so a pixel counts as white only when all three
        // are high: gray 0x808080 gives 128, pure red gives 0.
        return Math.min(Color.red(color), Math.min(Color.green(color), Color.blue(color)));
    }

    /** The pixels at least half white between the two fractions of the height. */
    private static int whitePixels(Bitmap shown, float from, float to) {
        int white = 0;
        for (int x = 0; x < shown.getWidth(); x++) {
            // Rows run from the floor of from times the height up to, not including, to times the
            // height; with a height of 100 and the band 0 to 0.5 that is rows 0 to 49.
            for (int y = (int) (from * shown.getHeight()); y < to * shown.getHeight(); y++) {
                if (bright(shown.getPixel(x, y)) >= 128) white++;
            }
        }
        return white;
    }

    /** A pause, as when a dialog briefly covers the splash, holds the countdown without losing it. */
    @Test
    public void splashShowsLoadingThenOpensTheMenuAndTheMusic() {
        // setup() runs create, start and resume, so the splash is on screen before its first frame
        // is taken.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        // The splash's drawing view is the first child of the content frame.
        View graphics = ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        Bitmap shown = Play.frame(graphics);
        // Right after start the band at 60 to 67 % of the height holds the loading text while the
        // top half is still black.
        assertTrue("Loading... text", whitePixels(shown, 0.6f, 0.67f) > 50);
        assertEquals("no star has faded in yet", 0, whitePixels(shown, 0, 0.5f));
        Play.frames(graphics, 60);
        shown = Play.frame(graphics);
        // After 60 frames the bottom-center pixel must have a red channel above 150.
        assertTrue("glow", Color.red(shown.getPixel(shown.getWidth() / 2, shown.getHeight() - 1)) > 150);
        // Each star fades in at a random spot, so the upper half may be empty for a while.
        int stars = whitePixels(shown, 0, 0.5f);
        // Polls up to 200 more frames before giving up on finding a star.
        for (int i = 0; i < 200 && stars == 0; i++) stars = whitePixels(Play.frame(graphics), 0, 0.5f);
        assertTrue("stars", stars > 0);

        // Only resumed time may count: 3000 ms before the pause and 3900 ms after it make 6900 ms
        // with nothing started, and 100 ms more reach 7000 ms, when the menu opens; the 5000 ms
        // spent paused add nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The menu follows, together with the music service start, the splash finishing and a
        // fade-in.
        Play.next(splash, Menuiniziale.class);
        assertEquals(LoopPlayer.class.getName(), shadowOf(splash).getNextStartedService().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(R.anim.abc_fade_in, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void loopPlaysFromCreateUntilDestroy() {
        // Every data source reports a 2000 ms duration and no preparation delay, so the shadow
        // player can prepare and start inside onCreate.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        ServiceController<LoopPlayer> controller = Robolectric.buildService(LoopPlayer.class).create();
        LoopPlayer player = controller.get();
        // Playing and looping straight after create; destroy must stop it.
        assertTrue(player.loop.isPlaying());
        assertTrue(player.loop.isLooping());
        controller.destroy();
        assertFalse(player.loop.isPlaying());
    }

    @Test
    public void screensStopTheMusicUnlessLeftByPlayOrBack() {
        ActivityController<Menuiniziale> menu = Robolectric.buildActivity(Menuiniziale.class).setup();
        assertEquals(LoopPlayer.class.getName(), shadowOf(menu.get()).getNextStartedService().getComponent().getClassName());
        // A tap on the play image marks the menu as left by play, so the following pause and stop
        // must keep the service running and leave touched false again.
        Play.tap(menu.get().findViewById(R.id.imageView2));
        menu.pause().stop();
        assertNull(stoppedService(menu.get()));
        assertFalse(Menuiniziale.touched);
        // A second round without the tap must stop the service as soon as the menu pauses.
        menu.restart().resume().pause();
        assertEquals(LoopPlayer.class.getName(), stoppedService(menu.get()).getComponent().getClassName());

        ActivityController<Lelels> levels = Robolectric.buildActivity(Lelels.class).setup();
        assertEquals(LoopPlayer.class.getName(), shadowOf(levels.get()).getNextStartedService().getComponent().getClassName());
        // The back key does the same for the levels screen through Lelels.backPressed, which is
        // also false again once the screen has stopped.
        levels.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        levels.pause().stop();
        assertNull(stoppedService(levels.get()));
        assertFalse(Lelels.backPressed);
        levels.restart().resume().pause();
        assertEquals(LoopPlayer.class.getName(), stoppedService(levels.get()).getComponent().getClassName());
    }

    @Test
    public void playShowsItsPressedImageThenOpensTheLevels() {
        Menuiniziale menu = Robolectric.buildActivity(Menuiniziale.class).setup().get();
        ImageView play = menu.findViewById(R.id.imageView2);
        // Pressing alone only swaps in the pressed image; nothing opens until release.
        Play.touch(play, MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.clickednuovo1, drawableOf(play));
        assertNull(shadowOf(menu).getNextStartedActivity());
        // Release restores the normal image and opens the levels screen with a fade-in.
        Play.touch(play, MotionEvent.ACTION_UP);
        assertEquals(R.drawable.tastoplaynuovo1, drawableOf(play));
        Play.next(menu, Lelels.class);
        assertEquals(R.anim.abc_fade_in, shadowOf(menu).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void statsPanelTogglesAndShowsTheTotals() {
        Menuiniziale menu = Robolectric.buildActivity(Menuiniziale.class).setup().get();
        // Attempts sum to 2 + 3 = 5 and jumps to 5 + 7 = 12; saltiL3 is set to 100 but is not part
        // of the expected total.
        menu.getSharedPreferences("DATI", 0).edit().putInt("tentativiL1", 2).putInt("tentativiL2", 3)
                .putInt("saltiL1", 5).putInt("saltiL2", 7).putInt("saltiL3", 100).commit();
        View stats = menu.findViewById(R.id.imageView76);
        int[] panel = {R.id.imageView85, R.id.imageView86, R.id.imageView87, R.id.imageView88, R.id.imageView89};
        // The first tap shows all five panel views.
        Play.tap(stats);
        for (int id : panel) assertEquals(View.VISIBLE, menu.findViewById(id).getVisibility());
        assertEquals("Attempts\n5", ((TextView) menu.findViewById(R.id.imageView87)).getText().toString());
        assertEquals("Jumps\n12", ((TextView) menu.findViewById(R.id.imageView88)).getText().toString());

        // While the panel is open a tap on play starts nothing; a second tap on the stats image
        // hides the panel again.
        Play.tap(menu.findViewById(R.id.imageView2));
        assertNull(shadowOf(menu).getNextStartedActivity());
        Play.tap(stats);
        for (int id : panel) assertEquals(View.INVISIBLE, menu.findViewById(id).getVisibility());
    }

    @Test
    public void facebookAndRateOpenTheirPages() {
        Menuiniziale menu = Robolectric.buildActivity(Menuiniziale.class).setup().get();
        // A press alone on each icon is enough to start an ACTION_VIEW intent for its page.
        Play.touch(menu.findViewById(R.id.imageView75), MotionEvent.ACTION_DOWN);
        Intent facebook = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals("https://www.facebook.com/examplegamepage", facebook.getDataString());
        Play.touch(menu.findViewById(R.id.imageView77), MotionEvent.ACTION_DOWN);
        Intent rate = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.game", rate.getDataString());
    }

    /** The menu asked to exit finishes and ends the process; the exit is refused so the tests go on. */
    @Test
    public void exitEndsTheProcess() {
        // The EXIT extra in the starting intent asks the menu to quit while it is being created.
        Intent exit = new Intent(Intent.ACTION_MAIN).putExtra("EXIT", true);
        ActivityController<Menuiniziale> menu = Robolectric.buildActivity(Menuiniziale.class, exit);
        SecurityManager before = System.getSecurityManager();
        // checkExit throws with the status, so System.exit(0) surfaces as "exit 0" instead of
        // ending the JVM; the empty checkPermission allows everything else, including restoring
        // the old manager in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            menu.create();
            fail("no exit");
        } catch (SecurityException refused) {
            assertEquals("exit 0", refused.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // The activity is already finishing when the refused exit interrupts create, so finish is
        // called before the exit.
        assertTrue(menu.get().isFinishing());
    }

    /** The level shown stays shown, with its percent, when the screen is left and reopened. */
    @Test
    public void arrowsCycleTheLevelsAndShowTheirBestPercent() {
        ActivityController<Lelels> controller = Robolectric.buildActivity(Lelels.class).setup();
        Lelels lelels = controller.get();
        // Distinct percents identify the level: shown index n maps to percentL(n + 1), so index 0,
        // the imageView15 image, reads percentL1.
        lelels.getSharedPreferences("DATI", 0).edit().putInt("percentL1", 10).putInt("percentL2", 20).putInt("percentL3", 30).commit();
        LevelsGraphics graphics = (LevelsGraphics) ((ViewGroup) lelels.findViewById(R.id.imageView15).getParent()).getChildAt(0);
        View[] images = {lelels.findViewById(R.id.imageView15), lelels.findViewById(R.id.imageView16), lelels.findViewById(R.id.imageThird)};
        // Starting at index 0, each right-arrow tap moves one step and the third wraps back to 0.
        int[] right = {0, 1, 2, 0};
        for (int step = 0; step < right.length; step++) {
            if (step > 0) Play.tap(lelels.findViewById(R.id.imageView84));
            int shown = right[step];
            for (int i = 0; i < 3; i++) assertEquals(i == shown ? View.VISIBLE : View.INVISIBLE, images[i].getVisibility());
            // Exactly one visibility flag tracks the shown image: index 0 is takeoff, 1 boost, 2
            // the third level.
            assertEquals(shown == 0, Lelels.takeoffVisible);
            assertEquals(shown == 1, Lelels.boostVisible);
            assertEquals(shown == 2, Lelels.level3Visible);
            // percentage is read after drawing a frame.
            Play.frame(graphics);
            assertEquals(10 * (shown + 1), graphics.percentage);
        }
        // The left arrow from index 0 wraps backward to index 2.
        Play.tap(lelels.findViewById(R.id.imageView83));
        assertEquals(View.VISIBLE, images[2].getVisibility());
        assertTrue(Lelels.level3Visible);
        // A full stop and restart keeps the third level and its 30 %.
        controller.pause().stop().restart().start().resume();
        Play.frame(graphics);
        assertEquals(30, graphics.percentage);
    }

    /** Each level image opens its own level and sets its own flag; the analytics get its screen view. */
    @Test
    public void eachLevelImageOpensItsLevelAndItsScreenView() {
        // Index i pairs an activity, the image that opens it and its expected screen name; the
        // flags run the other way, so the third image, MainActivity, sets level1pressed.
        Class<?>[] levels = {MainActivity3Activity.class, MainActivity2Activity.class, MainActivity.class};
        int[] images = {R.id.imageView15, R.id.imageView16, R.id.imageThird};
        String[] screens = {"Image~PrimoLivello", "Image~SecondoLivello", "Image~TerzoLivello"};
        for (int i = 0; i < 3; i++) {
            // Reset per level so the previous iteration's pressed flag cannot satisfy the asserts.
            Play.reset();
            // i is also the number of arrow presses needed to show image i.
            Activity level = Play.openLevel(levels[i].asSubclass(Activity.class), i, images[i]).get();
            assertEquals(i == 2, Lelels.level1pressed);
            assertEquals(i == 1, Lelels.level2pressed);
            assertEquals(i == 0, Lelels.level3pressed);
            Tracker tracker = ((AnalyticsApplication) level.getApplication()).getDefaultTracker();
            // The last hit sent by the application's default tracker carries the screen name in
            // its "&cd" parameter.
            assertEquals(screens[i], tracker.getSentHits().get(tracker.getSentHits().size() - 1).get("&cd"));
        }
    }
}
