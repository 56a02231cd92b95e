/*
 * Draws a horizontal progress bar for whichever level Lelels currently shows, reading that level's
 * percentage (0–100) from the "DATI" preferences on each call. The bar is an outlined rectangle
 * centred in measuredWidth between y and y1, with a soft white radial glow over it. A red fill
 * grows from the left edge, with a white highlight over the fill that fades downwards. All shaders
 * are rebuilt on every call from the current arguments.
 */
package com.pelvarex.antonino.prova1;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

public class LevelsBar {

    private Paint paint  = new Paint();
    private Paint paint1 = new Paint();
    private Paint paint2 = new Paint();
    private Paint paint3 = new Paint();
    private Paint paint4 = new Paint();

    private Shader shader ;
    private Shader shader1 ;
    private Shader shader2 ;
    private Shader shader3 ;

    /**
     * Kept between calls, so if none of the Lelels visibility flags is true, the width from the
     * previous draw is used again.
     */
    private float fillWidth = 0;

    private Quadrato quadrato;

    float timeInSec;
    float frames;

    public LevelsBar(Quadrato quadrato){
        this.quadrato = quadrato;
        frames=0;
        timeInSec=0;
    }

    public void draw(Canvas canvas, float size, float y, float y1, int measuredWidth, float unita, Context context){

        // Each flag block overwrites fillWidth, so if more than one flag were true, the later
        // block would win.
        if (Lelels.takeoffVisible) {
            SharedPreferences prefs = context.getSharedPreferences("DATI", Context.MODE_PRIVATE);
            prefs = context.getSharedPreferences("DATI", Context.MODE_PRIVATE);

            int percL1 = prefs.getInt("percentL1",0);


            // Example: with size 400 and percentL1 25, fillWidth = 400 × 0.25 = 100. A missing key
            // reads as 0 and gives an empty fill.
            fillWidth = size * (percL1 / 100f);
        }

        if (Lelels.boostVisible) {
            SharedPreferences prefs = context.getSharedPreferences("DATI", Context.MODE_PRIVATE);
            prefs = context.getSharedPreferences("DATI", Context.MODE_PRIVATE);

            int percL2 = prefs.getInt("percentL2",0);


            fillWidth = size * (percL2 / 100f);
        }

        if (Lelels.level3Visible) {
            SharedPreferences prefs = context.getSharedPreferences("DATI", Context.MODE_PRIVATE);
            prefs = context.getSharedPreferences("DATI", Context.MODE_PRIVATE);

            int percL3 = prefs.getInt("percentL3",0);


            fillWidth = size * (percL3 / 100f);
        }

//contorno

        paint1.setColor(Color.WHITE);
        paint1.setStyle(Paint.Style.STROKE);
        paint1.setStrokeWidth(2);


        //impostore area totale

        canvas.drawRect(measuredWidth/2 - size/2,y ,measuredWidth/2 + size/2, y1, paint1);

        // Transparent inside half the radius, ramping to white at 0.99 of the radius (0.6 × size);
        // CLAMP keeps it white beyond that, and alpha 100 softens the result.
        shader1 = new RadialGradient(measuredWidth/2 , unita * 0.347f, size * 0.6f, new int[]{Color.TRANSPARENT, Color.WHITE }, new float[]{0.5f, 0.99f}, Shader.TileMode.CLAMP);
        paint2.setShader(shader1);
        paint2.setAlpha(100);

        canvas.drawRect(measuredWidth/2 - size/2,y ,measuredWidth/2 + size/2, y1, paint2);

        // impostore area rossa
        shader = new LinearGradient(measuredWidth/2, y, measuredWidth/2, y1 , new int[] {Color.rgb(127,0,0), Color.rgb(100,0,0), Color.rgb(127,0,0)}, new float[]{0.3f, 0.5f, 0.7f}, Shader.TileMode.CLAMP);
        // A vertical red band, darkest at mid-height (100 at 0.5, 127 at 0.3 and 0.7), clamped
        // flat above and below.
        paint.setShader(shader);


        // The right edge truncates fillWidth to an int, so 100.7 gives 100 px; a 0% fill draws a
        // zero-width rectangle.
        canvas.drawRect(measuredWidth/2 - size/2 + 0, y, measuredWidth/2 - size/2 + (int)fillWidth, y1, paint);

        // Both x values are equal, so the gradient runs only vertically: white at y, fading out by
        // 80% of the bar's height, drawn over the fill at alpha 200.
        shader2 = new LinearGradient(measuredWidth , y, measuredWidth, y1 , new int[] {Color.WHITE, Color.TRANSPARENT}, new float[]{0.f, 0.8f}, Shader.TileMode.CLAMP);
        paint3.setShader(shader2);
        paint3.setAlpha(200);

        canvas.drawRect(measuredWidth/2 - size/2 + 0, y, measuredWidth/2 - size/2 + (int)fillWidth, y1, paint3);

    }
}
