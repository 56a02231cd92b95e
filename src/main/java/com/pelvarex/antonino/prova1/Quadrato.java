/*
 * Moves and draws a player square that rests on platforms, jumps along a parabolic arc while
 * turning, and scrolls the scenery when it passes an upper or lower threshold. The constructor
 * loads and scales the bitmap and derives both thresholds from base and unita. Each call to draw
 * advances one step of a state machine keyed on flag (0 resting, 1 airborne, 3 or 4 death) and
 * writes the y coordinates of the platforms, obstacles and spikes passed in. In a death state draw
 * also repaints all of those objects with fading at the screen edges, and flag 4 hands drawing
 * over to Finalanim. initialize resets only the square's own fields for a new attempt.
 */
package com.pelvarex.antonino.prova1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import java.util.Random;

/**
 * Most state is public and mutable so other classes can read or set it; Esplosione and Finalanim
 * both receive this instance when it is constructed.
 */
public class Quadrato
{
    /**
     * Bitmap actually drawn each frame, scaled from quadratoReale to unita by unita pixels.
     */
    public Bitmap quadrato;
    /**
     * flag selects the branch of draw; cicli is progress along the arc with its peak at cicliV;
     * lastY and lastD are the height and angle the arc starts from, Y and d the values computed
     * for the current frame; soglia is the upper scroll threshold.
     */
    public float flag, cicli, lastY, Y, lastD, d, cicliV, soglia //angleAtTop: angolo di rotazione in gradi quando salta
            , delta ;
    /**
     * angleSpeed is derived from angleAtTop so the square has turned exactly angleAtTop degrees at
     * the peak of every jump.
     */
    private float unita,
            angleAtTop, angleSpeed;
    /**
     * initialY is the resting top edge of the square and moves with the scenery; oggettoColpito is
     * compared with each object's ID during death frames; sogliaInf is the lower threshold the
     * square's bottom must not pass.
     */
    public float initialY,
            initialX, initialD, oggettoColpito, sogliaInf, corr1sX, corr1sY, corr1x, corr1y;
    private float height, quotaTemporanea, angoloTemporaneo, speed, size;
    /**
     * originalY keeps the starting height so initialize can restore Y, lastY and initialY.
     */
    private float startD, originalY;
    /**
     * Both matrices are reused and reset by setTranslate every frame instead of being reallocated.
     */
    private Matrix matrix, obMatrix; private Paint paint, paint1;
    private Bitmap quadratoReale; private int idRisorsa;
    private BlurMaskFilter blur; private BlurMaskFilter internalBlur;
    /**
     * bloccaRipiani records whether a platform was found in the lower snap window during the
     * current drop below sogliaInf.
     */
    private boolean impattoBlocco, bloccaRipiani;
    /**
     * salto requests a jump: a resting square turns it into flag 1, and draw clears it while a
     * level is paused; tentativo is set by initialize.
     */
    public boolean inCaduta, scorrimento, salto, fineDiscesa, tentativo;
    private Context context;
    /**
     * bloccoAttuale is the index of the last platform landed on; alternatore starts at 0 and then
     * alternates between 1 and 2 to choose which half of the particle array starts on each
     * landing.
     */
    public int bloccoAttuale, alternatore; private int width;
    /**
     * temporaryY keeps the unclamped arc height so the scenery can be shifted by how far the
     * square would have risen past soglia; deltaInf and ripianoInteressato hold the offset and ID
     * of the platform pulled up to sogliaInf.
     */
    public float temporaryY; private float deltaInf, ripianoInteressato;
    private Esplosione esplScintille; public boolean scintille; public float contatoreScintille; private Random r;
    public Finalanim finale;
    private float base;
    private float quadWidth, quadHeight;
    /**
     * Blink phase shared by all three places that draw the square once it reaches target: phases 0
     * and 1 draw it transparent, phase 2 opaque.
     */
    int onoff = 0;
    public boolean pausa;
    /**
     * Allows the angle snapping on a resting square; set in every airborne frame and cleared when
     * snapping reaches a multiple of 90 degrees.
     */
    private boolean makeCorr;
    /**
     * True after landing on a platform, false after returning to the resting height initialY.
     */
    public boolean tocco;


