/*
 * A started service that plays the raw "loop" sound on repeat while it exists, and stops and
 * releases the player when destroyed.
 */
package com.pelvarex.antonino.prova1;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

public class LoopPlayer extends Service {
int a;
MediaPlayer loop;
    @Override
    public void onCreate(){
        // This calls the no-argument overload below, so playback starts once each time the service
        // is created.
        onStartCommand();
    }
public int onStartCommand(){
    loop = MediaPlayer.create(this.getApplicationContext(),R.raw.loop);
    if (!loop.isPlaying()){
        loop.start();
        loop.setLooping(true);
    }
    return START_STICKY;
}

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
public void onDestroy(){
if (loop.isPlaying()){
    loop.stop();
}
// Releasing frees the player's resources; loop must not be used after this.
loop.release();
}

}
