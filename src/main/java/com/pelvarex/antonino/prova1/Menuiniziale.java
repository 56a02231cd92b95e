/*
 * Start-menu activity. It shows the menu layout, plays a short click sound on button touches, and
 * toggles a statistics panel filled from saved preferences. Its buttons either start the level
 * screen or open external pages in a browser. Background music comes from a LoopPlayer service,
 * which is started in onResume and stopped in onPause and onStop. The exception is when the static
 * touched flag has been set by the play button; the music then carries on into the level screen,
 * and onStop clears the flag.
 */
package com.pelvarex.antonino.prova1;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class Menuiniziale extends Activity{
    MenuInizialeGraphics menu;
    private SoundPool soundPool;
    /**
     * Static and public, so it is not tied to one instance of the activity. In this class it is
     * set when the play button is released and cleared in onStop.
     */
    public static boolean touched = false;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Typeface tf = Typeface.createFromAsset(getAssets(), "airstrike.ttf");

        // An EXIT extra ends the process at once; because of System.exit, none of the setup below
        // runs for that intent.
        if (getIntent().getBooleanExtra("EXIT", false)) {
            finish();
            System.exit(0);
        }

        menu = new MenuInizialeGraphics(this, null);
        setContentView(R.layout.activity_menuiniziale);

        //CREZIONE DEL SOUNDPOOL

        soundPool = new SoundPool(25, AudioManager.STREAM_MUSIC, 0);
        // The pool allows up to 25 simultaneous streams on the music stream. load returns the id
        // that every listener below passes to play.
        int soundId = soundPool.load(this, R.raw.tastook, 1);

        ImageView play = (ImageView)findViewById(R.id.imageView2);
        final ImageView stats = (ImageView)findViewById(R.id.imageView76);
        final ImageView statsPanel = (ImageView)findViewById(R.id.imageView85);
        final TextView statsTitle = (TextView)findViewById(R.id.imageView86);
        final TextView statsAttempts = (TextView)findViewById(R.id.imageView87);
        final TextView statsJumps = (TextView)findViewById(R.id.imageView88);
        final ImageView facebook = (ImageView)findViewById(R.id.imageView75);
        ImageView rate = (ImageView)findViewById(R.id.imageView77);
        final ImageView black = (ImageView)findViewById(R.id.imageView89);


        // The pressed image and the level start happen only while the stats panel is hidden, so
        // the play button does nothing behind the panel. Returning true on ACTION_DOWN is what
        // lets the view deliver the matching ACTION_UP to this listener.
        View.OnTouchListener listener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (statsPanel.getVisibility() == View.INVISIBLE) {
                        play.setImageResource(R.drawable.clickednuovo1);
                    }
                    // These static Lelels flags are set on every press, even when the open panel
                    // blocks the start.
                    Lelels.takeoffVisible = true;
                    Lelels.boostVisible = false;
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (statsPanel.getVisibility() == View.INVISIBLE) {
                        play.setImageResource(R.drawable.tastoplaynuovo1);
                        // Set before goToLevels, so that onPause and onStop, which follow the
                        // launch of the new activity, leave the music service running.
                        touched = true;
                        // Volume 0.1 on both channels, priority 1, no loop, normal playback rate.
                        soundPool.play(soundId, 0.1f, 0.1f, 1, 0, 1.0f);
                        goToLevels();
                    }

                }
                return true;
            }
        };
        play.setOnTouchListener(listener);

        // Everything happens on ACTION_DOWN. The counters are re-read from the DATI preferences on
        // each press, so the panel always shows current totals, and the switch flips all five
        // overlay views together. For example, saltiL1 = 12 and saltiL2 = 5 display Jumps with 17
        // on the next line, and a missing key counts as 0.
        View.OnTouchListener listenerStats = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    soundPool.play(soundId, 0.1f, 0.1f, 1, 0, 1.0f);
                    statsTitle.setTypeface(tf);
                    //RECUPERA I VALORI
                    int saltiTotL1 = getSharedPreferences("DATI", MODE_PRIVATE).getInt("saltiL1", 0);
                    int saltiTotL2 = getSharedPreferences("DATI", MODE_PRIVATE).getInt("saltiL2", 0);
                    int totalJumps = saltiTotL1 + saltiTotL2;
                    statsJumps.setTypeface(tf);
                    statsJumps.setText("Jumps" + "\n" + totalJumps);

                    int tentativiL1 = getSharedPreferences("DATI", MODE_PRIVATE).getInt("tentativiL1", 0);
                    int tentativiL2 = getSharedPreferences("DATI", MODE_PRIVATE).getInt("tentativiL2", 0);
                    int totalTentativi = tentativiL1 + tentativiL2;
                    statsAttempts.setTypeface(tf);
                    statsAttempts.setText("Attempts" + "\n" + totalTentativi);

                    switch (statsPanel.getVisibility()) {
                        case View.INVISIBLE:
                            statsPanel.setVisibility(View.VISIBLE);
                            statsTitle.setVisibility(View.VISIBLE);
                            statsAttempts.setVisibility(View.VISIBLE);
                            statsJumps.setVisibility(View.VISIBLE);
                            black.setVisibility(View.VISIBLE);
                            break;
                        case View.VISIBLE:
                            statsPanel.setVisibility(View.INVISIBLE);
                            statsTitle.setVisibility(View.INVISIBLE);
                            statsAttempts.setVisibility(View.INVISIBLE);
                            statsJumps.setVisibility(View.INVISIBLE);
                            black.setVisibility(View.INVISIBLE);
                            break;
                        default:
                            break;
                    }

                }
                if (event.getAction() == MotionEvent.ACTION_UP) {

                }

                return true;
            }
        };
        stats.setOnTouchListener(listenerStats);

        // Acts on ACTION_DOWN, so the page opens once per gesture, as soon as the finger touches
        // and before it is lifted.
        View.OnTouchListener listenerFacebook = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    goToFacebook();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {

                }
                return true;
            }
        };
        facebook.setOnTouchListener(listenerFacebook);


        // Same pattern as the previous listener: the page opens on ACTION_DOWN and ACTION_UP does
        // nothing.
        View.OnTouchListener listenerRate = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    goToRate();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {

                }
                return true;
            }
        };
        rate.setOnTouchListener(listenerRate);


    }
    @Override
    protected void onResume() {
        super.onResume();
        // Started on every resume. startService on a service that is already running does not
        // create a second instance; it only delivers another start request.
        Intent intento = new Intent(Menuiniziale.this, LoopPlayer.class);
        startService(intento);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the pool's sounds once the activity is gone. No listener should play a sound after
        // this point.
        soundPool.release();
    }
    @Override
    protected void onStop() {
        super.onStop();
        // onPause has already run and stopped the service if touched is false. Here the flag is
        // also reset, so that the next time the activity is left without pressing play, the music
        // stops.
        if (!touched) {
            Intent intent = new Intent(Menuiniziale.this, LoopPlayer.class);
            stopService(intent);
        }
        if (touched) {
            touched = false;
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (!touched) {
            Intent intent = new Intent(Menuiniziale.this, LoopPlayer.class);
            stopService(intent);
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
    }
    public void goToLevels(){
        Intent intent = new Intent(this,Lelels.class );
        // overridePendingTransition affects the transition just requested, so it must come
        // directly after startActivity.
        startActivity(intent);
        //animazione applicata alla transizione
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    public void goToPolicy(){
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://privacy.example/p/privacy-policy.html"));
        startActivity(browserIntent);
    }

    public void goToFacebook(){
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplegamepage"));
        startActivity(browserIntent);
    }

    public void goToRate(){
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.game"));
        startActivity(browserIntent);
    }


}
