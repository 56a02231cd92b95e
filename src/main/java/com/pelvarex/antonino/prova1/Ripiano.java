/*
 * Models one scrolling platform: each draw call moves it left by speed while the chosen level's
 * activity is running, tests whether the player square has hit it, and tiles a bitmap over its
 * area with fades at the screen edges. A hit sets quadrato.flag to 3 and stores this platform's ID
 * in oggettoColpito. The platform built with last set to true sets flag to 4 once the square has
 * passed it by 23*unita. While flag is 3 or 4 nothing is moved or drawn, and initialize restores
 * position, opacity and colour fields for a replay.
 */
package com.pelvarex.antonino.prova1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

public class Ripiano {
	private int width;
	private int height;
	
	public float sizeY;
	public float sizex;
	public boolean isLittle;
	
	private float sizey;
	

	
	private float unita;
	
	public Bitmap tile;//dichiaro qua il tile in modo da poterlo modificare dall'esterno
	public Bitmap littleTile;
	
	public Paint paint;
	
	public Matrix matrix;
	
	private Quadrato quadrato;
	private Ostacolo ostacolo;
	
	private float Speednorm;
	private float Speedmolt;
	private float Speedrounded;
	public float speed;
	private float cicli;
	private boolean last;
	
	public boolean sogliaSuperata;
	private boolean sogliaInfSuperata;
	
	public float x;
	public float y;
	public float sizeX;
	
	public float initialY;
	public boolean inizio;
	
	public	float fondoIniziale;
	private float ciclidiscesa;
	
	public float originalY;
	private float originalX;
	
	public Paint paint1;
	private Paint paint2;
	
	private float i;
	
	private float quadratoHeight;
	private float quadratoWidth;
	
    private Matrix shaderM;
	private Paint paintS;
	
	public LinearGradient shaderRipiani;
	public LinearGradient shaderRipiani1;
	public LinearGradient shaderRipiani1O;
	public LinearGradient shaderRipianiO;
	public RadialGradient shaderSpigolo;
	public RadialGradient shaderRadiale;
	private Shader shader;
	private Shader shader1;
	
	private Shader compShader;
	public LinearGradient superShader;
	public LinearGradient superShader1;
	public LinearGradient interShader;
	public LinearGradient interShader1;
	
	public BlurMaskFilter blur;
	private BlurMaskFilter plusBlur;
	public BlurMaskFilter internalBlur;

	private Paint paintShader;

	public float ID;
	public int red;
	public int green;
	public int blue;
	
	public float plus;
	public float interPlus;
	
	
	public Paint paintR;

	public Paint interPaint;
	
	public boolean animation;
	public boolean blurCycle;
	
