/*
 * Ties GameView to the boost level: the constructor passes this level's data and ARGB color, and
 * the hooks reach MainActivity2Activity's static inizio, pausa and block and its instance
 * trostacolo, number and interstitial.
 */
package com.pelvarex.antonino.prova1;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.google.android.gms.ads.InterstitialAd;

/**
 * The boost level, played in MainActivity2Activity once Lelels has set level2pressed.
 */
public class SecondDraw extends GameView {

    /**
     * Ending on an obstacle at 104 makes etotal 127 units minus the square's start x. IDs skip
     * windmills and satellites, so the spikes at 30 get ID 2, after the obstacle's 1.
     */
    static final float[][] LEVEL = {
            {OSTACOLO, 22}, {MULINO, 26}, {SPINE, 30, 2}, {SATELLITE, 35}, {RIPIANO, 38, 3},
            {OSTACOLO, 49}, {BLOCCO, 52, 3}, {SPINE, 57, 2}, {MULINO, 60}, {RIPIANO, 65, 4},
            {SATELLITE, 72}, {OSTACOLO, 77}, {SPINE, 85, 1}, {MULINO, 90}, {RIPIANO, 93, 3},
            {OSTACOLO, 104}
    };

    public SecondDraw(Context context, AttributeSet attrs) {
        super(context, attrs, LEVEL, 0xFF2E7D32);
    }

    MainActivity2Activity activity() {
        return (MainActivity2Activity) getContext();
    }

    int inizio() { return MainActivity2Activity.inizio; }

    int pausa() { return MainActivity2Activity.pausa; }

    void setPausa(int pausa) { MainActivity2Activity.pausa = pausa; }

    void setBlock(int block) { MainActivity2Activity.block = block; }

    Bitmap trostacolo() { return activity().trostacolo; }

    InterstitialAd interstitial() { return activity().getAdInterstitial(); }

    int nextAttempt() { return ++activity().number; }

    void leave() {
        Lelels.level2pressed = false;
        activity().backToMenu();
    }
}
