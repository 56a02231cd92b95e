/*
 * Plays a closing animation while quadrato.flag is 4. The lines of a grid over the square fly
 * apart and fade, a red and white glow grows from its center, then a white ring shrinks onto that
 * center, while the screen flashes briefly and a sound plays on the first frame. draw is called
 * once per frame and advances all of its counters itself. The Messaggi instance is drawn once the
 * ring has shrunk to radius 150. initialize restores every counter so the sequence, sound
 * included, can replay.
 */
package com.pelvarex.antonino.prova1;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.Random;

public class Finalanim
{
    private Context context;
    public Messaggi youwin;
    private Quadrato quadrato;
    private Paint paint;
    private Paint paint1;
    private Paint paint2;
    private Paint paint3;

    /**
     * Pixel offset by which the grid lines move apart, growing by 25 per frame. A value of 0 marks
     * the first frame of a run and triggers the sound.
     */
    private float speedUp;
    private float speedDown;
    private float speedX;
    /**
     * Alpha of the grid lines and the glow, lowered by 30 per frame from 255. When it reaches 0
     * the shrinking ring starts.
     */
    public int a;
    public int circleA;
    /**
     * Alpha of the shrinking ring. It starts at 100, drops by 3 per step, and is forced to 0 once
     * the radius reaches 10.
     */
    private int aR;
    private int lineA;
    /**
     * Alpha of the full-screen white flash.
     */
    private int rectA;
    private float plus;
    /**
     * Ring radius, shrinking from 200 to 10 in steps of 10. It also decides when the win message
     * appears: at 150 or below.
     */
    public float radius;
    /**
     * Radius of the central glow. It grows by 6 per frame until it reaches the square's width.
     */
    private float shaderR;

    /**
     * Set once rectA reaches 150. From then on the flash stays at zero until initialize.
     */
    private boolean reverse;
    private boolean goCircle;

    private Random r;

    private Paint circleP;
    private Paint linep;

    private Shader shader;
    private Shader shader2;

    private SoundPool soundpool;

    private float unita;

    private int soundID;

    public Finalanim(Quadrato quad, Context con, float un)
    {

        quadrato = quad;
        paint = new Paint();
        paint1 = new Paint();
        paint2 = new Paint();
        paint3 = new Paint();
        r = new Random();

        speedUp = 0;
        speedDown = 0;
        speedX = 0;
        a = 255;
        circleA = 100;
        aR = 100;
        lineA = 150;
        rectA = 0;
        radius = 200;
        plus = 30;
        shaderR = 10;

        reverse = false;
        goCircle = false;

        linep = new Paint();
        circleP = new Paint();

        context = con;

        // Allows up to 25 streams at once on the music stream. The final sound is loaded once here
        // and replayed through soundID.
        soundpool = new SoundPool(25,AudioManager.STREAM_MUSIC,0);
        soundID = soundpool.load(context, R.raw.finale, 1);

        unita = un;

        youwin = new Messaggi(quadrato, context, unita);

    }

