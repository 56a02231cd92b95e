/*
 * Shows a level-select screen with three level buttons, only one of them visible at a time. The
 * left and right arrows cycle which button is shown, and each change is copied into the static
 * visibility flags that LevelsBar.draw reads to pick which saved percentage to draw. Releasing the
 * visible level button plays a click, sets a static pressed flag and hands off to that level's
 * game activity. The looping music service is started in onResume and stopped in onPause and
 * onStop, except when the Back key was recorded in backPressed.
 */
package com.pelvarex.antonino.prova1;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class Lelels extends Activity {

    /**
     * Static, so it is shared by every instance: onKeyDown sets it when the Back key arrives,
     * onPause and onStop read it to leave LoopPlayer running, and onStop clears it.
     */
    public static boolean backPressed = false;

    /**
     * The level pressed flags are set true when a level button is released, just before its game
     * starts; this class never sets them back to false.
     */
    public static boolean level1pressed =false;

    public static boolean level2pressed = false;

    public static boolean level3pressed = false;

    LevelsGraphics levels;
    private SoundPool soundPool;

    // variabili per la visibilità

    public static boolean takeoffVisible = true;

    /**
     * Together with takeoffVisible, these flags mirror which level image is visible, with exactly
     * one of them true after any arrow press; LevelsBar.draw reads them every frame.
     */
    public static boolean boostVisible = false;

    public static boolean level3Visible = false;
    Matrix matrix ;

    SplashGraphics splash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        levels = new LevelsGraphics(this,null);
        setContentView(R.layout.activity_lelels);

        // This resets the flags to the startup layout, where only level1 is visible, as it is in a
        // new instance; a resumed one keeps the level it shows.
        takeoffVisible = true;
        boostVisible = false;
        level3Visible = false;

        // Up to 25 streams may play at once on the music stream; the click sound is loaded once
        // here and its id is shared by all five touch listeners.
        soundPool = new SoundPool(25, AudioManager.STREAM_MUSIC, 0);
        final int soundId = soundPool.load(this, R.raw.tastook, 1);

        // level 1 ----------------------------------------------------------------------------

        final ImageView level1 = (ImageView)findViewById(R.id.imageView15);

        // Shows the pressed image on ACTION_DOWN and the normal image on ACTION_UP, so the button
        // looks held down for as long as the finger stays on it.
        View.OnTouchListener listener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v,MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    level1.setImageResource(R.drawable.takeoffcl);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    level1.setImageResource(R.drawable.takeoff);
                    // Arguments: volume 0.1 on both channels, priority 1, no loop (0) and normal
                    // playback rate (1.0).
                    soundPool.play(soundId, 0.1f, 0.1f, 1, 0, 1.0f);
                    level3pressed = true;
                    goToGame();
                }



                // Returning true for ACTION_DOWN claims the gesture, which is what makes the later
                // ACTION_UP reach this listener and start the game.
                return true;
            }
        };
        level1.setOnTouchListener(listener);

        // Level 2 ---------------------------------------------------------------------------------

        final ImageView level2 = (ImageView)findViewById(R.id.imageView16);

        // Same press and release pattern as level 1, but the release opens the second game.
        View.OnTouchListener listener2 = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v,MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    level2.setImageResource(R.drawable.boostcl);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    level2.setImageResource(R.drawable.boost);
                    soundPool.play(soundId, 0.1f, 0.1f, 1, 0, 1.0f);
                    level2pressed = true;
                    goToSecondGame();
                }

                return true;
            }
        };
        level2.setOnTouchListener(listener2);

        // Level 3 ---------------------------------------------------------------------------------

        final ImageView level3 = (ImageView)findViewById(R.id.imageThird);


        // Same pattern again; the release opens the third game.
        View.OnTouchListener listener3 = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v,MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    level3.setImageResource(R.drawable.skyroadcl);
                }
                if (event.getAction() == MotionEvent.ACTION_UP ) {
                    level3.setImageResource(R.drawable.skyroad);
                    soundPool.play(soundId, 0.1f, 0.1f, 1, 0, 1.0f);
                    level1pressed = true;
                    goToThirdGame();

                }

                return true;
            }
        };
        level3.setOnTouchListener(listener3);

        // goLeft
        final ImageView goleft = (ImageView) findViewById(R.id.imageView83) ;
        // Acts on ACTION_DOWN rather than on release and cycles backwards, 1 → 3 → 2 → 1. The
        // current button is worked out only from visibilities, and each branch updates the flags
        // in the same step.
        View.OnTouchListener listenerLeft = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v,MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    soundPool.play(soundId, 0.1f, 0.1f, 1, 0, 1.0f);

                    // If level 1 is showing, level 3 comes next. Otherwise level 3's visibility
                    // tells whether level 3 or level 2 is the one on screen.
                    switch(level1.getVisibility()) {
                        case View.VISIBLE :
                            level1.setVisibility(View.INVISIBLE);
                             takeoffVisible = false;
                            level2.setVisibility(View.INVISIBLE);
                             boostVisible = false;
                            level3.setVisibility(View.VISIBLE);
                             level3Visible = true;


                            break;

                        case View.INVISIBLE :

                            // If level 3 is visible, level 2 is shown next. If both level 1 and
                            // level 3 are invisible, level 2 is the one on screen, so the cycle
                            // wraps back to level 1.
                            switch (level3.getVisibility()) {
                                case View.VISIBLE:
                                    level1.setVisibility(View.INVISIBLE);
                                     takeoffVisible = false;
                                    level2.setVisibility(View.VISIBLE);
                                     boostVisible = true;
                                    level3.setVisibility(View.INVISIBLE);
                                     level3Visible = false;

                                break;

                                case View.INVISIBLE:
                                    level1.setVisibility(View.VISIBLE);
                                     takeoffVisible = true;
                                    level2.setVisibility(View.INVISIBLE);
                                     boostVisible = false;
                                    level3.setVisibility(View.INVISIBLE);
                                     level3Visible = false;
                                break;
                            }

                        break;
                    }
                }
                // Release does nothing here, but the listener still returns true so the whole
                // gesture stays with it.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                }
                return true;
            }
        };
        goleft.setOnTouchListener(listenerLeft);

        // goright

        final ImageView goright = (ImageView) findViewById(R.id.imageView84) ;
        // Mirrors the left arrow in the forward direction, 1 → 2 → 3 → 1, and also acts on
        // ACTION_DOWN.
        View.OnTouchListener listenerRight = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v,MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    soundPool.play(soundId, 0.1f, 0.1f, 1, 0, 1.0f);

                    switch(level1.getVisibility()) {
                        case View.VISIBLE :
                            level1.setVisibility(View.INVISIBLE);
                             takeoffVisible = false;
                            level2.setVisibility(View.VISIBLE);
                             boostVisible = true;
                            level3.setVisibility(View.INVISIBLE);
                             level3Visible = false;

                            break;

                        case View.INVISIBLE :

                            // With level 1 hidden, a visible level 2 moves on to level 3;
                            // otherwise level 3 was showing and the cycle wraps to level 1.
                            switch (level2.getVisibility()) {
                                case View.VISIBLE:
                                    level1.setVisibility(View.INVISIBLE);
                                     takeoffVisible = false;
                                    level2.setVisibility(View.INVISIBLE);
                                     boostVisible = false;
                                    level3.setVisibility(View.VISIBLE);
                                     level3Visible = true;


                                    break;

                                case View.INVISIBLE:
                                    level1.setVisibility(View.VISIBLE);
                                     takeoffVisible = true;
                                    level2.setVisibility(View.INVISIBLE);
                                     boostVisible = false;
                                    level3.setVisibility(View.INVISIBLE);
                                     level3Visible = false;
                                    break;
                            }

                            break;
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                }
                return true;
            }
        };
        goright.setOnTouchListener(listenerRight);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the foreground. Calling startService on a service that is
        // already running reaches the existing instance instead of creating a second one.
        Intent intento = new Intent(this, LoopPlayer.class);
        startService(intento);
    }

    @Override
    protected void onStart() {
        super.onStart();


    }
    @Override
    protected void onRestart() {
        super.onRestart();

    }
    @Override
    protected void onPause() {
        super.onPause();

        // Stops the music when leaving by any path except Back, so Back lets the music carry on
        // into the previous screen.
        if(!backPressed){
            Intent intent = new Intent(this, LoopPlayer.class);
            stopService(intent);
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, the pool must not be used, so no touch listener may play the click once the
        // activity is destroyed.
        soundPool.release();


    }
    @Override
    protected void onStop() {
        super.onStop();

        // Repeats the check from onPause, because onStop runs after onPause for the same exit.
        if(!backPressed){
            Intent intent = new Intent(this, LoopPlayer.class);
            stopService(intent);
        }
        // Cleared only here, after both checks have run; clearing it in onPause would let this
        // method stop the service anyway.
        if(backPressed)
            backPressed=false;

    }



    /**
     * Each goTo method finishes this activity after starting the next one. Returning here from a
     * game therefore creates a new instance, and onCreate resets the flags.
     */
    public void goToGame(){
        Intent intent = new Intent(this, MainActivity3Activity.class);
        startActivity(intent);
        // Replaces the default window animation with a fade for the switch into the game.
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        finish();
    }

    public void goToSecondGame(){
        Intent intent = new Intent(this, MainActivity2Activity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        finish();
    }

    public void goToThirdGame(){
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
        // Runs before the default Back handling in super.onKeyDown leads to onBackPressed, so the
        // flag is already set when onPause runs.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {

            Log.d("ServiceLOOP: ", "back button pressed");
            backPressed = true;

        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed()
    {
        // The default implementation finishes the activity; the fade is applied to that exit.
        super.onBackPressed();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);


    }



}
