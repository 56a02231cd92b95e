/*
 * Runs one game level screen: it loads an interstitial and a banner ad, starts screen tracking,
 * caches one obstacle bitmap and wires a pause button plus a play, back and exit overlay. Level
 * state lives in public static int flags, chiefly pausa, inizio and block, so their values outlive
 * any single instance of the activity. Pausing only works once inizio differs from 1. The pause
 * button or onPause sets pausa to 1, onResume redraws the overlay from that flag, and play or a
 * closed interstitial sets it back to 0. Back and exit leave the level by starting other
 * activities.
 */
package com.pelvarex.antonino.prova1;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v4.util.LruCache;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Random;

public class MainActivity extends Activity {
    /**
     * 0 while the level runs and 1 while it is paused. The pause button and onPause set it to 1;
     * play, a closed interstitial and onDestroy set it to 0. Case 1 in the pause button listener
     * does nothing, so a second press never unpauses.
     */
    public static int pausa = 0;
    public static int blocca = 0; //PER LA SECONDA PARTE DEL LIVELLO
    public static int back = 0; //per sapere cosa fare quando si preme unback button statico(per l'activity)
    public static int block = 0; //per sapere quando si è mostrato un qualsiasi differente GET READY etc..
    public static int onPause = 0; //per settare il fatto che la partita è stata messa in pausa quando sono stati visualizzati i TOAST
    /**
     * Set to 1 by onPause once play has started and cleared to 0 on every onResume, so it is 1
     * only while the activity is out of the foreground.
     */
    public static int onPauseBackGround = 0;
    /**
     * Set to 1 only when the pause button opens the overlay and cleared by play; onPause leaves it
     * untouched, so it separates a button pause from a background pause.
     */
    public static int pausePressed = 0;
    public static int inizio = 1; //per far si che si mostri lo stato di pausa solo dopo aver mosso il primo ostacolo


    DrawView drawView;
    public  Bitmap ostacolo,ostacoloReale,trostacolo;

    Random r = new Random();
    public int number = 1;
    /**
     * Requested again after each close, since one load serves one showing; getAdInterstitial hands
     * this instance out.
     */
    private InterstitialAd mInterstitialAd;
    private SoundPool soundPool;

   /**
    * Capacity is counted in kilobytes through sizeOf below, and the least recently used bitmaps
    * are evicted first once it is exceeded.
    */
   private LruCache<String, Bitmap> mMemoryCache;
    Tracker mTracker;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        //creo l'istanza della pubblicità
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_DEVICE_HASH").build();

