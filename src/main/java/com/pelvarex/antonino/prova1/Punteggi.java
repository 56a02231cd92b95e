/*
 * Draws the attempt and jump counters at the top centre and keeps per-level totals. calc runs once
 * per frame. It draws first, then reacts to the shared Quadrato: it starts a new attempt when
 * tentativo is set and counts each jump once. The first time in an attempt that the flag is 3 or
 * 4, it adds this attempt and its jumps to the SharedPreferences file DATI.
 */
package com.pelvarex.antonino.prova1;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;

//gestisce il punteggio degli attempts e dei jumps

public class Punteggi {

    //variabile
    private int attempts = 1;
    private int jumps = 0;
    private Boolean increment;
    private Boolean jumpIncr;
    /**
     * Arms the save step, which runs once and is re-armed when a new attempt starts.
     */
    private boolean save;
    //oggetti
    private Paint paint;
    private Quadrato quadrato;
    private Typeface tf;
    private Context context;

    //operatore new punteggi
    public Punteggi(Quadrato quadrato, Context context) {
        this.quadrato = quadrato;
        this.paint = new Paint();
        this.increment = true;
        this.jumpIncr = true;
        tf = Typeface.createFromAsset(context.getAssets(), "airstrike.ttf");
        save = true;
        this.context=context;
    }

    //metodo che calcola i JUMPS e gli ATTEMPTS
    public void calc(Canvas canvas, int width,float unita) {
        if (attempts != 0) {
            paint.setAntiAlias(true);
            paint.setTypeface(tf);
            paint.setTextSize(0.694f*unita);
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            // Text sizes and baselines scale with unita: with unita 50, the title is 34.7 px at y
            // 57.85 and the jump line is 23.15 px at y 86.8.
            canvas.drawText("Attempt " + attempts, width / 2, 1.157f*unita, paint);
            paint.setTextSize(0.463f*unita);
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("Jumps: " + jumps, width / 2,1.736f*unita, paint);
        }
        // attempts starts at 1 and initialize puts it back to 1, so this fixed "Attempts: 1" only
        // shows if it is ever 0.
        if (attempts == 0) {
            paint.setColor(Color.WHITE);
            canvas.drawText("Attempts: 1", width / 2, 1.157f*unita, paint);
            canvas.drawText("Jumps: " + jumps, width / 2, 1.736f*unita, paint);
        }
        // Clearing tentativo makes this step happen once for each new attempt.
        if (quadrato.tentativo) {
            attempts++;
            jumps = 0;
            quadrato.tentativo = false;
            save = true;

        }
        // jumpIncr makes each jump count once, and it is re-armed only while cicli is 0, i.e. when
        // the square has landed; re-arming comes first, as a jump's first frame still has cicli 0.
        if (quadrato.cicli == 0) {
            jumpIncr = true;

        }
        if (quadrato.flag == 1 && quadrato.cicli < quadrato.cicliV && jumpIncr) {
            jumps++;
            jumpIncr = false;
        }
        // Runs on the first frame with flag 3 or 4 while save is armed; clearing save stops later
        // frames of the same ending from adding again.
        if ((quadrato.flag == 3 || quadrato.flag == 4) && save) {
            if (Lelels.level1pressed) {
                Log.d("controllo","level1pressed");
                SharedPreferences settings = context.getSharedPreferences("DATI", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                // Read-then-write: a stored 4 becomes 5, and commit writes it synchronously. Under
                // level1pressed this updates the L3 keys, and under level3pressed it updates the
                // L1 keys.
                editor.putInt("tentativiL3", context.getSharedPreferences("DATI", Context.MODE_PRIVATE).getInt("tentativiL3", 0) + 1);
                editor.commit();
                // Jump totals change only when this attempt had jumps: a stored 10 plus 3 jumps
                // becomes 13.
                if (jumps != 0) {
                    int saltiPrec = context.getSharedPreferences("DATI", Context.MODE_PRIVATE).getInt("saltiL3", 0);
                    int saltiTotL3 = saltiPrec + jumps;
                    editor.putInt("saltiL3", saltiTotL3);
                    editor.commit();
                }
            }
            if (Lelels.level2pressed) {
                Log.d("controllo","level2pressed");
                SharedPreferences settings = context.getSharedPreferences("DATI", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putInt("tentativiL2", context.getSharedPreferences("DATI", Context.MODE_PRIVATE).getInt("tentativiL2",0)+1);
                editor.commit();
                if (jumps != 0) {
                    int saltiPrec = context.getSharedPreferences("DATI", Context.MODE_PRIVATE).getInt("saltiL2", 0);
                    int saltiTotL2 = saltiPrec + jumps;
                    editor.putInt("saltiL2", saltiTotL2);
                    editor.commit();
                }

            }
            if (Lelels.level3pressed) {
                Log.d("controllo","level3pressed");
                SharedPreferences settings = context.getSharedPreferences("DATI", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putInt("tentativiL1", context.getSharedPreferences("DATI", Context.MODE_PRIVATE).getInt("tentativiL1", 0) + 1);
                editor.commit();
                if (jumps != 0) {
                    int saltiPrec = context.getSharedPreferences("DATI", Context.MODE_PRIVATE).getInt("saltiL1", 0);
                    int saltiTotL1 = saltiPrec + jumps;
                    editor.putInt("saltiL1", saltiTotL1);
                    editor.commit();
                }
            }
            save = false;
        }

    }


    /**
     * attempts goes back to 1, so the display restarts at "Attempt 1".
     */
    public void initialize(){
        attempts = 1;
        jumps = 0;
        increment = true;
        jumpIncr = true;
        save = true;
    }
}
