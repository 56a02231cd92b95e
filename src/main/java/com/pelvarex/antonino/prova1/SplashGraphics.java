/*
 * Draws an animated full-screen loading scene: a black background lit by a red-to-white radial
 * glow whose centre bobs up and down below the bottom edge, fifty twinkling stars, a "Loading..."
 * caption and a loading bar. Every size is derived from unita, 9% of the display height, so the
 * layout scales with the screen. onDraw moves the glow position p, redraws everything and calls
 * invalidate(), so the view repaints on every frame while shown. The stars and the loading bar
 * share one Quadrato, whose flag each Stella checks before sliding sideways.
 */
package com.pelvarex.antonino.prova1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

/**
 * Field initializers run in textual order after View's constructor, so getContext() is already set
 * when they run. Moving a field above one it reads, such as contesto below the stars, would hand
 * them an unset value.
 */
public class SplashGraphics extends View {
    //CALCOLO MISURE
    int width = getContext().getResources().getDisplayMetrics().widthPixels;//larghezza
    /**
     * width and height are the whole display's pixels, not the view's laid-out size; onMeasure
     * requests exactly these.
     */
    int height = getContext().getResources().getDisplayMetrics().heightPixels;//altezza
    int widthDp = 590;//larghezza in dp
    int heightDp = 354;  //altezza in dp




    /**
     * Paints are kept as fields and reconfigured in onDraw, so repainting each frame creates no
     * new Paint objects.
     */
    Paint paint = new Paint();
    Paint paint1 = new Paint();
    Paint paint2 = new Paint();
    Paint paint3 = new Paint();
    Paint paint4 = new Paint();
    Paint paint5 = new Paint();

    Typeface typeface;
    Matrix shaderM = new Matrix();
    Matrix bitmapMatrix = new Matrix();
    /**
     * For a display 1080 pixels high, unita = 97.2 px and base = 712.8 px.
     */
    float unita = 0.09f * height;//unità di misura
    float base = 0.66f * height ;//l'altezza della base di partenza

