/*
 * Ties the shared GameView engine to the skyroad level: the constructor hands over the level data
 * and its ARGB color, and the hooks read or write MainActivity's static inizio, pausa and block or
 * its instance fields.
 */
package com.pelvarex.antonino.prova1;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.google.android.gms.ads.InterstitialAd;

/**
 * The skyroad level, played in MainActivity once Lelels has set level1pressed.
 */
public class DrawView extends GameView {

    /**
     * The final platform at 110 is built with last set and fixes the finish: etotal is (110 + 23)
     * units minus the square's start x.
     */
    static final float[][] LEVEL = {
            {RIPIANO, 22, 3}, {MULINO, 27}, {RIPIANO, 31, 3}, {SPINE, 40, 2}, {SATELLITE, 44},
            {OSTACOLO, 48}, {RIPIANO, 56, 5}, {BLOCCO, 63, 2}, {SPINE, 69, 2}, {MULINO, 73},
            {OSTACOLO, 77}, {RIPIANO, 85, 3}, {SATELLITE, 90}, {SPINE, 94, 1}, {OSTACOLO, 102},
            {RIPIANO, 110, 4}
    };

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs, LEVEL, 0xFF6A1B9A);
    }

    MainActivity activity() {
        return (MainActivity) getContext();
    }

    int inizio() { return MainActivity.inizio; }

    int pausa() { return MainActivity.pausa; }

    void setPausa(int pausa) { MainActivity.pausa = pausa; }

    void setBlock(int block) { MainActivity.block = block; }

    Bitmap trostacolo() { return activity().trostacolo; }

    InterstitialAd interstitial() { return activity().getAdInterstitial(); }

    /**
     * Pre-increments, so restart tests the new count against ATTEMPTS_PER_AD.
     */
    int nextAttempt() { return ++activity().number; }

    void leave() {
        Lelels.level1pressed = false;
        activity().backToMenu();
    }
}
