/*
 * Draws a figure on a Canvas: a white triangle, and three blades (a line plus a circle) that
 * radiate from the triangle's apex, with a glowing hub there. Each draw call paints the blades
 * where the previous call left them, then recomputes them from three angles. While a level 1 or
 * level 2 game runs unpaused, it also advances those angles and slides the figure left by the
 * obstacle speed. Nothing is drawn while the shared Quadrato's flag is 3 or 4, and initialize puts
 * the figure back where it was constructed.
 */
package com.pelvarex.antonino.prova1;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;

//disegna i mulini

public class Mulino {

    //oggetti
    private Paint paint;
    private Path path;
    private Paint paint1;
    private Quadrato quadrato;
    //variabili
    private float x, y;
    public float ID;
    private float height, base,R1,R2,R3;
    private float p1x,p1y,p2x,p2y,p3x,p3y;
    private float centralX,centralY;
    private float radius;
    public float Yiniziale;
    private float alfa, beta, gamma;
    public float originalX, originalY;
    private double angle1,angle2,angle3;
    private double  angleSpeed1,angleSpeed2,angleSpeed3;
    private float r1,r2,r3;
    private Paint paintS;
    private Shader shader;
    private float centralR;
    private float unita;
    /**
     * Copied once from the obstacle's obSpeed in the constructor, so the figure scrolls at the
     * obstacles' per-frame rate; a later change to obSpeed does not reach it.
     */
    private float traslSpeed;
    //operatore new Mulino
    public Mulino(Quadrato quadrato,Ostacolo ostacolo,float x,float y,float height,float base,float centralR ,float r1,float R1,float r2,float R2,float r3,float R3,float unita){
            this.quadrato=quadrato;
            this.x = x;
            this.y = y;
            this.height=height;
            this.base=base;
            this.r1=r1;
            this.r2=r2;
            this.r3=r3;
            this.R1=R1;
            this.R2=R2;
            this.R3=R3;
            this.paint=new Paint();
            this.path=new Path();
            this.traslSpeed=ostacolo.obSpeed;
            this.centralR=centralR;
            this.unita=unita;
            Yiniziale=this.y;
            originalY=this.y;
            originalX=this.x;
            // Blade ends start straight above the apex at distances R1, R2 and R3, since canvas y
            // grows downward; the first draw paints them here before switching to angle-based
            // positions.
            p1x=this.x+this.base/2;
            p1y=this.y-height-R1;
            p2x=this.x+this.base/2;
            p2y=this.y-height-R2;
            p3x=this.x+this.base/2;
            p3y=this.y-height-R3;
            radius=(float)Math.sqrt((centralX-p1x)*(centralX-p1x)+(centralY-p1y)*(centralY-p1y));
            alfa=-2*centralX;
            beta=-2*centralX;
            gamma=centralX*centralX+centralY*centralY-radius*radius;
            // Angles are radians fed to Math.sin and Math.cos, so 10 and 40 spread blades 2 and 3
            // away from blade 1 from the start. At 0.01 per frame, blade 1 needs about 628 frames
            // for a full turn, and the negative angleSpeed2 turns blade 2 the other way.
            angle1=0;
            angle2=10;
            angle3=40;
            angleSpeed1=0.01;
            angleSpeed2=-0.02;
            angleSpeed3=0.015;
            paint1=new Paint();
            this.paintS=new Paint();}
    public void draw(Canvas canvas,int color1,int color2,int alfa){
        if (quadrato.flag==3||quadrato.flag==4){
        }
        else {
            // The apex is recomputed from x on every frame because x drifts left; the triangle,
            // the blades and the hub all hang off this point.
            this.centralX = this.x + this.base / 2;
            this.centralY = this.y - this.height;
            this.paint.setColor(Color.WHITE);
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setAntiAlias(true);
            paint.setAlpha(alfa);
            this.path.moveTo(this.x, y);
            this.path.lineTo(this.x + this.base / 2, y - height);
            this.path.lineTo(this.x + this.base, y);
            this.path.close();
            canvas.drawPath(this.path, this.paint);
            // rewind empties the reused Path so that the next frame's triangle is not added onto
            // this one.
            this.path.rewind();
            this.paint1.setStrokeWidth(3);
            paint1.setAntiAlias(true);
            paint1.setColor(color2);
            paint1.setAlpha(alfa);
            // These lines use p1 to p3 from the previous call or from the constructor, so the
            // blades are drawn one step behind the angles updated below.
            canvas.drawLine(this.x + this.base / 2, this.y - this.height, this.p1x, this.p1y, this.paint1);
            canvas.drawCircle(this.p1x, this.p1y, this.r1, this.paint1);
            canvas.drawLine(this.x + this.base / 2, this.y - this.height, this.p2x, this.p2y, this.paint1);
            canvas.drawCircle(this.p2x, this.p2y, this.r2, this.paint1);
            canvas.drawLine(this.x + this.base / 2, this.y - this.height, this.p3x, this.p3y, this.paint1);
            canvas.drawCircle(this.p3x, this.p3y, this.r3, this.paint1);

            paintS.setAlpha(alfa);
            canvas.drawCircle(this.x + this.base / 2, this.y - this.height, this.centralR, this.paint1);
            // A new gradient is built on each frame because its centre follows the moving apex; it
            // runs from white at the centre to transparent at centralR.
            this.shader = new RadialGradient(this.x + this.base / 2, this.y - this.height, this.centralR, Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP);
            paintS.setShader(shader);
            paintS.setAntiAlias(true);
            canvas.drawCircle(this.x + this.base / 2, this.y - this.height, this.centralR, this.paintS);
            //posizione delle pale: centro del triangolo + raggio scelto, ruotato dell'angolo
            this.p1x = this.centralX + (this.R1 * (float) Math.sin(angle1));
            // Worked case: at angle 0, sin is 0 and cos is 1, so p1 sits R1 directly below the
            // apex; a small positive angle swings it toward +x.
            this.p1y = this.centralY + (this.R1 * (float) Math.cos(angle1));
            this.p2x = this.centralX + (this.R2 * (float) Math.sin(angle2));
            this.p2y = this.centralY + (this.R2 * (float) Math.cos(angle2));
            this.p3x = this.centralX + (this.R3 * (float) Math.sin(angle3));
            this.p3y = this.centralY + (this.R3 * (float) Math.cos(angle3));

            // Motion advances only in levels 1 and 2, and only while that level's activity has
            // pausa 0 and inizio not 1; otherwise the figure redraws in place with its angles
            // unchanged.
            if (Lelels.level1pressed && MainActivity.pausa == 0&&MainActivity.inizio!=1) {
                this.angle1 = this.angle1 + this.angleSpeed1;
                this.angle2 = this.angle2 + this.angleSpeed2;
                this.angle3 = this.angle3 + this.angleSpeed3;
                this.x = this.x - traslSpeed;
            }
            if (Lelels.level2pressed && MainActivity2Activity.pausa == 0&&MainActivity2Activity.inizio!=1) {
                this.angle1 = this.angle1 + this.angleSpeed1;
                this.angle2 = this.angle2 + this.angleSpeed2;
                this.angle3 = this.angle3 + this.angleSpeed3;
                this.x = this.x - traslSpeed;
            }

        }
}
    /**
     * The angles are left as they are, so the next draw rebuilds the blades from the angles
     * already reached.
     */
    public void initialize(){
    x=originalX;
    y=originalY;
    centralX = x + base / 2;
    centralY = y - height;
    p1x=x+base/2;
    p1y=y-height-R1;
    p2x=x+base/2;
    p2y=y-height-R2;
    p3x=x+base/2;
    p3y=y-height-R3;}
}