    Bitmap sviluppatoreReale = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.logo1);
    /**
     * The logo is scaled to 2.63 x 1.5 unita wide by 1.5 unita high; at unita 97.2 the int casts
     * truncate this to 383 x 145 px.
     */
    Bitmap sviluppatore = Bitmap.createScaledBitmap(sviluppatoreReale, (int)(2.63f * unita * 1.5f), (int)(unita * 1.5f), false);




    Context contesto = getContext();
    /**
     * One Quadrato instance is passed to every star and to the loading bar; each Stella reads its
     * flag to decide whether to slide left.
     */
    Quadrato quadrato = new Quadrato(R.drawable.test2,3.47f * unita, base -  height * 0.09f, height * 0.09f, 0.22f * unita, getContext().getApplicationContext(), height, width, unita, 3 );
    //definisco le stelle
    Stella stella = new Stella(quadrato, 0.05f * unita, contesto);
    /**
     * Each star bitmap is a square whose side is the factor times unita, truncated to int, so 0.05
     * x 97.2 gives 4 px. With the smallest factor, 0.04, a display height under about 278 px
     * truncates the side to 0, which Bitmap.createScaledBitmap rejects.
     */
    Stella stella1 = new Stella(quadrato, 0.05f * unita ,contesto );
    Stella stella2 = new Stella(quadrato, 0.05f * unita ,contesto );
    Stella stella3 = new Stella(quadrato, 0.06f * unita ,contesto);
    Stella stella4 = new Stella(quadrato, 0.065f * unita ,contesto);
    Stella stella5 = new Stella(quadrato, 0.07f  * unita ,contesto);
    Stella stella6 = new Stella(quadrato, 0.068f  * unita ,contesto);
    Stella stella7 = new Stella(quadrato, 0.069f  * unita ,contesto);
    Stella stella8 = new Stella(quadrato, 0.064f  * unita ,contesto);
    Stella stella9 = new Stella(quadrato, 0.066f  * unita ,contesto);
    Stella stella10 = new Stella(quadrato, 0.05f * unita ,contesto );
    Stella stella11 = new Stella(quadrato, 0.05f * unita ,contesto );
    Stella stella12 = new Stella(quadrato, 0.05f * unita, contesto);
    Stella stella13 = new Stella(quadrato, 0.05f  * unita ,contesto);
    Stella stella14 = new Stella(quadrato, 0.05f * unita ,contesto );
    Stella stella15 = new Stella(quadrato, 0.05f * unita ,contesto );
    Stella stella16 = new Stella(quadrato, 0.05f * unita ,contesto );
    Stella stella17 = new Stella(quadrato, 0.05f * unita , contesto);
    Stella stella18 = new Stella(quadrato, 0.05f * unita  ,contesto);
    Stella stella19 = new Stella(quadrato, 0.05f * unita ,contesto);
    Stella stella20 = new Stella(quadrato, 0.067f  * unita ,contesto);
    Stella stella21 = new Stella(quadrato, 0.071f  * unita  ,contesto);
    Stella stella22 = new Stella(quadrato, 0.072f  * unita ,contesto);
    Stella stella23 = new Stella(quadrato, 0.05f * unita ,contesto );
    Stella stella24 = new Stella(quadrato, 0.073f  * unita  ,contesto);
    Stella stella25 = new Stella(quadrato, 0.076f  * unita ,contesto);
    Stella stella26= new Stella(quadrato, 0.05f * unita , contesto);
    Stella stella27 = new Stella(quadrato, 0.05f * unita , contesto);
    Stella stella28 = new Stella(quadrato, 0.05f * unita, contesto );
    Stella stella29 = new Stella(quadrato, 0.05f * unita , contesto);
    Stella stella30 = new Stella(quadrato, 0.05f * unita ,contesto);
    Stella stella31 = new Stella(quadrato, 0.05f * unita ,contesto );
    Stella stella32 = new Stella(quadrato, 0.05f * unita,contesto );
    Stella stella33 = new Stella(quadrato, 0.05f * unita, contesto);
    Stella stella34 = new Stella(quadrato, 0.05f * unita ,contesto );
    Stella stella35 = new Stella(quadrato, 0.05f * unita ,contesto );
    Stella stella36 = new Stella(quadrato, 0.05f * unita ,contesto );
    Stella stella37 = new Stella(quadrato, 0.06f * unita ,contesto );
    Stella stella38 = new Stella(quadrato, 0.08f  * unita , contesto);
    Stella stella39 = new Stella(quadrato, 0.04f  * unita ,contesto );
    Stella stella40 = new Stella(quadrato, 0.074f  * unita ,contesto );
    Stella stella41 = new Stella(quadrato, 0.07f  * unita ,contesto);
    Stella stella42 = new Stella(quadrato, 0.05f * unita ,contesto );
    Stella stella43 = new Stella(quadrato, 0.05f * unita, contesto);
    Stella stella44 = new Stella(quadrato, 0.05f * unita ,contesto );
    Stella stella45 = new Stella(quadrato, 0.05f * unita ,contesto);
    Stella stella46 = new Stella(quadrato, 0.05f * unita, contesto );
    Stella stella47 = new Stella(quadrato, 0.072f * unita ,contesto );
    Stella stella48 = new Stella(quadrato, 0.079f  * unita , contesto);
    Stella stella49 = new Stella(quadrato, 0.068f  * unita ,contesto);
    Stella stella50 = new Stella(quadrato, 0.065f  * unita , contesto);

    /**
     * x and y give the extent of the two glow rectangles and are fixed to the display size at
     * construction.
     */
    int x = width;
    int y = height;
    /**
     * p is the y of the glow centre, oscillating between 1.25 and 1.45 times height, so it always
     * lies below the bottom edge; andata true means it is moving up.
     */
    float p = 1.25f * height;
    boolean andata = true;
    /**
     * The screen sees only the outer part of this gradient, whose radius is 1.5 times height. With
     * p = 1.25h the top edge lies 0.83 of the radius away, past the red stop at 0.2 and close to
     * the transparent end at 0.99. The bottom edge, at 0.17 of the radius, sits between the white
     * and red stops.
     */
    RadialGradient shader1 = new RadialGradient(0f, 0f, 1.5f * height, new int[]{Color.WHITE, Color.RED,Color.TRANSPARENT }, new float[]{0.05f, 0.2f,0.99f}, Shader.TileMode.CLAMP);
    RadialGradient shader2 = new RadialGradient(0,0,0.8f*height,Color.RED,Color.WHITE, Shader.TileMode.CLAMP);
    /**
     * shader3 is drawn over shader1 with the same centre and fades from transparent at the centre
     * to black at 1.5 times height, so the upper part of the screen is darkened more than the
     * lower.
     */
    RadialGradient shader3 = new RadialGradient(0f, 0f, 1.5f * height, Color.TRANSPARENT, Color.BLACK , Shader.TileMode.CLAMP);

    LoadingBar loading = new LoadingBar(quadrato);



    /**
     * Typeface.createFromAsset throws if airstrike.ttf is absent from the assets; the field
     * initializers above have already run by the time it is loaded.
     */
    public SplashGraphics(Context context, AttributeSet attrs) {
        super(context, attrs);
        typeface = Typeface.createFromAsset(context.getAssets(), "airstrike.ttf");



    }//constructor



    @Override
    public void onDraw(Canvas canvas) {


        // Moves p by 0.7 px per frame in alternating directions. On the first frame p starts at
        // 1.25h, so this branch dips it 0.7 below, flips andata, and the next block adds the 0.7
        // back in the same frame. From then on p rises to 1.45h and falls back, taking about 309
        // frames each way on a 1080-pixel display.
        if(andata){//se questa variabile è vera e p arriva al punto p<=1.25f * height viene settata andata = false cosi da invertire il processo
            p-=0.7f;
            if(p<= 1.25f *  height)
                andata = false;//setto andata = false e inverto il processo
        }

        // When this block flips andata to true, the block above does not run again until the next
        // frame, so p turns around one frame later.
        if(!andata) {//se andata è falso e p arriva a 1.45f * height si inverte e si torna ad andata = true
            p += 0.7f;
            if (p >= 1.45f * height)
                andata = true;
        }


        // The black fill is the base that shows through the transparent parts of both gradients.
        paint.setColor(Color.BLACK);
        canvas.drawRect(0, 0, width, height, paint);

        // The shaders are built centred at the origin; translating their local matrix to (width/2,
        // p) moves the centre each frame without rebuilding them.
        shaderM.setTranslate(width / 2, p);
        shader1.setLocalMatrix(shaderM);
            paint4.setShader(shader1);
            canvas.drawRect(0, 0, x, y, paint4);

            shaderM.setTranslate(width / 2, p);
            shader3.setLocalMatrix(shaderM);
            paint5.setShader(shader3);
            canvas.drawRect(0, 0, x, y, paint5);


        //stelle
        stella.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.053f * unita), Color.WHITE, 1, false);
        // Every star gets the same bounds (0..width, 0..height), a leftward drift of 0.01 unita
        // per frame and staticita 1; only the int argument, the alpha step per frame, differs
        // between them. With unita 97.2, a factor of 0.053 gives a step of 5, so that star
        // brightens from 0 to 240 in about 48 frames and then fades back. When its alpha reaches 0
        // it jumps to a new random spot. The drift applies only while MainActivity.pausa is 0 and
        // quadrato.flag is neither 3 nor 4.
        stella1.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.05f * unita), Color.WHITE, 1, false) ;
        stella2.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.11f * unita), Color.WHITE, 1, false);
        stella3.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.21f * unita), Color.WHITE, 1, false);
        stella4.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.12f * unita), Color.WHITE, 1, false);
        stella5.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.051f * unita), Color.WHITE, 1, false);
        stella6.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.052f * unita), Color.WHITE, 1, false);
        stella7.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.062f * unita), Color.WHITE, 1, false);
        stella8.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.063f * unita), Color.WHITE, 1, false);
        stella9.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.064f * unita), Color.WHITE, 1, false);
        stella10.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.041f * unita), Color.WHITE, 1, false);
        stella11.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.042f * unita), Color.WHITE, 1, false);
        stella12.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.13f * unita), Color.WHITE, 1, false);
        stella13.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.23f * unita), Color.WHITE, 1, false);
        stella14.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.14f * unita), Color.WHITE, 1, false);
        stella15.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.048f * unita), Color.WHITE, 1, false);
        stella16.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.049f * unita), Color.WHITE, 1, false);
        stella17.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.072f * unita), Color.WHITE, 1, false);
        stella18.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.071f * unita), Color.WHITE, 1, false);
        stella19.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.07f * unita), Color.WHITE, 1, false);
        stella20.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.08f * unita), Color.WHITE, 1, false);
        stella21.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.055f * unita), Color.WHITE, 1, false);
        stella22.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.064f * unita), Color.WHITE, 1, false);
        stella23.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.065f * unita), Color.WHITE, 1, false);
        stella24.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.076f * unita), Color.WHITE, 1, false);
        stella25.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.049f * unita), Color.WHITE, 1, false);
        stella26.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.044f * unita), Color.WHITE, 1, false);
        stella27.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.045f * unita), Color.WHITE, 1, false);
        stella28.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.13f * unita), Color.WHITE, 1, false);
        stella29.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.22f * unita), Color.WHITE, 1, false);
        stella30.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.17f * unita), Color.WHITE, 1, false);
        stella31.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.054f * unita), Color.WHITE, 1, false);
        stella32.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.053f * unita), Color.WHITE, 1, false);
        stella33.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.077f * unita), Color.WHITE, 1, false);
        stella34.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.076f * unita), Color.WHITE, 1, false);
        stella35.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.072f * unita), Color.WHITE, 1, false);
        stella36.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.071f * unita), Color.WHITE, 1, false);
        stella37.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.067f * unita), Color.WHITE, 1, false);
        stella38.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.056f * unita), Color.WHITE, 1, false);
        stella39.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.063f * unita), Color.WHITE, 1, false);
        stella40.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.079f * unita), Color.WHITE, 1, false);
        stella41.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.04f * unita), Color.WHITE, 1, false);
        stella42.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.05f * unita), Color.WHITE, 1, false);
        stella43.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.1f * unita), Color.WHITE, 1, false);
        stella44.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.2f * unita), Color.WHITE, 1, false);
        stella45.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.1f * unita), Color.WHITE, 1, false);
        stella46.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.07f * unita), Color.WHITE, 1, false);
        stella47.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.07f * unita), Color.WHITE, 1, false);
        stella48.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.08f * unita), Color.WHITE, 1, false);
        stella49.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.08f * unita), Color.WHITE, 1, false);
        stella50.draw(canvas, width, 0, height, 0, 0.01f * unita, 0.08f * unita, base,(int)( 0.08f * unita), Color.WHITE, 1, false);




        //scritta loading
        paint3.setTypeface(typeface);
        // Align.CENTER centres the caption on width/2, and its baseline sits at 0.67h, just below
        // base at 0.66h.
        paint3.setTextSize(0.6f * unita);
        paint3.setColor(Color.WHITE);
        paint3.setTextAlign(Paint.Align.CENTER);
        paint3.setFlags(Paint.ANTI_ALIAS_FLAG);
        canvas.drawText("Loading...", (float) (width / 2), 0.67f * height, paint3);



    //barra di caricamento
    loading.draw(canvas, height * 0.7f, height * 0.7f, height * 0.725f, width,unita * 0.1f, unita);
    // Calling invalidate() from inside onDraw, after the loading bar is drawn, schedules the next
    // draw, and that drives every animation here. The glow and star speeds are set per frame, so
    // they vary with the display's frame rate.
    invalidate();
    }//onDraw

    /**
     * The parent's measure specs are ignored: super.onMeasure runs, then setMeasuredDimension
     * replaces its result with the full display size read at construction.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //METODO ACCESSIBILE DALLE VIEW E DALLE RELATIVE CLASSI "SUBCLASSES" PER COMUNICARE AL SUO PARENT (IL CONTAINER) LA DIMENSIONE DEL VIEW
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //REGISTRA IL RISULTATO DELLA MISURA DEL METODO

        setMeasuredDimension(width, height);

    }
}//classe
