/*
 * Draws a horizontal progress bar and advances it by a fixed amount on each call. Layers go in
 * this order: a white outline, a radial glow across the whole bar, a dark-red vertical gradient
 * over the filled part, and a white highlight fading downward over that same filled part. Progress
 * lives in the filled field, so one instance must be reused across frames to keep filling.
 */
package com.pelvarex.antonino.prova1;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

public class LoadingBar {
    private Quadrato quadrato;
    private Shader shader;
    private Shader glowShader;
    private Shader edgeShader;
    private Shader spareShader;
    private Paint fillPaint = new Paint();
    private Paint outlinePaint = new Paint();
    private Paint glowPaint = new Paint();
    private Paint edgePaint = new Paint();
    private Paint sparePaint = new Paint();
    /**
     * Width in pixels of the filled part. It starts at 0 and is held at size once the bar is full.
     */
    private float filled = 0;
    float frames;
    float timeInSec;

    public LoadingBar(Quadrato quadrato){
        this.quadrato = quadrato;
        frames = 0;
        timeInSec = 0;
    }
    public void draw(Canvas canvas,float size,float y1,float y2,int measuredWidth,float speed,float unita){
        // the bar fills completely in 7 seconds at 60 frames per second
        float pixelInSec = size/7f;
        // The frames count grows by one per call, so timeInSec assumes draw runs 60 times a
        // second.
        frames ++;
        timeInSec = frames/60;
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2);
        canvas.drawRect(measuredWidth/2 - size/2,y1,measuredWidth/2 + size/2,y2,outlinePaint);
        // The gradient is transparent out to 50% of its 0.6 × size radius, then brightens to white
        // by 99%. Only the bar area far from the centre gets the glow, drawn at alpha 100.
        glowShader = new RadialGradient(measuredWidth/2,0.347f*unita,0.6f*size,new int[]{Color.TRANSPARENT,Color.WHITE},new float[]{0.5f,0.99f},Shader.TileMode.CLAMP);
        glowPaint.setShader(glowShader);
        glowPaint.setAlpha(100);
        canvas.drawRect(measuredWidth/2 - size/2,y1,measuredWidth/2 + size/2,y2,glowPaint);
        // The stops make the fill darker at mid-height (100,0,0) than at 30% and 70% of the bar
        // height (127,0,0), giving a rounded look.
        shader = new LinearGradient(measuredWidth/2,y1,measuredWidth/2,y2,new int[] {Color.rgb(127,0,0),Color.rgb(100,0,0),Color.rgb(127,0,0)},new float[] {0.3f,0.5f,0.7f}, Shader.TileMode.CLAMP);
        fillPaint.setShader(shader);
        canvas.drawRect(measuredWidth/2 - size/2,y1,measuredWidth/2 - size/2 + filled,y2,fillPaint);
        edgeShader = new LinearGradient(measuredWidth,y1,measuredWidth,y2,new int[] {Color.WHITE,Color.TRANSPARENT},new float[] {0f,0.8f}, Shader.TileMode.CLAMP);
        edgePaint.setShader(edgeShader);
        edgePaint.setAlpha(200);
        canvas.drawRect(measuredWidth/2 - size/2,y1,measuredWidth/2 - size/2 + filled,y2,edgePaint);
        // Each call adds size/420. For example, with size 600 the step is about 1.43 px and the
        // bar fills after 420 calls. The following check clamps any overshoot from the last step
        // back to exactly size.
        if (filled < size){
            filled += pixelInSec/60;
        }
        if (filled >= size){
            filled = size;
        }
    }
}