    public Quadrato(int idRisorsa, float initialX, float initialY, float size, float speed, Context context, int height, int width, float unita, float base){
        this.unita = unita;
        this.base = base;
        this.idRisorsa = idRisorsa;
        this.initialX = initialX;
        this.initialY = initialY;
        cicliV = 100f;      // numero cicli per positivo
        angleAtTop = 90f;        //angolo A
        flag = 0;                 //flag che stabilisce che stato ha l'oggetto
        cicli = 0; //indica lo stato di completamento del lancio
        this.speed = speed;
        // With 90 degrees over 100 cycles this is 0.9 degrees per cycle, so d turns 90 degrees by
        // the peak and 180 degrees over a full 200-cycle arc.
        angleSpeed = angleAtTop/cicliV; //per gradi al ciclo
        this.size = size;

        quadratoReale = BitmapFactory.decodeResource(context.getResources(), this.idRisorsa);
        // Scaled to a square of unita pixels without filtering, so quadWidth and quadHeight below
        // both equal (int) unita.
        quadrato = Bitmap.createScaledBitmap(quadratoReale, (int)unita, (int)unita, false);
        matrix = new Matrix();
        startD = 0;
        lastY = this.initialY; lastD = 0;

        impattoBlocco = false;
        inCaduta = false;
        scorrimento = false; // indica se è stato riconosciuto il movimento del blocco
        bloccoAttuale = 0;
        salto = false;

        Y = initialY;
        oggettoColpito = 0;

        // Example: with unita 100 and base 1000, soglia is 1000 - 501.78 = 498.22 and sogliaInf is
        // 1000 - 0.98 = 999.02.
        soglia = base - (5.0178f * unita);
        sogliaInf = base - (0.0098f * unita);

        quotaTemporanea = 0;
        angoloTemporaneo = 0;

        fineDiscesa = false;
        originalY= initialY;
        paint = new Paint();
        paint1 = new Paint();
        obMatrix = new Matrix();
        temporaryY = 0;
        bloccaRipiani = false;
        deltaInf = 0; ripianoInteressato = 0;

        // Esplosione and Finalanim are built with a reference to this square before width and
        // height are stored in the fields below.
        esplScintille = new Esplosione(this, height, unita);
        scintille = false;
        contatoreScintille = 0;
        alternatore = 0; r = new Random();

        finale = new Finalanim(this, context, unita);

        this.width = width;
        this.height = height;
        pausa= false;
        quadHeight = quadrato.getHeight();
        quadWidth = quadrato.getWidth();
        tocco = false;
        makeCorr = true;
    };

