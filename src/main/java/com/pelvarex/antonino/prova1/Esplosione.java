/*
 * Draws an expanding, fading white flash and a burst of 46 particles around the center of the
 * Quadrato it is given, while that Quadrato's flag is 3. The constructor builds every particle
 * with the same Quadrato, height and unit. start is called once per frame: it grows the flash
 * radius by 7, draws the flash, then asks each particle to draw itself. initialize rewinds the
 * flash and every particle so the effect can play again. The center's vertical position comes from
 * quadrato.Y while quadrato.cicli is nonzero, and from quadrato.lastY when it is zero.
 */
package com.pelvarex.antonino.prova1;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

public class Esplosione
{

    /**
     * Shared with every particle. Its flag decides whether anything is drawn, and its position
     * fields, cicli and the size of its quadrato field place the flash center.
     */
    public Quadrato quadrato;

    /**
     * Flash center, recomputed on every start call that passes the flag check, so it follows
     * quadrato if it moves during the animation.
     */
    private float xc;
    private float yc;
    /**
     * Current flash radius in pixels. It starts at 0, grows by 7 per start call, and is compared
     * with the first particle's radius to decide when the flash stops drawing.
     */
    public float radius;

    /**
     * The first particle also serves as the size reference: start reads its radius field to scale
     * both the flash thresholds and the gradient.
     */
    public Particella particella;
    public Particella particella1;
    public Particella particella2;
    public Particella particella3;
    public Particella particella4;
    public Particella particella5;
    public Particella particella6;
    public Particella particella7;
    public Particella particella8;
    public Particella particella9;
    public Particella particella10;
    public Particella particella11;
    public Particella particella12;
    public Particella particella13;
    public Particella particella14;
    public Particella particella15;
    public Particella particella16;
    public Particella particella17;
    public Particella particella18;
    public Particella particella19;
    public Particella particella20;
    public Particella particella21;
    public Particella particella22;
    public Particella particella23;
    public Particella particella24;
    public Particella particella25;
    public Particella particella26;
    public Particella particella27;
    public Particella particella28;
    public Particella particella29;
    public Particella particella30;
    public Particella particella31;
    public Particella particella32;
    public Particella particella33;
    public Particella particella34;
    public Particella particella35;
    public Particella particella36;
    public Particella particella37;
    public Particella particella38;
    public Particella particella39;
    public Particella particella40;
    public Particella particella41;
    public Particella particella42;
    public Particella particella43;
    public Particella particella44;
    public Particella particella45;

    /**
     * Alpha applied to the flash, falling from 255 to 0 as radius approaches 55% of the first
     * particle's radius.
     */
    private float opacity;
    private Paint paint;
    private float Y;





    /**
     * Rebuilt on each frame while the flash is growing, because the center can move between
     * frames.
     */
    private Shader shader;


    /**
     * Every particle receives the same quad, height and unita, so all share one anchor. The flash
     * starts at radius 0 and full opacity, the same state that initialize restores.
     */
    public Esplosione(Quadrato quad, int height, float unita)
    {
        quadrato = quad;
        paint = new Paint();
        radius = 0;
        opacity = 255;

        particella = new Particella(quadrato,height, unita);
        particella1 = new Particella(quadrato,height, unita);
        particella2 = new Particella(quadrato,height,unita);
        particella3 = new Particella(quadrato,height,unita);
        particella4 = new Particella(quadrato,height, unita);
        particella5= new Particella(quadrato,height,unita);
        particella6 = new Particella(quadrato,height,unita);
        particella7= new Particella(quadrato,height, unita);
        particella8 = new Particella(quadrato,height,unita);
        particella9 = new Particella(quadrato,height, unita);
        particella10 = new Particella(quadrato,height,unita);
        particella11= new Particella(quadrato,height, unita);
        particella12 = new Particella(quadrato,height,unita);
        particella13= new Particella(quadrato,height, unita);
        particella14 = new Particella(quadrato,height,unita);
        particella15= new Particella(quadrato,height,unita);
        particella16 = new Particella(quadrato,height,unita);
        particella17= new Particella(quadrato,height, unita);
        particella18 = new Particella(quadrato,height,unita);
        particella19 = new Particella(quadrato,height, unita);
        particella20 = new Particella(quadrato,height,unita);
        particella21= new Particella(quadrato,height, unita);
        particella22 = new Particella(quadrato,height,unita);
        particella23= new Particella(quadrato,height, unita);
        particella24 = new Particella(quadrato,height,unita);
        particella25= new Particella(quadrato,height,unita);
        particella26 = new Particella(quadrato,height,unita);
        particella27= new Particella(quadrato,height, unita);
        particella28 = new Particella(quadrato,height,unita);
        particella29= new Particella(quadrato,height, unita);
        particella30 = new Particella(quadrato,height,unita);
        particella31= new Particella(quadrato,height,unita);
        particella32 = new Particella(quadrato,height,unita);
        particella33= new Particella(quadrato,height, unita);
        particella34 = new Particella(quadrato,height,unita);
        particella35= new Particella(quadrato,height, unita);
        particella36 = new Particella(quadrato,height,unita);
        particella37= new Particella(quadrato,height,unita);
        particella38 = new Particella(quadrato,height,unita);
        particella39= new Particella(quadrato,height, unita);
        particella40 = new Particella(quadrato,height,unita);
        particella41= new Particella(quadrato,height, unita);
        particella42 = new Particella(quadrato,height,unita);
        particella43= new Particella(quadrato,height,unita);
        particella44 = new Particella(quadrato,height,unita);
        particella45= new Particella(quadrato,height, unita);




    }



