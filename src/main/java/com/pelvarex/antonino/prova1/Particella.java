/*
 * Animates one particle of the explosion shown while the shared Quadrato's flag is 3. On the first
 * such frame, draw picks a random size, speed, start angle and start distance around the square's
 * centre. On later frames it moves the particle outward in that angle's quadrant, fading the
 * particle and shrinking its white square. Once its corner is more than radius from the centre,
 * the particle is neither moved nor drawn. initialize zeroes speedy, which re-arms the random
 * start for the next explosion.
 */
package com.pelvarex.antonino.prova1;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import java.util.Random;

//muove le particelle

public class Particella {

    //variabili
    public float speedx, speedy,radius;
    public int raggioIn,alpha,endOpacity;
    public double xc,yc,x, y, x1, y1,raggioIntermedio;
    private float size;
    private float Ye;
    private Random r;
    private double opacita;
    //oggetti
    private Paint expPaint;
    private Quadrato quadrato;
    private double limit;
    private Shader shader;
    private Paint shaderP;
    private float unita;
    private float sizeReduct;

    //operatore new particella
    public Particella(Quadrato quadrato,int height,float unita ) {
            this.unita=unita;
            this.expPaint = new Paint();
            this.quadrato = quadrato;
            this.r = new Random();
            // This size lasts only until the first explosion frame, which replaces it with a
            // random, height-based size.
            this.size = 0.1157f*unita;
            this.speedx = 0;
            this.speedy = 0;
            this.raggioIn = 0;
            this.alpha = 0;
            endOpacity = 0;
            this.xc = 0;
            this.yc = 0;
            this.x = 0;
            this.y = 0;
            this.x1 = 0;
            this.y1 = 0;
            // radius is 40% of the height passed in and limit is 5% of radius: with height 1000,
            // radius is 400 and limit is 20.
            radius = height*0.4f;
            this.opacita = 255;
            limit = radius * 0.05f;
            sizeReduct=0.0092f*unita;
            this.shaderP=new Paint();}

