/*
 * Draws the animated backdrop of the start menu as a full-screen custom view. A black fill, a
 * faint red radial glow and a dark radial edge are painted first. Then 51 Stella objects are drawn
 * on top; they all share one Quadrato and the same drawing arguments except a per-star integer.
 * All sizes derive from the display height through unita, so the layout scales with the screen.
 * onDraw ends with invalidate, which keeps the frame being repainted while the view is shown, and
 * onMeasure pins the view to the full display size.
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
import android.view.View;

public class MenuInizialeGraphics extends View {
    /**
     * Display metrics give the full screen size in pixels, not the size the parent grants. Field
     * initializers run after the View constructor has stored the context, so getContext() already
     * works here.
     */
    int width = this.getContext().getResources().getDisplayMetrics().widthPixels;
    int height = this.getContext().getResources().getDisplayMetrics().heightPixels;
    /**
     * Base length for every size in this view: 9% of screen height. On a 1920-pixel-tall screen
     * unita is 172.8, base below is 1267.2, and a 0.05f*unita star value is 8.64.
     */
    float unita = 0.09f*height;
    /**
     * paint fills the background, paint1 carries the red glow shader and paint2 the dark edge
     * shader. Because they are fields, they are reused on every frame instead of being allocated
     * inside onDraw.
     */
    Paint paint = new Paint();
    Paint paint1 = new Paint();
    Paint paint2 = new Paint();
    Paint paint4 = new Paint();
    Paint paint5 = new Paint();
    float base = 0.66f*height;

    /**
     * Shared by both gradients. setTranslate replaces the whole matrix, so each use in onDraw
     * starts from a plain translation instead of adding to the previous one.
     */
    Matrix shaderM = new Matrix();

    Context contesto = this.getContext();
    /**
     * Built once and passed to every Stella below, so all stars refer to this same Quadrato
     * instance. Its arguments are scaled from height and unita like the rest of the view.
     */
    Quadrato quadrato = new Quadrato(R.drawable.test2, 3.47f*unita, base-0.09f*height, 0.09f*height, 0.22f*unita, getContext().getApplicationContext(), height, width, unita, 3);

    /**
     * Each Stella gets its own float argument as a fraction of unita, for example 0.05f*172.8 =
     * 8.64. The fraction varies from star to star.
     */
    Stella stella = new Stella(quadrato, 0.05f*unita, contesto);
    Stella stella1 = new Stella(quadrato, 0.05f*unita, contesto);
    Stella stella2 = new Stella(quadrato, 0.05f*unita, contesto);
    Stella stella3 = new Stella(quadrato, 0.06f*unita, contesto);
    Stella stella4 = new Stella(quadrato, 0.065f*unita, contesto);
    Stella stella5 = new Stella(quadrato, 0.07f*unita, contesto);
    Stella stella6 = new Stella(quadrato, 0.068f*unita, contesto);
    Stella stella7 = new Stella(quadrato, 0.069f*unita, contesto);
    Stella stella8 = new Stella(quadrato, 0.064f*unita, contesto);
    Stella stella9 = new Stella(quadrato, 0.066f*unita, contesto);
    Stella stella10 = new Stella(quadrato, 0.05f*unita, contesto);
    Stella stella11 = new Stella(quadrato, 0.05f*unita, contesto);
    Stella stella12 = new Stella(quadrato, 0.05f*unita, contesto);
    Stella stella13 = new Stella(quadrato, 0.05f*unita, contesto);
    Stella stella14 = new Stella(quadrato, 0.05f*unita, contesto);
    Stella stella15 = new Stella(quadrato, 0.05f*unita, contesto);
    Stella stella16 = new Stella(quadrato, 0.05f*unita, contesto);
    Stella stella17 = new Stella(quadrato, 0.05f*unita, contesto);
    Stella stella18 = new Stella(quadrato, 0.05f*unita, contesto);
    Stella stella19 = new Stella(quadrato, 0.05f*unita, contesto);
    Stella stella20 = new Stella(quadrato, 0.067f*unita, contesto);
    Stella stella21 = new Stella(quadrato, 0.071f*unita, contesto);
    Stella stella22 = new Stella(quadrato, 0.072f*unita, contesto);
    Stella stella23 = new Stella(quadrato, 0.05f*unita, contesto);
    Stella stella24 = new Stella(quadrato, 0.073f*unita, contesto);
    Stella stella25 = new Stella(quadrato, 0.076f*unita, contesto);
    Stella stella26 = new Stella(quadrato, 0.05f*unita, contesto);
    Stella stella27 = new Stella(quadrato, 0.05f*unita, contesto);
    Stella stella28 = new Stella(quadrato, 0.05f*unita, contesto);
    Stella stella29 = new Stella(quadrato, 0.05f*unita, contesto);
    Stella stella30 = new Stella(quadrato, 0.05f*unita, contesto);
    Stella stella31 = new Stella(quadrato, 0.05f*unita, contesto);
    Stella stella32 = new Stella(quadrato, 0.05f*unita, contesto);
    Stella stella33 = new Stella(quadrato, 0.05f*unita, contesto);
    Stella stella34 = new Stella(quadrato, 0.05f*unita, contesto);
    Stella stella35 = new Stella(quadrato, 0.05f*unita, contesto);
    Stella stella36 = new Stella(quadrato, 0.05f*unita, contesto);
    Stella stella37 = new Stella(quadrato, 0.06f*unita, contesto);
    Stella stella38 = new Stella(quadrato, 0.08f*unita, contesto);
    Stella stella39 = new Stella(quadrato, 0.04f*unita, contesto);
    Stella stella40 = new Stella(quadrato, 0.074f*unita, contesto);
    Stella stella41 = new Stella(quadrato, 0.07f*unita, contesto);
    Stella stella42 = new Stella(quadrato, 0.05f*unita, contesto);
    Stella stella43 = new Stella(quadrato, 0.05f*unita, contesto);
    Stella stella44 = new Stella(quadrato, 0.05f*unita, contesto);
    Stella stella45 = new Stella(quadrato, 0.05f*unita, contesto);
    Stella stella46 = new Stella(quadrato, 0.05f*unita, contesto);
    Stella stella47 = new Stella(quadrato, 0.072f*unita, contesto);
    Stella stella48 = new Stella(quadrato, 0.079f*unita, contesto);
    Stella stella49 = new Stella(quadrato, 0.068f*unita, contesto);
    Stella stella50 = new Stella(quadrato, 0.065f*unita, contesto);

    /**
     * The gradients are centred at the origin, and onDraw moves their centre to the middle of the
     * screen through a local matrix. On a 1080x1920 screen a corner lies about 1101 pixels from
     * the centre, well inside the 2304-pixel radius, so the colour there is still only about
     * halfway along the gradient.
     */
    RadialGradient shader1 = new RadialGradient(0, 0, 1.2f*height, Color.RED, Color.TRANSPARENT, Shader.TileMode.CLAMP);
    RadialGradient shader2 = new RadialGradient(0, 0, 0.8f*height, Color.RED, Color.WHITE, Shader.TileMode.CLAMP);
    RadialGradient shader3 = new RadialGradient(0, 0, 1.2f*height, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP);
    Typeface tf = Typeface.createFromAsset(this.getContext().getAssets(), "airstrike.ttf");



    /**
     * Two-argument constructor, the form Android calls when the view is inflated from layout XML.
     * Menuiniziale also calls it directly with a null AttributeSet.
     */
    public MenuInizialeGraphics(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void onDraw(Canvas canvas) {

        // Painting order matters. The opaque black fill wipes the previous frame, the glow and
        // edge gradients are blended over it, and the stars come last so nothing covers them.
        paint.setColor(Color.BLACK);
        canvas.drawRect(0, 0, width, height, paint);

        // width / 2 and height / 2 are integer divisions, so with an odd dimension the centre sits
        // half a pixel up or to the left.
        shaderM.setTranslate(width / 2, height / 2);
        shader1.setLocalMatrix(shaderM);
        paint1.setShader(shader1);
        // Alpha 50 out of 255 scales the shader's output to about 20% opacity, giving a faint red
        // glow instead of a solid red centre.
        paint1.setAlpha(50);
        canvas.drawRect(0, 0, width, height, paint1);

        shaderM.setTranslate(width / 2, height / 2);
        // shader3 is transparent at the centre and turns darker toward its radius, so it dims the
        // outer part of the glow drawn just before it.
        shader3.setLocalMatrix(shaderM);
        paint2.setShader(shader3);
        canvas.drawRect(0, 0, width, height, paint2);


        // Every star receives the same screen bounds, the same two floats (0.01 and 0.08 times
        // unita), base and colour; only the int argument differs. The cast truncates: with unita
        // 172.8, 0.053f gives 9 and 0.05f gives 8, and close factors can collapse to the same
        // integer.
        stella.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.053f * unita), Color.WHITE, 1, false);
        stella1.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.05f * unita), Color.WHITE, 1, false);
        stella2.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.11f * unita), Color.WHITE, 1, false);
        stella3.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.21f * unita), Color.WHITE, 1, false);
        stella4.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.12f * unita), Color.WHITE, 1, false);
        stella5.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.051f * unita), Color.WHITE, 1, false);
        stella6.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.052f * unita), Color.WHITE, 1, false);
        stella7.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.062f * unita), Color.WHITE, 1, false);
        stella8.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.063f * unita), Color.WHITE, 1, false);
        stella9.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.064f * unita), Color.WHITE, 1, false);
        stella10.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.041f * unita), Color.WHITE, 1, false);
        stella11.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.042f * unita), Color.WHITE, 1, false);
        stella12.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.13f * unita), Color.WHITE, 1, false);
        stella13.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.23f * unita), Color.WHITE, 1, false);
        stella14.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.14f * unita), Color.WHITE, 1, false);
        stella15.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.048f * unita), Color.WHITE, 1, false);
        stella16.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.049f * unita), Color.WHITE, 1, false);
        stella17.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.072f * unita), Color.WHITE, 1, false);
        stella18.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.071f * unita), Color.WHITE, 1, false);
        stella19.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.07f * unita), Color.WHITE, 1, false);
        stella20.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.08f * unita), Color.WHITE, 1, false);
        stella21.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.055f * unita), Color.WHITE, 1, false);
        stella22.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.064f * unita), Color.WHITE, 1, false);
        stella23.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.065f * unita), Color.WHITE, 1, false);
        stella24.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.076f * unita), Color.WHITE, 1, false);
        stella25.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.049f * unita), Color.WHITE, 1, false);
        stella26.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.044f * unita), Color.WHITE, 1, false);
        stella27.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.045f * unita), Color.WHITE, 1, false);
        stella28.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.13f * unita), Color.WHITE, 1, false);
        stella29.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.22f * unita), Color.WHITE, 1, false);
        stella30.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.17f * unita), Color.WHITE, 1, false);
        stella31.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.054f * unita), Color.WHITE, 1, false);
        stella32.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.053f * unita), Color.WHITE, 1, false);
        stella33.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.077f * unita), Color.WHITE, 1, false);
        stella34.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.076f * unita), Color.WHITE, 1, false);
        stella35.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.072f * unita), Color.WHITE, 1, false);
        stella36.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.071f * unita), Color.WHITE, 1, false);
        stella37.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.067f * unita), Color.WHITE, 1, false);
        stella38.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.056f * unita), Color.WHITE, 1, false);
        stella39.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.063f * unita), Color.WHITE, 1, false);
        stella40.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.079f * unita), Color.WHITE, 1, false);
        stella41.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.04f * unita), Color.WHITE, 1, false);
        stella42.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.05f * unita), Color.WHITE, 1, false);
        stella43.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.1f * unita), Color.WHITE, 1, false);
        stella44.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.2f * unita), Color.WHITE, 1, false);
        stella45.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.1f * unita), Color.WHITE, 1, false);
        stella46.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.07f * unita), Color.WHITE, 1, false);
        stella47.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.07f * unita), Color.WHITE, 1, false);
        stella48.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.08f * unita), Color.WHITE, 1, false);
        stella49.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.08f * unita), Color.WHITE, 1, false);
        stella50.draw(canvas, width, 0, height, 0, unita * 0.01f, unita * 0.08f, base, (int) (0.08f * unita), Color.WHITE, 1, false);


        // Requests another draw after this one, so onDraw runs again on the next frame and the
        // scene keeps being repainted. Without this call the view would only redraw when the
        // system asks for it.
        invalidate();
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure still runs, but its result is overwritten. The view always reports the
        // full display size, whatever measure specs the parent passes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