    /**
     * x is the square's left edge. The top edge is Y or lastY, chosen the same way Esplosione
     * chooses its center: by whether quadrato.cicli is zero. Nothing is drawn unless flag is 4.
     */
    public void draw(Canvas canvas, float x, float Y, float lastY, int width, int height)
    {


        if(quadrato.flag == 4)
        {

            // speedUp is 0 only on the first frame after construction or initialize, since it
            // grows by 25 on every frame, so the sound plays once per run.
            if(speedUp == 0)
            {
                soundpool.play(soundID, 1, 1, 1, 0, 1);
            }

            // radius only drops after goCircle turns on. a reaches 0 on the 9th frame and radius
            // reaches 150 on the 13th, so the message first shows on the 14th frame. It is drawn
            // before the lines, so they cover it.
            if(radius <= 150)
            {
                youwin.draw(canvas, width, height);
            }

            paint.setColor(Color.WHITE);
            // a still holds the previous frame's value here, because it is lowered further down.
            paint.setAlpha(a);

            float y = 0;

            if (quadrato.cicli != 0)
            {
                y = Y;
            }

            if (quadrato.cicli == 0)
            {
                y = lastY;
            }



            // Lines at whole quarters slide up, or left for the horizontal set below, by speedUp.
            // The lines at odd eighths between them slide down or right, so the grid splits in
            // opposite directions.
            canvas.drawLine(x, y-speedUp, x, quadrato.quadrato.getHeight()+y -speedUp,paint);

            canvas.drawLine(x + (quadrato.quadrato.getHeight()/4) *1, y -speedUp, x + (quadrato.quadrato.getHeight()/4) *1,     quadrato.quadrato.getHeight()+y-speedUp, paint);
            canvas.drawLine(x + (quadrato.quadrato.getHeight()/4) *2, y-speedUp, x + (quadrato.quadrato.getHeight()/4)*2,     quadrato.quadrato.getHeight()+y-speedUp, paint);
            canvas.drawLine(x + (quadrato.quadrato.getHeight()/4) *3, y-speedUp, x + (quadrato.quadrato.getHeight()/4) *3,     quadrato.quadrato.getHeight()+y-speedUp, paint);
            canvas.drawLine(x + (quadrato.quadrato.getHeight()/4) *4, y-speedUp, x + (quadrato.quadrato.getHeight()/4)*4,     quadrato.quadrato.getHeight()+y-speedUp, paint);

            canvas.drawLine(x + (quadrato.quadrato.getHeight()/8) *1, y +speedUp, x + (quadrato.quadrato.getHeight()/8) *1,     quadrato.quadrato.getHeight()+y + speedUp, paint);
            canvas.drawLine(x + (quadrato.quadrato.getHeight()/8) *3, y +speedUp, x + (quadrato.quadrato.getHeight()/8) *3,     quadrato.quadrato.getHeight()+y + speedUp, paint);
            canvas.drawLine(x + (quadrato.quadrato.getHeight()/8) *5, y +speedUp, x + (quadrato.quadrato.getHeight()/8) *5,     quadrato.quadrato.getHeight()+y + speedUp, paint);
            canvas.drawLine(x + (quadrato.quadrato.getHeight()/8) *7, y +speedUp, x + (quadrato.quadrato.getHeight()/8) *7,     quadrato.quadrato.getHeight()+y + speedUp, paint);

            // The glow is white up to 10% of shaderR, red at half and transparent at the rim. It
            // uses alpha a, so it fades together with the lines.
            shader = new RadialGradient((quadrato.quadrato.getWidth()/2)+x, (quadrato.quadrato.getHeight()/2)+y, shaderR, new int[] {Color.WHITE, Color.RED, Color.TRANSPARENT}, new float[]{0.1f,0.5f, 0.99f}, Shader.TileMode.CLAMP);
            paint2.setAlpha(a);
            paint2.setShader(shader);

            canvas.drawCircle((quadrato.quadrato.getWidth()/2)+x, (quadrato.quadrato.getHeight()/2)+y, shaderR, paint2);

            if(shaderR < quadrato.quadrato.getWidth())
            {
                shaderR += 6;
            }


            canvas.drawLine(x - speedUp, y + quadrato.quadrato.getHeight()/4, (quadrato.quadrato.getWidth()+x - speedUp),y+ quadrato.quadrato.getHeight()/4, paint);
            canvas.drawLine(x - speedUp, y + (quadrato.quadrato.getHeight()/4)*2, (quadrato.quadrato.getWidth()+x - speedUp),y+ (quadrato.quadrato.getHeight()/4)*2, paint);
            canvas.drawLine(x - speedUp, y + (quadrato.quadrato.getHeight()/4)*3, (quadrato.quadrato.getWidth()+x - speedUp),y+ (quadrato.quadrato.getHeight()/4)*3, paint);
            canvas.drawLine(x - speedUp, y + (quadrato.quadrato.getHeight()/4)*4, (quadrato.quadrato.getWidth()+x - speedUp),y+ (quadrato.quadrato.getHeight()/4)*4, paint);

            canvas.drawLine(x + speedUp, y + quadrato.quadrato.getHeight()/8, (quadrato.quadrato.getWidth()+x + speedUp),y+ quadrato.quadrato.getHeight()/8, paint);
            canvas.drawLine(x + speedUp, y + (quadrato.quadrato.getHeight()/8)*3, (quadrato.quadrato.getWidth()+x + speedUp),y+ (quadrato.quadrato.getHeight()/8)*3, paint);
            canvas.drawLine(x + speedUp, y + (quadrato.quadrato.getHeight()/8)*5, (quadrato.quadrato.getWidth()+x + speedUp),y+ (quadrato.quadrato.getHeight()/8)*5, paint);
            canvas.drawLine(x + speedUp, y + (quadrato.quadrato.getHeight()/8)*7, (quadrato.quadrato.getWidth()+x + speedUp),y+ (quadrato.quadrato.getHeight()/8)*7, paint);

            speedUp += 25;

            a -= 30;

            // Trace: after 8 frames a is 255 - 240 = 15, and on the 9th frame it becomes -15,
            // which is clamped to 0. goCircle then stays true until initialize.
            if (a <= 0)
            {
                a = 0;
                goCircle = true;
            }


            if (goCircle)
            {
                // From 200 the ring shrinks 19 times to 10, leaving aR at 100 - 57 = 43. On the
                // next frame aR becomes 0 and the ring is no longer visible.
                if(radius > 10)
                {
                    radius -= 10;
                    aR -= 3;
                }

                else
                {
                    aR = 0;
                }

                // Transparent within 40% of the radius and white from 70% outward, so it draws as
                // a ring.
                shader = new RadialGradient((quadrato.quadrato.getWidth()/2)+x, (quadrato.quadrato.getHeight()/2)+y, radius, new int[] {Color.TRANSPARENT, Color.WHITE, Color.WHITE}, new float[]{0.4f,0.7f, 0.99f}, Shader.TileMode.CLAMP);
                circleP.setShader(shader);
                circleP.setAlpha(aR);

                canvas.drawCircle((quadrato.quadrato.getWidth()/2)+x, (quadrato.quadrato.getHeight()/2)+y, radius, circleP);

            }


            paint3.setColor(Color.WHITE);

            // Trace: rectA goes 30, 60, 90, 120 over the first four frames. On frame 5 it reaches
            // 150, reverse turns on, and the two checks below bring it to 120 and then 0. On every
            // later frame it rises to 30 and the second check zeroes it again, so the flash shows
            // only in the first four frames.
            rectA += 30;

            if(rectA >= 150)
            {
                reverse = true;
            }

            if(reverse == true && rectA > 30)
            {
                rectA -= 30;
            }

            if (reverse == true && rectA >= 30)
            {
                rectA = 0;
            }


            paint3.setAlpha(rectA);
            // Drawn last, so the flash covers everything else drawn on this frame.
            canvas.drawRect(0, 0, width, height, paint3);

        }


    }

    /**
     * Restores every counter to its constructor value, so the next flag-4 frame replays the lines,
     * sound, ring and flash from the start. The Messaggi instance is not reset here.
     */
    public void initialize()
    {
        speedUp = 0;
        speedDown = 0;
        a = 255;
        radius = 200;
        circleA = 100;
        goCircle = false;

        speedX = 0;
        lineA = 150;

        plus = 30;
        shaderR = 10;
        aR = 100;
        rectA = 0;
        reverse = false;
    }



}