    public void draw(Canvas canvas, Ripiano[] ripiani, Ostacolo[] ostacoli, Spine[] spine, Scintilla[] particelle, SfondoPrim placca, float target){

        // Only airborne (1) or spike-death (3) frames cancel a pending jump while any of the three
        // level activities reports pause 1.
        if((flag == 1 || flag == 3) && (MainActivity.pausa == 1 || MainActivity2Activity.pausa == 1 || MainActivity3Activity.pausa == 1)) {
            salto = false;
        }
        float escursioneY;
        // escursioneY is the jump height: 11.57 * 0.23 * unita = 2.6611 * unita, so 266.11 pixels
        // when unita is 100.
        float valUnitario = unita*0.23f;
        escursioneY = 11.57f * valUnitario;

        if(cicli>=110){
        }
        if(flag != 3){ //non rappresenta uno scontro mortale con una spina
            if(flag == 1) { // rappresenta il salto del quadrato
                makeCorr = true;
                // Once the arc has been clamped at soglia, rebasing lastY to soglia + escursioneY
                // makes the formula give exactly soglia at cicli = cicliV, so the descent starts
                // from the clamped height.
                if (Y <= soglia && cicli >= cicliV) {
                    lastY = soglia + escursioneY;
                }
               float newY = (lastY - escursioneY);
               // With E = lastY - newY = escursioneY and N = cicliV, Y = lastY + E*(c/N)^2 -
               // 2E*(c/N): c = 0 gives lastY, c = N gives lastY - E (the peak), c = 2N returns to
               // lastY; with E = 266.11, c = 50 gives lastY - 199.58.
               Y = (lastY - newY)/(cicliV * cicliV)*cicli * cicli + (-2)*((lastY - newY)/cicliV)*cicli + lastY; //equazione caduta
               d = lastD + cicli * angleSpeed;
               // Saved before the clamp at soglia below, so soglia - temporaryY measures how far
               // the scenery must move down instead.
               temporaryY = Y;
               // The square's bottom has reached sogliaInf during a jump while platforms are not
               // in their initial layout, so the square is held at sogliaInf and the scenery is
               // pulled up.
               if(Y + quadHeight >= sogliaInf && !ripiani[0].inizio && cicli != 0){
                   bloccaRipiani = false;
                   Y = sogliaInf - quadHeight; d = lastD + cicli * angleSpeed; //postazione statica sulla soglia inferiore con riferimento alla posizione del blocco
                   // Runs only while the resting height still lies below the snap height sogliaInf
                   // - quadHeight.
                   if(initialY > sogliaInf - quadHeight){
                       for(int u = 0; u < ripiani.length; u++){ //guarda se nessun ripiano impatta con il fondo del blocco
                           // Looks for a platform overlapping the square horizontally (with 0.99
                           // unita of slack on the right) whose top is between sogliaInf and 0.416
                           // unita below it; the last array element is never tested, and if
                           // several match the last one wins.
                           if((u+1) < ripiani.length && (initialX+quadWidth) >= ripiani[u].x && initialX <= ripiani[u].x + ripiani[u].sizeX + (0.99f * unita) && ripiani[u].y >= sogliaInf && ripiani[u].y <= sogliaInf + (0.416f * unita)){
                               ripianoInteressato = ripiani[u].ID;
                               deltaInf = ripiani[u].y - sogliaInf; // differenzaInf
                               ripiani[u].y = sogliaInf;
                               bloccaRipiani = true;
                           }
                       }
                       // A matching platform exists: every platform, obstacle, spike and initialY
                       // move up by deltaInf, and the matched platform, already set once, is reset
                       // to exactly sogliaInf.
                       if(bloccaRipiani){
                           for(int j = 0; j < ripiani.length; j++){
                               if((j+1) <= ripiani.length){
                                   ripiani[j].y = ripiani[j].y - deltaInf;
                                   if(ripiani[j].ID == ripianoInteressato){
                                       ripiani[j].y = sogliaInf;}
                               }
                           }
                           initialY -= deltaInf;
                           for(int j = 0; j < ostacoli.length; j++) {
                               if ((j + 1) <= ostacoli.length) {ostacoli[j].obY = ostacoli[j].obY - deltaInf;}
                           }
                           for(int j = 0; j < spine.length; j++) {
                               if ((j + 1) <= spine.length) {spine[j].obY = spine[j].obY - deltaInf;}
                           }
                       }
                       // No match: everything moves up by a fixed 0.416 unita, so with unita 100
                       // the scenery climbs 41.6 pixels per frame until the snap height is
                       // reached.
                       if(!bloccaRipiani){
                           for(int j = 0; j < ripiani.length; j++){
                               if((j+1) <= ripiani.length){ripiani[j].y = ripiani[j].y - (0.416f*unita);}
                           }
                           initialY -= (0.416f*unita);
                           for(int j = 0; j < ostacoli.length; j++) {
                               if ((j + 1) <= ostacoli.length) {ostacoli[j].obY = ostacoli[j].obY - (0.416f*unita);}
                           }
                           for(int j = 0; j < spine.length; j++) {
                               if ((j + 1) <= spine.length) {spine[j].obY = spine[j].obY - (0.416f*unita);}
                           }
                       }
                   }
                   // Resting height has reached the snap height: it is pinned there and all
                   // objects are restored to their originalY, platforms being marked inizio so the
                   // check above stops until a jump passes soglia again.
                   if(initialY <= sogliaInf - quadHeight){
                       initialY=sogliaInf - quadHeight; temporaryY=0;
                       for(int f = 0; f < spine.length; f++) {
                            if((f + 1) <= spine.length) {spine[f].obY = spine[f].originalY; spine[f].Yiniziale = spine[f].originalY;}
                       }
                       for(int f = 0; f < ostacoli.length; f++){
                            if((f+1)<=ostacoli.length){ ostacoli[f].obY = ostacoli[f].originalY; ostacoli[f].Yiniziale = ostacoli[f].originalY;}
                       }
                       for(int g = 0; g < ripiani.length; g++){
                           if((g+1)<=ripiani.length){
                                ripiani[g].y = ripiani[g].originalY; ripiani[g].initialY = ripiani[g].originalY; ripiani[g].inizio = true; ripiani[g].fondoIniziale = sogliaInf - quadHeight;
                           }
                       }

                   }
               }
               // During the ascent the square never rises above soglia; the excess is applied to
               // the scenery below.
               if(Y <= soglia && cicli < cicliV) Y = soglia;

               // When the square reaches soglia every platform is flagged; during the ascent each
               // flagged platform and initialY are offset from their snapshot by soglia -
               // temporaryY, and at cicli == 0 the current positions become the new snapshot.
               for(int n = 0; n < ripiani.length; n++){
                    if((n + 1) <= ripiani.length) {
                        if (Y <= soglia) {ripiani[n].sogliaSuperata = true; ripiani[n].inizio = false;}
                        if (ripiani[n].sogliaSuperata && cicli < cicliV && cicli != 0) {ripiani[n].y = ripiani[n].initialY + (soglia - temporaryY); initialY = ripiani[n].fondoIniziale + (soglia - temporaryY); }
                        if (ripiani[n].sogliaSuperata && cicli >= cicliV) {}
                        if (ripiani[n].sogliaSuperata && cicli == 0) {ripiani[n].initialY = ripiani[n].y; ripiani[n].fondoIniziale = initialY; ripiani[n].sogliaSuperata = false;}
                    }
                }
                // Obstacles and spikes follow the first platform's flag, so ripiani must hold at
                // least one element; their snapshot Yiniziale is refreshed whenever cicli is 0.
                for(int m = 0; m < ostacoli.length; m++){
                    if((m+1)<=ostacoli.length) {
                        if (ripiani[0].sogliaSuperata && cicli < cicliV && cicli != 0)
                            ostacoli[m].obY = ostacoli[m].Yiniziale + (soglia - temporaryY);
                        if (cicli == 0) ostacoli[m].Yiniziale = ostacoli[m].obY;
                    }
                }
                for(int h = 0; h < spine.length; h++){
                    if((h+1) <= spine.length){
                        if(ripiani[0].sogliaSuperata && cicli < cicliV && cicli != 0)
                            spine[h].obY = spine[h].Yiniziale + (soglia - temporaryY);
                        if(cicli == 0) spine[h].Yiniziale = spine[h].obY;
                    }
                }

               // Landing test runs only on the descent (cicli > cicliV), when the bottom is within
               // 0.115 unita above a platform top and the square overlaps it by at least 0.463
               // unita on each side.
               for(int i = 0; i < ripiani.length; i++){ //for scorrimento dei ripiani
                   if((i+1) <= ripiani.length) {
                       if ((Y + quadHeight) >= ripiani[i].y - (0.115f * unita) && Y < ripiani[i].y && (initialX + quadWidth) >= ripiani[i].x + (0.463f * unita) && initialX <= ripiani[i].x + ripiani[i].sizeX - (0.463f * unita) && cicli > cicliV) {
                           ripiani[i].animation = true;
                           ripiani[i].blurCycle = true;
                           flag = 0; //riconosce il momento in cui bisogna smettere di vedere il movimento da parte dell'oggetto e iniziare a vedere quello del blocco
                           // The square is seated on the platform top and keeps its current angle;
                           // cicli 0 restarts the arc from here on the next jump.
                           lastY = ripiani[i].y - quadHeight;
                           lastD = d; cicli = 0;
                           bloccoAttuale = i; //indice del ripiano saltato
                           tocco = true;

                           // The first landing emits nothing; later landings alternate between
                           // particles 9 to 17 and 0 to 8, so particelle must hold at least 18
                           // elements.
                           switch (alternatore) {
                               case 0:
                                   alternatore = 1;
                                   break;
                               case 1:
                                   particelle[9].initialize();
                                   particelle[10].initialize();
                                   particelle[11].initialize();
                                   particelle[12].initialize();
                                   particelle[13].initialize();
                                   particelle[14].initialize();
                                   particelle[15].initialize();
                                   particelle[16].initialize();
                                   particelle[17].initialize();
                                   alternatore = 2;
                                   break;
                               case 2:
                                   particelle[0].initialize();
                                   particelle[1].initialize();
                                   particelle[2].initialize();
                                   particelle[3].initialize();
                                   particelle[4].initialize();
                                   particelle[5].initialize();
                                   particelle[6].initialize();
                                   particelle[7].initialize();
                                   particelle[8].initialize();
                                   alternatore = 1;
                                   break;
                           }

                       }
                       // A second stop, on the descent near lastY (within 0.231 unita above it),
                       // requires a platform whose top is at or above lastY and either an overlap
                       // with it or lastY equal to initialY; it adds 180 degrees to lastD and
                       // keeps lastY.
                       if (Y > lastY - (0.231f * unita) && cicli > cicliV && (lastY == initialY || (initialX + quadWidth) >= ripiani[i].x && initialX <= ripiani[i].x + ripiani[i].sizeX && Y < ripiani[i].y + ripiani[i].sizeY) && ripiani[i].y <= lastY) {
                           flag = 0; //riconosce il momento in cui bisogna smettere di vedere il movimento da parte dell'oggetto e iniziare a vedere quello del blocco
                           lastD += 180;
                           cicli = 0;
                       }

                   }
               }
                // Falling below the resting height ends the jump there, keeping the angle reached;
                // otherwise, if no stop above fired, the frame is drawn and cicli advances.
                if(Y > initialY && cicli > cicliV){ //riconosce il momento in cui stoppare la parte ciclica e rendere vissibile solo il blocco
                    flag = 0; //riconosce il momento in cui bisogna smettere di vedere il movimento da parte dell'oggetto e iniziare a vedere quello del blocco
                    lastY = initialY; lastD = d;
                    cicli = 0; tocco= false;
                }else if(flag != 0){
                    matrix.setTranslate(initialX, Y);
                    // Rotation is about the square's centre, so the bitmap turns in place at its
                    // translated position.
                    matrix.postRotate(d, (quadWidth / 2) + initialX, (quadHeight / 2) + Y);
                    // From target onwards the square blinks: two transparent frames followed by
                    // one opaque frame, repeating.
                    if (initialX >= target){
                        switch (onoff){ case 0: paint.setAlpha(0); onoff = 1; break; case 1: onoff = 2; break; case 2: paint.setAlpha(255); onoff = 0; break;}
                    }
                    if (initialX < target){ }
                    canvas.drawBitmap(quadrato, matrix, paint);
                    // cicli advances by speed only for a pressed level whose activity is not
                    // paused, so pausing freezes the arc.
                    if(Lelels.level1pressed && MainActivity.pausa == 0) {cicli = cicli + speed;}
                    if(Lelels.level2pressed && MainActivity2Activity.pausa == 0) {cicli = cicli + speed;}
                    if(Lelels.level3pressed && MainActivity3Activity.pausa == 0) {cicli = cicli + speed;}

                }

            }
            if(flag == 0){ //rotazione con quadrato bloccato con bloccoAttuale, quindi ricorda che lo scorrimento dei ripiani parte dal valore di impatto sep nella parte ciclica
                // A requested jump switches the state, but this frame still finishes in the
                // resting branch and the arc starts on the next call.
                if(salto) flag = 1;
                // Only one subtraction, so an angle is brought back below 360 only if it is under
                // 720.
                if(lastD>=360){
                    lastD = lastD - 360;
                }
                // The platform's right edge, less 0.463 unita, has just passed under the square
                // (between initialX - 0.231 unita and initialX), so the square starts falling off
                // it.
                if(lastY + quadHeight >= ripiani[bloccoAttuale].y && lastY < ripiani[bloccoAttuale].y && ripiani[bloccoAttuale].x + ripiani[bloccoAttuale].sizeX - (0.463f * unita)< initialX && ripiani[bloccoAttuale].x + ripiani[bloccoAttuale].sizeX - (0.463f * unita) > initialX-(0.231f * unita)){
                    matrix.setTranslate(initialX, lastY);
                    matrix.postRotate(lastD, (quadWidth / 2) + initialX, (quadHeight / 2) + lastY);
                    if (initialX >= target){
                        switch (onoff){ case 0: paint.setAlpha(0); onoff = 1; break; case 1: onoff = 2; break; case 2: paint.setAlpha(255); onoff = 0; break;}
                    }
                    if (initialX < target){ }
                    canvas.drawBitmap(quadrato, matrix, paint);
                    // Starting at the peak: lastY rises by escursioneY and lastD drops by 0.9 *
                    // 100 = 90, so at cicli = cicliV the formula gives back the current height and
                    // angle and the fall continues smoothly.
                    flag = 1; cicli = cicliV; lastY = lastY + escursioneY;
                    lastD = lastD - (angleSpeed * cicliV) ;
                 }else {
                    matrix.setTranslate(initialX, lastY);
                    matrix.postRotate(lastD, (quadWidth / 2) + initialX, (quadHeight / 2) + lastY);
                    if (initialX >= target){
                        switch (onoff){ case 0: paint.setAlpha(0); onoff = 1; break; case 1: onoff = 2; break; case 2: paint.setAlpha(255); onoff = 0; break;}
                    }
                    if (initialX < target){ }
                    canvas.drawBitmap(quadrato, matrix, paint);
                    // The resting square is never drawn below initialY.
                    if(lastY >= initialY) lastY = initialY;

                   int gradi = 0;
                   int intLastD;

                   gradi = 11;
                //correzione rotazione
                   if(lastD > 0 && lastD <= 45 && makeCorr){
                        intLastD = (int) lastD;
                        gradi = 11;
                        int max = 0;
                        max = -(max - intLastD);
                        lastD = intLastD - gradi;
                        if(max/gradi<1 || max == 0) {
                            lastD = 0;
                            makeCorr = false;
                        }
                    }
                    // Upper half of a quadrant steps upward: from 75 the angle becomes 86 (15/11 =
                    // 1 continues), then 86 gives 97 but 4/11 = 0 snaps it to 90.
                    if(lastD > 45 && lastD <= 90 && makeCorr){
                        intLastD = (int) lastD;
                        gradi = 11;
                        int max = 90;
                        max = max - intLastD;
                        lastD = intLastD + gradi;
                        if(max/gradi<1 || max == 0) {
                            lastD = 90;
                            makeCorr = false;
                        }
                    }
                   // Blocks are tested in ascending order and a block only moves lastD within its
                   // own quadrant before snapping, so at most one block acts on an angle per
                   // frame.
                   if(lastD > 90 && lastD <= 135 && makeCorr){
                       intLastD = (int) lastD;
                       gradi = 11;
                       int max = 90;
                       max = -(max - intLastD);
                       lastD = intLastD - gradi;
                       if(max/gradi<1 || max == 0) {
                           lastD = 90;
                           makeCorr = false;
                       }
                   }
                   if(lastD > 135 && lastD <= 180 && makeCorr){
                       intLastD = (int) lastD;
                       gradi = 11;
                       int max = 180;
                       max = max - intLastD;
                       lastD = intLastD + gradi;
                       if(max/gradi<1 || max == 0) {
                           lastD = 180;
                           makeCorr = false;
                       }
                   }
                    if(lastD > 180 && lastD <= 225 && makeCorr){
                        intLastD = (int) lastD;
                        gradi = 11;
                        int max = 180;
                        max = -(max - intLastD);
                        lastD = intLastD - gradi;
                        if(max/gradi<1 || max == 0) {
                            lastD = 180;
                            makeCorr = false;
                        }
                    }
                    if(lastD > 225 && lastD <= 270 && makeCorr){
                        intLastD = (int) lastD;
                        gradi = 11;
                        int max = 270;
                        max = max - intLastD;
                        lastD = intLastD + gradi;
                        if(max/gradi<1 || max == 0) {
                            lastD = 270;
                            makeCorr = false;
                        }
                    }
                    if(lastD > 270 && lastD <= 315 && makeCorr){
                        intLastD = (int) lastD;
                        gradi = 11;
                        int max = 270;
                        max = -(max - intLastD);
                        lastD = intLastD - gradi;
                        if(max/gradi<1 || max == 0) {
                            lastD = 270;
                            makeCorr = false;
                        }
                    }
                    // Snapping ends at 360, which the normalisation above turns into 0 on the next
                    // resting frame.
                    if(lastD > 315 && lastD <= 360 && makeCorr){
                        intLastD = (int) lastD;
                        gradi = 11;
                        int max = 360;
                        max = max - intLastD;
                        lastD = intLastD + gradi;
                        if(max/gradi<1 || max == 0) {
                            lastD = 360;
                            makeCorr = false;
                        }
                    }
                }
            }
        }
        if(pausa){
        }
        // Death frames repaint the scenery; an object whose ID is at most oggettoColpito is drawn
        // at its position, any other one is drawn shifted left by its speed.
        if(flag == 3 || flag == 4){ //morte (fuoco o spina)
            for(int r = 0; r < spine.length; r++){ //spine
                if((r+1) <= spine.length){
                    // A spike is drawn only if its current tile bitmap exists and any part of it
                    // is on screen.
                    if(spine[r].array[spine[r].indexReader] != null && (spine[r].obX + spine[r].obSizex) >= 0 && spine[r].obX <= width){
                        if(spine[r].ID<=oggettoColpito) {
                            spine[r].obPaint1.setColor(Color.RED); spine[r].obPaint1.setAntiAlias(true);
                            if(spine[r].obX >= width-(6.94f*unita)){
                                // Fade-in at the right edge: alpha is 0 at x = width and 255 at
                                // width - 6.94 unita; with unita 100 and width 1080, x = 733 gives
                                // 255 * 0.5 = 127.5, stored as 127.
                                float alfa = 255*((spine[r].obX - width)/(-6.94f*unita));
                                spine[r].obPaint.setAlpha((int) alfa);
                                spine[r].obPaint1.setAlpha((int) alfa);
                            }
                            if((spine[r].obX + spine[r].obSizex) <= (6.94f*unita)){
                                // Simplifies to 255 * rightEdge / (6.94 unita): alpha 0 when the
                                // right edge is at 0, full at 6.94 unita from the left.
                                float alfa = 255 + -255*((spine[r].obX + spine[r].obSizex - (6.94f*unita))/(-6.94f*unita));
                                spine[r].obPaint.setAlpha((int) alfa);
                                spine[r].obPaint1.setAlpha((int) alfa);
                            }
                            // Vertical gradient centred on the spikes' base line, transparent at
                            // its ends and opaque red at the middle, painting a band of height
                            // plus above that line.
                            spine[r].shader = new LinearGradient(spine[r].obX/2, spine[r].obY + spine[r].BitmapH - spine[r].plus, spine[r].obX/2, spine[r].obY + spine[r].BitmapH + spine[r].plus, new int[] {0x00000000,0xffff0000,0x00000000}, new float[] {0.1f,0.5f,0.99f}, Shader.TileMode.CLAMP);
                            spine[r].obPaint.setShader(spine[r].shader);
                            canvas.drawRect(spine[r].obX,(spine[r].obY + spine[r].BitmapH - spine[r].plus), spine[r].obX + spine[r].obSizex, spine[r].obY + spine[r].BitmapH, spine[r].obPaint);
                            // Tiles advance by (int) unita while a whole tile fits, each using the
                            // next bitmap from array; tiles off screen are skipped but still
                            // consume an index, and indexReader returns to 0 afterward.
                            for(float x = spine[r].obX; x + (int)unita < spine[r].obX + spine[r].obSizex; x = x + (int)unita){
                                float quantoManca = spine[r].obX + spine[r].obSizex - x;
                                if(spine[r].indexReader < spine[r].array.length){
                                    spine[r].matrix.setTranslate((x), spine[r].obY);
                                    if(x >= 0 && x <= width)
                                        canvas.drawBitmap(spine[r].array[spine[r].indexReader], spine[r].matrix, spine[r].obPaint);
                                    spine[r].indexReader++;
                                };
                            }
                            spine[r].indexReader = 0;
                        }
                        if(spine[r].ID>oggettoColpito) {
                            spine[r].obPaint1.setColor(Color.RED); spine[r].obPaint1.setAntiAlias(true);
                            if(spine[r].obX >= width-(6.94f*unita)){
                                float alfa = 255*((spine[r].obX - width)/(-6.94f*unita));
                                spine[r].obPaint.setAlpha((int) alfa);
                                spine[r].obPaint1.setAlpha((int) alfa);
                            }
                            if((spine[r].obX + spine[r].obSizex) <= (6.94f*unita)){
                                float alfa = 255 + -255*((spine[r].obX + spine[r].obSizex - (6.94f*unita))/(-6.94f*unita));
                                spine[r].obPaint.setAlpha((int) alfa);
                                spine[r].obPaint1.setAlpha((int) alfa);
                            }
                            spine[r].shader = new LinearGradient(spine[r].obX/2, spine[r].obY + spine[r].BitmapH - spine[r].plus, spine[r].obX/2, spine[r].obY + spine[r].BitmapH + spine[r].plus, new int[] {0x00000000,0xffff0000,0x00000000}, new float[] {0.1f,0.5f,0.99f}, Shader.TileMode.CLAMP);
                            spine[r].obPaint.setShader(spine[r].shader);
                            // The horizontal shift uses the platform at the same index, so ripiani
                            // must hold at least as many elements as spine.
                            canvas.drawRect(spine[r].obX - ripiani[r].speed,(spine[r].obY + spine[r].BitmapH - spine[r].plus), spine[r].obX - ripiani[r].speed + spine[r].obSizex, spine[r].obY + spine[r].BitmapH, spine[r].obPaint);
                            for(float x = spine[r].obX; x + (int)unita < spine[r].obX + spine[r].obSizex; x = x + (int)unita){
                                float quantoManca = spine[r].obX + spine[r].obSizex - x;
                                if(spine[r].indexReader < spine[r].array.length){
                                    spine[r].matrix.setTranslate((x - ripiani[r].speed), spine[r].obY);
                                    if(x >= 0 && x <= width)
                                        canvas.drawBitmap(spine[r].array[spine[r].indexReader], spine[r].matrix, spine[r].obPaint);
                                    spine[r].indexReader++;
                                };
                            }
                            spine[r].indexReader = 0;
                        }
                    }
                }
            }
            // Platforms are tiled over sizex columns and sizeY rows, with full tiles every unita
            // pixels or little tiles every half unita.
            for(int p = 0; p < ripiani.length; p++){ //ripiani
                if((p+1) <= ripiani.length && (ripiani[p].x + ripiani[p].sizeX) >= 0 && ripiani[p].x <= width){
                    if(ripiani[p].ID<=oggettoColpito) {
                        if(ripiani[p].x >= width-(6.94f*unita)){
                            float alfa = 255*((ripiani[p].x - width)/(-6.94f*unita));
                            ripiani[p].paint1.setAlpha((int) alfa);
                        }
                        if((ripiani[p].x + ripiani[p].sizeX) <= (6.94f*unita)){
                            float alfa = 255 + -255*((ripiani[p].x + ripiani[p].sizeX - (6.94f*unita))/( -6.94f*unita));
                            ripiani[p].paint1.setAlpha((int) alfa);
                        }
                        if (!ripiani[p].isLittle) {
                            for (float k = 0; k < ripiani[p].sizeY; k = k + unita) {
                                for (float j = 0; j < ripiani[p].sizex; j = j + unita) {
                                    ripiani[p].matrix.setTranslate((ripiani[p].x + (int) j), ripiani[p].y + (int) k);
                                    canvas.drawBitmap(ripiani[p].tile, ripiani[p].matrix, ripiani[p].paint1);
                                }
                            }
                        }
                        if (ripiani[p].isLittle) {
                            for (float k = 0; k < (int) ripiani[p].sizeY; k = k + ((int) unita / 2)) {
                                for (float j = 0; j < (int) ripiani[p].sizex; j = j + ((int) unita / 2)) {
                                    ripiani[p].matrix.setTranslate(ripiani[p].x + j, ripiani[p].y + k);
                                    canvas.drawBitmap(ripiani[p].littleTile, ripiani[p].matrix, ripiani[p].paint1);
                                }
                            }
                        }
                    }
                    if(ripiani[p].ID>oggettoColpito) {
                        if(ripiani[p].x >= width-(6.94f*unita)){
                            float alfa = 255*((ripiani[p].x - width)/(-6.94f*unita));
                            ripiani[p].paint1.setAlpha((int) alfa);
                        }
                        if((ripiani[p].x + ripiani[p].sizeX) <= (6.94f*unita)){
                            float alfa = 255 + -255*((ripiani[p].x + ripiani[p].sizeX - (6.94f*unita))/( -6.94f*unita));
                            ripiani[p].paint1.setAlpha((int) alfa);
                        }
                        if (!ripiani[p].isLittle) {
                            for (float k = 0; k < ripiani[p].sizeY; k = k + unita) {
                                for (float j = 0; j < ripiani[p].sizex; j = j + unita) {
                                    ripiani[p].matrix.setTranslate(ripiani[p].x + (int) j - ripiani[p].speed, ripiani[p].y + (int) k);
                                    canvas.drawBitmap(ripiani[p].tile, ripiani[p].matrix, ripiani[p].paint1);
                                }
                            }
                        }
                        if (ripiani[p].isLittle) {
                            for (float k = 0; k < (int) ripiani[p].sizeY; k = k + ((int) unita / 2)) {
                                for (float j = 0; j < (int) ripiani[p].sizex; j = j + ((int) unita / 2)) {
                                    ripiani[p].matrix.setTranslate(ripiani[p].x + j - ripiani[p].speed, ripiani[p].y + k);
                                    canvas.drawBitmap(ripiani[p].littleTile, ripiani[p].matrix, ripiani[p].paint1);
                                }
                            }
                        }
                    }
                }
            }
            // Obstacles are a single bitmap each, faded at the screen edges by the same formulas
            // as spikes and platforms.
            for(int e = 0; e < ostacoli.length; e++){ //ostacoli
                if((e+1) <= ostacoli.length && (ostacoli[e].obX + ostacoli[e].obSize) >= 0 && ostacoli[e].obX <= width) {
                    if (ostacoli[e].ID <= oggettoColpito) {
                        if(ostacoli[e].obX >= width-(6.94f*unita)){
                            float alfa = 255*((ostacoli[e].obX - width)/(-6.94f*unita));
                            ostacoli[e].obPaint.setAlpha((int) alfa);
                        }
                        if((ostacoli[e].obX + ostacoli[e].obSize) <= (6.94f*unita)){
                            float alfa = 255 + -255*((ostacoli[e].obX + ostacoli[e].obSize - (6.94f*unita))/( -6.94f*unita));
                            ostacoli[e].obPaint.setAlpha((int) alfa);
                        }
                        ostacoli[e].matrix.setTranslate(ostacoli[e].obX, ostacoli[e].obY);
                        canvas.drawBitmap(ostacoli[e].ostacolo, ostacoli[e].matrix, ostacoli[e].obPaint);
                    }
                    if (ostacoli[e].ID > oggettoColpito) {
                        if(ostacoli[e].obX >= width-(6.94f*unita)){
                            float alfa = 255*((ostacoli[e].obX - width)/(-6.94f*unita));
                            ostacoli[e].obPaint.setAlpha((int) alfa);
                        }
                        if((ostacoli[e].obX + ostacoli[e].obSize) <= (6.94f*unita)){
                            float alfa = 255 + -255*((ostacoli[e].obX + ostacoli[e].obSize - (6.94f*unita))/( -6.94f*unita));
                            ostacoli[e].obPaint.setAlpha((int) alfa);
                        }
                        ostacoli[e].matrix.setTranslate(ostacoli[e].obX - ostacoli[e].obSpeed, ostacoli[e].obY);
                        canvas.drawBitmap(ostacoli[e].ostacolo, ostacoli[e].matrix, ostacoli[e].obPaint);
                    }
                }
            }
        }
        if(flag == 4){
           // Flag 4 hands the final animation the square's position and screen size; restoring
           // alpha undoes any blink phase left transparent.
           finale.draw(canvas, initialX, Y, lastY, width, (int) height);
           paint.setAlpha(255);
        }

    }

    /**
     * Resets position, angle, arc progress, scroll bookkeeping and particle alternation for a new
     * attempt; bloccoAttuale, salto and onoff keep their values, and platforms, obstacles and
     * spikes are not touched here.
     */
    public void initialize(){
        tentativo = true;
        flag = 0;
        Y = originalY;
        lastY = originalY;
        initialY = lastY;
        lastD = 0;
        d = 0;
        cicli = 0; initialD = 0;
        oggettoColpito = 0; temporaryY = 0; bloccaRipiani = false; deltaInf = 0; ripianoInteressato = 0;
        scintille = false; contatoreScintille = 0;
        alternatore = 0;
        pausa= false;
        makeCorr = true;
    }

}
