/*
 * Draws a horizontal band of height size across the stored width, with a white-to-transparent
 * radial gradient centred horizontally. The band appears as a soft line at a given y.
 */
package com.pelvarex.antonino.prova1;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

public class Linea {
    private Quadrato quadrato;
    private Paint lpaint;
    private BlurMaskFilter blur;
    private int height;
    private int width;
    private float y;
    private float size;
    private RadialGradient shader;
    private Matrix shMatrix;
    public Linea(Quadrato q, int width , int height, float size){
        quadrato = q;
        lpaint = new Paint();
        this.height = height;
        this.width = width;
        this.size = size;
        // The gradient radius is half the stored width, so its colour fades to fully transparent
        // at the left and right ends when centred.
        shader = new RadialGradient(0,0,width/2,Color.WHITE,Color.TRANSPARENT, Shader.TileMode.CLAMP);
        shMatrix = new Matrix();
    }
    public void draw(Canvas canvas,float y1,float width){
        lpaint.setColor(Color.WHITE);
        lpaint.setMaskFilter(blur);
        // The gradient centre uses the width passed to draw, while the rectangle spans the stored
        // width. The two values need to match for the glow to sit in the middle.
        shMatrix.setTranslate(width/2,y1);
        shader.setLocalMatrix(shMatrix);
        lpaint.setShader(shader);
        lpaint.setAlpha(180);
        canvas.drawRect(0,y1,this.width,y1 + size,lpaint);
    }
}
