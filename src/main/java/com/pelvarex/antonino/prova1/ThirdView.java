/*
 * Ties GameView to the takeoff level, passing its data and ARGB color and routing the hooks to
 * MainActivity3Activity's static inizio, pausa and block and its instance trostacolo, number and
 * interstitial.
 */
package com.pelvarex.antonino.prova1;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.google.android.gms.ads.InterstitialAd;

/**
 * The takeoff level, played in MainActivity3Activity once Lelels has set level3pressed.
 */
public class ThirdView extends GameView {

    /**
     * Eight entries with no windmill or satellite; the obstacle at 80 is built with last set, so
     * etotal is 103 units minus the square's start x.
     */
    static final float[][] LEVEL = {
            {OSTACOLO, 22}, {SPINE, 30, 2}, {RIPIANO, 38, 4}, {BLOCCO, 44, 2}, {OSTACOLO, 50},
            {SPINE, 58, 1}, {RIPIANO, 66, 5}, {OSTACOLO, 80}
    };

    public ThirdView(Context context, AttributeSet attrs) {
        super(context, attrs, LEVEL, 0xFF1565C0);
    }

    MainActivity3Activity activity() {
        return (MainActivity3Activity) getContext();
    }

    int inizio() { return MainActivity3Activity.inizio; }

    int pausa() { return MainActivity3Activity.pausa; }

    void setPausa(int pausa) { MainActivity3Activity.pausa = pausa; }

    void setBlock(int block) { MainActivity3Activity.block = block; }

    Bitmap trostacolo() { return activity().trostacolo; }

    InterstitialAd interstitial() { return activity().getAdInterstitial(); }

    int nextAttempt() { return ++activity().number; }

    void leave() {
        Lelels.level3pressed = false;
        activity().backToMenu();
    }
}
