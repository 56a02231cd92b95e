/*
 * A row of spike bitmaps that moves left across the screen, fades in and out near the edges and
 * ends the run when the player square touches it. The constructor fixes the speed and sizes the
 * array of per-slot bitmaps. draw, called each frame, moves the row and fills the slots once with
 * random picks of three bitmaps. It then draws a colored glow strip and the bitmaps, and tests for
 * a hit, setting quadrato.flag to 3 with the spike's ID. initiazlize puts the row back at its
 * starting place.
 */
package com.pelvarex.antonino.prova1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import java.util.Random;

public class Spine {
    float originalY;
    private float originalX;
    public Paint obPaint;
    private Quadrato quadrato;
    public Paint obPaint1;
    public float obX;
    public float obY;
    public float obSizey;
    public Matrix matrix;
    public float obSizex;
    public Bitmap spina;
    public Bitmap spina1;
    public Bitmap spina2;
    private float obSpeednorm;
    public float obSpeed;
    private float quadratoHeight;
    private  float quadratoWidth;
    private float unita;
    private float obinY;
    public boolean choose;
    public float plus;
    public float BitmapH;
    public Shader shader;
    public float ID;
    private BlurMaskFilter blur;
    public float Yiniziale;
    private boolean last;
    private float obSpeedmolt;
    private float obSpeedrounded;
    private Random random;
    public int chosenN;
    /**
     * Holds one bitmap per unit-wide slot; its length is (int)(width/unita).
     */
    public Bitmap[] array;
    /**
     * Write position into array. It rises on every slot step while below the array length, so
     * after the first filled frame no more slots are written.
     */
    private int index;
    public int indexReader;
    private Bitmap chosen;




    public Spine(float X,float Y,float width,float height,Quadrato quadrato,Context context,float unita,Bitmap spina,Bitmap spina1,Bitmap spina2) {
        this.unita=unita;
        this.obX = X;
        this.obY = Y;
        this.obinY=Y;
        this.spina=spina;
        this.BitmapH=spina.getHeight();
        this.spina1=spina1;
        this.spina2=spina2;
        this.random=new Random();
        this.choose=true;
        this.obSpeednorm=0.23f*unita;
        obSpeedmolt=(obSpeednorm*10);
        obSpeedrounded=Math.round(obSpeedmolt);
        // Speed is 0.23*unita rounded to one decimal: unita 27 gives 6.21, times 10 is 62.1, which
        // rounds to 62, so the speed is 6.2.
        this.obSpeed=obSpeedrounded/10f;
        this.quadrato=quadrato;
        this.obPaint = new Paint();
        this.obPaint1 = new Paint();
        this.last=last;
        this.obSizex=width;

        this.obSizey=height;
        this.Yiniziale=Y;
        blur= new BlurMaskFilter(15, BlurMaskFilter.Blur.NORMAL);
        this.originalY=Y;
        this.originalX=X;
        this.ID=0;
        // Height of the glow strip drawn above the bitmaps' bottom edge.
        this.plus=0.926f*unita;
        this.chosenN=0;
        this.quadratoHeight=quadrato.quadrato.getHeight();
        this.quadratoWidth=quadrato.quadrato.getWidth();
        this.matrix=new Matrix();
        this.index=0;
        this.indexReader=0;
        array=new Bitmap[(int)(width/unita)];
    }

