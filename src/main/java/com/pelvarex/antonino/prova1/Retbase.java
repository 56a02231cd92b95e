/*
 * Draws a white rectangle at the height passed to draw, scrolling it left on each call and moving
 * it back to the right edge once it is fully off the left side; it stays frozen and hidden while
 * quadrato.flag is 3 or 4.
 */
package com.pelvarex.antonino.prova1;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class Retbase {
	private Quadrato quadrato;
	private float x;
    private float originalX;
	private float y;
	private float sizeX;
	private float sizeY;
	private Paint paint;
	
	
	public Retbase(int x,Quadrato quadrato,float sizeX,float sizeY){
		this.quadrato=quadrato;
		this.x=x;
		originalX=x;
		this.y=this.quadrato.initialY+this.quadrato.quadrato.getHeight();
		this.sizeX=sizeX;
		this.sizeY=sizeY;
		paint= new Paint();
	}
	
	public void draw(Canvas canvas,int larghezza,float quadInY,float unita){
		
		if(quadrato.flag==3||quadrato.flag==4){}
		else{ 
			if(x+sizeX>=0&&x<=larghezza){
				paint.setColor(Color.WHITE);
				float alfa;
				// setColor resets alpha to 255, so fading happens only inside the 300px bands: x
				// at larghezza gives alpha 0, and x at larghezza-300 gives 255.
				if(x>= larghezza-300){alfa=-0.85f*(x-larghezza) ;paint.setAlpha((int)alfa);}
				if(x+sizeX<=300){alfa=255+0.85f*(x+sizeX-300);paint.setAlpha((int)alfa);}
				canvas.drawRect(x, quadInY, x+sizeX, quadInY+sizeY, paint);//base
				x-=2.5f*(0.23f*unita);
			}
			if(x+sizeX<0){x=larghezza;}

		}
	}
	
	public void initialize(){
		x=originalX;
		y=quadrato.initialY+quadrato.quadrato.getHeight();
	}
}
