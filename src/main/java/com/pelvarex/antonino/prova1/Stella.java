package com.pelvarex.antonino.prova1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.Random;

/**
 * This is one twinkling star. It fades in and out at a random spot, and it drifts left when the
 * game is running.
 */
public class Stella {

    private Quadrato quadrato;

    private boolean stop;

    //ascissa e ordinata della stella
    private float x = 0f, y = 0f;

    private Bitmap stella;
    private Bitmap stellaReale;

    private Matrix matrice;

    private Paint paint = new Paint();

    private int alpha = 0;
    private boolean ritorno = false;

    private Random random;

    public Stella(Quadrato quadrato, float unita, Context contesto){
        this.quadrato = quadrato;
        random = new Random();
        stop = false;
        matrice = new Matrix();
        stellaReale = BitmapFactory.decodeResource(contesto.getResources(), R.drawable.star);
        stella = Bitmap.createScaledBitmap(stellaReale, (int)(unita), (int)(unita), false);
    }

    //disegna la stella con questa funzione
    public void draw(Canvas canvas, int LmaxX, int LminX, int LmaxY, int LminY, float len, float dimensione, float baseGioco,int rapidita, int colore, int staticita, boolean stoppa){

        //quando la stella è trasparente(alpha = 0) cambia la sua posizione con valori randomici
        if(alpha<=0){
            // nextInt(max - min + 1) yields 0..max-min without adding min. With min 0 it covers
            // 0..max inclusive. A max below min throws IllegalArgumentException.
            x = random.nextInt(LmaxX - LminX + 1);//quando cambio posizione resetto l'ascissa e l'ordinata della stella
            y = random.nextInt(LmaxY - LminY + 1);
            alpha = 0;
            ritorno = false;
        }

        paint.setAlpha(alpha);
        matrice.setTranslate(x,y);

        canvas.drawBitmap(stella, matrice, paint);


        //L'aumento e la diminuzione dell'alpha permette un effetto luminoso sulla singola stella.
        if(alpha >= 240)
            ritorno=true;

        if(ritorno)
            alpha-=rapidita;

        if(!ritorno)
            alpha+=rapidita;

        // la stella scorre solo se il gioco non è in pausa e la stella non è ferma
        if(MainActivity.pausa == 0 && quadrato.flag !=3f && quadrato.flag != 4f && staticita == 1 && !stoppa )
            x -= len;

    }//draw

    /**
     * This resets the star to fully transparent, so the next draw picks a new random position.
     */
    public void initialize(){

        x=0f;
        y=0f;
        alpha = 0;
        ritorno = false;
        stop = false;
    }//initialize
}//classe
