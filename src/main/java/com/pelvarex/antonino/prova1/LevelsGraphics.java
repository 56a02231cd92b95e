/*
 * Draws a full-screen animated display: 51 Stella objects over a black background, a faint red
 * glow from the centre under a dark vignette, a LevelsBar, and a saved completion percentage for
 * the level that the static Lelels flags mark as visible. All sizes come from the display height,
 * through unita and base, and one Quadrato instance is shared by the bar and by each star. onDraw
 * paints back to front: background, stars, the two radial overlays, the bar, then the text. It
 * ends by calling invalidate, so it runs again on each frame and re-reads the percentage from the
 * "DATI" preferences each time.
 */
package com.pelvarex.antonino.prova1;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class LevelsGraphics extends View {
    /**
     * The size is taken from the display metrics, not from the layout. Instance field initializers
     * run after the View super constructor returns, so getContext() is already set here and in the
     * fields below.
     */
    int width = getContext().getResources().getDisplayMetrics().widthPixels;
    int height = getContext().getResources().getDisplayMetrics().heightPixels;
    /**
     * The layout unit is 9% of the screen height. For a 1920 px tall display, unita is 172.8 px
     * and base below is 0.66 × 1920 = 1267.2 px.
     */
    float unita = 0.09f*height;
    Paint paint = new Paint();
    float base = 0.66f*height;
    Paint paint3 = new Paint();
    Context contesto = getContext();
    /**
     * This single Quadrato is passed to the bar and to each Stella, so any state it holds is
     * shared by all of them.
     */
    Quadrato quadrato = new Quadrato(R.drawable.test2,3.47f*unita,base-0.09f*height,0.09f*height,0.22f*unita,getContext().getApplicationContext(),height,width,unita,3f);
    LevelsBar bar = new LevelsBar(quadrato);
    /**
     * The stars differ only in the size-like second argument, a fraction of unita between 0.04 and
     * 0.08. For example, 0.05 × 172.8 = 8.64 px.
     */
    Stella stella = new Stella(quadrato,0.05f*unita,contesto);
    Stella stella1 = new Stella(quadrato,0.05f*unita,contesto);
    Stella stella2 = new Stella(quadrato,0.05f*unita,contesto);
    Stella stella3 = new Stella(quadrato,0.06f*unita,contesto);
    Stella stella4 = new Stella(quadrato,0.065f*unita,contesto);
    Stella stella5 = new Stella(quadrato,0.07f*unita,contesto);
    Stella stella6 = new Stella(quadrato,0.068f*unita,contesto);
    Stella stella7 = new Stella(quadrato,0.069f*unita,contesto);
    Stella stella8 = new Stella(quadrato,0.064f*unita,contesto);
    Stella stella9 = new Stella(quadrato,0.066f*unita,contesto);
    Stella stella10 = new Stella(quadrato,0.05f*unita,contesto);
    Stella stella11 = new Stella(quadrato,0.05f*unita,contesto);
    Stella stella12 = new Stella(quadrato,0.05f*unita,contesto);
    Stella stella13 = new Stella(quadrato,0.05f*unita,contesto);
    Stella stella14 = new Stella(quadrato,0.05f*unita,contesto);
    Stella stella15 = new Stella(quadrato,0.05f*unita,contesto);
    Stella stella16 = new Stella(quadrato,0.05f*unita,contesto);
    Stella stella17 = new Stella(quadrato,0.05f*unita,contesto);
    Stella stella18 = new Stella(quadrato,0.05f*unita,contesto);
    Stella stella19 = new Stella(quadrato,0.05f*unita,contesto);
    Stella stella20 = new Stella(quadrato,0.067f*unita,contesto);
    Stella stella21 = new Stella(quadrato,0.071f*unita,contesto);
    Stella stella22 = new Stella(quadrato,0.072f*unita,contesto);
    Stella stella23 = new Stella(quadrato,0.05f*unita,contesto);
    Stella stella24 = new Stella(quadrato,0.073f*unita,contesto);
    Stella stella25 = new Stella(quadrato,0.076f*unita,contesto);
    Stella stella26 = new Stella(quadrato,0.05f*unita,contesto);
    Stella stella27 = new Stella(quadrato,0.05f*unita,contesto);
    Stella stella28 = new Stella(quadrato,0.05f*unita,contesto);
    Stella stella29 = new Stella(quadrato,0.05f*unita,contesto);
    Stella stella30 = new Stella(quadrato,0.05f*unita,contesto);
    Stella stella31 = new Stella(quadrato,0.05f*unita,contesto);
    Stella stella32= new Stella(quadrato,0.05f*unita,contesto);
    Stella stella33 = new Stella(quadrato,0.05f*unita,contesto);
    Stella stella34 = new Stella(quadrato,0.05f*unita,contesto);
    Stella stella35 = new Stella(quadrato,0.05f*unita,contesto);
    Stella stella36 = new Stella(quadrato,0.05f*unita,contesto);
    Stella stella37 = new Stella(quadrato,0.06f*unita,contesto);
    Stella stella38 = new Stella(quadrato,0.08f*unita,contesto);
    Stella stella39 = new Stella(quadrato,0.04f*unita,contesto);
    Stella stella40 = new Stella(quadrato,0.074f*unita,contesto);
    Stella stella41 = new Stella(quadrato,0.07f*unita,contesto);
    Stella stella42 = new Stella(quadrato,0.05f*unita,contesto);
    Stella stella43 = new Stella(quadrato,0.05f*unita,contesto);
    Stella stella44 = new Stella(quadrato,0.05f*unita,contesto);
    Stella stella45 = new Stella(quadrato,0.05f*unita,contesto);
    Stella stella46 = new Stella(quadrato,0.05f*unita,contesto);
    Stella stella47 = new Stella(quadrato,0.072f*unita,contesto);
    Stella stella48 = new Stella(quadrato,0.079f*unita,contesto);
    Stella stella49 = new Stella(quadrato,0.068f*unita,contesto);
    Stella stella50 = new Stella(quadrato,0.065f*unita,contesto);
    Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "airstrike.ttf");
    Paint paintP1 = new Paint();
    Paint paintP2 = new Paint();
    Paint paint4 = new Paint();
    Matrix shaderPm = new Matrix();
    /**
     * Both gradients are built at the origin with radius 1.2 × height and are moved to the view
     * centre in onDraw. CLAMP keeps the end colour beyond that radius: transparent for the first
     * gradient, black for the second.
     */
    RadialGradient shaderP1= new RadialGradient(0,0,1.2f*height,Color.RED,Color.TRANSPARENT, Shader.TileMode.CLAMP);
    RadialGradient shaderP2 = new RadialGradient(0,0,1.2f*height,Color.TRANSPARENT,Color.BLACK, Shader.TileMode.CLAMP);
    /**
     * Holds the last value read, so it keeps its previous value on a frame where no Lelels flag is
     * set. It starts at 0.
     */
    int percentage;

    public LevelsGraphics(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Clearing with opaque black first matters because the frame is redrawn continuously, and
        // this covers what the previous frame drew.
        paint.setColor(Color.BLACK);
        canvas.drawRect(0, 0, width, height, paint);
        // Each star gets the same bounds (0 to width and 0 to height), the same two unita
        // fractions, base, white colour and trailing flags. Only the int argument differs,
        // truncated from a unita fraction. With unita 172.8, 0.053 × unita becomes (int) 9.1584 =
        // 9.
        stella.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.053f*unita),Color.WHITE,1,false);stella1.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.05f*unita),Color.WHITE,1,false);stella2.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.11f*unita),Color.WHITE,1,false);stella3.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.21f*unita),Color.WHITE,1,false);stella4.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.12f*unita),Color.WHITE,1,false);stella5.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.051f*unita),Color.WHITE,1,false);stella6.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.052f*unita),Color.WHITE,1,false);stella7.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.062f*unita),Color.WHITE,1,false);stella8.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.063f*unita),Color.WHITE,1,false);stella9.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.064f*unita),Color.WHITE,1,false);stella10.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.041f*unita),Color.WHITE,1,false);stella11.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.042f*unita),Color.WHITE,1,false);stella12.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.13f*unita),Color.WHITE,1,false);stella13.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.23f*unita),Color.WHITE,1,false);stella14.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.14f*unita),Color.WHITE,1,false);stella15.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.048f*unita),Color.WHITE,1,false);stella16.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.049f*unita),Color.WHITE,1,false);stella17.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.072f*unita),Color.WHITE,1,false);stella18.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.071f*unita),Color.WHITE,1,false);stella19.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.07f*unita),Color.WHITE,1,false);stella20.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.08f*unita),Color.WHITE,1,false);stella21.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.055f*unita),Color.WHITE,1,false);stella22.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.064f*unita),Color.WHITE,1,false);stella23.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.065f*unita),Color.WHITE,1,false);stella24.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.076f*unita),Color.WHITE,1,false);stella25.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.049f*unita),Color.WHITE,1,false);stella26.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.044f*unita),Color.WHITE,1,false);stella27.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.045f*unita),Color.WHITE,1,false);stella28.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.13f*unita),Color.WHITE,1,false);stella29.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.22f*unita),Color.WHITE,1,false);stella30.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.17f*unita),Color.WHITE,1,false);stella31.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.054f*unita),Color.WHITE,1,false);stella32.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.053f*unita),Color.WHITE,1,false);stella33.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.077f*unita),Color.WHITE,1,false);stella34.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.076f*unita),Color.WHITE,1,false);stella35.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.072f*unita),Color.WHITE,1,false);stella36.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.071f*unita),Color.WHITE,1,false);stella37.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.067f*unita),Color.WHITE,1,false);stella38.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.056f*unita),Color.WHITE,1,false);stella39.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.063f*unita),Color.WHITE,1,false);stella40.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.079f*unita),Color.WHITE,1,false);stella41.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.04f*unita),Color.WHITE,1,false);stella42.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.05f*unita),Color.WHITE,1,false);stella43.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.1f*unita),Color.WHITE,1,false);stella44.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.2f*unita),Color.WHITE,1,false);stella45.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.1f*unita),Color.WHITE,1,false);stella46.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.07f*unita),Color.WHITE,1,false);stella47.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.07f*unita),Color.WHITE,1,false);stella48.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.08f*unita),Color.WHITE,1,false);stella49.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.08f*unita),Color.WHITE,1,false);stella50.draw(canvas,width,0,height,0,unita*0.01f,unita*0.08f,base,(int)(0.08f*unita),Color.WHITE,1,false);
        // Moves the gradient centre from (0,0) to the middle of the view. For a 1080 × 1920 screen
        // that is (540, 960).
        shaderPm.setTranslate((width/2),(height/2));
        shaderP1.setLocalMatrix(shaderPm);
        paintP1.setShader(shaderP1);
        // Alpha 50 out of 255 scales the shader output, so the red centre shows only as a faint
        // tint over the stars.
        paintP1.setAlpha(50);
        canvas.drawRect(0,0,width,height,paintP1);
        // The same matrix and translation are reapplied for the second gradient, so the glow and
        // the vignette share one centre.
        shaderPm.setTranslate((width/2),height/2);
        shaderP2.setLocalMatrix(shaderPm);
        paintP2.setShader(shaderP2);
        // The transparent-to-black gradient leaves the centre clear and darkens towards the edges,
        // on top of the stars and the red glow.
        canvas.drawRect(0,0,width,height,paintP2);
        // The bar is drawn after the overlays, so the vignette does not darken it.
        bar.draw(canvas,height* 0.6f,height* 0.6f,height*0.625f,width,unita,getContext());
        // A missing "percentL1" key gives 0.
        if (Lelels.takeoffVisible) {
            Log.d("controllo", "takeoff");
            getContext().getSharedPreferences("DATI", Context.MODE_PRIVATE);
            percentage = getContext().getSharedPreferences("DATI", Context.MODE_PRIVATE).getInt("percentL1", 0);
        }
        if (Lelels.boostVisible) {
            Log.d("controllo", "boost");
            getContext().getSharedPreferences("DATI", Context.MODE_PRIVATE);
            percentage = getContext().getSharedPreferences("DATI", Context.MODE_PRIVATE).getInt("percentL2", 0);
        }

        // The three checks are independent, not else-if. If several flags are true, the last
        // matching block wins, so level 3 overrides boost, which overrides takeoff.
        if (Lelels.level3Visible) {
            Log.d("controllo", "skyroad");
            getContext().getSharedPreferences("DATI", Context.MODE_PRIVATE);
            percentage = getContext().getSharedPreferences("DATI", Context.MODE_PRIVATE).getInt("percentL3", 0);
        }

        paint4.setTypeface(tf);
        // The text size is one unita, for example 172.8 px on a 1920 px tall screen.
        paint4.setTextSize(unita*1);
        paint4.setColor(Color.WHITE);
        paint4.setTextAlign(Paint.Align.CENTER);
        paint4.setFlags(Paint.ANTI_ALIAS_FLAG);
        // Centre alignment makes width/2 the horizontal middle of the text. height × 0.72 is the
        // baseline, just below base at 0.66 × height.
        canvas.drawText( percentage +" %",width/2,height*0.72f,paint4);
        // Schedules another onDraw right away, which drives the star animation and picks up
        // preference changes. Without it the view would repaint only when the system asks.
        invalidate();
        Log.d("controllo1", "3" + Lelels.level3Visible + "2 " + Lelels.boostVisible + "1 " + Lelels.takeoffVisible);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the size that super just computed from the parent's specs with the full display
        // size, whatever space the layout offers.
        setMeasuredDimension(width, height);
    }
}
