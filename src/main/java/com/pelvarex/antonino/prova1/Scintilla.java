/*
 * Animates one spark while quadrato.tocco is set, drawn only for the platform whose index equals
 * quadrato.bloccoAttuale. The spark picks a random start, then on each frame drifts left, shrinks,
 * rises above that platform's y and sometimes blinks out, until it falls scintLimit behind the
 * square. initialize rearms it.
 */
package com.pelvarex.antonino.prova1;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class Scintilla {
	
	public float scintX;
	public float size;
	public float quotaIniziale;
    public float quota;
    public Paint paint;
    private Paint paint1;
	private int alphaR;
	private float SpeedY;
	private float quadHeight;
	private float quadWidth;
	private float randomSpeedX;
	private int minSpeedx;
	private Quadrato quadrato;
	private float originalSize;
	private float unita;
    private Random r;
    private Random r1;
    private Ripiano ripiano;
    public float randomY;
    private float randomUpDown;
    public float baseY;
    private float scintLimit;
    private BlurMaskFilter blur;
    private float deltaY;
	
	public Scintilla(float size,float scintLimit,int minSpeedx,Quadrato quadrato,Ripiano ripiano,float unita)
	{
		this.unita=unita;
		this.quadrato=quadrato;
		this.scintX=this.quadrato.initialX;
		this.size=size;
		this.scintLimit=scintLimit;
		SpeedY=0.0116f*unita;
		r=new Random();
		paint= new Paint();
	    this.minSpeedx=minSpeedx;
	    originalSize=size;
	    r1=new Random();
	    this.ripiano=ripiano;
	    paint1=new Paint();
	    deltaY=0;
	    quadHeight=this.quadrato.quadrato.getHeight();
	    quadWidth=this.quadrato.quadrato.getWidth();
	    
	}
	public void draw(Canvas canvas,int color,Ripiano[] arrayR){
		if(quadrato.tocco)
		for(int p=0;p<arrayR.length;p++)
			if(p+1<=arrayR.length)
			{
		if(p==quadrato.bloccoAttuale)
		{
		if(scintX>=quadrato.initialX-scintLimit)
		{
			// scintX equal to initialX marks a fresh spark. nextInt needs positive bounds, so
			// (int)(0.231*unita) must be at least minSpeedx and (int)(0.116*unita) at least 1.
			// With unita 43.2, minSpeedx 2 and initialX 100, the x speed is 2..9, SpeedY is 0..4
			// and scintX is 100..120.
			if(scintX==quadrato.initialX){
			baseY=arrayR[p].y;
			randomSpeedX=r.nextInt((int)(0.231f*unita)-minSpeedx+1)+minSpeedx;//prende un valore casuale tra la velocità minima e la velocità massima per la scintilla
		    
			SpeedY=r.nextInt(((int)(0.116f*unita))-1+1)+0;
			
			scintX=r.nextInt((int)(quadrato.initialX+(int)(0.463f*unita))-(int)quadrato.initialX+1)+(int)quadrato.initialX;
			
			randomY=baseY;
			}
			paint.setColor(color);
			int random;
			if(MainActivity.pausa==0){
				
				random=r.nextInt(((int)(0.231f*unita))+0+1)+0;

				// When the random value is a multiple of 3, alpha is zeroed for this frame only,
				// because the next setColor restores it, so the spark flickers.
				if(random%3==0){	
				paint.setAlpha(0);
				paint1.setAlpha(0);
				
				}
			}
			
			
			canvas.drawCircle(scintX,randomY,size,paint);//disegna la scintilla
			
			if(MainActivity.pausa==0){
			scintX-=randomSpeedX;
			
			size-=0.0023f*unita;
			
			
			
			
			
			// The height is recomputed from the platform's current y on each frame, so the spark
			// follows the platform while deltaY grows by SpeedY.
			randomY=arrayR[p].y-deltaY;
			deltaY+=SpeedY;
			
			}
			

		}if(scintX<quadrato.initialX-scintLimit)
		{
		}
			
			
		}
		}
	}
   public void initialize()
   {
	   scintX=quadrato.initialX;
	   size=originalSize;
	   scintX=quadrato.initialX;
	   deltaY=0;
   }
}
