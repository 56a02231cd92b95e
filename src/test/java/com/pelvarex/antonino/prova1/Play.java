package com.pelvarex.antonino.prova1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/**
 * What the tests do as a user: touches, frames drawn, and the screens opened the way the app
 * opens them. The app keeps its state in statics, which outlive a test, so reset() puts them back
 * as a fresh process has them.
 */
final class Play {
    /**
     * Landscape, 590 by 354 dp; frame() sizes its bitmap from the display metrics this gives.
     */
    static final String QUALIFIERS = "w590dp-h354dp-land";

    /**
     * Call before each test: values a previous test left in these statics would carry into the
     * next one.
     */
    static void reset() {
        Lelels.level1pressed = Lelels.level2pressed = Lelels.level3pressed = false;
        Lelels.takeoffVisible = true;
        Lelels.boostVisible = Lelels.level3Visible = Lelels.backPressed = false;
        Menuiniziale.touched = false;
        MainActivity.pausa = MainActivity.block = 0;
        MainActivity2Activity.pausa = MainActivity2Activity.block = 0;
        MainActivity3Activity.pausa = MainActivity3Activity.block = 0;
        MainActivity.inizio = MainActivity2Activity.inizio = MainActivity3Activity.inizio = 1;
    }

    static void touch(View view, int action) {
        // A pooled event at (10, 10) with time 0. It is recycled after dispatch, so no view may
        // keep it.
        MotionEvent event = MotionEvent.obtain(0, 0, action, 10, 10, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN);
        touch(view, MotionEvent.ACTION_UP);
    }

    /** Draws one frame of the view, as the screen would. */
    static Bitmap frame(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getResources().getDisplayMetrics().widthPixels,
                view.getResources().getDisplayMetrics().heightPixels, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * One bitmap serves every frame. A count of 1 or less still draws one frame.
     */
    static void frames(View view, int count) {
        Bitmap bitmap = frame(view);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 1; i < count; i++) view.draw(canvas);
    }

    /** Opens the activity that the given one started last, with the intent it was given. */
    static <T extends Activity> ActivityController<T> start(Activity from, Class<T> type) {
        // Robolectric removes the intent from its queue, so each started activity can be opened
        // once. If nothing was started this is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        return start(from, type).get();
    }

    /** From the levels screen: right-arrow presses until the level shows, then a tap on it. */
    static <T extends Activity> ActivityController<T> openLevel(Class<T> type, int presses, int imageId) {
        Lelels lelels = Robolectric.buildActivity(Lelels.class).setup().get();
        // imageView84 is the right arrow on the levels screen.
        for (int i = 0; i < presses; i++) tap(lelels.findViewById(R.id.imageView84));
        tap(lelels.findViewById(imageId));
        return start(lelels, type);
    }

    static GameView view(Activity level) {
        // The game view must be the first child of the banner's parent.
        return (GameView) ((ViewGroup) level.findViewById(R.id.adView).getParent()).getChildAt(0);
    }

    /** The distance from the square to the next platform, obstacle or spike ahead of it. */
    static float nextHazard(GameView view) {
        // With nothing ahead the distance stays near Float.MAX_VALUE, so no jump is pressed.
        float square = view.quadrato.initialX, nearest = Float.MAX_VALUE;
        for (Ostacolo ostacolo : view.ostacoli) if (ostacolo.obX > square) nearest = Math.min(nearest, ostacolo.obX);
        for (Spine spina : view.spine) if (spina.obX > square) nearest = Math.min(nearest, spina.obX);
        for (Ripiano ripiano : view.ripiani) if (ripiano.x > square) nearest = Math.min(nearest, ripiano.x);
        return nearest - square;
    }

    /**
     * Plays until the square dies, the level is won and left, or maxFrames pass; it presses to
     * jump the first {@code jumps} hazards that come within 2.6 units, and returns the jumps made.
     */
    static int play(Activity level, int jumps, int maxFrames) {
        GameView view = view(level);
        return play(level, jumps, maxFrames, () -> view.quadrato.flag == 3);
    }

    /** The same, but playing on until the given condition holds instead of until a death. */
    static int play(Activity level, int jumps, int maxFrames, BooleanSupplier until) {
        GameView view = view(level);
        Bitmap bitmap = frame(view);
        Canvas canvas = new Canvas(bitmap);
        int made = 0;
        for (int i = 0; i < maxFrames && !level.isFinishing() && !until.getAsBoolean(); i++) {
            // Press only while flag is 0 and the start phase (inizio 1) is over. For example, with
            // unita 20 a hazard counts at 52 px or closer.
            boolean press = made < jumps && view.quadrato.flag == 0 && view.inizio() != 1
                    && nextHazard(view) <= 2.6f * view.unita;
            if (press) made++;
            // Frames without a press send ACTION_UP, so each press arrives as a fresh down.
            touch(view, press ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP);
            view.draw(canvas);
        }
        return made;
    }
}
