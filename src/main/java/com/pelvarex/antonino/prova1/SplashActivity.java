/*
 * Shows a splash screen and, once seven seconds of foreground time have passed, opens
 * Menuiniziale, starts the LoopPlayer service and finishes itself. onResume posts a GO_AHEAD_WHAT
 * message to mHandler for the time still left. onPause cancels that message and adds the elapsed
 * time to mStoppedTime, so time spent in the background does not count toward the wait.
 */
package com.pelvarex.antonino.prova1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;

public class SplashActivity extends Activity {

    SplashGraphics splash;
    /**
     * Holds the foreground milliseconds used up in earlier resume/pause cycles. After a first 3 s
     * visit it is 3000, so the next onResume schedules the message 7000 - 3000 = 4000 ms ahead.
     */
    private long mStoppedTime = 0;
    private long mStartTime;

    private static final long MIN_WAIT_INTERVAL = 1500; //in milliseconds

    private static final long MAX_WAIT_INTERVAL = 7000;
    private static final int GO_AHEAD_WHAT = 1;

    private static final String TAG_LOG = SplashActivity.class.getName();

    private boolean goStartMessage = true;

    //generate new handler
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            Log.d("Splash", "run");

            switch(msg.what) {

                case GO_AHEAD_WHAT:
                    //go ahead
                    goAhead();
                    break;
            }
        }
    };



    @Override
    //create splash screen


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initializes the Mobile Ads SDK with the application context before any layout is set.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");


        Log.d("Splash", "onCreate");
        splash = new SplashGraphics(this,null);
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void onStart() {
        super.onStart();

        Log.d("Splash", "onStart");
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling the message before adding up the elapsed time stops the activity from moving
        // on while it is not in the foreground; onResume then reschedules it for only the time
        // that remains.
        Log.d("Splash", "onPause");
        //remove previous messages
        mHandler.removeMessages(GO_AHEAD_WHAT);

        //storing stopping time
        mStoppedTime += SystemClock.uptimeMillis() - mStartTime;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("Splash", "onResume");

            //calculate starting time
            mStartTime = SystemClock.uptimeMillis();
            //obtain current message
            Message goAheadMessage = mHandler.obtainMessage(GO_AHEAD_WHAT);
            //send message to be processed after specific delay(MAX_WAIT_INTERVAL - mStoppedTime)
            mHandler.sendMessageAtTime(goAheadMessage, mStartTime + (MAX_WAIT_INTERVAL - mStoppedTime));

            Log.d(TAG_LOG, "Handler message sent!");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("Splash", "onStop");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("Splash", "onDestroy");
        //remove previous messages
        mHandler.removeMessages(GO_AHEAD_WHAT);


    }

    //method that start new activity

    private void goAhead() {

        // The next activity and the looping service are started before finish(), and the fade
        // transition is set right after finish() so that it applies to this exit.
        Intent intent = new Intent(this, Menuiniziale.class);

        startActivity(intent);
        Intent intento = new Intent(this, LoopPlayer.class);
        startService(intento);
        finish();

        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