        //Qui carico la pubblicità
        mInterstitialAd.loadAd(adRequest);
        //Metto un listener per far si che mi facciam partire le cose dopo aver chiu la pubblicità
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Closing the ad resumes the level by clearing pausa, then requests a fresh ad so
                // a loaded one is ready next time.
                pausa = 0;
                //START DEL GIOCO
                //Ricarico un'altra pubblicità
                AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_DEVICE_HASH").build();
                mInterstitialAd.loadAd(adRequest);
            }

        });


       //CREO IL TRACKING SU ANALYTICS
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        // The cast throws ClassCastException unless the application object is an
        // AnalyticsApplication; the three settings below turn on crash reports, advertising id
        // collection and automatic activity hits.
        mTracker = application.getDefaultTracker();
        mTracker.enableExceptionReporting(true);
        mTracker.enableAdvertisingIdCollection(true);
        mTracker.enableAutoActivityTracking(true);



       ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        int memoryClass = am.getMemoryClass();

        drawView = new DrawView(this,null);
        // Must run before the findViewById calls below, which return null until a layout is set.
        setContentView(R.layout.activity_main);
        // Stops the screen from dimming while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams. FLAG_KEEP_SCREEN_ON);
        AdView mAdView = (AdView) findViewById(R.id.adView);



        AdRequest adRequestBanner = new AdRequest.Builder().addTestDevice("YOUR_DEVICE_HASH").build();

        mAdView.loadAd(adRequestBanner);


        // Heap limit in kilobytes; for example a 256 MB limit gives 262144, and the cache below
        // then gets 32768 KB.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

        // Use 1/8th of the available memory for this memory cache.
        final int cacheSize = maxMemory / 8;

        // sizeOf uses whole kilobytes, so a 100x100 ARGB_8888 bitmap of 40000 bytes counts as 39,
        // and any bitmap under 1024 bytes counts as 0.
        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // The cache size will be measured in kilobytes rather than
                // number of items.
                return bitmap.getByteCount() / 1024;
            }
        };

        // The cache was just created and is empty, so the put always happens and the get returns
        // this bitmap, unless it alone exceeds the cache size; LruCache then evicts it at once and
        // trostacolo is null.
        ostacolo = BitmapFactory.decodeResource(getResources(), R.drawable.trostacolo);
        addBitmapToMemoryCache("trostacolo",ostacolo);
        trostacolo = getBitmapFromMemCache("trostacolo");

        //TASTI DI CONTROLLO
        final int soundId;
        final int soundId2;
        // Up to 25 sounds can play at once on the music stream; load returns the ids at once while
        // decoding continues in the background.
        soundPool = new SoundPool(25, AudioManager.STREAM_MUSIC, 0);
        soundId = soundPool.load(this,R.raw.tastook,1);
        soundId2 = soundPool.load(this,R.raw.tastoback,1);

        final ImageView button = (ImageView) findViewById(R.id.imageView);
        button.setImageResource(R.drawable.pausaridottanuovo);

        final ImageView tastoplay = (ImageView) findViewById(R.id.imageView4);

        // This local is named back and shadows the static int back for the rest of onCreate, so
        // the setOnTouchListener call on it targets the view.
        final ImageView back = (ImageView) findViewById(R.id.imageView7);

        final ImageView exit = (ImageView) findViewById(R.id.imageView5);

