/*
 * Draws a horizontal progress bar near the top of the screen that fills while a level runs, and
 * saves the best percentage reached. The constructor builds a vertical red-white-red gradient for
 * the fill and a radial white glow over the bar. draw is called each frame and branches on
 * quadrato.flag. While flag is neither 3 nor 4 it draws the bar and advances progress for
 * whichever Lelels level flag is set. On flag 3 or 4 it freezes progress, writes a result once to
 * the "DATI" preferences and keeps drawing; initialize sets progress back to zero for a new run.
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

public class ScoreBar {
    /**
     * Read on every frame for flag, which picks the running, flag 3 or flag 4 branch of draw.
     */
    private Quadrato quadrato;
    /**
     * Filled width in pixels, from 0 up to about ex. Only the running branch of draw raises it,
     * and only initialize lowers it.
     */
    private float progress = 0;
    private Paint fillPaint = new Paint();
    private Paint strokePaint = new Paint();
    private Paint glowPaint = new Paint();
    /**
     * Guards the preference writes. It is set true on every running frame and false right after
     * the first flag 3 or flag 4 frame has written, so each end of a run writes once.
     */
    private boolean save;
    private Shader barShader;
    private Shader glowShader;

    public ScoreBar(Quadrato quadrato,float ex,float screenX,float unita){
        this.quadrato=quadrato;
        save=true;
        // The gradient spans exactly the bar's top (0.231*unita) to its bottom (0.463*unita),
        // white in the middle and red at both edges.
        barShader=new LinearGradient((screenX/2), 0.231f*unita, (screenX/2), 0.463f*unita, new int[]{Color.RED, Color.WHITE, Color.RED},
                new float[]{0.1f, 0.5f, 0.99f}, Shader.TileMode.CLAMP);
        // The glow is centered at the bar's vertical middle, (0.231+0.463)/2 = 0.347 times unita.
        // It is transparent inside half the radius 0.6*ex and white at its edge.
        glowShader = new RadialGradient((screenX/2),  0.347f*unita,
                0.6f*ex, new int[]{0,Color.WHITE},
                new float[]{0.5f,0.99f}, Shader.TileMode.CLAMP);

    }
    /**
     * ex is the full bar width, vel and etotal set the fill rate, and screenX centers the bar.
     * Because screenX is an int here, screenX/2 truncates, so a 1081-pixel width centers at 540.
     */
    public void draw(Canvas canvas,float ex,int screenX,float etotal,float vel,float unita,Context context) {
        // Draw the progress bar

        if (quadrato.flag!=3&&quadrato.flag!=4) {
            save=true;
            strokePaint.setAntiAlias(true);
            strokePaint.setColor(Color.WHITE);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(2); // adjust the width of the stroke as needed
            // The outline is drawn first and the glow last, so the glow sits on top of both the
            // outline and the fill.
            canvas.drawRect(((screenX/2) - ex / 2), 0.231f*unita, (screenX/2) + ex / 2, 0.463f*unita, strokePaint);

            fillPaint.setShader(barShader);
            // The fill starts at the bar's left edge and is progress pixels wide.
            canvas.drawRect((screenX/2) - ex / 2, 0.231f*unita, (screenX/2) - ex / 2 + progress, 0.463f*unita, fillPaint);

            // Update the progress bar
            if (Lelels.level1pressed == true && MainActivity.pausa == 0&&quadrato.flag!=3&&quadrato.flag!=4) {
                // Each frame adds ex*vel/etotal, so the bar fills after etotal/vel frames: with
                // ex=600, vel=5 and etotal=3000 it grows 1 pixel per frame and is full after 600
                // frames. The check runs before the add, so progress can end up to one step past
                // ex.
                if (progress <= ex && MainActivity.inizio!=1) {
                    progress += (ex * vel) / etotal;
                }
            }
            // Each level has its own pause and inizio flags, and only the block whose Lelels flag
            // is set advances progress.
            if (Lelels.level2pressed == true && MainActivity2Activity.pausa == 0&&quadrato.flag!=3&&quadrato.flag!=4) {
                if (progress <= ex && MainActivity2Activity.inizio!=1) {
                    progress += (ex * vel) / etotal;
                }
            }
            if (Lelels.level3pressed == true && MainActivity3Activity.pausa == 0&&quadrato.flag!=3&&quadrato.flag!=4) {
                if (progress <= ex && MainActivity3Activity.inizio!=1) {
                    progress += (ex * vel) / etotal;
                }
            }

            glowPaint.setShader(glowShader);

            // Alpha 100 of 255 keeps the glow translucent over the fill.
            glowPaint.setAlpha(100); // adjust the alpha value as needed
            canvas.drawRect(((screenX/2) - ex / 2), 0.231f*unita, (screenX/2) + ex / 2, 0.463f*unita, glowPaint);
        }



        if (quadrato.flag == 3) {

            if(save==true) {
                if (Lelels.level1pressed == true) {
                    // The percentage is truncated to an int: progress 450 of ex 600 gives 75. The
                    // stored value is replaced only when this one is higher, and a missing key
                    // reads as 0.
                    int percent = (int) ((progress / ex) * 100);
                    if(percent>context.getSharedPreferences("DATI", Context.MODE_PRIVATE).getInt("percentL3",0)) {
                        SharedPreferences settings = context.getSharedPreferences("DATI", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        // Level 1 writes to "percentL3" and level 3 to "percentL1", as flag 4
                        // does; keys must stay as they are for saved data to be read back
                        // consistently.
                        editor.putInt("percentL3", percent);
                        // commit writes synchronously inside draw; the save flag limits this to
                        // one write per run.
                        editor.commit();
                    }
                }

                if (Lelels.level2pressed == true) {

                    int percent = (int) ((progress / ex) * 100);
                    if(percent>context.getSharedPreferences("DATI", Context.MODE_PRIVATE).getInt("percentL2",0)) {
                        SharedPreferences settings = context.getSharedPreferences("DATI", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("percentL2", percent);
                        editor.commit();
                    }
                }
                if (Lelels.level3pressed == true) {

                    int percent = (int) ((progress / ex) * 100);
                    if(percent>context.getSharedPreferences("DATI", Context.MODE_PRIVATE).getInt("percentL1",0)) {
                        SharedPreferences settings = context.getSharedPreferences("DATI", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("percentL1", percent);
                        editor.commit();
                    }
                }

            save=false;
            }
            strokePaint.setColor(Color.WHITE);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(2); // adjust the width of the stroke as needed
            canvas.drawRect((screenX/2) - ex / 2, 0.231f*unita, (screenX/2) + ex / 2, 0.463f*unita, strokePaint);

            // The shaders are rebuilt every frame from the current arguments. The frozen bar
            // therefore follows the ex, unita and screenX passed in now, not those given to the
            // constructor.
            barShader=new LinearGradient((screenX/2), 0.231f*unita, (screenX/2), 0.463f*unita, new int[]{Color.RED, Color.WHITE, Color.RED},
                    new float[]{0.1f, 0.5f, 0.99f}, Shader.TileMode.CLAMP);
            fillPaint.setShader(barShader);
            // progress is not advanced in this branch, so the fill shows where the run stopped.
            canvas.drawRect((screenX/2) - ex / 2, 0.231f*unita, (screenX/2) - ex / 2 + progress, 0.463f*unita, fillPaint);

            glowShader = new RadialGradient((screenX/2),  0.347f*unita,
                    0.6f*ex, new int[]{0,Color.WHITE},
                    new float[]{0.5f,0.99f}, Shader.TileMode.CLAMP);

            glowPaint.setShader(glowShader);
            glowPaint.setAlpha(100); // adjust the alpha value as needed
            canvas.drawRect((screenX/2) - ex / 2, 0.231f*unita, (screenX/2) + ex / 2, 0.463f*unita, glowPaint);

        }
        // Flag 4 stores 100 unconditionally, overwriting any earlier value, under the same keys as
        // flag 3.
        if (quadrato.flag == 4) {

                // Runs once per run, like flag 3, but stores 100 without comparing it to the saved
                // value.
                if(save==true) {
                    if (Lelels.level1pressed == true) {

                            SharedPreferences settings = context.getSharedPreferences("DATI", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putInt("percentL3", 100);
                            editor.commit();

                    }
                    if (Lelels.level3pressed == true) {
                        SharedPreferences.Editor editor = context.getSharedPreferences("DATI", Context.MODE_PRIVATE).edit();
                        editor.putInt("percentL1", 100);
                        editor.commit();
                    }
                    if (Lelels.level2pressed == true) {

                            SharedPreferences settings = context.getSharedPreferences("DATI", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putInt("percentL2", 100);
                            editor.commit();

                    }
                  save = false;
                }

                strokePaint.setColor(Color.WHITE);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeWidth(2); // adjust the width of the stroke as needed
                canvas.drawRect((screenX / 2) - ex / 2, 0.231f * unita, (screenX / 2) + ex / 2, 0.463f * unita, strokePaint);

                barShader = new LinearGradient((screenX / 2), 0.231f * unita, (screenX / 2), 0.463f * unita, new int[]{Color.RED, Color.WHITE, Color.RED},
                        new float[]{0.1f, 0.5f, 0.99f}, Shader.TileMode.CLAMP);
                fillPaint.setShader(barShader);
                // The fill still uses the frozen progress rather than a full bar, even though 100
                // is stored.
                canvas.drawRect((screenX / 2) - ex / 2, 0.231f * unita, (screenX / 2) - ex / 2 + progress, 0.463f * unita, fillPaint);

                glowShader = new RadialGradient((screenX / 2), 0.347f * unita,
                        0.6f * ex, new int[]{0, Color.WHITE},
                        new float[]{0.5f, 0.99f}, Shader.TileMode.CLAMP);

                glowPaint.setShader(glowShader);
                glowPaint.setAlpha(100); // adjust the alpha value as needed
                canvas.drawRect((screenX / 2) - ex / 2, 0.231f * unita, (screenX / 2) + ex / 2, 0.463f * unita, glowPaint);


        }

    }
    /**
     * Resets only progress; save becomes true again on the next running frame.
     */
    public void initialize(){
        progress=0;
    }
}