    /**
     * Does nothing unless quadrato.flag is 3, so it can be called on every frame. Each qualifying
     * call advances the flash by 7 pixels, so the flash's length depends on the frame rate and on
     * the first particle's radius.
     */
    public void start(Canvas canvas, int height)
    {

        if (quadrato.flag == 3)
        {
            xc = quadrato.initialX + quadrato.quadrato.getWidth()/2;

            // This branch and the next one are exclusive, so yc is always set from exactly one
            // source; the gradient center below repeats the same choice.
            if (quadrato.cicli != 0)
            {
                yc = quadrato.Y + quadrato.quadrato.getHeight() / 2;
            }


            if (quadrato.cicli == 0)
            {
                yc = quadrato.lastY + quadrato.quadrato.getHeight() / 2;
            }



            radius += 7;

            // Beyond 60% of the reference radius no gradient is built and no flash is drawn, but
            // the particles below keep drawing.
            if (radius <= (particella.radius * 0.6))
            {
                if(quadrato.cicli != 0)
                {
                    // The gradient runs from transparent at the center to white at half the
                    // reference radius. CLAMP keeps pixels past that edge white, so the disc reads
                    // as a ring that brightens toward its rim.
                    shader = new RadialGradient(quadrato.initialX + quadrato.quadrato.getWidth() / 2, quadrato.Y + quadrato.quadrato.getHeight() / 2, particella.radius*0.5f, Color.TRANSPARENT, Color.WHITE, Shader.TileMode.CLAMP);
                }

                if(quadrato.cicli == 0)
                {
                    shader = new RadialGradient(quadrato.initialX + quadrato.quadrato.getWidth() / 2, quadrato.lastY + quadrato.quadrato.getHeight() / 2, particella.radius*0.5f, Color.TRANSPARENT, Color.WHITE, Shader.TileMode.CLAMP);
                }

                if (radius <= (0.55 * (particella.radius)))
                {

                    // Linear fade. With a reference radius of 100 the cutoff is 55: radius 7 gives
                    // 255 - 7/55*255 ≈ 222.5, cast to 222 below, and radius 55 gives 0.
                    opacity = 255 - (radius / (0.55f * particella.radius)) * 255;

                    // setColor with an opaque color resets the alpha to full, so setAlpha has to
                    // come after it. While a shader is set, the paint's alpha still scales the
                    // gradient.
                    paint.setColor(Color.WHITE);

                    paint.setShader(shader);

                    paint.setAlpha((int) opacity);

                    canvas.drawCircle(xc, yc, radius, paint);


                }

            }

            // Particles are drawn on every qualifying call, after the flash, so they appear on top
            // of it.
            particella.draw(canvas, height);
            particella1.draw(canvas, height);
            particella2.draw(canvas, height);
            particella3.draw(canvas, height);
            particella4.draw(canvas, height);
            particella5.draw(canvas, height);
            particella6.draw(canvas, height);
            particella7.draw(canvas, height);
            particella8.draw(canvas, height);
            particella9.draw(canvas, height);
            particella10.draw(canvas, height);
            particella11.draw(canvas, height);
            particella12.draw(canvas, height);
            particella13.draw(canvas, height);
            particella14.draw(canvas, height);
            particella15.draw(canvas, height);
            particella16.draw(canvas, height);
            particella17.draw(canvas, height);
            particella18.draw(canvas, height);
            particella19.draw(canvas, height);
            particella20.draw(canvas, height);
            particella21.draw(canvas, height);
            particella22.draw(canvas, height);
            particella23.draw(canvas, height);
            particella24.draw(canvas, height);
            particella25.draw(canvas, height);
            particella26.draw(canvas, height);
            particella27.draw(canvas, height);
            particella28.draw(canvas, height);
            particella29.draw(canvas, height);
            particella30.draw(canvas, height);
            particella31.draw(canvas, height);
            particella32.draw(canvas, height);
            particella33.draw(canvas, height);
            particella34.draw(canvas, height);
            particella35.draw(canvas, height);
            particella36.draw(canvas, height);
            particella37.draw(canvas, height);
            particella38.draw(canvas, height);
            particella39.draw(canvas, height);
            particella40.draw(canvas, height);
            particella41.draw(canvas, height);
            particella42.draw(canvas, height);
            particella43.draw(canvas, height);
            particella44.draw(canvas, height);
            particella45.draw(canvas, height);

        }
    }






    /**
     * Returns the flash to radius 0 and full opacity and resets every particle, so later start
     * calls replay the whole effect. It does not touch quadrato or its flag.
     */
    public void initialize()
    {
        radius = 0;
        opacity = 255;
        particella.initialize();
        particella1.initialize();
        particella2.initialize();
        particella3.initialize();
        particella4.initialize();
        particella5.initialize();
        particella6.initialize();
        particella7.initialize();
        particella8.initialize();
        particella9.initialize();
        particella10.initialize();
        particella11.initialize();
        particella12.initialize();
        particella13.initialize();
        particella14.initialize();
        particella15.initialize();
        particella16.initialize();
        particella17.initialize();
        particella18.initialize();
        particella19.initialize();
        particella20.initialize();
        particella21.initialize();
        particella22.initialize();
        particella23.initialize();
        particella24.initialize();
        particella25.initialize();
        particella26.initialize();
        particella27.initialize();
        particella28.initialize();
        particella29.initialize();
        particella30.initialize();
        particella31.initialize();
        particella32.initialize();
        particella33.initialize();
        particella34.initialize();
        particella35.initialize();
        particella36.initialize();
        particella37.initialize();
        particella38.initialize();
        particella39.initialize();
        particella40.initialize();
        particella41.initialize();
        particella42.initialize();
        particella43.initialize();
        particella44.initialize();
        particella45.initialize();


    }



}
