/*
 * Scrolls one obstacle image left on each frame, fades it in at the right edge and out at the left
 * edge, and tests it against the shared Quadrato for a hit. A hit sets the square's flag to 3 and
 * records this obstacle's ID in oggettoColpito. Once the square is far enough past the obstacle
 * marked last, the flag becomes 4. While the flag is 3 or 4 the obstacle neither moves nor is
 * drawn, and initialize puts it back at its start.
 */
package com.pelvarex.antonino.prova1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

//gestisce il movimento e la comparsa degli ostacoli

public class Ostacolo {

    //bitmap
    public Bitmap ostacolo;
    private Bitmap ostacoloReale;
    //matrix
    public Matrix matrix;
    //variabili
    public float obX, obY;
    public float obSize, ID;
    public float Yiniziale, originalY;
    private float originalX;
    private float quadratoHeight, quadratoWidth;
    private boolean last;
    private float unita;
    public float obSpeed;
    private float obSpeednorm,obSpeedmolt,obSpeedrounded;
    private int opacity;
    //oggetti
    public Paint obPaint;
    private Quadrato quadrato;


    //operatore new ostacolo
    public Ostacolo(float obInX, float obInY, float size, Quadrato quadrato, boolean last, Context context, int idRisorsa,float unita,Bitmap bitmap) {
        this.obX = obInX;
        this.obY = obInY;
        this.unita=unita;
        // Speed is 0.23 units per frame, rounded to one decimal. With unita 43.7: 0.23*43.7 =
        // 10.051, times 10 is 100.51, Math.round gives 101, and 101/10 = 10.1.
        obSpeednorm=0.23f*unita;
        obSpeedmolt=obSpeednorm*10;
        obSpeedrounded=Math.round(obSpeedmolt);
        obSpeed=obSpeedrounded/10;
        this.quadrato = quadrato;
        this.obPaint = new Paint();
        this.last = last;
        this.obSize = size;
        matrix = new Matrix();
        this.ostacolo = bitmap;
        Yiniziale = obY;
        originalY = obInY;
        originalX=obInX;
        this.opacity = 100;
        this.ID = 0;
        // The square's size is read once here and reused in every collision test.
        this.quadratoHeight = quadrato.quadrato.getHeight();
        this.quadratoWidth = quadrato.quadrato.getWidth();
    }

    //metodo per disegnare e gestire posizioni ostacoli
    public void draw(Canvas canvas, int screenWidth, int type, Ripiano ripiano, float ID) {
        // The caller's ID is stored on every call, so a hit records the current value.
        this.ID = ID;
        if (quadrato.flag != 3 && quadrato.flag == 4) {
        }
        if (quadrato.flag != 3&&quadrato.flag!=4) {
            if (Lelels.level1pressed&& MainActivity.pausa==0&&MainActivity.inizio!=1) {
                this.obX = this.obX - this.obSpeed;
            }
            if (Lelels.level2pressed&&MainActivity2Activity.pausa==0&&MainActivity2Activity.inizio!=1) {
                this.obX = this.obX - this.obSpeed;
            }
            if (Lelels.level3pressed&&MainActivity3Activity.pausa==0&&MainActivity3Activity.inizio!=1) {
                this.obX = this.obX - this.obSpeed;
            }

            //controllo sovrapposizione ostacoli-ripiani
            if (quadrato.Y + quadratoHeight >= quadrato.sogliaInf&&quadrato.cicli!=0&&ripiano.inizio==false&&quadrato.initialY <= 7.318f*unita-quadratoHeight) {

            }
            // Only an obstacle that overlaps the screen horizontally is faded, tested or drawn;
            // one outside it just keeps scrolling.
            if (this.obX + this.obSize >= 0 && this.obX <= screenWidth) {
                //controllo sulle opacità
                if (this.obX >= screenWidth - 6.94f*unita) {
                    // Fade-in over a band 6.94 units wide at the right edge: alpha is 0 at obX =
                    // screenWidth and 255 at screenWidth - 6.94u. With unita 10 and width 1000,
                    // obX 965.3 gives half of 255, cast to 127.
                    float alfa = 255 * ((this.obX - screenWidth) / -(6.94f*unita));
                    this.obPaint.setAlpha((int)alfa);
                }
                if (this.obX + obSize <=6.94f*unita){
                    // This reduces to 255*(obX+obSize)/(6.94u), so alpha falls from 255 to 0 as
                    // the right edge moves from 6.94 units to 0. Between the two bands, alpha
                    // keeps its last value.
                    float alfa=255+(-255*((this.obX +obSize-6.94f*unita)/-(6.94f*unita)));
                    this.obPaint.setAlpha((int)alfa);
                }

                // Only type 1 is tested and drawn here; any other type just scrolls.
                if (type == 1) {

                    if (quadrato.flag == 1) {
                        // A hit needs the point a quarter into the obstacle (bitmap width/4,
                        // integer division) to be at or left of the square's right edge, and the
                        // point at obX + 0.75*obSize to be at or right of its left edge. The
                        // square's vertical span must also overlap obY to obY+obSize. A hit
                        // obstacle is not drawn that frame.
                        if ((this.obX + (this.ostacolo.getWidth() / 4)) <= (quadrato.initialX + this.quadratoWidth)&&//controllo su origine e fine lunghezza quadrato
                                (this.obX - (this.obSize / 4)) >= (quadrato.initialX - this.obSize)&&
                                (quadrato.Y + this.quadratoHeight) >= this.obY && //controllo su altra e bassa altezza quadrato
                                (quadrato.Y < (this.obY + this.obSize))){
                            quadrato.flag = 3;
                            quadrato.oggettoColpito=ID;
                        } else {
                            this.matrix.setTranslate(obX, obY);
                            canvas.drawBitmap(this.ostacolo, this.matrix, this.obPaint);
                        }
                    }

                    // With flag 0, the same test takes quadrato.lastY as the square's top instead
                    // of Y.
                    if (quadrato.flag == 0) {
                        if ((this.obX + (this.ostacolo.getWidth() / 4)) <= (quadrato.initialX + this.quadratoWidth)&&//controllo su origine e fine lunghezza quadrato
                                (this.obX - (this.obSize / 4)) >= (quadrato.initialX - this.obSize)&&
                                (quadrato.lastY + this.quadratoHeight) >= this.obY && //controllo su altra e bassa altezza quadrato
                                (quadrato.lastY < (this.obY + this.obSize))) {
                            quadrato.flag = 3;
                            quadrato.oggettoColpito=ID;
                        } else {
                            this.matrix.setTranslate(obX, obY);
                            canvas.drawBitmap(this.ostacolo, this.matrix, this.obPaint);
                        }
                    }
                }
            }
        }
        // This runs whatever the flag is; once initialX is more than 23 units beyond the last
        // obstacle's obX, the flag becomes 4.
        if (last && quadrato.initialX > this.obX+(23*unita)) {
            quadrato.flag = 4;
        }
    }

    /**
     * Restores position, paint alpha and ID; speed keeps its value.
     */
    public void initialize(){
        obX=originalX;
        obY=originalY;
        obPaint.setAlpha(255);
        ID = 0;
    }
}
