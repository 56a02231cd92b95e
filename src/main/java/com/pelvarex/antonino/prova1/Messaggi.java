/*
 * Draws the text "You win!" centred on a canvas and records through endmessage that it has been
 * shown; initialize clears that record.
 */
package com.pelvarex.antonino.prova1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

public class Messaggi {

    private Bitmap gameOver;
    private Bitmap youWin;

    private Bitmap gameOverReale;
    private Bitmap youWinReale;

    private Quadrato quadrato;

    private Paint paint;
    private Typeface tf;

    private float unita;

    public boolean endmessage;

    public Messaggi(Quadrato quadrato, Context context, float unita){
        this.quadrato = quadrato;
        paint = new Paint();
        tf = Typeface.createFromAsset(context.getAssets(), "airstrike.ttf");
        this.unita = unita;

        endmessage = false;
    }

    public void draw(Canvas canvas, int width, int height){
        paint.setAntiAlias(true);
        paint.setTypeface(tf);
        // Text size scales with unita. Align.CENTER makes the x coordinate the middle of the text,
        // while y remains the baseline.
        paint.setTextSize((float) (1.5)*unita);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("You win!", width / 2, height / 2, paint);
        endmessage = true;
    }

    public void initialize(){

        endmessage = false;

    }

}