    public void draw(Canvas canvas,int height) {
        if (this.quadrato.cicli != 0) {
            // Ye, the square's top used for the explosion centre, follows Y while cicli is not 0
            // and lastY when it is 0.
            this.Ye = this.quadrato.Y;
        }
        if (this.quadrato.cicli == 0) {
            Ye = quadrato.lastY;
        }

        if (this.quadrato.flag == 3) {

            // After this block, speedy is at least 1 (nextInt(20)+1), so the block runs once per
            // explosion.
            if (this.speedy == 0) {
                // nextInt needs a positive bound. With height 1000 the bound is 23 - 13 = 10,
                // giving sizes 12 to 21; a height where (int)(0.023h) is not above (int)(0.012h+1)
                // makes nextInt throw IllegalArgumentException.
                this.size = this.r.nextInt((int)(0.023f*height) - (int)(0.012f*height + 1))+(0.012f*height);
                this.speedx = this.r.nextInt(21) + 0;
                this.speedy = this.r.nextInt(20) + 1;
                // raggioIn ranges from (int)(0.0025h) up to half the square's width, and alpha is
                // in degrees, from 0 to 360 inclusive.
                this.raggioIn = this.r.nextInt(this.quadrato.quadrato.getWidth() / 2 -(int)(0.0025f*height) + 1) + (int)(0.0025f*height);
                this.alpha = this.r.nextInt(361) + 0;
                // The start lies raggioIn from the square's centre at angle alpha, converted with
                // 3.14 for pi. Subtracting cos and sin puts alpha 0 left of the centre and alpha
                // 90 above it.
                this.xc = this.quadrato.initialX + this.quadrato.quadrato.getWidth() / 2 - this.raggioIn * Math.cos((this.alpha * 3.14) / 180);
                this.yc = this.Ye + this.quadrato.quadrato.getHeight() / 2 - this.raggioIn * Math.sin((this.alpha * 3.14) / 180);
                this.x = (float) this.xc - this.size / 2;
                this.y = (float) this.yc - this.size / 2;
                this.x1 = (float) this.xc + this.size / 2;
                this.y1 = (float) this.yc +this.size / 2;
            }

            // Each quadrant branch moves the particle away from the centre: 0-90 starts up-left
            // and moves by -speedx and -speedy; 90-180 goes up-right, 180-270 down-right, and
            // 270-360 down-left. The distance is taken to the top-left corner, and past radius no
            // branch runs.
            if (this.alpha >= 0 && this.alpha <= 90 && (Math.sqrt(Math.pow((this.quadrato.initialX + this.quadrato.quadrato.getWidth() / 2 - this.x), 2) + Math.pow(((this.Ye + this.quadrato.quadrato.getHeight() / 2 - this.y)), 2))) <= radius) {

                this.raggioIntermedio = Math.sqrt(Math.pow(((this.quadrato.initialX + this.quadrato.quadrato.getWidth() / 2) - this.x), 2) + Math.pow((((this.Ye + this.quadrato.quadrato.getHeight() / 2) - this.y)), 2));

                if (this.raggioIntermedio > limit) {
                    // Opacity stays at 255 inside limit, then falls linearly to 0 at radius. With
                    // radius 400 and limit 20, a distance of 210 gives 255 - 255*190/380 = 127.5,
                    // drawn as 127.
                    opacita = 255 - 255 * ((this.raggioIntermedio - limit) / (radius - limit));
                }

                // The red glow is rebuilt on each frame because its centre moves; it is solid red
                // out to 60% of its radius and transparent by 99%.
                this.shader=new RadialGradient((float) (this.x + this.size / 2), (float) (this.y + this.size / 2), this.size-sizeReduct,new int[]{Color.RED,Color.TRANSPARENT},new float[]{0.6f,0.99f},Shader.TileMode.CLAMP);
                this.shaderP.setShader(this.shader);
                this.shaderP.setAlpha((int) opacita);
                canvas.drawCircle((float) (this.x + this.size / 2), (float) (this.y + this.size / 2),this.size-sizeReduct,this.shaderP);
                this.expPaint.setColor(Color.WHITE);
                this.expPaint.setAlpha((int) opacita);
                this.x = this.x - this.speedx;
                this.x1 = this.x1 - this.speedx;
                this.y = this.y - this.speedy;
                this.y1 = this.y1 - this.speedy;
                // The white square is drawn after the move; shrinking x1 and y1 afterwards takes
                // sizeReduct off its right and bottom edges on the next frame.
                canvas.drawRect((float) this.x, (float) this.y, (float) this.x1, (float) this.y1, this.expPaint);
                this.x1=this.x1-sizeReduct;
                this.y1=this.y1-sizeReduct;
        }
        // Same steps as the first quadrant, moving right and up.
        if (this.alpha > 90 && this.alpha <= 180 && ((Math.sqrt(Math.pow((this.quadrato.initialX + this.quadrato.quadrato.getWidth() / 2 - this.x), 2) + Math.pow((this.Ye + this.quadrato.quadrato.getHeight() / 2 - this.y), 2))) <= radius)) {
            this.raggioIntermedio = Math.sqrt(Math.pow(((this.quadrato.initialX + this.quadrato.quadrato.getWidth() / 2) - this.x), 2) + Math.pow(((this.Ye + this.quadrato.quadrato.getHeight() / 2 - this.y)), 2));
            if (this.raggioIntermedio > limit) {
                opacita = 255 - 255 * ((this.raggioIntermedio - limit) / (radius - limit));
            }
            this.shader=new RadialGradient((float) (this.x + this.size / 2), (float) (this.y + this.size / 2), this.size-sizeReduct,new int[]{Color.RED,Color.TRANSPARENT},new float[]{0.6f,0.99f},Shader.TileMode.CLAMP);
            this.shaderP.setShader(this.shader);
            this.shaderP.setAlpha((int) opacita);
            canvas.drawCircle((float) (this.x + this.size / 2),(float) (this.y + this.size / 2),this.size-sizeReduct,this.shaderP);
            this.expPaint.setColor(Color.WHITE);
            this.expPaint.setAlpha((int) opacita);
            this.x = this.x + this.speedx;
            this.x1 = this.x1 + this.speedx;
            this.y = this.y - this.speedy;
            this.y1 = this.y1 - this.speedy;
            canvas.drawRect((float) this.x, (float) this.y, (float) this.x1, (float)this.y1, this.expPaint);
            this.x1=this.x1-sizeReduct;
            this.y1=this.y1-sizeReduct;
        }
        // Same steps, moving right and down.
        if (this.alpha > 180 && this.alpha <= 270 && ((Math.sqrt(Math.pow((this.quadrato.initialX + this.quadrato.quadrato.getWidth() / 2 - this.x), 2) + Math.pow((this.Ye + this.quadrato.quadrato.getHeight() / 2 - this.y), 2))) <= radius)) {
            this.raggioIntermedio = Math.sqrt(Math.pow(((this.quadrato.initialX + this.quadrato.quadrato.getWidth() / 2) - this.x), 2) + Math.pow(((this.Ye + this.quadrato.quadrato.getHeight() / 2 - this.y)), 2));
            if (this.raggioIntermedio > limit) {
                this.opacita = 255 - 255 * ((this.raggioIntermedio - limit) / (radius - limit));
            }
            this.shader=new RadialGradient((float) (this.x + this.size / 2), (float) (this.y + this.size / 2), this.size-sizeReduct,new int[]{Color.RED,Color.TRANSPARENT},new float[]{0.6f,0.99f},Shader.TileMode.CLAMP);
            this.shaderP.setShader(this.shader);
            this.shaderP.setAlpha((int) opacita);
            canvas.drawCircle((float) (this.x + this.size / 2), (float) (this.y + this.size / 2),this.size-sizeReduct,this.shaderP);
            this.expPaint.setColor(Color.WHITE);
            this.expPaint.setAlpha((int) opacita);
            this.x = this.x + this.speedx;
            this.x1 = this.x1 + this.speedx;
            this.y = this.y + this.speedy;
            this.y1 = this.y1 + this.speedy;
            canvas.drawRect((float) this.x, (float) this.y, (float) this.x1, (float) this.y1, this.expPaint);
            this.x1=this.x1-sizeReduct;
            this.y1=this.y1-sizeReduct;
        }
        // Same steps, moving left and down.
        if (this.alpha > 270 && this.alpha <= 360 && ((Math.sqrt(Math.pow((this.quadrato.initialX + this.quadrato.quadrato.getWidth() / 2 - this.x), 2) + Math.pow((this.Ye + this.quadrato.quadrato.getHeight() / 2 - this.y), 2))) <= radius)) {
            this.raggioIntermedio = Math.sqrt(Math.pow(((this.quadrato.initialX + this.quadrato.quadrato.getWidth() / 2) - this.x), 2) + Math.pow(((this.Ye + this.quadrato.quadrato.getHeight() / 2 - this.y)), 2));
            if (this.raggioIntermedio > limit) {
                this.opacita = 255 - 255 * ((this.raggioIntermedio - limit) / (radius - limit));
            }
            this.shader=new RadialGradient((float) (this.x + this.size / 2), (float) (this.y + this.size / 2), this.size-sizeReduct,new int[]{Color.RED,Color.TRANSPARENT},new float[]{0.6f,0.99f},Shader.TileMode.CLAMP);
            this.shaderP.setShader(this.shader);
            this.shaderP.setAlpha((int) opacita);
            canvas.drawCircle((float) (this.x + this.size / 2), (float) (this.y + this.size / 2),this.size-sizeReduct,this.shaderP);
            this.expPaint.setColor(Color.WHITE);
            this.expPaint.setAlpha((int) opacita);
            this.x = this.x - this.speedx;
            this.x1 = this.x1 - this.speedx;
            this.y = this.y + this.speedy;
            this.y1 = this.y1 + this.speedy;
            canvas.drawRect((float) this.x, (float) this.y, (float) this.x1, (float) this.y1, this.expPaint);
            this.x1=this.x1-sizeReduct;
            this.y1=this.y1-sizeReduct;
        }
    }
}

    /**
     * opacita returns to 255 so that the next explosion starts opaque.
     */
    public void initialize(){
        this.speedx = 0;
        this.speedy = 0;
        this.raggioIn = 0;
        this.alpha = 0;
        this.xc = 0;
        this.yc = 0;
        this.x = 0;
        this.y = 0;
        this.x1 = 0;
        this.y1 = 0;
        this.size = 0;
        this.raggioIntermedio = 0;
        opacita = 255;
        endOpacity=0;
    }
}