    public void draw(Canvas canvas,int screenW,Ripiano ripiano,float ID,int color) {
        this.ID=ID;
        // In flags 3 and 4 nothing is moved, drawn or tested; only ID is recorded.
        if(quadrato.flag!=3&&quadrato.flag!=4) {
            if(Lelels.level1pressed==true&& MainActivity.pausa==0&& MainActivity.inizio!=1) {
                obX -= obSpeed;
            }
            if(Lelels.level2pressed==true&& MainActivity2Activity.pausa==0&& MainActivity2Activity.inizio!=1) {
                obX -= obSpeed;
            }
            if(Lelels.level3pressed==true&& MainActivity3Activity.pausa==0&& MainActivity3Activity.inizio!=1) {
                obX -= obSpeed;
            }

            // Only spikes at least partly on screen are drawn and can be hit
            if ((obX + obSizex >= 0) && obX <= screenW) {
            obPaint1.setColor(Color.RED);
            obPaint1.setAntiAlias(true);
            // Fade-in over the last 6.94 units before the right edge: alpha goes from 0 at screenW
            // to 255 at screenW - 6.94*unita.
            if(obX>=screenW-(6.94f*unita)){
                float alfanew=255f*((obX-screenW)/(-(6.94f*unita)));
                int alpha=(int)alfanew;
                obPaint.setAlpha(alpha);
                obPaint1.setAlpha(alpha);
            }
            // The fade-out near the left edge reduces to 255*(right edge)/(6.94*unita): full at
            // 6.94*unita, 127 at half that and 0 at x 0. Between the two fade zones alpha is not
            // rewritten and keeps its last value.
            if(obX+obSizex<=6.94f*unita){
                float alfanewfin=255f+(-255f)*((obX+obSizex-(6.94f*unita))/(-(6.94f*unita)));
                int alphaEnd=(int)alfanewfin;
                obPaint.setAlpha(alphaEnd);
                obPaint1.setAlpha(alphaEnd);
            }
                float contatore=obX;
                // Steps across the row in slots of (int)unita pixels starting at obX. The index
                // check caps writes at the array size.
                while(obX+obSizex>=contatore+(int)unita){
                    if(index<array.length) {
                        if(choose==true) {
                            // nextInt(3) gives 0, 1 or 2, which picks one of the three bitmaps for
                            // this slot.
                            chosenN = random.nextInt((2 - 0) + 1) + 0;
                            if (chosenN == 0) {
                                array[index] = spina;
                            }
                            if (chosenN == 1) {
                                array[index] = spina1;
                            }
                            if (chosenN == 2) {
                                array[index] = spina2;
                            }
                        }
                            index++;
                    }
                    contatore+=(int)unita;
                }
                // The slot picks stay fixed from here on until initiazlize sets choose back to
                // true.
                choose=false;
                // The gradient reaches full color at obY+BitmapH, but only the band from plus
                // above that line down to it is filled. The glow therefore brightens toward the
                // bitmaps' bottom.
                shader = new LinearGradient((obX / 2), obY + BitmapH - plus, obX / 2, obY + BitmapH + plus,
                        new int[]{Color.TRANSPARENT, color, Color.TRANSPARENT}, new float[]{0.1f, 0.5f, 0.99f}, Shader.TileMode.CLAMP);
                obPaint.setShader(shader);
                canvas.drawRect(obX, obY+BitmapH-plus, obX + obSizex, obY + BitmapH,obPaint);
                contatore=obX;
                while(obX+obSizex>=contatore+(int)unita){
                    if(indexReader<array.length) {
                    matrix.setTranslate(contatore,obY);
                     // Slots wholly off screen are skipped but still use up an array entry, which
                     // keeps each bitmap tied to its slot.
                     if (contatore + unita >= 0 && contatore <= screenW) {
                    canvas.drawBitmap(array[indexReader], matrix, obPaint);
                    }
                    indexReader++;
                    }
                    contatore+=(int)unita;
                }
                indexReader=0;
                // A hit needs horizontal overlap with the square, and the square's bottom must
                // reach at least the middle of the spike height while its top is above the spikes'
                // bottom. Flag 1 tests the current Y and flag 0 tests lastY.
                if ((quadrato.flag == 1) && (obX <= quadrato.initialX + quadratoWidth)&&(obX >= quadrato.initialX-obSizex)
                       && ((quadrato.Y+ quadratoHeight >= (obY+(obSizey/2))) && (quadrato.Y < (obY+obSizey)))) {
                    quadrato.flag = 3;
                    quadrato.oggettoColpito = ID;

                }
                if ((quadrato.flag == 0) && (obX <= quadrato.initialX + quadratoWidth)&&(obX >= quadrato.initialX-obSizex)
                        && ((quadrato.lastY+ quadratoHeight >= (obY+(obSizey/2))) && (quadrato.lastY < (obY+obSizey)))) {
                    quadrato.flag = 3;
                    quadrato.oggettoColpito = ID;


                }
            }
        }
    }
    /**
     * Resets position, fade and glow and re-arms the random pick, but leaves index at its last
     * value.
     */
    public void initiazlize(){
        obX=originalX;
        obY=originalY;
        obPaint.setAlpha(255);
        ID=0;
        plus=0.926f*unita;
        choose=true;
    }


}