	private RectF blurRect;
	private Paint paint3;
	public Ripiano(Quadrato quadrato,Context context,Ostacolo ostacolo,float x,float y,float sizeX,float sizeY,boolean last,float unita,Bitmap tile,Bitmap littleTile,boolean isLittle){
    this.unita=unita;
	height=context.getResources().getDisplayMetrics().heightPixels;
	width=context.getResources().getDisplayMetrics().widthPixels;
	shaderM=new Matrix();
	paintS=new Paint();
	
	this.tile=tile;
	this.littleTile=littleTile;
	
	this.unita=unita;
	
	this.sizeY=sizeY;
	this.sizex=sizeX;
	this.isLittle=isLittle;
	
	
	this.quadrato=quadrato;
	this.matrix=new Matrix();
	this.paint=new Paint();
	this.ostacolo=ostacolo;
	Speednorm = 0.23f*unita;
	Speedmolt=10*Speednorm;
	Speedrounded=(float) Math.round(Speedmolt);
	// Speed is 0.23*unita rounded to one decimal place: unita 43.2 gives 9.936, times 10 is 99.36,
	// which rounds to 99, so speed is 9.9.
	this.speed=(Speedrounded/10);
	
	
	this.cicli= 0;
	this.last=last;
	
	sogliaSuperata=false;
	
	this.x=x;
	this.y=y;
	this.sizeX=sizeX;
	this.sizeY=sizeY;
	
	this.initialY=y;
	
	inizio=true;
	
	sogliaSuperata=false;
	
	this.fondoIniziale=quadrato.initialY;
			
	this.ciclidiscesa=0;
	
	originalY=y;
	originalX=x;
	
	paint1=new Paint();
	paint2=new Paint();
	i=0;
	
    blurCycle=false;
	animation=false;
	
	
	blurRect=new RectF();
	paint3=new Paint();
	
	
	shaderM=new Matrix();
	paintShader=new Paint();
	
	ID=0;
	red=0;
	green=0;
	blue=0;
	
	plus=0.463f*unita;
	interPlus=0.115f*unita;
	
	paintR=new Paint();
	interPaint=new Paint();
	
	
	

	// The square's bitmap size is cached here and used by every collision test in draw.
	quadratoHeight=this.quadrato.quadrato.getHeight();
	quadratoWidth=this.quadrato.quadrato.getWidth();
     
}



public void draw(Canvas canvas,int larghezza,int red,int green,int blue,float ID){
	this.ID=ID;
	
	this.red=red;
	this.green=green;
	this.blue=blue;
			
	if(quadrato.flag!=3&&quadrato.flag==4){}
		
	if(quadrato.flag==3||quadrato.flag==4){} 
	else{
		 // Only the activity of the pressed level that is unpaused and past its start state
		 // advances x; otherwise the platform is drawn in place.
		 if(Lelels.level1pressed&&MainActivity.pausa==0&&MainActivity.inizio!=1) x-=speed;
		   
		 if(Lelels.level2pressed&&MainActivity2Activity.pausa==0&&MainActivity2Activity.inizio!=1) x-=speed;
		   
		 if(Lelels.level3pressed&&MainActivity3Activity.pausa==0&&MainActivity3Activity.inizio!=1) x-=speed;
		   
		
		  // Landing test: the square must overlap the platform horizontally, inset by 0.463*unita
		  // at each end, with its Y strictly between the platform's top and bottom. Flag 1 tests
		  // the current Y and flag 0 tests lastY.
		  if(quadrato.flag==1&&(quadrato.initialX+quadratoWidth)>=x+0.463f*unita&&quadrato.initialX<(x+sizeX-0.463f*unita)&&quadrato.Y<y+sizeY&&quadrato.Y>y){
			  quadrato.flag=3;
			  quadrato.oggettoColpito=ID;
			  
			}
		  if(quadrato.flag==0&&(quadrato.initialX+quadratoWidth)>=x+0.463f*unita&&quadrato.initialX<(x+sizeX-0.463f*unita)&&quadrato.lastY<y+sizeY&&quadrato.lastY>y){
				  quadrato.flag=3;
				  quadrato.oggettoColpito=ID;
				  
				}
		  
		   
		   
		 // Side test: the square's right edge lies within the first 0.463*unita of the platform's
		 // left edge while its vertical span overlaps the platform, so running into the front face
		 // also counts as a hit.
		 if(quadrato.flag==1&&(quadrato.initialX+quadratoWidth)>=x&&(quadrato.initialX+quadratoWidth)<(x+0.463f*unita)&&(quadrato.Y+quadratoHeight)>=y&&quadrato.Y<y+sizeY){
				  quadrato.flag=3;
				  quadrato.oggettoColpito=ID;
				  
				}
		  		   
		   
		   if(quadrato.flag==0&&(quadrato.initialX+quadratoWidth)>=x&&(quadrato.initialX+quadratoWidth)<(x+0.463f*unita)&&(quadrato.lastY+quadratoHeight)>=y&&quadrato.lastY<y+sizeY){
				  quadrato.flag=3;
				  quadrato.oggettoColpito=ID;
				  
				}		   
		   
				  
		  if(inizio){}
		  if((quadrato.Y+quadratoHeight)>=(quadrato.sogliaInf)&&quadrato.cicli!=0&&!inizio){
		  if((quadrato.initialY)>(7.318f*unita)-quadratoHeight){}
		  if((quadrato.initialY)<=(7.318f*unita)-quadratoHeight){} 
		  }
		
		
	
		
			if(x+sizeX>=0&&x<=larghezza){
				
		
				
				float alfa;
			// The right fade maps x from larghezza-6.94*unita up to larghezza onto alpha 255 down
			// to 0. paint1 keeps whatever alpha was last set, and only initialize resets it to
			// 255.
			if(	x>= larghezza-6.94f*unita){
					
				alfa=255*((x-larghezza)/(-6.94f*unita)) ;paint1.setAlpha((int)alfa);}
			// The left fade follows the right end: x+sizeX at 6.94*unita gives 255 and at 0 gives
			// 0, so halfway, at 3.47*unita, gives about 127.
			if(x+sizeX<=6.94f*unita){
				alfa=255+(-255)*((x+sizeX-6.94f*unita)/(-6.94f*unita));paint1.setAlpha((int)alfa);
			
			}//dissolvenza del ripiano quando esce dallo schermo a sinistra, con parametri dipendenti dalla risoluzione
				
				
				if(isLittle==false){
	
				  // Full-size tiles are placed one per unita step in each axis over sizeY by
				  // sizex, each at an offset truncated to whole pixels.
				  for (float k=0;k<sizeY;k+=unita){
					  for(float j=0;j<sizex;j+=unita){
						  matrix.setTranslate(x+(int)j,y+(int)k);
							canvas.drawBitmap(tile, matrix, paint1);						 
					  }
				}
			}
				
				if(isLittle){
					  
					  // Small tiles use a step of (int)unita/2 with integer division, so unita
					  // 43.2 gives a 21-pixel grid.
					  for (float k=0;k<(int)sizeY;k+=(int)unita/2){
						  for(float j=0;j<(int)sizex;j+=(int)unita/2){
							  matrix.setTranslate(x+j,y+k);
								canvas.drawBitmap(littleTile, matrix, paint1);						 
						  }
					  	}
					}
				
				
			}
			
			if(last){
					// Flag 4 is set once the square's x is more than 23*unita to the right of this
					// last platform's left edge.
					if(quadrato.initialX>x+23*unita){
						quadrato.flag=4;
					}
				}
	}
	
}
public void initialize(){
			
			cicli=0;
			
			inizio=true;

			fondoIniziale=quadrato.initialY;
			
			
			
			// Positions go back to their constructor values, truncated to whole pixels.
			x= (int)originalX;
			y=(int)originalY;
			
			initialY=originalY;
			paint1.setAlpha(255);
			
			ID=0;
	
			
			red=0;
			green=0;
			blue=0;
			
			}
}