//LISTENERS DEL TASTO PLAY E BACK E EXIT



     final   View.OnTouchListener listenerPlay = new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // DOWN shows the pressed image. UP restores the normal image, hides the banner,
                // the three buttons and their labels, and clears pausePressed and pausa, which
                // resumes the level.
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    ImageView tastoplay1 = (ImageView)findViewById(R.id.imageView4);
                    tastoplay1.setImageResource(R.drawable.clicked1);
                }
                if(event.getAction()==MotionEvent.ACTION_UP) {

                    // Left and right volume are 0.1, priority 1, no loop and normal rate; the same
                    // settings are used for every button sound.
                    soundPool.play(soundId,0.1f,0.1f,1,0,1.0f);
                   // VERRA CHIAMATO QUANDO L'UTENTE PREME PLAYY!!!
                    AdView mAdView = (AdView) findViewById(R.id.adView);
                    mAdView.setVisibility(View.INVISIBLE);
                    ImageView tastoplay1 = (ImageView) findViewById(R.id.imageView4);
                    tastoplay1.setImageResource(R.drawable.tastoplay1);
                    tastoplay1.setVisibility(View.INVISIBLE);
                    ImageView back = (ImageView) findViewById(R.id.imageView7);
                    back.setVisibility(View.INVISIBLE);
                    ImageView exit = (ImageView) findViewById(R.id.imageView5);
                    exit.setVisibility(View.INVISIBLE);
                    ImageView scrittaPause = (ImageView)findViewById(R.id.imageView33);
                    scrittaPause.setVisibility(View.INVISIBLE);
                    ImageView scrittaBack = (ImageView)findViewById(R.id.imageView35);
                    scrittaBack.setVisibility(View.INVISIBLE);
                    ImageView scrittaPlay = (ImageView) findViewById(R.id.imageView34);
                    scrittaPlay.setVisibility(View.INVISIBLE);
                    ImageView scrittaExit = (ImageView) findViewById(R.id.imageView36);
                    scrittaExit.setVisibility(View.INVISIBLE);
                    pausePressed = 0;
                    pausa = 0;

                }
                // Returning true for every action consumes the whole gesture, so ACTION_UP still
                // reaches this listener after ACTION_DOWN.
                return true;
            }
        };

        final   View.OnTouchListener listenerBack = new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    ImageView tastoplay1 = (ImageView)findViewById(R.id.imageView7);
                    tastoplay1.setImageResource(R.drawable.backclickednuovo1);
                }
                if(event.getAction()==MotionEvent.ACTION_UP) {


                    ImageView tastoplay1 = (ImageView) findViewById(R.id.imageView7);
                    tastoplay1.setImageResource(R.drawable.backnuovo1);
                    soundPool.play(soundId2,0.1f,0.1f,1,0,1.0f);

                    // Clears the level flag in Lelels, then backToMenu starts that activity and
                    // finishes this one.
                    Lelels.level1pressed = false;
                    backToMenu();
                }
                return true;
            }
        };

        final   View.OnTouchListener listenerExit = new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    ImageView tastoplay1 = (ImageView)findViewById(R.id.imageView5);
                    tastoplay1.setImageResource(R.drawable.exitclickednuovo1);
                }
                if(event.getAction()==MotionEvent.ACTION_UP) {


                    ImageView tastoplay1 = (ImageView) findViewById(R.id.imageView5);
                    tastoplay1.setImageResource(R.drawable.exitnuovo1);
                    // Unlike back, this neither plays a sound nor finishes this activity itself.
                    doExit();

                }
                return true;
            }
        };


        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The click sound plays on every press, even when inizio is still 1 or the level
                // is already paused and nothing else happens.
                soundPool.play(soundId,0.1f,0.1f,1,0,1.0f);
               if(inizio != 1){

                    switch (pausa){

                        case 0:

                            // While block is 1 the press is ignored, so the overlay cannot open
                            // over another on-screen message.
                            if(block != 1) {
                                // Unlike onPause, this path also sets pausePressed and shows the
                                // banner ad together with the buttons and their labels.
                                pausa = 1;
                            pausePressed = 1;
                                AdView mAdView = (AdView) findViewById(R.id.adView);
                                mAdView.setVisibility(View.VISIBLE);


                                ImageView tastoplay1 = (ImageView) findViewById(R.id.imageView4);
                                tastoplay1.setImageResource(R.drawable.tastoplay1);
                                tastoplay1.setVisibility(View.VISIBLE);
                                ImageView back = (ImageView) findViewById(R.id.imageView7);
                                back.setImageResource(R.drawable.backnuovo1);
                                back.setVisibility(View.VISIBLE);
                                ImageView exit = (ImageView) findViewById(R.id.imageView5);
                                exit.setVisibility(View.VISIBLE);


                                ImageView scrittaPause = (ImageView)findViewById(R.id.imageView33);
                                scrittaPause.setVisibility(View.VISIBLE);
                                ImageView scrittaBack = (ImageView)findViewById(R.id.imageView35);
                                scrittaBack.setVisibility(View.VISIBLE);
                                ImageView scrittaPlay = (ImageView) findViewById(R.id.imageView34);
                                scrittaPlay.setVisibility(View.VISIBLE);
                                ImageView scrittaExit = (ImageView) findViewById(R.id.imageView36);
                                scrittaExit.setVisibility(View.VISIBLE);
                            }

                            break;

                        case 1:

                            break;

                    }
                }
            }
        };
        // Pause uses a click listener, while the three overlay buttons use touch listeners so they
        // can swap to a pressed image on DOWN.
        button.setOnClickListener(listener);
        tastoplay.setOnTouchListener(listenerPlay);
        back.setOnTouchListener(listenerBack);
        exit.setOnTouchListener(listenerExit);


    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        String name = "TerzoLivello";

        Log.i("Analytics", "Setting screen name: " + name);


        // Every resume sends one screen view named Image~TerzoLivello, returns from the background
        // included.
        mTracker.setScreenName("Image~" + name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        onPauseBackGround = 0;
        // If the level was paused, for example by onPause, the buttons and labels are shown again
        // so the player comes back to a paused game; the banner ad is not made visible here.
        if(this.pausa == 1){


                ImageView tastoplay1 = (ImageView) findViewById(R.id.imageView4);
                tastoplay1.setVisibility(View.VISIBLE);
                ImageView back = (ImageView) findViewById(R.id.imageView7);
                back.setVisibility(View.VISIBLE);
                ImageView exit = (ImageView) findViewById(R.id.imageView5);
                exit.setVisibility(View.VISIBLE);


                ImageView scrittaPause = (ImageView)findViewById(R.id.imageView33);
                scrittaPause.setVisibility(View.VISIBLE);
                ImageView scrittaBack = (ImageView)findViewById(R.id.imageView35);
                scrittaBack.setVisibility(View.VISIBLE);
                ImageView scrittaPlay = (ImageView) findViewById(R.id.imageView34);
                scrittaPlay.setVisibility(View.VISIBLE);
                ImageView scrittaExit = (ImageView) findViewById(R.id.imageView36);
                scrittaExit.setVisibility(View.VISIBLE);

            }

        // This is the static flag, because the ImageView local named back ended with the if block;
        // each resume clears the value onKeyDown sets.
        back = 0;


    }


    @Override
    protected void onPause() {
        super.onPause();

        // Only after play has started does leaving the screen pause the level; this flags the
        // pause but does not show the overlay, which onResume does.
        if(inizio != 1){ //cioè solo dopo che compare il primo ostacolo
            pausa=1;
            onPause=1;
            onPauseBackGround =1;
        }


    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the loaded sounds; soundPool cannot play after this.
        soundPool.release();
        // The flags are static and outlive this instance, so they are reset here or the next level
        // would start paused or allow pausing too early.
        pausa=0; //RESETTO LA PAUSA
        inizio = 1;
    }


    public void backToMenu(){
        Intent i = new Intent(this,Lelels.class);
        startActivity(i);

        // Finishing removes this level from the back stack, so back in Lelels does not return
        // here.
        finish();
    }

    public void doExit() {
        Intent intent = new Intent(getApplicationContext(), Menuiniziale.class);
        // If that activity is already in the task, FLAG_ACTIVITY_CLEAR_TOP removes every activity
        // above it, this one included; the EXIT extra is left for it to read.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXIT", true);
        startActivity(intent);

    }


    /**
     * The pause overlay is hidden before the default handling. super.onKeyDown then calls
     * onBackPressed, which closes the activity.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // This is the static int, not a view: the ImageView local named back exists only
            // inside the if below.
            back = 1;


                Lelels.level1pressed = false; // TORNIAMO AL MENU E RESETTO





            // Only a paused level has an overlay to hide; when pausa is 0 the key goes straight to
            // the default handling.
            if (this.pausa==1) {

                ImageView tastoplay1 = (ImageView) findViewById(R.id.imageView4);
                tastoplay1.setVisibility(View.INVISIBLE);
                ImageView back = (ImageView) findViewById(R.id.imageView7);
                back.setVisibility(View.INVISIBLE);
                ImageView exit = (ImageView) findViewById(R.id.imageView5);
                exit.setVisibility(View.INVISIBLE);


                ImageView scrittaPause = (ImageView) findViewById(R.id.imageView33);
                scrittaPause.setVisibility(View.INVISIBLE);
                ImageView scrittaBack = (ImageView) findViewById(R.id.imageView35);
                scrittaBack.setVisibility(View.INVISIBLE);
                ImageView scrittaPlay = (ImageView) findViewById(R.id.imageView34);
                scrittaPlay.setVisibility(View.INVISIBLE);
                ImageView scrittaExit = (ImageView) findViewById(R.id.imageView36);
                scrittaExit.setVisibility(View.INVISIBLE);
            }


        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * An existing entry wins: a second bitmap under the same key is dropped rather than replacing
     * the first.
     */
    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        if (getBitmapFromMemCache(key) == null) {
            mMemoryCache.put(key, bitmap);
        }
    }

    /**
     * Returns null when the key was never stored or has been evicted; a hit also marks the entry
     * as most recently used.
     */
    public Bitmap getBitmapFromMemCache(String key) {
        return mMemoryCache.get(key);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default exit animation with a fade once the default back handling has run.
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);

    }

    /**
     * Gives other code the tracker built in onCreate; it is null if called before onCreate.
     */
    public Tracker getMyTracker(){
        return this.mTracker;
    }
    /**
     * Gives other code the interstitial so it can be shown; onAdClosed then reloads it.
     */
    public InterstitialAd getAdInterstitial(){
        return this.mInterstitialAd;
    }
    }
