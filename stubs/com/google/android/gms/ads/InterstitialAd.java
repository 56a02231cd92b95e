// Stand-in for the ads SDK's full-screen ad, which is not served here. loadAd makes one ad ready;
// show() uses it up, and the ad closes itself after SHOW_MILLIS on the main looper, which reaches
// the listener's onAdClosed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    public static final long SHOW_MILLIS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loaded;
    private boolean showing;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // This is ready at once, unlike the real ad, which loads over the network.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        if (!loaded || showing) {
            return;
        }
        loaded = false;
        showing = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showing = false;
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        }, SHOW_MILLIS);
    }
}
